/*
 * Runs the photo pick flow: a chooser of camera apps and gallery, optional cropping, and a scaled
 * JPEG saved under the app's external pictures directory. startPhotoPicker checks the provider
 * authority and camera permission through PhotoPermissionHelper, then launches the chooser with
 * code 7345 or, with useAltRequestCode, 7346. handleResult routes results: 7345 scales the image
 * straight into a new file, 7346 checks storage permission, size and type and starts cropping, and
 * the crop returns as 7347, is scaled in place and passed to the ImageSource callback.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dradatro.android.photopicker.PhotoContentProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PhotoPickerUtils {
    public static void startPhotoPicker(Activity activity, String outputPath, boolean useAltRequestCode) {
        checkAuthorityOverridden(activity);
        // False means a permission prompt is pending and PhotoPermissionHelper restarts the picker
        // after a grant, so nothing is launched here.
        if(PhotoPermissionHelper.INSTANCE.requestCameraPermission(activity, true, outputPath, useAltRequestCode)) {
            Intent intent = createChooserIntent(activity, outputPath);
            if(intent != null) {
                activity.startActivityForResult(intent, useAltRequestCode ? 7346 : 7345);
            }
        }

    }

    public static void startPhotoPicker(Fragment fragment, String outputPath, boolean useAltRequestCode) {
        checkAuthorityOverridden(fragment.getContext());
        if(PhotoPermissionHelper.INSTANCE.requestCameraPermission(fragment, true, outputPath, useAltRequestCode)) {
            Intent intent = createChooserIntent(fragment.getContext(), outputPath);
            if(intent != null) {
                fragment.startActivityForResult(intent, useAltRequestCode ? 7346 : 7345);
            }
        }

    }

    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, ImageSource callback) {
        dispatchActivityResult(activity, null, requestCode, resultCode, data, callback);
    }

    public static void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data, ImageSource callback) {
        dispatchActivityResult(fragment.getActivity(), fragment, requestCode, resultCode, data, callback);
    }

    private static void dispatchActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent data, ImageSource callback) {
        Uri uri;
        // -1 is Activity.RESULT_OK; cancelled results and other request codes are ignored.
        if((requestCode == 7345 || requestCode == 7346) && resultCode == -1 ) {
            // A result without a data URI, as when a camera app wrote to the output extra, falls
            // back to last_added_photo.jpg, the file the intent builders recreate.
            if(data != null && data.getData() != null) {
                uri = data.getData();
            } else {
                uri = Uri.fromFile(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "last_added_photo.jpg"));
            }

            try {
                if(requestCode == 7345) {
                    String photoPath = buildPhotoFilePath(activity, callback.getPath());
                    // A null result means the image could not be decoded and is shown as a load
                    // error; the callback gets the new file only on success.
                    if(PhotoFileUtil.saveScaledBitmap(uri, photoPath, callback.getRotation(), activity) != null) {
                        callback.setUri(Uri.fromFile(new File(photoPath)));
                    } else {
                        Toast.makeText(activity, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();
                    }
                } else if(!PhotoPermissionHelper.INSTANCE.requestStoragePermission(activity, fragment, uri, callback)) {
                    if(PhotoFileUtil.isLargeEnough(uri, activity)) {
                        if(PhotoFileUtil.isImageFile(uri, activity)) {
                            // Cropping starts from the fragment when there is one, so the result
                            // comes back to the fragment's handleResult.
                            if(fragment != null) {
                                startCrop(fragment, uri, callback);
                            } else {
                                startCrop(activity, uri, callback);
                            }
                        } else {
                            Toast.makeText(activity, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, R.string.photo_picker_error_image_too_small, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (IOException e) {
                Toast.makeText(activity, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();
            }
        } else if(requestCode == 7347 && resultCode == -1 ) {
            // The crop screen returns its output URI in the photoPath extra; that file is scaled
            // over itself, which works because saveScaledBitmap finishes reading before it writes.
            uri = (Uri)data.getParcelableExtra("photoPath");

            try {
                if(PhotoFileUtil.saveScaledBitmap(uri, uri.getPath(), callback.getRotation(), activity) != null) {
                    callback.setUri(uri);
                } else {
                    Toast.makeText(activity, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                Toast.makeText(activity, R.string.photo_picker_error_image_crop, Toast.LENGTH_LONG).show();
                Logger.tag("PhotoPickerUtils").error(e, "scaleRotateAndSaveBitmap");
            }
        }

    }

    /**
     * Each crop writes to a fresh timestamped file and returns with code 7347.
     */
    static void startCrop(Activity activity, Uri leftImageUri, ImageSource callback) {
        String saveFilePath = buildPhotoFilePath(activity, callback.getPath());
        activity.startActivityForResult(CropIntents.createIntent(activity, leftImageUri, Uri.fromFile(new File(saveFilePath))), 7347);
    }

    public static void startCrop(Fragment fragment, Uri leftImageUri, ImageSource callback) {
        FragmentActivity activity = fragment.getActivity();
        String saveFilePath = buildPhotoFilePath(activity, callback.getPath());
        fragment.startActivityForResult(CropIntents.createIntent(activity, leftImageUri, Uri.fromFile(new File(saveFilePath))), 7347);
    }

    public static void checkAuthorityOverridden(Context context) {
        // Fails fast with a RuntimeException while the flavor's provider authority string still
        // contains OverrideMe, before any intent is built.
        String authority = context.getString(R.string.flavor_contentprovider_photo);
        if(authority.contains("OverrideMe")) {
            throw new RuntimeException("photo content-provider authority not overridden ("+ authority +")");
        }
    }

    private static String buildPhotoFilePath(Context context, String savePath) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Names look like <savePath>yyyy-MM-dd_HH_mm_ss.jpg; savePath is joined without a
        // separator and seconds are the finest unit, so two calls within one second give the same
        // path.
        SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        String name = fileDateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
        return (new File(directory, savePath + name)).getAbsolutePath();
    }

    public static Intent createCameraIntent(Context context) {
        // Deleting and recreating leaves an empty last_added_photo.jpg, so an earlier photo is not
        // read back as this capture's result.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "last_added_photo.jpg");
        if(file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", PhotoContentProvider.photoUri);
        // Returns null when no installed activity can handle the capture intent.
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        }
        return null;
    }

    private static Intent createChooserIntent(Context context, String text) {
        List cameraIntents = new ArrayList();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "last_added_photo.jpg");
        if(file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.setFlags(intent.getFlags() | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Each camera activity gets its own explicit copy carrying the output URI and the read and
        // write grant flags.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolveInfos) {
            String packageName = res.activityInfo.packageName;
            Intent i = new Intent(intent);
            i.putExtra("output", PhotoContentProvider.photoUri);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            cameraIntents.add(i);
        }

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction("android.intent.action.PICK");
        // The gallery PICK intent is the chooser's main target with text as the title, and the
        // camera intents join through EXTRA_INITIAL_INTENTS, so a chooser is returned even when no
        // camera app exists.
        Intent chooserIntent = Intent.createChooser(galleryIntent, text);
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])cameraIntents.toArray(new Parcelable[0]));
        return chooserIntent;
    }
}
