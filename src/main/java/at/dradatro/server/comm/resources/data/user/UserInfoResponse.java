/*
 * Pairs a UserData with a Boolean dataChanged flag and an optional UserSettings. The constructors
 * fill only the first two, so userSettings stays null until setUserSettings is called.
 */
package at.dradatro.server.comm.resources.data.user;

public class UserInfoResponse
{
    private UserData userData;
    private Boolean dataChanged;
    private UserSettings userSettings;

    public UserInfoResponse( )
    {
        // Delegates to the two-argument constructor with nulls, leaving all three fields null.
        this( null, null);
    }

    public UserInfoResponse( UserData userData, Boolean dataChanged )
    {
        this.userData    = userData;
        this.dataChanged = dataChanged;
    }

    public void setUserData(UserData userData)
    {
        this.userData = userData;
    }

    public UserData getUserData()
    {
        return userData;
    }

    public void setDataChanged(Boolean dataChanged)
    {
        this.dataChanged = dataChanged;
    }

    public Boolean getDataChanged()
    {
        return dataChanged;
    }

    public void setUserSettings(UserSettings userSettings)
    {
        this.userSettings = userSettings;
    }

    public UserSettings getUserSettings()
    {
        return userSettings;
    }
}
