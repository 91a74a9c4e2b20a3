/*
 * Draws a workout as a horizontal bar split into one segment per set, each as wide as its share of
 * the total duration, and animates the current segment filling from left to right.
 * buildDisplayBuffer turns the training sets into SetRect segments once the view has a size and a
 * list, so setCurrentSet and startProgressAnimation called before then are stored as pending and
 * replayed from onSizeChanged. Calls such as setCurrentSet, pause, resetSet and skipSet move the
 * index of the current segment or change how far each segment is filled. onDraw paints the filled
 * part of every segment, then a divider at each segment's end.
 */
package com.dradatro.android.sixpack.layout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the animator's update listener, so each animation frame triggers a redraw.
 */
public class WorkoutProgressView extends View implements ValueAnimator.AnimatorUpdateListener
{
	/**
	 * Converted to pixels in init; the outer inset is twice this value.
	 */
	private static final int DIVIDER_WIDTH_DIP = 1;
	/**
	 * Holds one entry per repetition set of each shown training set; currentSetRect indexes into
	 * it.
	 */
	private final List<SetRect> setRects = new ArrayList<SetRect>();
	ObjectAnimator animator;
	private int width = -1;
	private int height = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int currentSetRect = 0;
	private int dividerWidth;
	private int progressBackgroundColor;
	private List<TrainingSet> exercises = new ArrayList<TrainingSet>();
	private boolean showExtraMile;
	private int progressSeperatorDark;
	private int progressSeperatorLight;
	/**
	 * -1 means no set index is waiting for the segments to be built.
	 */
	private int pendingCurrentSet = -1;
	private boolean startProgressAnimationWhenReady;

	public WorkoutProgressView(final Context context) {
		super(context);
		init(context, null);
	}

	public WorkoutProgressView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public WorkoutProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Does nothing until both a positive size and a non-empty list exist. For example, with a
	 * width of 300, a divider of 2, set A with 2 sets of 30 units and set B with 1 set of 30
	 * units, the total is 90, so each segment is round(30/90 × 296) = 99 wide: 4–103, 103–202,
	 * 202–301. The last maxX is then set to 296 so that a fully filled bar ends at width minus
	 * twice the divider.
	 */
	private void buildDisplayBuffer() {
		if (this.width <= 0 || this.height <= 0) {
			return;
		}
		if (this.exercises == null || this.exercises.size() == 0) {
			return;
		}
		// Uses the same extra-mile filter as the loop below, so the shares of the shown segments
		// add up to one.
		float totalDuration = 0;
		for (TrainingSet set : this.exercises) {
			if (!showExtraMile && set.isExtramileSet()) {
				continue;
			}
			totalDuration += getTrainingSetDuration(set);
		}
		int left = dividerWidth * 2;
		int top = dividerWidth * 2;
		int bottom = height - dividerWidth * 2;
		int rectHeight = bottom - top;
		int index = left;
		this.setRects.clear();
		for (int workoutCount = 0; workoutCount < this.exercises.size(); workoutCount++) {
			TrainingSet set = exercises.get(workoutCount);
			if (!showExtraMile && set.isExtramileSet()) {
				continue;
			}

			for (int exerciseSetsCount = 0; exerciseSetsCount < set.getSets(); exerciseSetsCount++) {
				// getExerciseSetDuration is one set's length, while totalDuration counts all sets,
				// so a training set with n sets gets n equal segments.
				float percent = (float) getExerciseSetDuration(set) / totalDuration;
				float exerciseWidth = Math.round(percent * (this.width - dividerWidth * 2.0F));

				int leftRect = index;
				int rightRect = (int) (index + exerciseWidth);
				index += (int) exerciseWidth;

				// The colour cycles through three by the index in the full list, counting skipped
				// extra-mile entries; extra-mile sets always get their own colour.
				int setPreviewColor = getSegmentColor(workoutCount);
				if (set.isExtramileSet()) {
					setPreviewColor = getResources().getColor(R.color.progress_color_extra_mile);
				}

				// Dividers between sets of the same exercise use the light colour, and the divider
				// after an exercise's last set uses the background colour.
				int seperatorColor = this.progressSeperatorLight;
				if (exerciseSetsCount == set.getSets() - 1) {
					seperatorColor = this.progressBackgroundColor;
				}

				// The SetRect constructor keeps rightRect only as maxX and starts the drawn rect
				// with zero width.
				SetRect setRect = new SetRect(leftRect, bottom - rectHeight, rightRect, bottom, setPreviewColor,
						seperatorColor, getExerciseSetDuration(set));
				this.setRects.add(setRect);
			}
		}
		// make max x value the same as maximum width for full filled segment
		this.setRects.get(this.setRects.size() - 1).maxX = width - dividerWidth * 2;
	}

