/*
 * Supplies a stream of the slider's zone that emits only when the zone changes.
 */
package com.dradatro.android.ui.components.slider

internal class ProgressSubjectSupplier(
    private val slider: RtSlider,
) : () -> Any {
    override fun invoke(): Any = slider.mergedChanges
        .map { slider.zoneFor(it) }
        .distinctUntilChanged()
}
