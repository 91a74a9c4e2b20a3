/*
 * Shows a full-screen pager of feature pages taken from the app configuration, with one fragment
 * per page, a toolbar with a close button, and a page indicator. onCreate builds everything, but
 * an empty page list closes the screen at once through onBackPressed. Selecting a page tracks a
 * screen view, recolors the toolbar icons, fades the indicator out on the last page and back in on
 * the one before it. Activity results go first to the sharing manager and then to the fragment of
 * the current page, found by the tag FragmentPagerAdapter assigns.
 */
package com.dradatro.android.common.whatsnew;

import com.dradatro.android.butttrainer.lite.R;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.sharing.manager.SharingManager;
import com.dradatro.android.onboarding.view.HorizontalPagerIndicator;
import com.dradatro.android.common.ui.helper.ActivityHelper;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.tracking.GoldStatusTracker;

import java.util.ArrayList;

public class WhatsNewActivity extends AppCompatActivity
{

    private WhatsNewPagerAdapter pagerAdapter;
    private ViewPager pager;
    private HorizontalPagerIndicator pagerIndicator;
    private ArrayList<WhatsNewPage> pages;

    private View toolbar;
    private View closeButton;
    private ImageView closeIcon;
    private TextView toolbarTitle;

    /**
     * Replaced by the "doReport" intent extra in onCreate, and stays true when the extra is
     * absent.
     */
    private boolean doReport = true;

    private ActivityHelper helper;

    private void applyTopInset()
    {
        // From KitKat on, the toolbar is pushed below the status bar by a top margin. From
        // Lollipop on, the content is also laid out behind the status bar. The cast requires the
        // toolbar's parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            RelativeLayout.LayoutParams toolbarLayout = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarLayout.topMargin = DeviceUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(toolbarLayout);
        }
    }


    public void goToNextPage()
    {
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public void setIconsDark(boolean darkIcons)
    {
        // Near-black for dark icons, white otherwise. SRC_ATOP keeps the close icon's shape and
        // alpha and replaces only its color.
        int color = darkIcons ? 0xFF191919 : 0xFFFFFFFF;
        closeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        toolbarTitle.setTextColor(color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The sharing manager sees every result first, and only the fragment of the currently
        // shown page receives it afterwards.
        SharingManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);

        pagerAdapter.getFragment(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The helper is told before the default handling finishes the activity.
        helper.onBackPressed();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait, and tablets keep the free orientation.
        if (!DeviceUtils.isTablet(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //layout
        setContentView(R.layout.activity_whats_new);

        toolbar = findViewById(R.id.activity_whats_new_toolbar);
        closeButton = findViewById(R.id.activity_whats_new_close);
        closeIcon = (ImageView) findViewById(R.id.activity_whats_new_close_icon);
        toolbarTitle = (TextView) findViewById(R.id.activity_whats_new_toolbar_title);
        pager = (ViewPager) findViewById(R.id.activity_whats_new_pager);
        pagerIndicator = ((HorizontalPagerIndicator) findViewById(R.id.whats_new_indicator));

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        doReport = getIntent().getBooleanExtra("doReport", doReport);
        helper = new ActivityHelper(this);
        helper.onCreate();

        //apply data
        pages = CommonAppConfig.getInstance().getConfiguration().getAppStartConfiguration().getWhatsNewPages();
        // With no pages, onBackPressed closes the screen and the adapter, indicator and listener
        // are never set up.
        if (pages.size() == 0)
        {
            onBackPressed();
        }
        else
        {
            //fetch window insets
            applyTopInset();

            //fill pager and indicator
            pagerAdapter = new WhatsNewPagerAdapter(getSupportFragmentManager());
            // A limit of 100 keeps every page's fragment alive for up to 100 pages on each side,
            // so getFragment can find any page by its tag.
            pager.setOffscreenPageLimit(100);
            pager.setAdapter(pagerAdapter);
            pagerIndicator.setViewPager(pager);
            pager.setCurrentItem(0);
            setIconsDark(pages.get(0).darkIcons);

            // Every indicator slot gets the same blue color.
            int[] pageColors = new int[pages.size()];
            for (int i = 0; i < pageColors.length; i++)
            {
                pageColors[i] = getResources().getColor(R.color.blue);
            }
            pagerIndicator.setColors(pageColors);

            // A single page has nothing to indicate, so the indicator is removed.
            if (pages.size() == 1)
            {
                pagerIndicator.setVisibility(View.GONE);
            }

            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrollStateChanged(int state)
                {
                    //ignore
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                    //ignore
                }

                @Override
                public void onPageSelected(int position)
                {
                    // The screen name carries the zero-based index, so the third page is tracked
                    // as "feature_presentation_screen_2".
                    GoldStatusTracker.getInstance().trackScreenView(WhatsNewActivity.this, "feature_presentation_screen_" + position);

                    setIconsDark(pages.get(position).darkIcons);

                    // With 4 pages, selecting position 3 fades the indicator out over 100 ms and
                    // then sets it GONE. Selecting position 2 makes it visible again and fades it
                    // back in.
                    if (position == pages.size() - 1)
                    {
                        pagerIndicator.animate().alpha(0f).setDuration(100)
                                .setListener(new Animator.AnimatorListener()
                                {
                                    public void onAnimationCancel(Animator animator)
                                    {
                                        //ignore
                                    }

                                    public void onAnimationEnd(Animator animator)
                                    {
                                        // Guards the delayed callback, which runs after the
                                        // animation ends.
                                        if (pagerIndicator != null)
                                        {
                                            pagerIndicator.setVisibility(View.GONE);
                                        }
                                    }

                                    public void onAnimationRepeat(Animator animator)
                                    {
                                        //ignore
                                    }

                                    public void onAnimationStart(Animator animator)
                                    {
                                        //ignore
                                    }
                                }).start();
                    }
                    else
                    {
                        if (position == pages.size() - 2)
                        {
                            pagerIndicator.setVisibility(View.VISIBLE);
                            // Clearing the listener keeps the fade-out's end callback from hiding
                            // the indicator when this fade-in finishes.
                            pagerIndicator.animate().alpha(1f).setDuration(100)
                                    .setListener(null).start();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onStart()
    {
        // The overall screen view is tracked on every start, before the default handling.
        GoldStatusTracker.getInstance().trackScreenView(this, "feature_presentation");

        super.onStart();
    }

    private class WhatsNewPagerAdapter extends FragmentPagerAdapter
    {

        private FragmentManager fragmentManager;

        public WhatsNewPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        private String getPageTag(int position)
        {
            // Builds the same tag FragmentPagerAdapter gives its fragments,
            // "android:switcher:<viewId>:<position>", so already created page fragments can be
            // looked up.
            return "android:switcher:" + R.id.activity_whats_new_pager + ":" + position;
        }

        public WhatsNewFragment getFragment(int position)
        {
            return (WhatsNewFragment) fragmentManager.findFragmentByTag(getPageTag(position));
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            // A page without a fragment class, or a class that cannot be created through its
            // public no-argument constructor, yields null after the exception is printed.
            WhatsNewPage page = pages.get(position);
            if (page.fragmentClass != null)
            {
                Class<? extends WhatsNewFragment> fClass = page.fragmentClass;
                try
                {
                    WhatsNewFragment pageFragment = fClass.newInstance();
                    // Only the final position gets true. The flag is written into the page's own
                    // arguments bundle, which is then handed to the fragment.
                    page.arguments.putBoolean(WhatsNewFragment.ARG_IS_LAST_PAGE, position == getCount()
                            - 1);
                    pageFragment.setArguments(page.arguments);
                    return pageFragment;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }
}
