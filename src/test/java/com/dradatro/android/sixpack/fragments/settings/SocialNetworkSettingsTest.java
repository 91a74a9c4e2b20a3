package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dradatro.android.butttrainer.lite.R;

import app.ui.ProfileState;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworkSettingsTest {

    @After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    private static SettingsScreen openSocialNetworks() {
        SettingsScreen.signIn();
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("social_network_accounts");
        assertTrue(settings.current() instanceof SocialNetworkSettingsFragment);
        return settings;
    }

    @Test
    public void twitterDoesNotConnectAndTheAppShowsItsError() {
        SettingsScreen settings = openSocialNetworks();
        Button twitter = settings.current().getView().findViewById(R.id.settings_socialnetworks_btn_twitter_login);
        assertEquals(settings.activity.getString(R.string.connect), twitter.getText().toString());

        twitter.performClick();
        SettingsScreen.idle();

        assertEquals(settings.activity.getString(R.string.error_twitter_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(settings.activity.getString(R.string.connect), twitter.getText().toString());
    }

    @Test
    public void facebookDoesNotConnectAndTheAppShowsItsLoginError() {
        SettingsScreen settings = openSocialNetworks();
        Button facebook = settings.current().getView().findViewById(R.id.settings_socialnetworks_btn_facebook_connect);

        facebook.performClick();
        SettingsScreen.idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no error dialog", dialog != null && dialog.isShowing());
        assertEquals(settings.activity.getString(R.string.connect), facebook.getText().toString());
    }

    @Test
    public void alwaysShareSwitchIsStored() {
        SettingsScreen settings = openSocialNetworks();
        CheckBox alwaysShare = settings.current().getView().findViewById(R.id.settings_socialnetworks_cb_always_open_share_view);
        assertTrue(alwaysShare.isChecked());

        alwaysShare.performClick();

        assertFalse(new ProfileState().alwaysOpenSharingView.get());
    }
}
