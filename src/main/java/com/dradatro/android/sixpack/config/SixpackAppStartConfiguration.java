/*
 * Supplies the shared start-up flow with its content: two activity class names, three intro pages,
 * one feature fragment name and an empty what's-new list. Every list getter builds a new list on
 * each call, so callers may change the result freely. isFirstStart decides whether onboarding
 * applies by checking the user settings held in the UserSettings2 singleton.
 */
package com.dradatro.android.sixpack.config;

import android.content.Context;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.navigation.WhatsNewItem;
import com.dradatro.android.common.ui.fragments.IntroFeatureFragment;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.activities.SixpackLoginActivity;

import java.util.ArrayList;

import app.ui.AppStartConfiguration;
import app.ui.UserSettings2;

public final class SixpackAppStartConfiguration implements AppStartConfiguration
{
    private final String appName;

    public SixpackAppStartConfiguration(final Context context)
    {
        this.appName = context.getString(R.string.flavor_app_name);
    }

    /**
     * Returns the fully qualified NavigatorActivity class name rather than display text.
     */
    @Override
    public final String getAppSubtitle()
    {
        return NavigatorActivity.class.getName();
    }

    /**
     * Returns the fully qualified SixpackLoginActivity class name rather than display text.
     */
    @Override
    public final String getAppTitle()
    {
        return SixpackLoginActivity.class.getName();
    }

    /**
     * Three pages in fixed order, each pairing a drawable with its description string.
     */
    @Override
    public final ArrayList<WhatsNewItem> getIntroItems()
    {
        final ArrayList<WhatsNewItem> introItems = new ArrayList<>();

        introItems.add(new WhatsNewItem(R.drawable.advantages_1, R.string.signup_it_is_free_desc));
        introItems.add(new WhatsNewItem(R.drawable.advantages_2, R.string.signup_million_members_desc));
        introItems.add(new WhatsNewItem(R.drawable.advantages_3, R.string.signup_one_account_desc));

        return introItems;
    }

    /**
     * Always empty, so there are never any what's-new entries to show.
     */
    @Override
    public final ArrayList<WhatsNewViewModel> getWhatsNewEntries()
    {
        return new ArrayList<>();
    }

    @Override
    public final ArrayList<String> getFeatureNames()
    {
        final ArrayList<String> featureNames = new ArrayList<>();

        featureNames.add(IntroFeatureFragment.class.getName());

        return featureNames;
    }

    /**
     * True while either body measurement is still flagged as a default; for example, a user who
     * entered a weight but not a height still counts as first start.
     */
    @Override
    public final boolean isFirstStart()
    {
        final UserSettings2 user = UserSettings2.getInstance();

        return user.isDefaultHeight.get() || user.isDefaultWeight.get();
    }
}
