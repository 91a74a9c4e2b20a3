package com.dradatro.android.content.react;

import android.app.Activity;
import android.os.Bundle;

import com.dradatro.android.common.ProjectConfiguration;

import internal.ContentManager;
import o.AuthErrorRunnable;
import o.ContentEvent;
import o.FriendManagementRunnable;

/**
 * Links the content screen with its script and the app: key presses go to the script as events;
 * the script's sign-in errors, friend management and tracking go to the app.
 */
public final class ContentBridge {
    private static ContentBridge instance;

    private ContentBridge() {
    }

    public static synchronized ContentBridge getInstance() {
        if (instance == null) {
            instance = new ContentBridge();
        }
        return instance;
    }

    public void openMenu() {
        ContentManager.getInstance().sendEvent(ContentEvent.OpenMenu.toString(), new Bundle());
    }

    public void onDoublePress() {
        ContentManager.getInstance().sendEvent(ContentEvent.DoublePress.toString(), new Bundle());
    }

    public void logout() {
        runOnHost(new AuthErrorRunnable(ContentManager.getInstance()));
    }

    public void showFriendManagement() {
        runOnHost(new FriendManagementRunnable(ContentManager.getInstance()));
    }

    public void trackEvent(String category, String action, String label, Long value) {
        Activity activity = ContentManager.getInstance().activity;
        if (activity != null) {
            ProjectConfiguration.getInstance().getTrackingReporter().trackEvent(activity, category, action, label, value);
        }
    }

    public void trackScreenView(String trackingTitle) {
        Activity activity = ContentManager.getInstance().activity;
        if (activity != null) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(activity, trackingTitle);
        }
    }

    private void runOnHost(Runnable runnable) {
        ContentManager contentManager = ContentManager.getInstance();
        if (contentManager.canReachApp()) {
            contentManager.activity.runOnUiThread(runnable);
        }
    }
}
