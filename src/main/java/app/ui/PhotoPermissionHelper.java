/*
 * Enum singleton carrying a pending photo flow across a runtime permission prompt. A request
 * method stores the flow in the public fields and asks for permission with code 5050;
 * onRequestPermissionsResult reads those fields to resume. Camera and storage requests share 5050,
 * so a null pendingUri marks a camera request and a non-null one a storage request whose URI is to
 * be cropped. There is one set of fields, so a second request before the result overwrites the
 * first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

public enum PhotoPermissionHelper {
    INSTANCE;
    public ImageSource pendingCallback;
    public Uri pendingUri;
    public String outputPath;
    public boolean cropAfterCapture;
    public boolean useAltRequestCode;

    /**
     * Returns true when the caller may go ahead now: the manifest declares no CAMERA permission,
     * or it is already granted (0 is PERMISSION_GRANTED). Otherwise it saves the settings, clears
     * pendingUri to mark a camera request, starts the prompt and returns false.
     */
    public final boolean requestCameraPermission(Activity activity, boolean cropAfterCapture, String outputPath, boolean useAltRequestCode) {
        if (!this.hasCameraPermissionInManifest(activity)) {
            return true;
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            return true;
        } else {
            this.cropAfterCapture = cropAfterCapture;
            this.outputPath = outputPath;
            this.useAltRequestCode = useAltRequestCode;
            this.pendingUri = null;
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 5050);
            return false;
        }
    }

    public final boolean requestCameraPermission(Fragment fragment, boolean cropAfterCapture, String outputPath, boolean useAltRequestCode) {
        if (!this.hasCameraPermissionInManifest(fragment.getContext())) {
            return true;
        } else if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.CAMERA") == 0) {
            return true;
        } else {
            this.cropAfterCapture = cropAfterCapture;
            this.outputPath = outputPath;
            this.useAltRequestCode = useAltRequestCode;
            this.pendingUri = null;
            // Below Android M no prompt is sent, yet false is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 5050);
            }

            return false;
        }
    }

    public final void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull int[] grantResults) {
        // Acts only on a grant for code 5050; a denial, an empty result or another code does
        // nothing and leaves the stored fields as they are.
        if (requestCode == 5050 && grantResults.length > 0 && grantResults[0] == 0) {
            if (this.pendingUri == null) {
                // cropAfterCapture restarts the chooser; otherwise the camera intent is launched
                // directly, and the repeated permission check now returns true because permission
                // was just granted.
                if (this.cropAfterCapture) {
                    PhotoPickerUtils.startPhotoPicker(activity, this.outputPath, this.useAltRequestCode);
                } else {
                    boolean altRequestCode = this.useAltRequestCode;
                    PhotoPickerUtils.checkAuthorityOverridden(activity);
                    if (INSTANCE.requestCameraPermission(activity, false, null, altRequestCode)) {
                        Intent intent = PhotoPickerUtils.createCameraIntent(activity);
                        if (intent != null) {
                            activity.startActivityForResult(intent, altRequestCode ? 7346 : 7345);
                        }
                    }
                }
            } else {
                // A storage grant resumes by cropping the remembered URI, always through the
                // activity, even when a fragment made the request.
                PhotoPickerUtils.startCrop(activity, this.pendingUri, this.pendingCallback);
            }
        }

    }

    private static boolean hasCameraPermissionInManifest(Context context) {
        String packageName = context.getPackageName();

        try {
            // 4096 == PackageManager.GET_PERMISSIONS
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 4096);
            // An unknown package, or no CAMERA entry among the requested permissions, gives false.
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                for (String permission : requestedPermissions) {
                    if (permission.equals("android.permission.CAMERA")) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return false;
    }

    /**
     * Returns true only when a storage prompt was started and the caller must wait for
     * onRequestPermissionsResult; false means go ahead. Once permissionCheckDone is set, or while
     * READ_EXTERNAL_STORAGE is already granted, it returns false at once.
     */
    public final boolean requestStoragePermission(Activity activity, @Nullable Fragment fragment, Uri uri, ImageSource callback) {
        if (!ReadPermissionState.INSTANCE.permissionCheckDone.get()) {
            boolean hasPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0;
            if (!hasPermission) {
                // Probes the URI instead of asking up front: an open that succeeds or fails with
                // an IOException shows no prompt is needed, so the check is marked done and
                // skipped on later calls.
                try {
                    InputStream exception = PhotoFileUtil.openStream(uri, activity);
                    if (exception != null) {
                        exception.close();
                    }
                } catch (SecurityException e) {
                    // Only a SecurityException leads to a prompt; the URI and callback are saved
                    // so the grant handler can start the crop.
                    if(fragment != null) {
                        this.pendingUri = uri;
                        this.pendingCallback = callback;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5050);
                        }
                    } else {
                        this.pendingUri = uri;
                        this.pendingCallback = callback;
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5050);
                    }

                    return true;
                } catch (IOException ignored) {
                }

                ReadPermissionState.INSTANCE.permissionCheckDone.set(true);
                return false;
            }
        }

        return false;
    }
}
