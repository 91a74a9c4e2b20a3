package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The screen the login opens when the device's account and the app's differ: the user picks the
 * account to keep and is asked to confirm the merge.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoMultiUserScreenTest {

    @Test
    public void pickedAccountsConfirmStepIsShownOnceAfterTheScreenIsRecreated() {
        ActivityController<SsoMultiUserActivity> controller = Robolectric.buildActivity(SsoMultiUserActivity.class).setup();
        ViewGroup content = controller.get().findViewById(R.id.activity_sso_multi_user_content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        content = controller.get().findViewById(R.id.activity_sso_multi_user_content);
        assertEquals(1, content.getChildCount());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.activity_sso_multi_user_content)
                instanceof SsoMultiUserConfirmFragment);
    }
}
