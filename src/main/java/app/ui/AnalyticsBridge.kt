package app.ui

import android.content.Context

/**
 * Lets the app hand analytics values, such as the advertising tracking id, to library code that
 * cannot depend on the app. No delegate is set until the app installs one.
 */
object AnalyticsBridge {

    @JvmStatic
    var delegate: Delegate? = null

    interface Delegate {
        /**
         * The tracking (advertising) id of this device, or null when there is none.
         */
        fun getTrackingId(context: Context): String?
    }
}
