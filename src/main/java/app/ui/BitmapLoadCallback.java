/*
 * Receives the decoded bitmap for the crop activity and either installs it in the CropView or
 * rejects it. An accepted bitmap becomes the view's drawable, the crop frame is recomputed, and
 * the activity is marked loaded with its options menu rebuilt. A rejected bitmap is logged,
 * reported by toast, and the activity finishes.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Toast;

final class BitmapLoadCallback implements ChangeListener
{
    private final CropIntents activity;
    private final Uri                                                                             uri;

    BitmapLoadCallback(CropIntents activity, Uri uri)
    {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onResult(final Object result)
    {
        final CropIntents activity = this.activity;
        final Uri uri = this.uri;
        final Bitmap toCrop = (Bitmap) result;

        boolean bitmapOk = true;

        CropView cropView = activity.cropView;
        // sourceUri is stored before the check, so it is set even when the image is rejected.
        cropView.sourceUri = uri;
        // Rejects a missing bitmap or one under 300 pixels on either side, the same limit the
        // loader applies to the source bounds.
        if ((toCrop == null) || (toCrop.getWidth() < 300) || (toCrop.getHeight() < 300))
        {
            bitmapOk = false;
        }
        else
        {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(cropView.getContext().getResources(), toCrop);
            cropView.setImageDrawable(bitmapDrawable);

            // Called after the drawable is set, because the frame is derived from the drawable and
            // the image matrix.
            cropView.updateCropRect();
        }

        if (!bitmapOk)
        {
            AppLog.forTag(CropIntents.TAG).info("no bitmap provided or image too small");

            Toast.makeText(activity, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();

            activity.finish();
        }
        else
        {
            activity.imageLoaded = true;
            // Runs after imageLoaded is set, so the recreated menu sees the loaded state.
            activity.invalidateOptionsMenu();
        }
    }
}
