/*
 * Feeds a ViewPager with TipFragments, each pairing a tip from TipMap with the cross-selling item
 * at the same index from CrossSellingMap. In single-tip mode there is one page showing the tip at
 * tipIndex. Otherwise there is one page per position: ten fixed pages, or as many as the tip list
 * holds. The one-time-hit setting is read on every getItem call and passed to the cross-selling
 * lookup.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dradatro.android.sixpack.data.tip.CrossSellingMap;
import com.dradatro.android.sixpack.data.tip.TipMap;

public final class TipPagerAdapter extends FragmentStatePagerAdapter {

	private TipMap tipMap = TipMap.getInstance();
	private CrossSellingMap crossSellingMap = CrossSellingMap.getInstance();
	private boolean singleTip;
	private boolean usesTipList;
	private int tipIndex;
	private Context context;
	
    public TipPagerAdapter(FragmentManager fm, Context context, boolean singleTip, boolean usesTipList, int tipIndex) {
        super(fm);
        this.singleTip = singleTip;
        this.usesTipList = usesTipList;
        this.tipIndex = tipIndex;
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
    	boolean isOneTimeHit = UserSettings2.getInstance().oneTimeHit.getValue().booleanValue();
    	
    	if (singleTip) {
    		// wrap around to the first tip once the index is out of range
    		if ((tipIndex > 9 && !usesTipList) || (tipIndex > (TipMap.getInstance().getTipList().size() - 1) && usesTipList)) {
    			// Without the tip list the limit is index 9, so e.g. tipIndex 10 becomes 0; the
    			// reset is kept in the field for later calls.
    			tipIndex = 0;
    		}
    		return new TipFragment(tipMap.getTip(tipIndex, context), crossSellingMap.getCrossItem(tipIndex, isOneTimeHit));
    	} else {
    		return new TipFragment(tipMap.getTip(i, context), crossSellingMap.getCrossItem(i, isOneTimeHit));
    	}
    }

    @Override
    public int getCount() {
    	if (singleTip) {
    		return 1;
    	} else {
    		if (usesTipList) {
    			return TipMap.getInstance().getTipList().size();
    		} else {
    			return 10;
    		}
    	}
    }
}
