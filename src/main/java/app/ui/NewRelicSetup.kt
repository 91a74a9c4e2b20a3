/*
 * Starts the New Relic agent at most once, when the application context's APM config enables it,
 * then switches off selected agent features and records app attributes.
 */
package app.ui

import android.content.Context
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic

/**
 * Setup New Relic integration
 */
object NewRelicSetup {
    /**
     * @return true if NewRelic was started by this call
     */
    @JvmStatic
    fun startNewRelic(context: Context): Boolean {
        // The application context must implement ApmConfigProvider; otherwise the cast throws
        // ClassCastException.
        val apmConfig = (context.applicationContext as ApmConfigProvider).getApmConfig()
        // Skipping an agent that is already started makes repeated calls return false without
        // configuring it again.
        if (apmConfig.isEnabled && !NewRelic.isStarted()) {
            NewRelic.withApplicationToken(apmConfig.applicationToken)
                    .withLoggingEnabled(BuildEnvironment.isLoggingEnabled())
                    .withCrashReportingEnabled(true)
                    .start(context)

            // disable the NewRelic features listed in getFeatureFlags()
            getFeatureFlags().forEach { NewRelic.disableFeature(it) }

            ApmUtils.setAppAttributesForReporting(context)
            return true
        }
        return false
    }

    @JvmStatic
    fun getFeatureFlags(): List<FeatureFlag> {
        // Each flag listed here is disabled right after the agent starts.
        return listOf(
                FeatureFlag.InteractionTracing,
                FeatureFlag.NetworkRequests,
                FeatureFlag.DefaultInteractions
        )
    }
}
