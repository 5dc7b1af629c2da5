package com.app.pinealgland.data.entity;

/**
 * A listener as the backend's JSON gives it.
 */
public class ListenerBean {

    private String uid;
    private String username;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
