/*
 * Logs each slider progress change as an info message tagged RtSlider.
 */
package com.dradatro.android.ui.components.slider

import app.ui.AppLog
import app.ui.ChangeListener

internal object ProgressLogger : ChangeListener<Int> {
    override fun onChanged(progress: Int) {
        AppLog.forTag("RtSlider").info("Progress changed to $progress")
    }
}
