/*
 * The partner's hosted web sign-in is an outside service (like the partner SDK stand-in in
 * stubs/sdk/com/jalrino): this dialog signs nobody in. Shown, it reports to its listener that the
 * web authorization is not available, and closes.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalrino.android.sdk.MfpWebError;

public class AuthWebDialog extends Dialog {
    private final String action;
    private final AuthRequest authRequest;
    private final Bundle params;
    private final MfpAuthDialogListener listener;

    public AuthWebDialog(Context context, String action, AuthRequest authRequest, Bundle params,
            MfpAuthDialogListener listener) {
        super(context);
        this.action = action;
        this.authRequest = authRequest;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void show() {
        listener.onWebError(new MfpWebError("Web authorization is not available", -1, null));
        dismiss();
    }
}
