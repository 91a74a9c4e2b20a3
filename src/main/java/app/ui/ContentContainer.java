package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds a screen's toolbar and content. Unless told otherwise, it keeps its content below the
 * status bar by taking the top system inset as top padding.
 */
public class ContentContainer extends LinearLayout {
    private boolean applyTopInset = true;
    private int topInset;

    public ContentContainer(Context context) {
        super(context);
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        this.topInset = insets.top;
        updateTopPadding();
        return false;
    }

    /**
     * With false the content reaches under the status bar.
     */
    public void setApplyTopInset(boolean applyTopInset) {
        this.applyTopInset = applyTopInset;
        updateTopPadding();
    }

    private void updateTopPadding() {
        setPadding(getPaddingLeft(), this.applyTopInset ? this.topInset : 0, getPaddingRight(), getPaddingBottom());
    }
}
