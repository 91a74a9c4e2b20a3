package app.ui;

import android.os.Bundle;

import com.jalrino.android.sdk.MfpAuthError;
import com.jalrino.android.sdk.MfpWebError;

/**
 * Told how a partner authorization ended: with an access token, cancelled, refused by the partner,
 * or failed on the way.
 */
public interface MfpAuthListener {
    void onAccessToken(Bundle values);

    void onCancel(Bundle values);

    void onAuthError(MfpAuthError error);

    void onWebError(MfpWebError error);
}
