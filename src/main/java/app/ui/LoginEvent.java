/*
 * A value passed to login result observers. The type is fixed at construction, while the remaining
 * public fields are mutable. Each constructor fills only the fields it takes, so the others stay
 * null or 0.
 */
package app.ui;

import android.content.Intent;

import com.dradatro.android.login.registration.RegistrationData;

/**
 * Event for Login.
 */

public final class LoginEvent {
    public final Type2 type;
    public Intent intent;
    /**
     * This takes the int constructor argument, which BaseLoginPresenter fills with its mode. It
     * stays 0 when a constructor without an int is used.
     */
    public int code;
    /**
     * Only the three-argument constructor sets this. BaseLoginPresenter stores either the
     * conflicting accounts string or the user email here.
     */
    public String message;
    /**
     * Only the RegistrationData constructor sets this. The other constructors leave it null.
     */
    public RegistrationData registrationData;

    public enum Type2 {
        USER_CANCELLED,
        NO_INTERNET,
        LOGIN_SUCCESS,
        LOGIN_FAILED,
        LOGIN_ERROR_UNAUTHORIZED,
        LOGIN_ERROR_CONFLICTING_USER,
        REGISTRATION_SUCCESS,
        REGISTRATION_FAILED,
        REGISTRATION_MISSING_USER_DATA,
        CHECK_USER_EXISTS_FAILED,
        USER_EXISTS,
        USER_NOT_EXISTS,
        LOGIN_ERROR_PROVIDER_CONNECTION,
        LOGIN_ERROR_PROVIDER_AUTH,
        PRESET_USERDATA_UPDATED,
        NEED_TO_ACCEPT_TERMS_OF_SERVICE
    }

    public LoginEvent(Type2 type2) {
        this.type = type2;
    }

    public LoginEvent(Type2 type2, Intent intent) {
        this.type = type2;
        this.intent = intent;
    }

    /**
     * The int argument goes into code, since there is no separate mode field.
     */
    public LoginEvent(Type2 type2, int mode) {
        this.type = type2;
        this.code = mode;
    }

    public LoginEvent(Type2 type2, int code, String accounts) {
        this.type = type2;
        this.code = code;
        this.message = accounts;
    }

    public LoginEvent(Type2 eventType, RegistrationData registrationData) {
        this.type = eventType;
        this.registrationData = registrationData;
    }
}
