/*
 * A bottom-panel variant of the set pager controller: it slides its root view vertically to show
 * or hide, enforces a minimum height, and centers the current set in the horizontal strip.
 */
package app.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

public final class TrainingSetPanel extends TrainingSetPagerController {

	public TrainingSetPanel(ControlFragments fragments,
						    LockableViewPager pager,
						    View root,
						    FragmentManager manager) {
		super(fragments, pager, root, manager);
	}

	@Override
	public final void makeTouchTransparent() {
		super.makeTouchTransparent();

		// Enforce a minimum panel height of 280dp
		int height = (int) (280 * rootView.getResources().getDisplayMetrics().density);
		if (rootView.getMeasuredHeight() < height) {
			// A shorter panel drops its BELOW anchor (an anchor of 0 removes the rule), takes the
			// minimum height and starts hidden by moving down by that height.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, 0);
			params.height = height;
			rootView.requestLayout();
			rootView.setTranslationY(height);
		} else {
			rootView.setTranslationY(rootView.getMeasuredHeight());
		}
	}

	@Override
	public final void show() {
		rootView.animate().translationY(0).start();
	}

	@Override
	public final void hide() {
		rootView.animate().translationY(rootView.getHeight()).start();
	}

	@Override
	protected final void scrollToCurrentSet() {
		int t = this.scrollView.getWidth() / 2;
		HorizontalScrollView scrollView = this.scrollView;
		TrainingSetAdapter panelAdapter = this.setPanelAdapter;
		TrainingSet currentTrainingSet = this.currentSet;
		if (currentTrainingSet == null) {
			return;
		}

		// Centers the current set's view, which is looked up by the set's hashCode. The scroll
		// target is the view's center minus half the strip width; for example, a view at x 400
		// with width 200 in a 600 px strip scrolls to 200.
		View view = panelAdapter.listView.findSetView(currentTrainingSet.hashCode());
		scrollView.smoothScrollTo(
				((int) view.getX() + view.getWidth() / 2) - t,
				0);
	}
}
