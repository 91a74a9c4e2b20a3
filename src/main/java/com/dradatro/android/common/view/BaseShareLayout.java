package com.dradatro.android.common.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.ui.FloatingActionButton;
import app.ui.SlidingImageLayout;

/**
 * The sliding share panel of the common share screen, on the app's SlidingImageLayout: the
 * subclass finds the panel, image, overlay and floating action button, caps the image and
 * handles the button's clicks.
 */
public abstract class BaseShareLayout extends SlidingImageLayout {

    public interface OnViewMoveListener {
        void onMove(int left, float alpha);

        void onDismiss();
    }

    protected boolean sharingEnabled;
    protected Fragment sharingFragment;
    protected View sharingView;
    protected FloatingActionButton fab;
    protected View contentOverlay;
    protected ImageView sharingImage;

    public BaseShareLayout(Context context) {
        super(context);
    }

    public BaseShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseShareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract int getMaxImageHeight(int screenHeight);

    protected abstract boolean isSharingEnabled();

    protected abstract boolean isFabVisible();

    protected abstract View.OnClickListener getFabOnClickListener();

    protected abstract void findViews();

    @Override
    protected void initChildViews() {
        findViews();
        panelView = sharingView;
        closeButton = fab;
        dimView = contentOverlay;
        imageView = sharingImage;
    }

    @Override
    protected int computeOffset(int maxContentHeight) {
        return getMaxImageHeight(maxContentHeight);
    }

    @Override
    protected View.OnClickListener createCloseClickListener() {
        return getFabOnClickListener();
    }

    /** The listener hears when the panel has slid out. */
    public void setOnViewMoveListener(final OnViewMoveListener listener) {
        super.setOnViewMoveListener(new SlidingImageLayout.OnViewMoveListener() {
            @Override
            public void onSlideOut() {
                listener.onDismiss();
            }
        });
    }

    /** Slides the panel in once the layout has its size. */
    public void onLayoutComplete() {
        show2();
    }

    public void handleBackPress() {
        dismiss();
    }

    /** While sharing is paused the floating action button takes no clicks. */
    public void pause() {
        fab.setEnabled(false);
    }

    public void resume() {
        fab.setEnabled(true);
    }
}
