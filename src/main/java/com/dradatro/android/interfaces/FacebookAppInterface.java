package com.dradatro.android.interfaces;

public interface FacebookAppInterface {

    /**
     * Receives the registration URL and Facebook user id after a successful login.
     */
    void onLoginSuceeded(String registrationUrl, long facebookUserId);

    /**
     * Converts a json string into an object of the given class.
     *
     * @param json The json string.
     * @param classOfT The class of the object.
     * @param <T> The type of the object
     * @return An object of the type represented by the json string with the passed in class
     */
    <T> T toJson(String json, Class<T> classOfT);

    /**
     * Reports an exception raised while requesting Facebook permissions.
     */
    void reportFacebookAppRequestPermissionExceiption(Exception e);

    void enableAutoSharing();

}
