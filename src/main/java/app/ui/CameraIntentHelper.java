/*
 * Lets a fragment take a photo or pick an image, and keeps the result as a local file under the
 * app's files directory, reachable through a FileProvider content URI. A launch method creates a
 * timestamped empty file, stores it in photoFile and photoUri, and starts a chooser. The host then
 * passes the activity result to handleResult. It either copies picked content into a new file or
 * accepts the file the camera wrote into. saveState and restoreState carry the URI across
 * recreation, so the order is: launch, then optionally save and restore, then handleResult, then
 * getFile.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CameraIntentHelper  {

    /**
     * Put in front of the timestamp in every file name this helper creates.
     */
    protected final String filePrefix;
    /**
     * Target file of the current capture, or the copy of a picked image; it is replaced on each
     * launch and on each successful pick.
     */
    protected File photoFile;
    /**
     * Holds the parsed file path until handleResult succeeds, then a FileProvider content URI.
     */
    protected Uri photoUri;

    public CameraIntentHelper(String prefix) {
        filePrefix = prefix;
    }

    /**
     * Builds filesDir/shared_images/<prefix>_yyyy-MM-dd_HH-mm-ss.jpg and returns it even if
     * creation failed (the failure is only logged); two calls within the same second yield the
     * same name.
     */
    private static File createPhotoFile(Context context, String filePrefix) {
        final SimpleDateFormat format = new SimpleDateFormat("_yyyy-MM-dd_HH-mm-ss");
        final String dateAndTime = format.format(new Date(System.currentTimeMillis()));
        final String photoFileName = dateAndTime + ".jpg";
        final File path = new File(context.getFilesDir().getAbsoluteFile() + File.separator + "shared_images" + File.separator + filePrefix + photoFileName);
        try {
            // Deleting first means a same-second name collision leaves a fresh empty file rather
            // than the earlier content.
            if (path.exists()) {
                path.delete();
            }
            final File parentFile = path.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // The file starts empty, which lets handleResult's length check tell whether the
            // camera wrote anything.
            path.createNewFile();
        } catch (Exception e) {
            Logger.tag("AddPhotoUtils").error(e, "generatePhotoFile");
        }
        return path;
    }

    public final void launchPicker(Fragment fragment) {
        photoFile = createPhotoFile(fragment.getContext(), filePrefix);
        photoUri = Uri.parse(photoFile.getPath());
        // Camera apps in this chooser write directly into photoFile through its content URI.
        final Intent chooser = buildChooserIntent(fragment.getActivity().getApplicationContext(), photoFile, false);
        fragment.startActivityForResult(chooser, 1337);
    }
    
    public final void launchGallery(Fragment fragment) {
        photoFile = createPhotoFile(fragment.getContext(), filePrefix);
        photoUri = Uri.parse(photoFile.getPath());
        // With the gallery flag set, the builder ignores the file argument; photoFile is still
        // created, so a result without data finds it empty and fails.
        final Intent chooser = buildChooserIntent(fragment.getContext(), new File(""), true);
        fragment.startActivityForResult(chooser, 1337);
    }
    
    public final void saveState(Bundle outState) {
        // String.valueOf stores "null" if no launch or restore has set the URI.
        outState.putString("photo_uri", String.valueOf(photoUri));
    }
    
    public final void restoreState(Bundle in) {
        try {
            photoUri = Uri.parse(in.getString("photo_uri"));
            photoFile = new File(photoUri.getPath());
        } catch (Exception err) {

        }
    }

    public final boolean handleResult(Context ctx, int requestCode, int resultCode, Intent data) {

        // Results with another request code, or not OK, return false so the caller can route them
        // elsewhere.
        if ((requestCode != 1337) || (resultCode != Activity.RESULT_OK)) {
            return false;
        }
        
        // A data URI means a picker or gallery answered; no data is treated as the camera case,
        // where the image sits in photoFile.
        if ((data != null) && (null != data.getData())) {

            final Uri dataUri = data.getData();
            boolean result = false;

            try {
                // The copy becomes the new photoFile; a null from copyToFile leaves result false.
                photoFile = copyToFile(ctx, dataUri);
                if (photoFile == null) {
                    result = false;
                } else {
                    photoUri = FileProvider.getUriForFile(ctx, ctx.getString(R.string.flavor_contentprovider_shared_files), photoFile);
                    result = true;
                }
            } catch (Exception e) {}

            return result;
        } else {
            // Zero length means the camera wrote nothing, because createPhotoFile left the file
            // empty.
            if (photoFile.exists() && photoFile.length() > 0) {
                photoUri = FileProvider.getUriForFile(ctx, ctx.getString(R.string.flavor_contentprovider_shared_files), photoFile);
                return true;
            } else {
                return false;
            }
        }
    }

    // Copies the picked content into a fresh local photo file; returns null if copying fails.
    private File copyToFile(Context ctx, Uri dataUri) throws IOException {
        File outFile = CameraIntentHelper.createPhotoFile(ctx, filePrefix);
        InputStream is = null;
        OutputStream os = null;

        try {
            is = ctx.getContentResolver().openInputStream(dataUri);
            os = new FileOutputStream(outFile);
            // Copies in 1000-byte chunks until read returns -1; for example, 2500 bytes are
            // written as 1000, 1000 and 500.
            final int BUF_SIZE = 1000;

            byte[] buf = new byte[BUF_SIZE];
            int bytesRead = is.read(buf, 0, BUF_SIZE);
            while (bytesRead >= 0) {
                os.write(buf, 0, bytesRead);
                bytesRead = is.read(buf, 0, BUF_SIZE);
            }

            os.flush();
        } catch(Exception e) {
            // The finally block still runs and closes both streams before null is returned.
            return null;
        } finally {
            // An exception while closing propagates as IOException, which handleResult's catch
            // absorbs.
            if (is != null){
                is.close();
            }
            if (os != null){
                os.close();
            }
        }
        return outFile;
    }


    /**
     * Returns a chooser whose main target is ACTION_PICK for images; camera and extra get-content
     * apps are added as initial intents.
     */
    private static Intent buildChooserIntent(Context ctx, File imgFile, boolean fallbackToGallery) {

        final List<Intent> intents = new ArrayList<>();
        if (!fallbackToGallery) {
            // One content URI is shared by every camera target; its authority comes from a string
            // resource.
            final Uri uri = FileProvider.getUriForFile(ctx, ctx.getString(R.string.flavor_contentprovider_shared_files), imgFile);
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntent.setFlags(cameraIntent.getFlags() | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            for (ResolveInfo res : ctx.getPackageManager().queryIntentActivities(cameraIntent, 0)) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(cameraIntent);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                // Each camera package is granted read and write access explicitly, so it can write
                // into the shared file.
                ctx.grantUriPermission(res.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intents.add(intent);
            }
        }

        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        final Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);
        final List<ResolveInfo> contentActivities = ctx.getPackageManager().queryIntentActivities(galleryIntent, 0);
        final List<ResolveInfo> pickActivities = ctx.getPackageManager().queryIntentActivities(pickIntent, 0);
        // A get-content app is added only if its package does not also handle PICK, so an app
        // answering both appears once, as a pick target.
        for (ResolveInfo contentActivity : contentActivities) {
            boolean alreadyInList = false;
            for (ResolveInfo pickActivity : pickActivities) {
                if (contentActivity.activityInfo.packageName.equals(pickActivity.activityInfo.packageName)) {
                    alreadyInList = true;
                    break;
                }
            }
            if (!alreadyInList) {
                final Intent cameraIntent = new Intent(galleryIntent);
                cameraIntent.setComponent(new ComponentName(contentActivity.activityInfo.packageName, contentActivity.activityInfo.name));
                intents.add(cameraIntent);
            }
        }

        final Intent chooserIntent = Intent.createChooser(pickIntent, ctx.getString(R.string.choose_photo));
        // The chooser shows these explicit intents alongside the apps that resolve pickIntent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[] {}));
        return chooserIntent;
    }

    /**
     * Null until a launch or a restore has set it.
     */
    public final File getFile() {
        return photoFile;
    }


}
