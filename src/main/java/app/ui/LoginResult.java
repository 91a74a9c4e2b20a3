/*
 * Outcomes returned by SsoLoginHelper's device-account login check.
 */
package app.ui;

public enum LoginResult {
    LOGIN_SUCCESS,
    SSO_MULTI_USER,
    NO_SSO_POSSIBLE
}
