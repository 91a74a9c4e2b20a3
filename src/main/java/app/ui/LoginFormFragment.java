package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;
import com.dradatro.android.login.registration.RegistrationData;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The registration form (an activity). Started with registration data (extra
 * "registration_data_extra") it completes the data a login provider did not give and returns it
 * in the same extra. Started without, it registers a new account with email and password.
 *
 * The registration data keeps the first name in username and the last name in password, as the
 * login providers read them.
 */
public final class LoginFormFragment extends AppCompatActivity implements RegistrationHelper.Listener {

    private static final String EXTRA_REGISTRATION_DATA = "registration_data_extra";
    private static final int REQUEST_AVATAR = 1;

    /**
     * Runs a check when the text of a field changes.
     */
    abstract static class ValidationWatcher implements TextWatcher {
        public abstract void onValidate();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onValidate();
        }
    }

    /**
     * Clears a field's error once the user edits the field.
     */
    final class Validator {
        void clearEmailError() {
            views.emailLayout.setErrorEnabled(false);
        }

        void clearPasswordError() {
            views.passwordLayout.setErrorEnabled(false);
        }
    }

    ProfileEditBindingBase views;
    final Validator validator = new Validator();
    private RegistrationData registrationData;
    private Calendar birthday;
    private String avatarPath;

    /**
     * Whether a country measures in metric units (all but the US, Liberia and Myanmar).
     */
    public static boolean usesMetric(String countryCode) {
        if (countryCode == null) {
            return true;
        }
        String code = countryCode.toUpperCase(Locale.US);
        return !("US".equals(code) || "LR".equals(code) || "MM".equals(code));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        views.setViewModel(this);
        views.emailInput.addTextChangedListener(new ErrorClearAction(this));
        views.passwordInput.addTextChangedListener(new SecondErrorClearAction(this));
        registrationData = getIntent().getParcelableExtra(EXTRA_REGISTRATION_DATA);
        if (registrationData != null) {
            // a login provider registers the account; no password is needed
            views.passwordLayout.setVisibility(View.GONE);
            views.firstNameField.setText(registrationData.username);
            views.lastNameInput.setText(registrationData.password);
            views.emailInput.setText(registrationData.email);
            if (registrationData.gender != null) {
                views.genderPicker.selectedGender = registrationData.gender;
            }
            if (registrationData.birthday != null && registrationData.birthday != 0L) {
                birthday = Calendar.getInstance();
                birthday.setTimeInMillis(registrationData.birthday);
            }
        }
        showBirthday();
    }

    private void showBirthday() {
        if (birthday != null) {
            views.firstNameInput.setValue(DateFormat.getDateInstance(DateFormat.MEDIUM)
                    .format(birthday.getTime()));
        }
    }

    public void onBirthDateContainerClicked(View view) {
        Calendar shown = birthday != null ? birthday : Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                birthday = chosen;
                showBirthday();
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onAvatarClicked(View view) {
        startActivityForResult(new Intent(this, ChangeAvatarActivity.class), REQUEST_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK) {
            avatarPath = data.getStringExtra("photoPath");
        }
    }

    public void onJoinClicked(View view) {
        String firstName = text(views.firstNameField.getText());
        String lastName = text(views.lastNameInput.getText());
        String email = text(views.emailInput.getText());
        String password = text(views.passwordInput.getText());
        String gender = views.genderPicker.selectedGender;

        boolean valid = true;
        views.firstNameLayout.setError(null);
        views.lastNameLayout.setError(null);
        views.emailLayout.setError(null);
        views.passwordLayout.setError(null);
        String required = getString(R.string.registration_error_field_required);
        if (firstName.isEmpty()) {
            views.firstNameLayout.setError(required);
            valid = false;
        }
        if (lastName.isEmpty()) {
            views.lastNameLayout.setError(required);
            valid = false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            views.emailLayout.setError(getString(R.string.registration_error_invalid_email));
            valid = false;
        }
        if (registrationData == null && password.isEmpty()) {
            views.passwordLayout.setError(required);
            valid = false;
        }
        if (!valid) {
            return;
        }
        Long birthdayMillis = birthday == null ? null : birthday.getTimeInMillis();

        if (registrationData != null) {
            registrationData.username = firstName;
            registrationData.password = lastName;
            registrationData.email = email;
            registrationData.gender = gender;
            registrationData.birthday = birthdayMillis;
            Intent result = new Intent();
            result.putExtra(EXTRA_REGISTRATION_DATA, registrationData);
            setResult(RESULT_OK, result);
            finish();
            return;
        }

        UserData userData = new UserData();
        userData.setFirstName(firstName);
        userData.setLastName(lastName);
        userData.setEmail(email);
        userData.setGender(gender);
        userData.setBirthday(birthdayMillis);
        userData.setLocale(Locale.getDefault().toString());
        userData.setCountryCode(Locale.getDefault().getCountry());
        userData.setUnit((byte) (usesMetric(Locale.getDefault().getCountry()) ? 0 : 1));
        RegisterUserRequest request = new RegisterUserRequest();
        request.setEmail(email);
        request.setPassword(password);
        request.setUserData(userData);

        views.loadingCurtain.setVisibility(View.VISIBLE);
        views.loadingProgress.setVisibility(View.VISIBLE);
        RegistrationHelper helper = new RegistrationHelper(getApplicationContext());
        helper.listener = this;
        helper.request = request;
        helper.avatarPath = avatarPath;
        helper.register();
    }

    private static String text(CharSequence value) {
        return value == null ? "" : value.toString().trim();
    }

    @Override
    public void onSuccess2() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError2(int status, RegistrationStatus registrationStatus) {
        views.loadingCurtain.setVisibility(View.GONE);
        views.loadingProgress.setVisibility(View.GONE);
        if (registrationStatus == RegistrationStatus.USER_ALREADY_EXISTS) {
            views.emailLayout.setError(getString(R.string.registration_error_user_already_exists));
        } else if (registrationStatus == RegistrationStatus.NO_INTERNET) {
            Toast.makeText(this, R.string.login_error_no_connection_message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.login_error_dradatro_server_generic_message, Toast.LENGTH_LONG).show();
        }
    }
}
