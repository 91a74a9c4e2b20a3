/*
 * Dialog without a title bar whose content lives in a ViewFlipper used as a stack of screens. The
 * constructor inflates the frame, sizes it, asks the subclass for the first screen through
 * createContentView and adds that screen. pushView slides a new screen in from the right and
 * increases viewCount. The back key reverses this: it slides back and removes the top screen, and
 * once only one screen is left it cancels or dismisses the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public abstract class PopupDialog extends Dialog {
    protected Activity activity;

    protected View contentView;

    /**
     * Holds the stacked screens; the current one is shown.
     */
    ViewFlipper flipper;

    /**
     * Copy of the listener given to setOnCancelListener, so the back-key handler can call it
     * directly.
     */
    DialogInterface.OnCancelListener cancelListener;

    /**
     * Copy of the cancelable flag, kept in step by setCancelable and read by the back-key handler.
     */
    boolean cancelable;

    /**
     * When false, back skips stack navigation and goes straight to cancel or dismiss, even with
     * several screens stacked.
     */
    public boolean animateBack;

    /**
     * Number of screens on the stack. It starts at 1 for the content view.
     */
    int viewCount;

    public PopupDialog(Activity activity) {
        super(activity);
        cancelable = true;
        animateBack = true;

        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dradatro_dialog, null);

        // The dialog is 87.5% of the screen width; for example, 1080 px gives 945 px. Its height
        // wraps the content.
        int width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.875);
        int height = this.activity.getResources().getDisplayMetrics().heightPixels;

        setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        flipper = (ViewFlipper) layout.findViewById(R.id.flipper);

        viewCount = 1;

        // Reacts only to the first ACTION_UP of the back key. viewCount is lowered first. For
        // example, after one pushView the count goes 2→1, so the dialog animates back. A second
        // back press gives 0, which cancels the dialog.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                        PopupDialog popupDialog = PopupDialog.this;
                        View oldView = flipper.getCurrentView();
                        popupDialog.viewCount--;

                        if (popupDialog.animateBack && popupDialog.viewCount != 0) {
                            ViewFlipper inView = popupDialog.flipper;
                            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator());
                            inView.setInAnimation(anim);
                            ViewFlipper outView = popupDialog.flipper;
                            TranslateAnimation reverseAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                            reverseAnim.setDuration(500);
                            reverseAnim.setInterpolator(new AccelerateInterpolator());
                            outView.setOutAnimation(reverseAnim);
                            popupDialog.flipper.showPrevious();
                            // Removes the screen that was on top, so the stack shrinks to match
                            // viewCount.
                            popupDialog.flipper.removeView(oldView);
                        } else if (popupDialog.cancelable) {
                            if (popupDialog.cancelListener != null) {
                                // A cancel listener replaces the dismiss call, so the listener
                                // decides whether the dialog closes.
                                popupDialog.cancelListener.onCancel(popupDialog);
                            } else {
                                popupDialog.dismiss();
                            }
                        } else {
                            // The dialog cannot be cancelled, so the decrement is undone and the
                            // screen stays.
                            popupDialog.viewCount++;
                        }
                    }
                    // Consumes every back event, including ACTION_DOWN and repeats, so the default
                    // Dialog back handling never runs.
                    return true;
                }
                return false;
            }
        });

        // Runs inside the constructor, before any subclass constructor body runs. Implementations
        // must not rely on subclass state set there.
        contentView = createContentView();

        flipper.addView(contentView);
    }

    /**
     * Returns the first screen. It is added to the flipper right after this call.
     */
    protected abstract View createContentView();

    /**
     * The view is added before showNext, so the new view becomes the current one. The counter must
     * match the flipper's child count for back navigation to work.
     */
    public void pushView(View view) {
        viewCount++;
        flipper.addView(view);
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        flipper.setInAnimation(anim);
        ViewFlipper outView = flipper;
        TranslateAnimation reverseAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        reverseAnim.setDuration(500);
        reverseAnim.setInterpolator(new AccelerateInterpolator());
        outView.setOutAnimation(reverseAnim);
        flipper.showNext();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Mirrored here because the back-key handler reads this field instead of asking Dialog.
        this.cancelable = cancelable;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        // Kept so the back key can call the listener instead of dismissing.
        cancelListener = onCancelListener;
    }
}
