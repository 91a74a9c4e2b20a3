// Stand-in for the JalriNo partner SDK's MfpAuthListener: the outcome of an authorization.
package com.jalrino.android.sdk;

import android.os.Bundle;

public interface MfpAuthListener {
    void onComplete(Bundle values);

    void onMfpError(MfpAuthError e);

    void onError(MfpWebError e);

    void onCancel(Bundle values);
}
