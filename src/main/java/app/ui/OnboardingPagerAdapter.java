/*
 * Supplies a three-page onboarding pager, showing the video browser, pause picker and repetitions
 * fragments in that order, each made through its newInstance factory.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return VideoBrowserFragment.newInstance();
            case 1:
                return PausePickerFragment.newInstance();
            case 2:
                return RepetitionsFragment.newInstance();
        }

        // Reached only for positions outside 0 to 2, so getCount must stay in step with the switch
        // cases.
        throw new AssertionError();
    }
}
