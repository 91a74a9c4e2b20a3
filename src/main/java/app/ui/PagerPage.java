package app.ui;

import android.view.View;

/**
 * Used together with {@link ReminderPagerAdapter} to supply pages for a pager.
 */
public final class PagerPage {
    String title;
    View view;

    public PagerPage(View view, String title) {
        this.view = view;
        this.title = title;
    }
}
