/*
 * Event with the fixed action name "logout" and no parameters; getParams returns null rather than
 * an empty map.
 */
package app.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

public final class LogoutAction extends Event {
    @Override
    @NonNull
    public final String getAction() {
        return "logout";
    }

    @Override
    @Nullable
    public final Map<String,Object> getParams() {
        return null;
    }
}
