/*
 * Handles the response to a promo-code redemption. Transport errors are logged and forwarded. On
 * success, helper parses the body into a RedeemPromoCodeResponse. A status code that appears in
 * Webservice.promoErrorCodes turns the reply into an error carrying that code.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$16
implements ResponseCallback {
    final LoginRequestFactory helper;
    final WebserviceCallback listener;

    Webservice$16(LoginRequestFactory helper, WebserviceCallback webserviceCallback) {
        this.helper = helper;
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "redeemPromo onError");
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("redeemPromo succeed");
        RedeemPromoCodeResponse redeemResponse = (RedeemPromoCodeResponse) this.helper.parseResponse(response);
        // -9 marks a body that could not be parsed, the same code the other callbacks use.
        if (redeemResponse == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            return;
        }
        Integer statusCode = redeemResponse.getStatusCode();
        // A null status code skips the lookup and counts as success.
        if (statusCode != null) {
            // status codes that the server uses to reject a promo code
            for (Integer errorCode : Webservice.promoErrorCodes) {
                if (!statusCode.equals(errorCode)) continue;
                // The matching code itself becomes the error code, with no exception and no
                // message, and the loop stops at the first match.
                this.listener.onError(errorCode, null, null);
                return;
            }
        }
        this.listener.onSuccess(code, redeemResponse);
    }
}
