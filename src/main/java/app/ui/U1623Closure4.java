package app.ui;

import android.content.DialogInterface;

import com.dradatro.android.interfaces.FacebookLoginListener;

public final class U1623Closure4 implements DialogInterface.OnCancelListener {
    final FacebookLoginListener listener;

    public U1623Closure4(FacebookLoginListener listener){
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.listener.onLoginFailed(true, null);
    }
}