	/**
	 * Repetitions times the exercise's duration; this value also becomes the segment's animation
	 * length.
	 */
	private int getExerciseSetDuration(TrainingSet workout) {
		return workout.getRepetitions() * workout.getExercise().getDuration();
	}

	private int getSegmentColor(int index) {
		int color = 0;
		switch (index % 3) {
			case 0:
				color = getResources().getColor(R.color.progress_color_1);
				break;
			case 1:
				color = getResources().getColor(R.color.progress_color_2);
				break;
			case 2:
				color = getResources().getColor(R.color.progress_color_3);
				break;
		}
		return color;
	}

	/**
	 * The duration of a whole training set across all its sets, used only for the total.
	 */
	private float getTrainingSetDuration(TrainingSet set) {
		float result = set.getRepetitions() * set.getSets() * set.getExercise().getDuration();
		return result;
	}

	private void init(final Context context, final AttributeSet attrs) {
		this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DIVIDER_WIDTH_DIP, getResources()
				.getDisplayMetrics());
		this.progressBackgroundColor = getResources().getColor(R.color.progress_background);
		this.progressSeperatorDark = getResources().getColor(R.color.progress_seperator_dark);
		this.progressSeperatorLight = getResources().getColor(R.color.progress_seperator_light);
	}

	/**
	 * Rebuilds the segments from the new list and marks the second-to-last segment as current
	 * without clearing it.
	 */
	public void addExtraMileSet(List<TrainingSet> workout) {
		setTrainingActivities(workout);
		setCurrentSet(this.setRects.size() - 2, false);
	}

	/**
	 * Returns false at the last segment without changing the index; only the index moves and no
	 * redraw is requested.
	 */
	public boolean fetchNextSet() {
		if (this.currentSetRect >= this.setRects.size() - 1) {
			return false;
		}
		this.currentSetRect++;
		return true;
	}

	public boolean fetchPreviousSet() {
		if (this.currentSetRect <= 0) {
			return false;
		}
		this.currentSetRect--;
		return true;
	}

	/**
	 * Empties the current segment and restores its full duration, then steps back one segment if
	 * there is one.
	 */
	public void jumpToPreviousSet() {
		resetSet();
		fetchPreviousSet();
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		this.invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		this.paint.setStyle(Paint.Style.FILL);
		canvas.drawColor(this.progressBackgroundColor);
		for (SetRect setRect : this.setRects) {
			this.paint.setColor(setRect.color);
			canvas.drawRect(setRect.rect, this.paint);
		}

		// The last segment gets no divider, because the bar ends there.
		for (int i = 0; i < this.setRects.size() - 1; i++) {
			SetRect setRect = this.setRects.get(i);
			int top = 0;
			int bottom = getHeight();
			// Finished segments get a divider of their own separator colour and segment height;
			// the current and later ones get a full-height dark divider.
			if (i < this.currentSetRect) {
				this.paint.setColor(setRect.seperatorColor);
				top = setRect.rect.top;
				bottom = setRect.rect.bottom;
			} else {
				this.paint.setColor(this.progressSeperatorDark);
			}

			canvas.drawRect(setRect.maxX, top, setRect.maxX + dividerWidth, bottom, this.paint);
		}
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Only the segment index survives a restore; the segments themselves are rebuilt from
			// the training list.
			this.currentSetRect = bundle.getInt("currentSetRect");
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putInt("currentSetRect", this.currentSetRect);
		return bundle;
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Padding is removed here, so the segment layout works within the content area.
		this.width = w - getPaddingLeft() - getPaddingRight();
		this.height = h - getPaddingTop() - getPaddingBottom();

		// Builds the segments only once; later size changes keep the existing segments.
		if (this.setRects == null || this.setRects.size() == 0) {
			buildDisplayBuffer();
		}

		// Replays a setCurrentSet call that arrived before any segments existed.
		if (this.pendingCurrentSet >= 0) {
			setCurrentSet(this.pendingCurrentSet, false);
			this.pendingCurrentSet = -1;
		}

		if (this.startProgressAnimationWhenReady) {
			startProgressAnimation();
			this.startProgressAnimationWhenReady = false;
		}
	}

	public void pause() {
		if (this.animator != null) {
			// Subtracts the time already played, so the next startProgressAnimation runs only the
			// rest of the time from the current edge.
			this.setRects.get(this.currentSetRect).remainingDuration -= this.animator.getCurrentPlayTime();
			this.animator.cancel();
		}
	}

	public void resetSet() {
		if (this.animator != null) {
			this.animator.cancel();
		}
		// resetRect also restores remainingDuration to the full set duration.
		this.setRects.get(this.currentSetRect).resetRect();
		invalidate();
	}

	/**
	 * Sets the workout progress to the desired set
	 * 
	 * @param setIndex
	 *            index of the set to make current
	 * @param freshStartForCurrentSet
	 *            if the current set should start from empty
	 */
	public void setCurrentSet(int setIndex, boolean freshStartForCurrentSet) {
		// set may have not been created yet
		if (this.setRects == null || this.setRects.isEmpty()) {
			this.pendingCurrentSet = setIndex;
			return;
		}

		// stop animation, if present
		if (this.animator != null) {
			this.animator.cancel();
		}

		// set new segment index
		this.currentSetRect = setIndex;

		// if set should start fresh, reset the segment rect
		if (freshStartForCurrentSet) {
			this.setRects.get(this.currentSetRect).resetRect();
		}

		// reset all segments following the current one
		for (int i = this.currentSetRect + 1; i < this.setRects.size(); i++) {
			this.setRects.get(i).resetRect();
		}

		// fill all segments before the current one
		for (int i = this.currentSetRect - 1; i >= 0; i--) {
			this.setRects.get(i).fillRect();
		}

		//redraw
		postInvalidate();
	}

	public void setHasExtraMile() {
		this.showExtraMile = true;
		buildDisplayBuffer();
	}

	public void setTrainingActivities(List<TrainingSet> exercisesList) {
		this.exercises.clear();
		this.exercises.addAll(exercisesList);
		buildDisplayBuffer();
		postInvalidate();
	}

	public void skipSet() {
		if (this.animator != null && animator.isRunning()) {
			// end() jumps the animated value to maxX, so the segment ends up full.
			this.animator.end();
		} else {
			// With no running animation, the segment is filled directly and a redraw is requested.
			this.setRects.get(this.currentSetRect).setCurrentX(this.setRects.get(this.currentSetRect).maxX);
			invalidate();
		}
	}

	public void startProgressAnimation() {
		if (this.setRects == null || this.setRects.size() == 0) {
			this.startProgressAnimationWhenReady = true;
		} else {
			SetRect r = this.setRects.get(this.currentSetRect);
			// ObjectAnimator drives the "currentX" property through SetRect's
			// getCurrentX/setCurrentX, starting from the current right edge, so a paused segment
			// resumes where it stopped.
			this.animator = ObjectAnimator.ofInt(r, "currentX", r.rect.right, r.maxX);
			this.animator.addUpdateListener(this);
			this.animator.setInterpolator(new LinearInterpolator());
			// A linear run over the remaining milliseconds means the bar's width tracks elapsed
			// time.
			this.animator.setDuration(r.remainingDuration);
			this.animator.start();
		}
	}

	/**
	 * Holds one segment: the drawn rect grows from its left edge toward maxX as the set
	 * progresses.
	 */
	public final class SetRect
	{
		public final Rect rect;
		public final int color;
		public final int seperatorColor;
		/**
		 * The target right edge of the segment; dividers are drawn here too.
		 */
		public int maxX = 0;
		public int remainingDuration = 0;
		private int duration;
		public SetRect() {
			this.color = Color.BLACK;
			this.seperatorColor = Color.WHITE;
			this.rect = new Rect();
		}

		public SetRect(int minX, int minY, int maxX, int maxY, int color, int seperatorColor, int duration) {
			this.rect = new Rect(minX, minY, minX, maxY);
			this.color = color;
			this.duration = duration;
			this.remainingDuration = duration;
			this.maxX = maxX;
			this.seperatorColor = seperatorColor;
		}

		/**
		 * Fills the segment to maxX but leaves remainingDuration unchanged.
		 */
		public final void fillRect() {
			this.rect.set(this.rect.left, this.rect.top, this.maxX, this.rect.bottom);
		}

		public final int getCurrentX() {
			return this.rect.right;
		}

		public final void resetRect() {
			this.rect.set(this.rect.left, this.rect.top, this.rect.left, this.rect.bottom);
			this.remainingDuration = this.duration;
		}

		/**
		 * Called by the animator on each frame with the new right edge.
		 */
		public final void setCurrentX(int currentX) {
			this.rect.set(this.rect.left, this.rect.top, currentX, this.rect.bottom);

		}
	}
}
