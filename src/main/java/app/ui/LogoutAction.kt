/*
 * Logs the user out. It clears the login parameters in the shared request context and submits a
 * logout request built from the config, the context's login parameters and the device info. It
 * then deletes the stored meId and login payload hash. CrmEmarsysProvider.logout runs it on
 * subscription, and MobileEngageSdk must already be initialized.
 */
package app.ui

import io.reactivex.functions.Action

internal object EmarsysLogoutAction : Action {

    override fun run() {
        val requestContext = MobileEngageSdk.requestContext
        SdkLogger.logFormatted(LogTopic.MOBILE_ENGAGE, "Setting appLoginParameters: %s", null)
        requestContext.appLoginParameters = null

        val core = MobileEngageSdk.core
        SdkLogger.log(LogTopic.MOBILE_ENGAGE, "Called")
        val requestBuilder = RequestModel.Builder()
        requestBuilder.url = "https://push.eservice.emarsys.net/api/mobileengage/v2/users/logout"
        requestBuilder.payload = RequestPayloadUtils.createBasePayload(
            core.config,
            core.requestContext.appLoginParameters,
            core.requestContext.deviceInfo
        )
        requestBuilder.headers = RequestHeaderUtils.createBaseHeaders(core.config)
        val requestModel = requestBuilder.build()
        // The idling counter is incremented before the request is submitted, and only when idling
        // resources are enabled.
        if (IdlingResourceHolder.enabled) {
            SdkLogger.log(LogTopic.IDLING_RESOURCE, "Incremented")
            IdlingResourceHolder.resource.counter.increment()
        }
        core.requestManager.submit(requestModel)

        // Forget the stored login state
        core.requestContext.meIdStorage.preferences.edit().remove("meId").commit()
        core.requestContext.appLoginStorage.preferences.edit().remove("appLoginPayloadHashCode").commit()
    }
}
