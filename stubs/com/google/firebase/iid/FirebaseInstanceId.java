package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the push service's instance id: one random id for this app's run, given by b().
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String b() {
        return id;
    }
}
