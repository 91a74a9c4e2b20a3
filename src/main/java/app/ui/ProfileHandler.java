package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.NumberPicker;

import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;

import java.io.File;
import java.util.Locale;

/**
 * The screen for the user's additional data after registration: avatar, height and weight. Done
 * stores the values, uploads them and closes the screen. When the data is mandatory, Back does not
 * leave the screen.
 */
public final class ProfileHandler extends AppCompatActivity {

    private static final String EXTRA_MANDATORY = "extra_user_additions_mandatory";
    /** Opens the avatar chooser over the screen when it is first shown. */
    public static final String EXTRA_CHANGE_AVATAR = "extra_change_avatar";

    private ProfileBaseBinding binding;
    private boolean mandatory;

    public static Intent createIntent(Context context, boolean mandatory) {
        Intent intent = new Intent(context, ProfileHandler.class);
        intent.putExtra(EXTRA_MANDATORY, mandatory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mandatory = getIntent().getBooleanExtra(EXTRA_MANDATORY, false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_additional_info);
        binding.setHandler(this);
        binding.setName(UserSettings2.getInstance().firstName.get());
        showValues();
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_CHANGE_AVATAR, false)) {
            onAvatarClicked(null);
        }
    }

    private void showValues() {
        UserSettings2 user = UserSettings2.getInstance();
        binding.heightRow.setValue(String.format(Locale.getDefault(), "%d cm",
                Math.round(user.height.get() * 100f)));
        binding.weightRow.setValue(String.format(Locale.getDefault(), "%d kg",
                Math.round(user.weight.get())));
    }

    private static final int REQUEST_AVATAR = 1;

    public void onAvatarClicked(View view) {
        startActivityForResult(new Intent(this, ChangeAvatarActivity.class), REQUEST_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK) {
            UserHelper.uploadAvatarPhoto(this, new File(data.getStringExtra("photoPath")));
        }
    }

    public void onHeightClicked(View view) {
        final UserSettings2 user = UserSettings2.getInstance();
        pickValue(100, 250, Math.round(user.height.get() * 100f), new ValueListener() {
            @Override
            public void onValue(int value) {
                user.height.set(value / 100f, false);
                user.isDefaultHeight.set(false, false);
                showValues();
            }
        });
    }

    public void onWeightClicked(View view) {
        final UserSettings2 user = UserSettings2.getInstance();
        pickValue(30, 250, Math.round(user.weight.get()), new ValueListener() {
            @Override
            public void onValue(int value) {
                user.weight.set((float) value, false);
                user.isDefaultWeight.set(false, false);
                showValues();
            }
        });
    }

    public void onDoneClicked(View view) {
        UserHelper.uploadUserData();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!mandatory) {
            super.onBackPressed();
        }
    }

    private interface ValueListener {
        void onValue(int value);
    }

    private void pickValue(int min, int max, int current, final ValueListener listener) {
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, current)));
        new AlertDialog.Builder(this)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onValue(picker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
