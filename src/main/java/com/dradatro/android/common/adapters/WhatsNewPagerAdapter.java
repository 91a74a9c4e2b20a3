/*
 * Pages through the what's-new items from the app start configuration and builds one
 * WhatsNewFragment per item on demand. The list reference is fetched once in the constructor, so
 * getCount and getItem both work from that same list. hasAnyButton reports whether any page
 * carries a button.
 */
package com.dradatro.android.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.settings.WhatsNewFragment;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.Iterator;
import java.util.List;

public final class WhatsNewPagerAdapter extends FragmentPagerAdapter
{
	private List<WhatsNewViewModel> items;

	public WhatsNewPagerAdapter(FragmentManager fm)
	{
		super(fm);
		this.items = ApplicationStatus.getInstance()
			.getProjectConfiguration()
				.getAppStartConfiguration()
					.getWhatsNewEntries();
	}

	@Override
	public final Fragment getItem(int position)
	{
		return WhatsNewFragment.newInstance(this.items
				.get(position));
	}

	@Override
	public final int getCount()
	{
		return this.items
				.size();
	}

	public final boolean hasAnyButton()
	{
		boolean hasButton = false;
		Iterator<WhatsNewViewModel> iterator = this.items
				.iterator();
		// Stops at the first item that has a button; an empty list returns false.
		while(true)
		{
			if(iterator.hasNext())
			{
				if(iterator.next()
					.hasButton())
				{
					hasButton = true;
					break;
				}
			}
			else
			{
				break;
			}
		}

		return hasButton;
	}
}
