/*
 * Reads a member's uid and username from JSON in parse; until parse runs, both getters return
 * null.
 */
package com.app.pinealgland.entity;

import org.json.JSONObject;

/**
 * A member of a group chat.
 */
public class GroupMember {

    private String uid;
    private String username;

    public void parse(JSONObject json) {
        // A missing key becomes an empty string, not null.
        uid = json.optString("uid");
        username = json.optString("username");
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
