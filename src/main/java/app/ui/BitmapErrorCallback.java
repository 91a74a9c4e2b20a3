/*
 * Handles a failed bitmap load for the crop activity. It casts the result to a Throwable, logs it,
 * shows a long image-load error toast and finishes the activity, so the result must be a
 * Throwable.
 */
package app.ui;

import android.widget.Toast;

final class BitmapErrorCallback implements ChangeListener
{
    private final CropIntents activity;

    BitmapErrorCallback(CropIntents activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object result)
    {
        CropIntents activity = this.activity;
        Throwable throwable = (Throwable) result;

        AppLog.forTag(CropIntents.TAG).error(throwable, "Could not resize bitmap");

        Toast.makeText(activity, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();

        activity.finish();
    }
}
