package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the user for the runtime permissions of a feature, each feature known by its id
 * (6: calendar entries for reminders, 11: reading playlists from storage). The screen that asked
 * hears the answer through {@link PermissionResultListener} once it passes its permission result
 * to {@link #handleResult(int)}.
 */
public final class PermissionManager {
    private static PermissionManager instance;

    public final Map<Integer, String[]> permissions = new HashMap<Integer, String[]>();
    private final Map<Integer, PermissionRequest> pending = new HashMap<Integer, PermissionRequest>();

    private PermissionManager() {
        permissions.put(6, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR});
        permissions.put(11, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public static boolean isPermissionGranted(Context context, String[] wanted) {
        if (wanted == null) {
            return true;
        }
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The system settings page of this app, where the user can grant a permission refused for
     * good.
     */
    public static Intent createSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Asks for the permissions of feature id; already granted ones are reported at once.
     */
    public void request(PermissionRequest request, int id) {
        String[] wanted = permissions.get(id);
        if (request.activity == null || isPermissionGranted(request.activity, wanted)) {
            PermissionResultListener listener = request.getListener();
            if (listener != null) {
                listener.onPermissionGranted(id);
            }
            return;
        }
        pending.put(id, request);
        if (request.fragment != null) {
            request.fragment.requestPermissions(wanted, id);
        } else {
            ActivityCompat.requestPermissions(request.activity, wanted, id);
        }
    }

    public void requestPermission(PermissionRequest request, int id) {
        request(request, id);
    }

    /**
     * Reports the answer for feature id to the screen that asked.
     */
    public void handleResult(int id) {
        PermissionRequest request = pending.remove(id);
        if (request == null) {
            return;
        }
        PermissionResultListener listener = request.getListener();
        if (listener == null) {
            return;
        }
        if (isPermissionGranted(request.activity, permissions.get(id))) {
            listener.onPermissionGranted(id);
        } else {
            listener.onPermissionDenied(id);
        }
    }
}
