package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.android.butttrainer.lite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture for the avatar from the device's images. The picked picture is
 * copied to a file of the app and shown; the host learns through {@link AvatarListener} when
 * there is a picture to save.
 */
public class AvatarFragment extends Fragment {

    private static final String TAG = "AvatarFragment";
    private static final int REQUEST_PICK_IMAGE = 4711;
    private static final String STATE_AVATAR_PATH = "avatarPath";

    /** Told when saving becomes possible or impossible. */
    public interface AvatarListener {
        void onSaveEnabledChanged(boolean enabled);
    }

    private File avatarFile;
    private ImageView avatarView;

    public static AvatarFragment newInstance() {
        return new AvatarFragment();
    }

    /** The picked picture, or null while none was picked. */
    public File getAvatarFile() {
        return avatarFile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_AVATAR_PATH) != null) {
            File file = new File(savedInstanceState.getString(STATE_AVATAR_PATH));
            avatarFile = file.exists() ? file : null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        avatarView = new ImageView(context);
        avatarView.setAdjustViewBounds(true);
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        layout.addView(avatarView, new LinearLayout.LayoutParams(size, size));

        Button choose = new Button(context);
        choose.setText(R.string.choose_photo);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
        layout.addView(choose, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        showAvatar();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifySaveEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (avatarFile != null) {
            outState.putString(STATE_AVATAR_PATH, avatarFile.getAbsolutePath());
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app to pick a picture", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToAvatarFile(data.getData());
        if (file != null) {
            avatarFile = file;
            showAvatar();
            notifySaveEnabled();
        } else if (getActivity() != null) {
            android.widget.Toast.makeText(getActivity(), R.string.photo_picker_error_image_load, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private File copyToAvatarFile(Uri uri) {
        Context context = getActivity();
        if (context == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            Log.w(TAG, "could not copy the picked picture", e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.w(TAG, "closing", e);
            }
        }
    }

    private void showAvatar() {
        if (avatarView == null || avatarFile == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(), options);
        if (bitmap != null) {
            avatarView.setImageBitmap(bitmap);
        }
    }

    private void notifySaveEnabled() {
        if (getActivity() instanceof AvatarListener) {
            ((AvatarListener) getActivity()).onSaveEnabledChanged(avatarFile != null);
        }
    }
}
