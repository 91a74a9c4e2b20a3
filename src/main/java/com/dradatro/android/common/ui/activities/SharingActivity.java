/*
 * Hosts a ShareLayout that is set up from the launching intent's extras and closes with no
 * transition animation. Back presses go to the layout when it exists. The layout's dismiss
 * callback finishes the activity, and finishing also clears the sticky share events on the default
 * EventBus. Activity results go to SharingManager, and on phones the screen is locked to portrait
 * unless the intent allows landscape.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.dradatro.android.common.sharing.manager.SharingManager;
import com.dradatro.android.common.ui.activities.base.DradatroBaseActivity;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.tracking.GoldStatusTracker;
import com.dradatro.android.common.view.BaseShareLayout;
import com.dradatro.android.common.view.ShareLayout;

import org.greenrobot.eventbus.EventBus;

import app.ui.IntentArgs;
import app.ui.PurchaseEvent;
import app.ui.VerificationEvent;

public class SharingActivity extends DradatroBaseActivity {
	
	/**
	 * Stays null when the activity was started without extras, because onCreate then skips setting
	 * it up.
	 */
	ShareLayout shareLayout;
	
	public void pauseSharing() {
		shareLayout.pause();
	}
	
	public void resumeSharing() {
		shareLayout.resume();
	}
	
	/**
	 * Zero transition resources turn off the exit animation. Removing the sticky ShareEvent and
	 * ShareResultEvent keeps the default bus from delivering them to subscribers that register
	 * after this screen is gone.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0,0);
		EventBus.getDefault().removeStickyEvent(PurchaseEvent.class);
		EventBus.getDefault().removeStickyEvent(VerificationEvent.class);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed to SharingManager, with this activity as the context.
		SharingManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
    	// The layout decides how to react to back; without a layout, such as after the no-extras
    	// early exit, the activity just closes.
    	if(shareLayout != null)
    		shareLayout.handleBackPress();
    	else 
    		finish();
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the zero transition in finish, so the screen appears without an entry animation.
        overridePendingTransition(0,0);
        setContentLayout(R.layout.activity_sharing_common);

        // Without extras there is nothing to share, so the activity finishes at once and none of
        // the layout wiring runs.
        if (getIntent().getExtras() == null) {
            finish();
        } else {
            shareLayout = (ShareLayout)findViewById(R.id.activity_sharing_share_layout);
            Bundle b = IntentArgs.fromIntent(getIntent());
            shareLayout.setSharingOptions(getSupportFragmentManager(), b);
            shareLayout.setOnViewMoveListener(new BaseShareLayout.OnViewMoveListener() {

                @Override
                public void onMove(int left, float alpha) {
                }

                @Override
                public void onDismiss() {
                	finish();
                }
            });
          
            // Runs once after the first layout pass: the listener removes itself and then tells
            // the layout that layout is complete. API 16 renamed the removal method, hence the
            // version check.
            shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            	@SuppressWarnings("deprecation")
    			@Override
            	public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        shareLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                	shareLayout.onLayoutComplete();
            	}
            });
            // The extra defaults to false, so phones are held in portrait unless the caller asks
            // otherwise; tablets are never locked.
            boolean isLandscapeAllowed = getIntent().getBooleanExtra("extra_landscape_allowed", false);
            if (!DeviceUtils.isTablet(this) && !isLandscapeAllowed) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		GoldStatusTracker.getInstance().trackScreen(this, "share_view");
	}

}
