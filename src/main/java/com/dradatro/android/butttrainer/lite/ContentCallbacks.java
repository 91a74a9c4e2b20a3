package com.dradatro.android.butttrainer.lite;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.android.common.ui.activities.FacebookFriendsActivity;
import com.dradatro.android.common.util.ReloginHelper;

import app.ui.FullVersionScreen;
import app.ui.IntentFactory;
import app.ui.ProfileHandler;
import internal.ContentManager;

/**
 * What the app does when the content screen's script asks for it: each request opens the app's
 * screen for it (friends, the upgrade screen, the profile, the avatar chooser through the profile),
 * and a refused sign-in leads to the app's re-login.
 */
public final class ContentCallbacks implements ContentManager.Callbacks {

    @Override
    public void onUserAuthError(Activity activity) {
        new ReloginHelper().relogin(activity);
    }

    @Override
    public void showFriendManagement(Activity activity) {
        activity.startActivity(new Intent(activity, FacebookFriendsActivity.class));
    }

    /** The upgrade screen, as for a locked item; the article names the screen for tracking. */
    @Override
    public void showPremiumBenefits(Activity activity, String articleName, String title, String subtitle) {
        Intent intent = IntentFactory.createIntentWithHomeUp(activity, FullVersionScreen.class, true);
        intent.putExtra("tracker_label", articleName);
        activity.startActivity(intent);
    }

    @Override
    public void showProfile(Activity activity, boolean changeAvatar) {
        Intent intent = ProfileHandler.createIntent(activity, false);
        intent.putExtra(ProfileHandler.EXTRA_CHANGE_AVATAR, changeAvatar);
        activity.startActivity(intent);
    }
}
