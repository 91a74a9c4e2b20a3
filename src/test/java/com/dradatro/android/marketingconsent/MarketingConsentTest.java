package com.dradatro.android.marketingconsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.OnboardingActivity;

/** Marketing consent: "yes" posts the opt-in for the signed-in user; "not now" posts nothing. */
@RunWith(RobolectricTestRunner.class)
public class MarketingConsentTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    @Test
    public void yesPostsTheOptInAndNotNowPostsNothing() throws Exception {
        long id = TestBackend.signIn("gina@example.com", "Gina", "Moser");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class);

        OnboardingActivity notNow = LoginScreens.open(OnboardingActivity.class, intent);
        LoginScreens.childOf(notNow, R.id.marketing_consent_buttons);
        ((android.view.ViewGroup) notNow.findViewById(R.id.marketing_consent_buttons)).getChildAt(1).performClick();
        assertTrue(notNow.isFinishing());

        OnboardingActivity yes = LoginScreens.open(OnboardingActivity.class, intent);
        LoginScreens.childOf(yes, R.id.marketing_consent_buttons).performClick();
        assertTrue(yes.isFinishing());
        LoginScreens.waitFor("consent posted", () -> !TestBackend.store().marketingConsents().isEmpty());
        assertEquals(1, TestBackend.store().marketingConsents().size());
        assertEquals(id, TestBackend.store().marketingConsents().get(0).get("userId").getAsLong());
    }
}
