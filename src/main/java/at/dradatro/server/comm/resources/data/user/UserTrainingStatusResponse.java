/*
 * Wraps a single int trainingStatus. Because the field is a primitive, the no-argument constructor
 * leaves it at 0, so an unset status cannot be told apart from a status of 0.
 */
package at.dradatro.server.comm.resources.data.user;

public class UserTrainingStatusResponse
{
    private int trainingStatus;

    public UserTrainingStatusResponse( )
    {
        // empty
    }

    public UserTrainingStatusResponse(int trainingStatus)
    {
        this.setTrainingStatus(trainingStatus);
    }

    public void setTrainingStatus(int trainingStatus)
    {
        this.trainingStatus = trainingStatus;
    }

    public int getTrainingStatus()
    {
        return this.trainingStatus;
    }

}
