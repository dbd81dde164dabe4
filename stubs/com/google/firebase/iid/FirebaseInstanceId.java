/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid): the served aar needs an
 * initialised FirebaseApp, Google's servers and AndroidX. There is no push token here, so
 * getToken() answers null.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** No push token is available here. */
    public String getToken() {
        return null;
    }
}
