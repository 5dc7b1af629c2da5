package com.app.pinealgland.data.entity;

/**
 * A listener as the backend's JSON gives it.
 */
public class ListenerBean {

    private String username;

    public String getUsername() {
        return username;
    }
}
