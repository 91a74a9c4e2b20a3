package com.dradatro.android.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.testsupport.TestBackend;
import com.google.gson.JsonObject;

import java.util.List;

import app.ui.LoginRequestFactory;
import app.ui.LoginUserRequestProvider;
import app.ui.RegisterUserRequestProvider;
import app.ui.RegistrationHelper;
import app.ui.RegistrationStatus;
import app.ui.UserHelper;
import app.ui.UserSettings2;
import app.ui.WebserviceCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account and workout calls of the app's Webservice against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebserviceTest {

    private static final String EMAIL = "ada.runner@example.org";
    private static final String PASSWORD = "squats-2026";

    /** Records what a Webservice call hands its callback. */
    static final class Answer implements WebserviceCallback {
        Integer status;
        Object value;
        boolean error;

        @Override
        public void onError(int status, Exception exception, String response) {
            this.status = status;
            this.error = true;
        }

        @Override
        public void onSuccess(int status, Object value) {
            this.status = status;
            this.value = value;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        // the next test's app start needs the app's statics dropped (EventBus default instance ...)
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private static RegisterUserRequest registration(String firstName) {
        UserData data = new UserData();
        data.setFirstName(firstName);
        data.setLastName("Runner");
        data.setGender("F");
        data.setBirthday(631152000000L);
        data.setHeight(1.68f);
        data.setWeight(61.5f);
        RegisterUserRequest request = new RegisterUserRequest();
        request.setEmail(EMAIL);
        request.setPassword(PASSWORD);
        request.setUserData(data);
        return request;
    }

    @Test
    public void registerLoginFetchMeAndUploadSession() {
        // register through the app's registration helper
        RegistrationStatus[] failure = new RegistrationStatus[1];
        RegistrationHelper helper = new RegistrationHelper(app);
        helper.request = registration("Ada");
        helper.listener = new RegistrationHelper.Listener() {
            @Override
            public void onError2(int status, RegistrationStatus registrationStatus) {
                failure[0] = registrationStatus;
            }

            @Override
            public void onSuccess2() {
            }
        };
        helper.register();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure[0]);
        JsonObject stored = TestBackend.store().user(EMAIL);
        assertNotNull(stored);
        long userId = stored.get("id").getAsLong();
        assertEquals("Ada", stored.getAsJsonObject("userData").get("firstName").getAsString());
        assertEquals(61.5, stored.getAsJsonObject("userData").get("weight").getAsDouble(), 0.001);
        assertEquals(Long.valueOf(userId), UserSettings2.getInstance().userId.get());

        // log in with the password
        Answer login = new Answer();
        Webservice.loginUser(new LoginUserRequestProvider(EMAIL, PASSWORD), null, login);
        assertEquals(Integer.valueOf(200), login.status);
        LoginUserResponse loginResponse = (LoginUserResponse) login.value;
        assertEquals(userId, loginResponse.getUserId());
        assertFalse(loginResponse.getAccessToken().isEmpty());
        Webservice.setAccessToken(loginResponse.getAccessToken());

        // /users/me fills the app's user settings with what the server stored
        boolean[] fetched = new boolean[1];
        new UserHelper().fetchUserData(app, success -> fetched[0] = success);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fetched[0]);
        assertEquals("Ada", UserSettings2.getInstance().firstName.get());

        // upload a finished workout
        RunSessionUploadRequest session = new RunSessionUploadRequest();
        session.setClientId("workout-1");
        session.setStartTime(1797600000000L);
        session.setEndTime(1797601200000L);
        session.setDuration(1200000);
        session.setCalories(180);
        session.setSportTypeId(34);
        Answer upload = new Answer();
        Webservice.uploadSession(new LoginRequestFactory<RunSessionUploadRequest, RunSessionUploadResponse>() {
            @Override
            public RunSessionUploadRequest createRequest() {
                return session;
            }

            @Override
            public RunSessionUploadResponse parseResponse(String response) {
                return Webservice.parseJson(response, RunSessionUploadResponse.class);
            }
        }, upload);
        assertEquals(Integer.valueOf(200), upload.status);
        List<JsonObject> sessions = TestBackend.store().sessions(userId);
        assertEquals(1, sessions.size());
        assertEquals(1200000, sessions.get(0).get("duration").getAsInt());
        assertEquals(sessions.get(0).get("id").getAsLong(), ((RunSessionUploadResponse) upload.value).getRunSessionId().longValue());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Answer registered = new Answer();
        Webservice.registerUser(new RegisterUserRequestProvider(registration("Ada")), registered);
        assertTrue(registered.value instanceof RegisterUserResponse);

        Answer login = new Answer();
        Webservice.loginUser(new LoginUserRequestProvider(EMAIL, "not-the-password"), null, login);
        assertTrue(login.error);
        assertEquals(Integer.valueOf(402), login.status);
    }

    @Test
    public void secondRegistrationWithTheSameEmailIsRefused() {
        Webservice.registerUser(new RegisterUserRequestProvider(registration("Ada")), new Answer());
        RegistrationStatus[] failure = new RegistrationStatus[1];
        RegistrationHelper helper = new RegistrationHelper(app);
        helper.request = registration("Eve");
        helper.listener = new RegistrationHelper.Listener() {
            @Override
            public void onError2(int status, RegistrationStatus registrationStatus) {
                failure[0] = registrationStatus;
            }

            @Override
            public void onSuccess2() {
            }
        };
        helper.register();
        assertEquals(RegistrationStatus.USER_ALREADY_EXISTS, failure[0]);
        assertEquals("Ada", TestBackend.store().user(EMAIL).getAsJsonObject("userData").get("firstName").getAsString());
    }

    @Test
    public void afterLogoutTheSessionIsGone() {
        Webservice.registerUser(new RegisterUserRequestProvider(registration("Ada")), new Answer());
        Webservice.logout();
        Answer me = new Answer();
        Webservice.getMe(new LoginRequestFactory<at.dradatro.server.comm.resources.data.user.MeRequest, at.dradatro.server.comm.resources.data.user.MeResponse>() {
            @Override
            public at.dradatro.server.comm.resources.data.user.MeRequest createRequest() {
                return new at.dradatro.server.comm.resources.data.user.MeRequest();
            }

            @Override
            public at.dradatro.server.comm.resources.data.user.MeResponse parseResponse(String response) {
                return Webservice.parseJson(response, at.dradatro.server.comm.resources.data.user.MeResponse.class);
            }
        }, me);
        assertTrue(me.error);
        assertEquals(Integer.valueOf(401), me.status);
    }
}
