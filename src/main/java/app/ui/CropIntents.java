package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;

/**
 * The photo crop screen: shows the picked image in a CropView and, on confirm, writes the chosen
 * square to the output file and returns its uri in the "photoPath" extra.
 */
public class CropIntents extends AppCompatActivity {
    public static final String TAG = "CropIntents";
    private static final int MENU_SAVE = 1;

    CropView cropView;
    View progressView;
    boolean imageLoaded;
    private Uri outputUri;

    public static Intent createIntent(Context context, Uri sourceUri, Uri outputUri) {
        Intent intent = new Intent(context, CropIntents.class);
        intent.setData(sourceUri);
        intent.putExtra("photoPath", outputUri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri sourceUri = getIntent().getData();
        outputUri = getIntent().getParcelableExtra("photoPath");

        FrameLayout root = new FrameLayout(this);
        cropView = new CropView(this);
        root.addView(cropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(this);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        if (sourceUri == null || outputUri == null) {
            finish();
            return;
        }
        final int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return new CropBitmapLoader(cropView, sourceUri, maxSize, maxSize).call();
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                progressView.setVisibility(View.GONE);
                if (result instanceof Bitmap) {
                    cropView.sourceUri = sourceUri;
                    cropView.setImageDrawable(new BitmapDrawable(getResources(), (Bitmap) result));
                    cropView.updateCropRect();
                    imageLoaded = true;
                    invalidateOptionsMenu();
                } else {
                    AppLog.forTag(TAG).error((Throwable) result, "Could not load bitmap");
                    Toast.makeText(CropIntents.this, R.string.photo_picker_error_image_load, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, android.R.string.ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem save = menu.findItem(MENU_SAVE);
        if (save != null) {
            save.setEnabled(imageLoaded);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            File outputFile = new File(outputUri.getPath());
            if (cropView.saveCrop(outputFile)) {
                Intent result = new Intent();
                result.putExtra("photoPath", outputUri);
                setResult(RESULT_OK, result);
            } else {
                Toast.makeText(this, R.string.photo_picker_error_image_crop, Toast.LENGTH_LONG).show();
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
