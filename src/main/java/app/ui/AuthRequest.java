package app.ui;

import android.os.Bundle;

/**
 * The parameters of one partner authorization: who asks (client id and referrer), for what access
 * and for which kind of answer.
 */
public class AuthRequest {
    public final String clientId;
    public final String referrer;
    public final String scope;
    public final String responseType;

    public AuthRequest(String clientId, String referrer, MfpScope scope, ResponseType responseType) {
        this.clientId = clientId;
        this.referrer = referrer;
        this.scope = scope.value;
        this.responseType = responseType.value;
    }

    /**
     * The request as parameters for the partner app or the authorization page.
     */
    public Bundle toBundle() {
        Bundle params = new Bundle();
        params.putString("client_id", clientId);
        if (referrer != null) {
            params.putString("referrer", referrer);
        }
        params.putString("scope", scope);
        params.putString("response_type", responseType);
        return params;
    }
}
