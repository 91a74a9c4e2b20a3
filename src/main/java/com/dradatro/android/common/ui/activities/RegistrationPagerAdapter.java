/*
 * Pager adapter with one page per entry in the given list. Each entry is read as a fragment class
 * name and turned into a fragment with Fragment.instantiate.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class RegistrationPagerAdapter extends FragmentPagerAdapter
{

    final RegistrationAdditionsActivity activity;
    private final Context context;
    private final List fragmentClassNames;

    public RegistrationPagerAdapter(RegistrationAdditionsActivity additionsActivity, Context context, FragmentManager fragmentManager, List fragmentClassNames)
    {
        super(fragmentManager);
        activity = additionsActivity;
        this.context = context;
        this.fragmentClassNames = fragmentClassNames;
    }

    public final Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when it has no fragment for the position; the new
        // fragment gets no arguments.
        return Fragment.instantiate(context, (String)fragmentClassNames.get(position));
    }

    public final int getCount()
    {
        return fragmentClassNames.size();
    }
}
