/*
 * Shows the PagerPage array given to the constructor as a fixed pager, one page per element in the
 * same order. instantiateItem adds the page's existing view to the container and returns that same
 * view as the page key, which is why isViewFromObject compares by identity; getPageTitle returns
 * the page's title.
 */
package app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter showing a fixed set of {@link PagerPage} views.
 */
public final class ReminderPagerAdapter extends PagerAdapter {
    private PagerPage[] pages;

    public ReminderPagerAdapter(PagerPage... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position].view);
        return pages[position].view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
        super.destroyItem(container, position, view);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position].title;
    }
}
