/*
 * Activity hosting a sharing detail view built from the launching intent's extras. It finishes at
 * once when the intent has no extras. After the first layout pass it shows the view. Finishing
 * clears the purchase and verification sticky events. Activity results are forwarded to the
 * Facebook session handler.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import com.dradatro.android.common.ProjectConfiguration;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends ActionBarHostActivity {
    public SharingDetailView shareLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Zero animation ids turn off the open transition; finish does the same for the close.
        overridePendingTransition(0, 0);
        initContentView(
                LayoutInflater.from(this).inflate(R.layout.activity_sharing, contentContainer, true));

        if (getIntent().getExtras() == null) {
            finish();
            // Returning here leaves shareLayout null, which onBackPressed checks.
            return;
        }

        shareLayout = (SharingDetailView) findViewById(R.id.activity_sharing_share_layout);

        Intent intent = getIntent();
        Bundle args = IntentArgs.fromIntent(intent);

        shareLayout.setShareDetails(getSupportFragmentManager(), args);
        // Sliding the layout out ends the activity.
        shareLayout.setOnViewMoveListener(new SlidingImageLayout.OnViewMoveListener() {
            @Override
            public final void onSlideOut() {
                ShareActivity.this.finish();
            }
        });
        shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself first, so show2 runs only once, after the layout
                    // has its size; older API levels only offer the other removal method.
                    shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    shareLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                shareLayout.show2();
            }
        });

        boolean landscapeAllowed = getIntent().getBooleanExtra("extra_landscape_allowed", false);
        // Only phones without the landscape extra get the fixed orientation request.
        if (!DimensionUtils.isTablet(this) && !landscapeAllowed) {
            setRequestedOrientation(1);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reports another view.
        ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this, "share_view");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        EventBus.getDefault().removeStickyEvent(PurchaseEvent.class);
        EventBus.getDefault().removeStickyEvent(VerificationEvent.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookSessions.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (shareLayout != null) {
            // The layout handles back presses when it exists; finish is called directly only when
            // onCreate stopped early.
            shareLayout.dismiss();
        } else {
            finish();
        }
    }
}
