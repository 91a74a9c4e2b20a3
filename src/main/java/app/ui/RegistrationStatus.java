/*
 * Registration outcomes; ordinals follow declaration order, with SUCCEEDED last.
 */
package app.ui;

public enum RegistrationStatus
{
    NO_INTERNET,
    USER_ALREADY_EXISTS,
    SERVER_ERROR,
    SUCCEEDED;
}
