/*
 * Hosts a single ContentFragment that shows a React Native screen, passing it the launching
 * intent's data URI and extras as arguments. Back presses go to the fragment first, and the
 * fragment can fall back to the default behavior through invokeDefaultOnBackPressed. The menu key
 * and a quick double press of the R key are forwarded to ContentBridge.
 */
package com.dradatro.android.content.react;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dradatro.android.common.util.DeviceUtils;

public class ReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    private ContentFragment contentFragment;
    private boolean backPending = false;

    /**
     * The URI is stored under "_uri" and all extras are copied next to it, so "screenName" and
     * "navigationArgs" set by ContentModule.openScreen reach the fragment unchanged. A null intent
     * gives an empty Bundle.
     */
    private static Bundle intentToArguments(Intent intent) {
        Bundle arguments = new Bundle();

        if (intent != null) {
            Uri uri = intent.getData();

            if (uri != null) {
                arguments.putParcelable("_uri", uri);
            }

            Bundle extras = intent.getExtras();

            if (extras != null) {
                arguments.putAll(intent.getExtras());
            }
        }

        return arguments;
    }

    /**
     * Calls super directly rather than onBackPressed, which would hand the press back to the
     * fragment again.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (contentFragment != null) {
            contentFragment.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dradatro.android.content.R.layout.activity_react);

        // Phones are locked to portrait, while tablets keep any orientation.
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // On recreation the fragment manager restores the fragment itself, so it is only looked up
        // by the "contentFragment" tag, which must match the tag used when adding it.
        if (savedInstanceState == null) {
            contentFragment = ContentFragment.newInstance();
            contentFragment.setArguments(intentToArguments(getIntent()));
            getSupportFragmentManager()
                .beginTransaction()
                .replace(com.dradatro.android.content.R.id.activity_react_root, contentFragment, "contentFragment")
                .commit();
        } else {
            contentFragment = (ContentFragment) getSupportFragmentManager().findFragmentByTag("contentFragment");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Menu key opens the menu, a double tap on R triggers the double press event
        if (keyCode == KeyEvent.KEYCODE_MENU && contentFragment != null) {
            ContentBridge.getInstance().openMenu();
            return true;
        }

        // A first R press sets the flag and clears it 200 ms later; a second press inside that
        // window fires onDoublePress and resets the flag. Presses while an EditText has focus are
        // ignored, so typing an r does not count.
        if (keyCode == KeyEvent.KEYCODE_R && !(getCurrentFocus() instanceof EditText)) {
            if (!backPending) {
                backPending = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPending = false;
                    }
                }, 200);
            } else {
                ContentBridge.getInstance().onDoublePress();
                backPending = false;
            }
        }

        return super.onKeyUp(keyCode, event);
    }
}
