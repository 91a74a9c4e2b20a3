package com.dradatro.android.content.react;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import internal.ContentManager;
import o.ActivityProvider;

/**
 * Shows a content screen in its activity: the root view the content script draws in (no script
 * engine runs here, so it stays empty). While resumed, its activity is the one the script's calls
 * to the app reach; a back press that the script does not take goes to the activity.
 */
public class ContentFragment extends Fragment implements ActivityProvider {

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        ContentManager.getInstance().activity = getActivity();
    }

    @Override
    public void onPause() {
        ContentManager contentManager = ContentManager.getInstance();
        if (contentManager.activity == getActivity()) {
            contentManager.activity = null;
        }
        super.onPause();
    }

    public void handleBackPress() {
        ((DefaultHardwareBackBtnHandler) getActivity()).invokeDefaultOnBackPressed();
    }
}
