/*
 * Runs the Google login flow on top of the base login presenter, with loginData shared by every
 * step. onTermsChanged fills a missing gender or birthdate from stored user data or the People
 * API. If either is still missing it asks for registration; otherwise it logs in.
 * handleRegistrationData merges the registration answers into loginData and logs in. performLogin
 * sends the request through Webservice, and its listener stores the server's user, then either
 * uploads profile data or reports success.
 */
package app.ui;

import android.accounts.Account;
import android.content.Context;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Person;
import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.webservice.Webservice;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class GoogleLoginInteractor extends BaseLoginPresenter
{
    /**
     * Both fields are static, so a single JSON factory and HTTP transport serve every
     * PeopleService this class builds.
     */
    private static final JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    private static HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();

    /**
     * onTermsChanged reads this without a null check, so it must be set before that call.
     * handleRegistrationData creates it when it is absent.
     */
    public LoginUserData loginData;

    public GoogleLoginInteractor(Context context, EventObserver<LoginEvent> eventObserver, UserData userData)
    {
        super(context, eventObserver, userData, 6);
    }

    @Override
    public final void onTermsChanged(boolean termsAccepted)
    {
        super.onTermsChanged(termsAccepted);

        if(termsAccepted)
        {
            // Stored user data only fills gaps. A birthdate or gender already in loginData is
            // kept.
            if (!ProfileValueUtils.hasValue(Long.valueOf(loginData.birthdate)) && ProfileValueUtils.hasValue(userData != null ? userData.getBirthday() : null))
                loginData.birthdate = userData != null ? userData.getBirthday() : null;
            if (!ProfileValueUtils.hasText(loginData.gender) && ProfileValueUtils.hasText(userData != null ? userData.getGender() : null))
                loginData.gender = (userData != null ? userData.getGender() : null);

            // Because of short-circuit evaluation, the People API is queried only when a value is
            // still missing. A false result means an auth event has already been sent, so the
            // method returns without logging in.
            if ((ProfileValueUtils.hasValue(Long.valueOf(loginData.birthdate))) && (ProfileValueUtils.hasText(loginData.gender))
                    || (queryGenderAndBirthdate(loginData.userId)))
            {
                // If the query ran but still left a value empty, the user has to supply it through
                // registration instead of logging in.
                if ((!ProfileValueUtils.hasValue(Long.valueOf(loginData.birthdate))) || (!ProfileValueUtils.hasText(loginData.gender)))
                {
                    RegistrationData registrationData = new RegistrationData(loginData.firstName, loginData.lastName, loginData.userId, Long.valueOf(loginData.birthdate), loginData.gender, 6, loginData.language);
                    // Email and password travel in the profileImageUrl and city fields. When
                    // handleRegistrationData rebuilds loginData, it reads them back from those
                    // same fields.
                    registrationData.city = loginData.password;
                    registrationData.profileImageUrl = loginData.email;
                    resultObserver.onNext(new LoginEvent(LoginEvent.Type2.REGISTRATION_MISSING_USER_DATA, registrationData));
                    return;
                }

            }
            else
                return;
        }
        // This is reached with both values known, or with terms not accepted. In the second case
        // performLogin decides whether the login may go ahead.
        performLogin(loginData, termsAccepted);
        return;
    }

    @Override
    public final void handleRegistrationData(RegistrationData registrationData)
    {
        super.handleRegistrationData(registrationData);
        // With no loginData yet, every field is rebuilt from the registration data. Otherwise only
        // names, gender and birthdate are replaced, and email, password, userId and language are
        // kept.
        if (loginData == null)
        {
            loginData = new LoginUserData(registrationData.profileImageUrl, registrationData.city, registrationData.username, registrationData.password, registrationData.email, registrationData.birthday, registrationData.locale);
        }
        else
        {
            loginData.firstName = registrationData.username;
            loginData.lastName = registrationData.password;
            loginData.gender = registrationData.gender;
            loginData.birthdate = registrationData.birthday;
        }
        performLogin(loginData, true);
    }

    private void performLogin(final LoginUserData loginData, boolean termsAccepted)
    {
        // Declined terms block only a user who is not already logged in. A logged-in user goes
        // ahead, and the terms flag is sent as null.
        if ((!termsAccepted) && (!UserSettings2.getInstance().loggedIn.getValue().booleanValue()))
        {
            handleTermsNotAccepted();
            return;
        }
        Webservice.LoginV2Provider provider = Webservice.LoginV2Provider.Google;
        Context context = this.context;
        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.setTimeInMillis(loginData.birthdate);
        // Converts the epoch-millisecond birthdate into a yyyy-MM-dd string using the device's
        // default time zone.
        String birthdate = new SimpleDateFormat("yyyy-MM-dd").format(birthCalendar.getTime());
        LoginV2RequestProvider loginV2RequestProvider = new LoginV2RequestProvider(loginData.email, loginData.password,
                DimensionUtils.getCountryCode(context).toUpperCase(Locale.getDefault()), termsAccepted ? Boolean.TRUE : null,
                birthdate, null, null);
        Webservice.loginV2(provider, loginV2RequestProvider,
                new BaseLoginListener(Webservice.LoginV2Provider.Google, this.context)
                {
                    @Override
                    public final void onLoginV2Response(LoginV2Response response)
                    {
                        // Save data to prefs
                        UserSettings2.getInstance().userId.setValue(Long.valueOf(response.getMe().getId().intValue()));
                        UserSettings2.getInstance().userIdString.setValue(loginData.userId);
                        new UserHelper();
                        UserHelper.updateUserData2(RtApplication.getInstance(), response.getMe());

                        // An existing non-empty language setting is kept. A missing or empty one
                        // is replaced by loginData.language.
                        if (UserSettings2.getInstance().languageSetting.getValue() != null)
                        {
                            CharSequence language = UserSettings2.getInstance().languageSetting.getValue();
                            if (language == null || language.length() == 0)
                                UserSettings2.getInstance().languageSetting.setValue(loginData.language);
                        }
                        else
                            UserSettings2.getInstance().languageSetting.setValue(loginData.language);

                        UserSettings2.getInstance().loggedIn.setValue(Boolean.TRUE);
                    }

                    @Override
                    public final void onRegistrationState(boolean registered)
                    {
                        // A registered user first has gender and birthdate saved locally and
                        // uploaded, and RetryLoginCallback then reports success. An unregistered
                        // user goes straight to handleLoginSuccess(false).
                        if (registered)
                        {
                            // These callbacks read the loginData field, while onLoginV2Response
                            // reads the parameter. Both call sites pass the field, so both see the
                            // same object.
                            UserSettings2.getInstance().genderSetting.setValue(GoogleLoginInteractor.this.loginData.gender);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(GoogleLoginInteractor.this.loginData.birthdate);
                            UserSettings2.getInstance().birthdateSetting.setValue(calendar);
                            UserHelper.uploadUserData(new RetryLoginCallback(GoogleLoginInteractor.this, registered));
                        }
                        else {
                            GoogleLoginInteractor.this.handleLoginSuccess(registered);
                        }
                    }

                    @Override
                    public final void showErrorDialog(int titleRes, int messageRes, int errorCode)
                    {
                        // The title and message resources are ignored; only the error code and the
                        // account id reach handleError.
                        GoogleLoginInteractor.this.handleError(errorCode, GoogleLoginInteractor.this.loginData.userId);
                    }
                });
    }

    /**
     * Asks the People API for the account's gender and birthday using the birthday-read scope, and
     * writes whatever it finds into loginData. The call blocks until the service answers. It
     * returns false only after a recoverable auth error, which it reports as an event carrying the
     * resolution intent. Other I/O errors are logged and still return true.
     */
    private boolean queryGenderAndBirthdate(String accountName)
    {
        ArrayList<String> scopes = new ArrayList<>();
        scopes.add("https://www.googleapis.com/auth/user.birthday.read");
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, scopes);
        credential.setSelectedAccount(new Account(accountName, "com.google"));
        PeopleService peopleService = new PeopleService.Builder(httpTransport, jsonFactory, credential).setApplicationName(context.getString(R.string.flavor_name)).build();
        try {
        Person person = peopleService.people().get("people/me").setRequestMaskIncludeField("person.genders,person.birthdays").execute();
        List genders = person.getGenders();
        if ((genders != null) && (genders.size() > 0))
            loginData.gender = ("" + ((Gender)genders.get(0)).getValue().charAt(0));

        List birthdays = person.getBirthdays();
        if ((birthdays != null) && (birthdays.size() > 0))
        {
            Date date = ((Birthday)birthdays.get(0)).getDate();
            Calendar calendar = Calendar.getInstance();
            // A birthday missing its year, month or day is skipped and the birthdate stays as it
            // was. The current time of day is kept.
            if ((date.getYear() != null) && (date.getMonth() != null) && (date.getDay() != null))
            {
                // Fields 1, 2 and 5 are Calendar's YEAR, MONTH and DAY_OF_MONTH. MONTH counts from
                // zero, so a People API month of 3 is stored as 2.
                calendar.set(1, date.getYear().intValue());
                calendar.set(2, -1 + date.getMonth().intValue());
                calendar.set(5, date.getDay().intValue());
                loginData.birthdate = calendar.getTimeInMillis();
            }
        }
        }catch(UserRecoverableAuthIOException authException)
        {
            // This handler has to come before the IOException one, because the auth exception is
            // an IOException subtype.
            LoginEvent event = new LoginEvent(LoginEvent.Type2.LOGIN_ERROR_PROVIDER_AUTH, authException.getIntent());
            resultObserver.onNext(event);
            return false;
        }
        catch(IOException ioException)
        {
            AppLog.getLogger("GoogleInteractor").error(ioException, "queryGenderAndBirthdate");
        }
        return true;
    }
}
