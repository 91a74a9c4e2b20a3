/*
 * Keeps a training set and the editor pages of a ViewPager in sync in both directions.
 * setTrainingSet and refreshTrainingSet write a set's exercise, pause and counts into whichever
 * editor fragments and picker views exist, and applyFragment reads a fragment's pickers back into
 * the current set. activate and deactivate switch touch handling and leave the sliding to
 * subclasses through show and hide. Page selections are passed on to pageListener.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

/**
 * View pager controller for supplementary panels on the workout screen.
 */
public abstract class TrainingSetPagerController implements ViewPager.OnPageChangeListener {

	protected HorizontalScrollView scrollView;
	protected TrainingSetAdapter   setPanelAdapter;
	/**
	 * True only between activate and deactivate.
	 */
	protected boolean         active;
	/**
	 * The set being edited. When it is null, refreshTrainingSet and applyFragment do nothing.
	 */
	protected TrainingSet     currentSet;
	protected LockableViewPager    pager;
	protected View rootView;
	public    PageSelectListener pageListener;
	/**
	 * Given with each set; advancePage moves forward only when it is true.
	 */
	private boolean          autoAdvance;
	private ControlFragments fragments;
	private Runnable         scrollRunnable = new Runnable() {
		@Override
		public final void run() {
			scrollToCurrentSet();
		}
	};

	public TrainingSetPagerController(ControlFragments fragments,
									  LockableViewPager pager,
									  View root,
									  FragmentManager manager) {
		this.pager = pager;
		this.fragments = fragments;
		this.rootView = root;

		// The controller listens to its own pager, so page selections reach onPageSelected.
		pager.setOnPageChangeListener(this);
		pager.setAdapter(new OnboardingPagerAdapter(manager));
	}

	/**
	 * Must be called before activate can scroll to the current set.
	 */
	public final void bindScrollView(HorizontalScrollView scrollView,
								 TrainingSetAdapter setPanelAdapter) {
		this.scrollView = scrollView;
		this.setPanelAdapter = setPanelAdapter;
	}

	public final void activate() {
		active = true;
		pager.setTransparentTouch(false);
		show();
		if (scrollView != null && setPanelAdapter != null) {
			// The scroll to the current set runs 500 ms later, and only if a strip and an adapter
			// were bound.
			scrollView.postDelayed(scrollRunnable, 500);
		}
	}

	public final void deactivate() {
		active = false;
		pager.setTransparentTouch(true);
		// Deactivating drops the set and turns paging back on if lockPaging had turned it off.
		currentSet = null;
		pager.setPagingEnabled(true);
		hide();
	}

	public final boolean isActive() {
		return active;
	}

	public final void setTrainingSet(TrainingSet set, boolean autoAdvance) {
		if (fragments.exerciseFragment != null) {
			VideoBrowserFragment exerciseFragment = fragments.exerciseFragment;
			Exercise exercise = set.getExercise();
			if (exerciseFragment.exerciseView != null) {
				exerciseFragment.exerciseView.setExercise(exercise);
			}
		}
		if (fragments.pauseFragment != null) {
			PausePickerFragment pauseFragment = fragments.pauseFragment;
			// The pause is held in milliseconds and shown in whole seconds; for example, 45500
			// becomes 45.
			pauseFragment.restTime = set.getPause() / 1000;
			if (pauseFragment.restPicker != null) {
				NumberPickerHelper.selectValue(pauseFragment.restPicker, pauseFragment.restTime);
			}
		}
		if (fragments.repsSetsFragment != null) {
			RepetitionsFragment repsSetsFragment = fragments.repsSetsFragment;
			int sets = set.getSets();
			if (repsSetsFragment.setsPicker != null) {
				NumberPickerHelper.selectValue(repsSetsFragment.setsPicker, sets);
			}
			int reps = set.getRepetitions();
			if (repsSetsFragment.repsPicker != null) {
				NumberPickerHelper.selectValue(repsSetsFragment.repsPicker, reps);
			}
		}

		// The set is stored even when no editor fragment exists, so later refreshes and applies
		// have a target.
		this.currentSet = set;
		this.autoAdvance = autoAdvance;
	}

