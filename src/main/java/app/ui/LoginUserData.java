/*
 * A serializable bundle of one login's account and profile values. birthdate holds epoch
 * milliseconds, and the constructor does not set gender, so it starts null.
 */
package app.ui;

import java.io.Serializable;

public final class LoginUserData implements Serializable
{
    public String userId;
    String email;
    String firstName;
    String gender;
    long birthdate;
    String language;
    String lastName;
    String password;

    /**
     * The parameter order differs from the field order: email and password come first.
     */
    public LoginUserData(String email, String password, String firstName, String lastName, String userId, long birthdate, String language)
    {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.birthdate = birthdate;
        this.language = language;
    }
}
