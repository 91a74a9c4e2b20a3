/*
 * Pager adapter driven by a list of SectionItem. The page count is the list size, and each page is
 * a new ItemFragment built from the item's rangeStart, index and rangeEnd. Every fragment it
 * creates is appended to the public fragments list.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public final class FragmentItemsAdapter extends FragmentStatePagerAdapter {
    private List<SectionItem> items;
    public List<Fragment> fragments;

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.support.v4.app.FragmentStatePagerAdapter
    public final Fragment getItem(int index) {
        SectionItem item = this.items.get(index);
        // FragmentStatePagerAdapter calls getItem again when a destroyed page comes back, so
        // fragments can hold several entries for the same position.
        Fragment fragment = ItemFragment.newInstance(item.rangeStart, item.index, item.rangeEnd);
        this.fragments.add(fragment);
        return fragment;
    }

    protected FragmentItemsAdapter(FragmentManager fragmentManager, List<SectionItem> items) {
        super(fragmentManager);
        // The list is kept by reference, so changing it changes getCount and getItem.
        this.items = items;
    }
}
