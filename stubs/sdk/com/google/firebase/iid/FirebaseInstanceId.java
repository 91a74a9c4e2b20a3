// Stand-in for Firebase's FirebaseInstanceId (firebase-iid; the served 19.x needs a running FirebaseApp
// and a Play services backend). Push is a plain stand-in here: there is no instance id and no push
// token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return null;
    }
}
