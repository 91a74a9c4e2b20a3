/*
 * Holds three nullable Boolean connection flags, each with its own getter and setter; null means
 * the flag was never set, which differs from false.
 */
package at.dradatro.server.comm.resources.data.user;

public class UserSettings
{
    private Boolean jalriNoConnected;

    private Boolean jawboneConnected;

    private Boolean garminConnected;


    /**
     * Leaves all three flags null.
     */
    public UserSettings ( )
    {

    }

    /**
     * Sets only jalriNoConnected; jawboneConnected and garminConnected stay null rather than
     * false.
     */
    public UserSettings ( Boolean jalriNoConnected )
    {
        this.jalriNoConnected = jalriNoConnected;
    }

    public void setJalriNoConnected( Boolean jalriNoConnected )
    {
        this.jalriNoConnected = jalriNoConnected;
    }

    public Boolean getJalriNoConnected( )
    {
        return jalriNoConnected;
    }

    public Boolean getJawboneConnected()
    {
        return jawboneConnected;
    }

    public Boolean getGarminConnected()
    {
        return garminConnected;
    }

    public void setGarminConnected( Boolean garminConnected )
    {
        this.garminConnected = garminConnected;
    }

    public void setJawboneConnected( Boolean jawboneConnected )
    {
        this.jawboneConnected = jawboneConnected;
    }
}