	/**
	 * Repeats the writes of setTrainingSet from the stored set, leaving autoAdvance unchanged.
	 */
	public final void refreshTrainingSet() {
		if (currentSet == null) {
			return;
		}

		if (fragments.exerciseFragment != null) {
			VideoBrowserFragment exerciseFragment = fragments.exerciseFragment;
			Exercise exercise = currentSet.getExercise();
			if (exerciseFragment.exerciseView != null) {
				exerciseFragment.exerciseView.setExercise(exercise);
			}
		}
		if (fragments.pauseFragment != null) {
			PausePickerFragment pauseFragment = fragments.pauseFragment;
			pauseFragment.restTime = currentSet.getPause() / 1000;
			if (pauseFragment.restPicker != null) {
				NumberPickerHelper.selectValue(pauseFragment.restPicker, pauseFragment.restTime);
			}
		}
		if (fragments.repsSetsFragment != null) {
			RepetitionsFragment repsSetsFragment = fragments.repsSetsFragment;
			int sets = currentSet.getSets();
			if (repsSetsFragment.setsPicker != null) {
				NumberPickerHelper.selectValue(repsSetsFragment.setsPicker, sets);
			}
			int reps = currentSet.getRepetitions();
			if (repsSetsFragment.repsPicker != null) {
				NumberPickerHelper.selectValue(repsSetsFragment.repsPicker, reps);
			}
		}
	}

	public final boolean advancePage() {
		final int that = pager.getCurrentItem();
		// Moves on only if auto-advance is on and a later page exists; for example, with 3 pages
		// it returns false from page 2.
		if (autoAdvance && that < pager.getAdapter().getCount() - 1) {
			pager.setCurrentItem(that + 1);
			return true;
		}
		return false;
	}

	public void makeTouchTransparent() {
		pager.setTransparentTouch(true);
	}

	public final void applyFragment(Fragment fragment) {
		if (currentSet == null) {
			return;
		}

		// The exercise comes from the shared exercise fragment's selection, not from the passed
		// instance, and choosing one turns paging back on.
		if (fragment instanceof VideoBrowserFragment) {
			Exercise exercise = fragments.exerciseFragment.selectedExercise;
			currentSet.setExercise(exercise);
			pager.setPagingEnabled(true);
			VideoBrowserFragment exerciseFragment = fragments.exerciseFragment;
			if (exerciseFragment.exerciseView != null) {
				exerciseFragment.exerciseView.setExercise(exercise);
			}
		} else if (fragment instanceof PausePickerFragment) {
			NumberField restPicker = ((PausePickerFragment) fragment).restPicker;
			// A picker without values uses its selected index as the value; a picker with values
			// has the selected string parsed. For example, values {"15","30","45"} at index 1 give
			// 30, stored as 30000 ms.
			currentSet.setPause(
					(restPicker.displayedValues == null
							? restPicker.value
							: Integer.parseInt(restPicker.displayedValues[restPicker.value])) * 1000);
		} else if (fragment instanceof RepetitionsFragment) {
			RepetitionsFragment repsSetsFragment = (RepetitionsFragment) fragment;
			NumberField repsPicker = repsSetsFragment.repsPicker;
			currentSet.setRepetitions(repsPicker.displayedValues == null
					? repsPicker.value
					: Integer.parseInt(repsPicker.displayedValues[repsPicker.value]));
			NumberField setsPicker = repsSetsFragment.setsPicker;
			currentSet.setSets(setsPicker.displayedValues == null
					? setsPicker.value
					: Integer.parseInt(setsPicker.displayedValues[setsPicker.value]));
		}
	}

	public final void setPage(int i) {
		pager.setCurrentItem(i);
	}

	public final TrainingSet getTrainingSet() {
		return currentSet;
	}

	public final boolean hasTrainingSet() {
		return currentSet != null;
	}

	/**
	 * True only while a set is held that has no exercise yet.
	 */
	public final boolean hasNoExercise() {
		return currentSet != null && currentSet.getExercise() == null;
	}

	public final int getCurrentPage() {
		return pager.getCurrentItem();
	}

	public final void lockPaging() {
		pager.setPagingEnabled(false);
	}

	protected abstract void show();

	protected abstract void hide();

	protected abstract void scrollToCurrentSet();

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// pageListener must be assigned before the first page change.
		pageListener.selectPage(position);
	}

	public interface PageSelectListener {
		void selectPage(int position);
	}
}
