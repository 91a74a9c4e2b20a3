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
    private final List fragmentTitles;

    public RegistrationPagerAdapter(RegistrationAdditionsActivity registrationadditionsactivity, Context context1, FragmentManager fragmentmanager, List list)
    {
        super(fragmentmanager);
        activity = registrationadditionsactivity;
        context = context1;
        fragmentTitles = list;
    }

    public final Fragment getItem(int i)
    {
        // FragmentPagerAdapter calls this only when it has no fragment for the position; the new
        // fragment gets no arguments.
        return Fragment.instantiate(context, (String)fragmentTitles.get(i));
    }

    public final int getCount()
    {
        return fragmentTitles.size();
    }
}
