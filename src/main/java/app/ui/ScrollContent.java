package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the registration and login forms that tells a listener its vertical scroll
 * offset whenever it changes, so a header can follow the content.
 */
public class ScrollContent extends ScrollView {

    public interface ScrollListener {
        void onOffsetChanged(int offset);
    }

    private ScrollListener scrollListener;

    public ScrollContent(Context context) {
        super(context);
    }

    public ScrollContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onOffsetChanged(t);
        }
    }
}
