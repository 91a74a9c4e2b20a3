/*
 * Fills the CRM attribute map when an instance is built. It adds platform, branch and feature set,
 * the first app session time as a UTC string, the mobile country and network codes from the
 * current network operator, and advertising-id attributes when a delegate supplies an id. The
 * first-start timestamp lives in AppState.preferences, which both the constructor and
 * resetFirstAppSessionTime create on demand.
 */
package app.ui

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Pair
import com.dradatro.android.common.ProjectConfiguration

class CrmAppAttributes(context: Context) : CrmAttributes() {
    init {
        // App related attributes
        attributes.put("app_platform", "android")
        attributes.put("app_branch", ProjectConfiguration.getInstance<ProjectConfiguration>().targetAppBranch)
        attributes.put("app_feature_set", if (ProjectConfiguration.getInstance<ProjectConfiguration>().isPro) "pro" else "lite")
        if (AppState.preferences == null) {
            AppState.preferences = ProfileState()
        }
        // A stored value of null or 0 counts as unset, so the current time is stored and used;
        // later instances then reuse that timestamp.
        val firstAppSessionTimestamp = when (val ts = AppState.preferences.firstAppStart.get()) {
            null, 0L -> resetFirstAppSessionTime()
            else -> ts
        }
        val firstAppSessionTimeUtcString = UtcDateFormatter.formatUtc(firstAppSessionTimestamp)
        attributes.put("first_app_session_at", firstAppSessionTimeUtcString)

        // Local attributes
        val networkOperator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperator
        // The operator string is split into a three-digit country code and the remaining network
        // code, so "26201" gives "262" and "01". A length of three gives a country code with an
        // empty network code, shorter strings give two empty codes, and null or empty input logs
        // an error and gives ("", "").
        val operatorCodes = when {
            networkOperator == null || networkOperator.isEmpty() -> {
                AppLog.tag("CrmAppAttributes").error("Country and network codes are empty! Does the phone has sim card and network signal?")
                Pair("", "")
            }
            else -> {
                val ccode = when (networkOperator.length) {
                    in 0..2 -> {
                        AppLog.tag("CrmAppAttributes").error("Operator '$networkOperator' length is <= 2! Returning empty country code..")
                        ""
                    }
                    else -> networkOperator.substring(0, 3) // 3 digits: Mobile Country Code
                }
                val ncode = when (networkOperator.length) {
                    in 0..3 -> {
                        AppLog.tag("CrmAppAttributes").error("Operator '$networkOperator' length is <= 3! Returning empty network code..")
                        ""
                    }
                    else -> networkOperator.substring(3) // 2 or 3 or (rare) more digits: Mobile Network Code
                }
                Pair(ccode, ncode)
            }
        }
        attributes.put("mobile_country_code", operatorCodes.first)
        attributes.put("mobile_network_code", operatorCodes.second)

        // Tracking ID
        val advertisingId = AnalyticsBridge.delegate?.getTrackingId(context)?.let { TrackingIdAttributes(it).attributes } ?: emptyMap()
        attributes.putAll(advertisingId)
    }

    companion object {
        @JvmStatic
        fun resetFirstAppSessionTime(): Long {
            val now = System.currentTimeMillis()
            if (AppState.preferences == null) {
                AppState.preferences = ProfileState()
            }
            AppState.preferences.firstAppStart.set(now)
            return now
        }
    }
}
