package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradatro.android.butttrainer.lite.R;

import app.ui.PromoCodeDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeSettingsTest {

    @After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    @Test
    public void anEmptyCodeIsRefusedByTheLocalCheck() {
        SettingsScreen.signIn();
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("promocode");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoCodeDialog);

        ((EditText) dialog.findViewById(R.id.popup_redeem_promo_edt_code)).setText("");
        dialog.findViewById(R.id.popup_redeem_promo_submit).performClick();

        assertEquals(settings.activity.getString(R.string.promocode_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWhoIsNotSignedInIsAskedToLogInFirst() {
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("promocode");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof android.app.AlertDialog);
        assertEquals(settings.activity.getString(R.string.login_first),
                org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
    }

    @Test
    public void aCodeIsAskedOfTheBackendWhichGrantsNothingAndTheAppShowsItsError() throws Exception {
        com.dradatro.android.testsupport.TestBackend.start();
        try {
            com.dradatro.android.testsupport.TestBackend.signIn("anna@example.org", "Anna", "Berg");
            SettingsScreen settings = SettingsScreen.open();
            settings.tap("promocode");
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.popup_redeem_promo_edt_code)).setText("SUMMER50");
            dialog.findViewById(R.id.popup_redeem_promo_submit).performClick();
            for (int i = 0; i < 50 && com.dradatro.android.testsupport.TestBackend.store().promoCodes().isEmpty(); i++) {
                Thread.sleep(100);
            }
            Thread.sleep(300);
            SettingsScreen.idle();

            assertEquals(1, com.dradatro.android.testsupport.TestBackend.store().promoCodes().size());
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue("the app showed no error", !(error instanceof PromoCodeDialog) && error.isShowing());
            org.junit.Assert.assertFalse(app.ui.FeatureManager.getInstance(settings.activity).isProActive());
        } finally {
            com.dradatro.android.testsupport.TestBackend.stop();
        }
    }
}
