/*
 * A seek bar whose value range is built from colored zones, which are drawn by a
 * ZoneGradientDrawable set as the background, while the thumb is tinted with the color of the zone
 * that holds the current value. The base class progress is a step index, but progressValue keeps
 * the value in value units (minValue..maxValue). User drags are converted from step to value by
 * stepToValue. Programmatic sets go through setProgressValue into progressSubject. Both streams
 * merge into mergedChanges, and zoneChanges derives the containing zone from it. setZones
 * recomputes the range and step count, and setStepping may stretch the last zone so the range
 * divides evenly by the step.
 */
package com.dradatro.android.ui.components.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.ViewCompat
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatSeekBar
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.ui.Logger
import com.dradatro.android.butttrainer.lite.R
import app.ui.ZoneGradientDrawable
import com.jakewharton.rxbinding2.widget.RxSeekBar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.math.roundToInt

class RtSlider @JvmOverloads constructor(context: Context,
														  attrs: AttributeSet? = null,
														  defStyleAttr: Int = android.R.attr.seekBarStyle) : AppCompatSeekBar(context, attrs, defStyleAttr) {

	/**
	 * A value range start..end, treated as inclusive by findZone. Only the first entry of colors
	 * is used for tinting here.
	 */
	data class SeekBarZone(val start: Int,
								  val end: Int,
								  @ColorInt val colors: List<Int>,
								  val data: String) {

		/**
		 * Builds a single-color zone with empty data by going through the private constructor,
		 * which wraps the color in a list.
		 */
		constructor(start: Int,
						end: Int,
						@ColorInt color: Int) : this(start, end, color, "")

		private constructor(start: Int,
								  end: Int,
								  @ColorInt color: Int,
								  description: String) : this(start, end, listOf(color), description)
	}

	/**
	 * Current value in value units, held as a float so progressAnimator can move it smoothly; it
	 * is rounded whenever it is emitted or saved.
	 */
	private var progressValue: Float = 0f

	private var zones = emptyList<SeekBarZone>()
	private var minValue = 0
	private var maxValue = 100
	private var stepSize = 1
	private var strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
	/**
	 * Also subtracted on both sides of the view width when moveThumb places the thumb.
	 */
	private var horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
	private var animationDuration = 150L

	/**
	 * Carries values set in code; it is assigned first in init because setProgress can run before
	 * that, during the base constructor.
	 */
	private val progressSubject: PublishSubject<Int>

	/**
	 * Shared, so every subscriber, including zoneChanges and the init subscription, uses one
	 * upstream subscription.
	 */
	val mergedChanges: Observable<Int>

	// emits the zone that contains the current value
	val zoneChanges: Observable<SeekBarZone> by lazy {
		mergedChanges
				.map { findZone(it) }
				.distinctUntilChanged()
	}
	private val zoneDrawable: ZoneGradientDrawable

	private var previousColor: Int? = null

	/**
	 * ArgbEvaluator blends each color channel separately, so the integer animation moves between
	 * two colors instead of two plain numbers.
	 */
	private val colorAnimator = ValueAnimator.ofInt(0).apply {
		duration = animationDuration
		setEvaluator(ArgbEvaluator())
		addUpdateListener { animation ->
			val color = animation.animatedValue as Int
			DrawableCompat.setTint(thumb, color)
			ViewCompat.postInvalidateOnAnimation(this@RtSlider)
		}
	}

	/**
	 * Each frame moves the thumb and retints it, but the value is emitted only in onAnimationEnd.
	 * Because ValueAnimator.cancel also calls onAnimationEnd, an interrupted animation emits the
	 * value it had reached.
	 */
	private val progressAnimator = ValueAnimator.ofFloat(0f).apply {
		duration = (1.5 * animationDuration).toLong()
		interpolator = FastOutSlowInInterpolator()
		addUpdateListener { animation ->
			progressValue = animation.animatedValue as Float
			moveThumb(progressValue)
			val color =
					findZone(progressValue.roundToInt())
							.colors
							.firstOrNull() ?: ContextCompat.getColor(context, R.color.accent)
			animateColorTo(color)
		}
		addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				progressSubject.onNext(progressValue.roundToInt())
			}
		})
	}

	private val userChanges: Observable<Int>

	init {

		progressSubject = PublishSubject.create()
		// RxSeekBar emits the step index on user drags; share keeps a single upstream subscription
		// for both mergedChanges and the subscription at the end of init.
		userChanges = RxSeekBar.userChanges(this)
				.map(this::stepToValue)
				.share()
		mergedChanges =
				Observable.merge(userChanges, progressSubject)
						.doOnNext { Logger.tag("RtSlider").i("Value changed: $it") }
						.share()

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			splitTrack = false
		}

		var color = TypedValue()
		context.theme.resolveAttribute(R.attr.dividerColor, color, true)
		val dividerColor = color.data

		// Must exist before setZones, which passes the zones to it.
		zoneDrawable = ZoneGradientDrawable(strokeWidth, horizontalPadding)
		// Default single zone covering 0..100 in the divider color; with one zone, the progress
		// drawable shows and the thumb color is not animated.
		setZones(listOf(SeekBarZone(minValue, maxValue, dividerColor)))
		background = zoneDrawable

		// Retints the thumb whenever the containing zone changes; animateColorTo ignores this
		// while there is only one zone.
		zoneChanges
				.subscribe {
					animateColorTo(
							it.colors
									.firstOrNull() ?: ContextCompat.getColor(context, R.color.accent))
				}

		color = TypedValue()
		context.theme.resolveAttribute(R.attr.colorControlActivated, color, true)
		val thumbColor = color.data

		// Wrapped so that DrawableCompat tinting applies to the thumb.
		val drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.rt_slider_thumb)!!)
		thumb = drawable
		DrawableCompat.setTint(thumb, thumbColor)

		// Drags do not pass through setProgressValue, so this keeps progressValue in step with
		// them.
		userChanges.subscribe { progressValue = it.toFloat() }

		// rtsStepping defaults to the current stepSize; it is applied after the default zone
		// exists because setStepping may edit the last zone.
		val attributes = context.obtainStyledAttributes(attrs, R.styleable.RtSlider, defStyleAttr, 0)
		setStepping(attributes.getInt(R.styleable.RtSlider_rtsStepping, stepSize))
		attributes.recycle()
	}

	override fun getProgress(): Int {
		return super.getProgress()
	}

	/**
	 * Takes a value in value units, not a step index, and routes it through setProgressValue,
	 * which clamps and emits it.
	 */
	override fun setProgress(progress: Int) {
		// we include a null-check in order to allow setting the progress in the view's constructor, before [progressSubject] has been initialized
		@Suppress("SENSELESS_COMPARISON")
		if (progressSubject != null) {
			setProgressValue(progress)
		}
	}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		if (enabled) {
			alpha = 1f
		}
		else {
			alpha = 0.3764706f
		}
	}

	override fun onRestoreInstanceState(state: Parcelable) {
		val savedState = state as SliderSavedState
		super.onRestoreInstanceState(savedState.superState)
		setProgressValue(savedState.progress)
	}

	override fun onSaveInstanceState(): Parcelable? {
		val superState = super.onSaveInstanceState()
		val ss = SliderSavedState(superState ?: android.view.AbsSavedState.EMPTY_STATE)
		ss.progress = progressValue.roundToInt()
		return ss
	}

	fun setProgressValue(progress: Int) {
		// Clamps to the range and emits even when unchanged; for example, with range 0..100, an
		// input of 130 becomes 100.
		progressValue = maxOf(minOf(progress, maxValue), minValue).toFloat()
		moveThumb(progressValue)
		progressSubject.onNext(progressValue.roundToInt())
	}

	/**
	 * With animate false, the call resolves to the one-argument overload, so it does not recurse.
	 */
	fun setProgressValue(to: Int, animate: Boolean = false) {
		if (animate) {
			if (progressAnimator.isStarted) {
				progressAnimator.cancel()
			}
			// Animates from the current value, possibly mid-animation, to the clamped target.
			progressAnimator.setFloatValues(progressValue, maxOf(minOf(to, maxValue), minValue).toFloat())
			progressAnimator.start()
		}
		else {
			setProgressValue(to)
		}
	}

	fun setAnimationDuration(duration: Long) {
		animationDuration = duration
		progressAnimator.duration = (1.5 * animationDuration).toLong()
		colorAnimator.duration = animationDuration
	}

	fun setStepping(stepping: Int) {
		val previousProgress = progressValue.roundToInt()
		stepSize = maxOf(stepping, 1)
		// Rounds the range up to a whole number of steps: min 0, max 100, stepping 30 gives
		// ceil(100/30)=4, so maxMapped is 120 and the last zone in the list is stretched to end at
		// 120.
		val maxMapped = minValue + Math.ceil((maxValue - minValue) / stepSize.toDouble()).toInt() * stepSize

		if (maxMapped != maxValue) {
			maxValue = maxMapped

			val mutableZones = zones.toMutableList()
			mutableZones[zones.size - 1] = mutableZones[zones.size - 1].copy(end = maxValue)
			setZones(mutableZones)
			zoneDrawable.setZones(zones)
			Logger.tag("RtSlider").i("Resized zones to fit mapping: $zones")
		}

		// Number of base steps; in the example above, 120/30 = 4.
		max = ((maxValue - minValue) / stepSize.toFloat()).roundToInt()
		// Reapplies the value from before the change, clamped to the new range, and emits it.
		setProgressValue(previousProgress)
	}

	fun setZones(zones: List<SeekBarZone>) {
		if (zones.isEmpty()) {
			throw IllegalArgumentException("Zone list can not be empty!")
		}

		this.zones = zones
		// The range spans from the smallest start to the largest end, whatever order the zones are
		// in.
		minValue = zones.map { zone -> zone.start }.min() ?: 0
		maxValue = zones.map { zone -> zone.end }.max() ?: 0

		zoneDrawable.setZones(zones)

		// With several zones, a transparent progress drawable lets the zone background show; a
		// single zone uses the regular progress fill.
		if (zones.size > 1) {
			progressDrawable = ColorDrawable(0)
		}
		else {
			progressDrawable =
					DrawableCompat.wrap(
							AppCompatResources.getDrawable(context, R.drawable.rt_slider_progress)!!)
		}

		max = ((maxValue - minValue) / stepSize.toFloat()).roundToInt()

		// Reclamps the current value to the new range and emits it.
		setProgressValue(progressValue.roundToInt())

		val color =
				findZone(progressValue.roundToInt())
						.colors
						.firstOrNull() ?: ContextCompat.getColor(context, R.color.accent)
		animateColorTo(color)
	}

	/** The zone that contains the value. */
	fun zoneFor(progress: Int): SeekBarZone = findZone(progress)

	/**
	 * The first matching zone wins, so with 0..50 and 50..100 the value 50 maps to the first zone;
	 * values outside every zone fall back to the first zone.
	 */
	private fun findZone(progress: Int): SeekBarZone {
		return zones.firstOrNull { progress in it.start..it.end } ?: zones.first()
	}

	private fun moveThumb(progress: Float) {
		// The base progress is updated only for a single zone, as a step index: value 90, min 0,
		// step 30 gives 3.
		if (zones.size == 1) {
			val internalProgress = ((progress.roundToInt() - minValue) / stepSize.toFloat()).roundToInt()
			super.setProgress(internalProgress)
		}
		if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
			var thumbBounds = thumb.copyBounds()
			// Offset is fraction times inner width: value 25 in 0..100 on a 532px view with 16px
			// padding gives 0.25*500 = 125.
			thumbBounds.left = (((progress - minValue) / (maxValue - minValue).toFloat())
					* (width - horizontalPadding * 2).toFloat()).roundToInt()
			thumbBounds.right = thumbBounds.left + thumb.bounds.width()
			thumb.bounds = thumbBounds
		}
		else {
			// Before layout the width is unknown, so placement waits for the next layout; the
			// listener removes itself to run once, using the progress captured at call time.
			addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(v: View,
													 left: Int,
													 top: Int,
													 right: Int,
													 bottom: Int,
													 oldLeft: Int,
													 oldTop: Int,
													 oldRight: Int,
													 oldBottom: Int) {

					v.removeOnLayoutChangeListener(this)
					var thumbBounds = thumb.copyBounds()
					thumbBounds.left = (((progress - minValue) / (maxValue - minValue).toFloat())
							* (width - horizontalPadding * 2).toFloat()).roundToInt()
					thumbBounds.right = thumbBounds.left + thumb.bounds.width()
					thumb.bounds = thumbBounds
				}
			})
		}
	}

	private fun animateColorTo(@ColorInt color: Int) {
		// Thumb color animates only with several zones. The first animation starts at its target
		// because previousColor is null; later ones start from the last target, not the
		// mid-animation color.
		if (zones.size > 1) {
			if (colorAnimator.isStarted) {
				colorAnimator.cancel()
			}
			colorAnimator.setIntValues(previousColor ?: color, color)
			colorAnimator.start()
			previousColor = color
		}
	}

	private fun stepToValue(step: Int): Int {
		// Step to value: step 3, stepSize 30, min 0 gives 90.
		return (maxOf(stepSize, 1) * step) + minValue
	}

	/**
	 * Saves the rounded value after the super state; readInt in the parcel constructor must stay
	 * in the same order as writeInt.
	 */
	class SliderSavedState : View.BaseSavedState {
		var progress: Int = 0

		constructor(superState: Parcelable) : super(superState)

		constructor(parcel: Parcel) : super(parcel) {
			progress = parcel.readInt()
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			super.writeToParcel(parcel, flags)
			parcel.writeInt(progress)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<SliderSavedState> {

			override fun createFromParcel(parcel: Parcel): SliderSavedState {
				return SliderSavedState(parcel)
			}

			override fun newArray(size: Int): Array<SliderSavedState?> {
				return arrayOfNulls(size)
			}
		}
	}

	companion object
}
