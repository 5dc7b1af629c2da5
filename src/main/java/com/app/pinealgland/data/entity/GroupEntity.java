/*
 * A plain holder for a group's fields as strings, filled by Gson from the backend's JSON, with
 * getters and no setters. A key the JSON lacks leaves its field null. GroupDetailActivity compares
 * ownUid with the signed-in uid.
 */
package com.app.pinealgland.data.entity;

/**
 * A paid group as the backend describes it to someone who may join ("1" is yes).
 */
public class GroupEntity {

    private String groupNo;
    private String groupName;
    private String inGroup;
    private String canApply;
    private String isBlocking;
    private String price;
    private String isBuild;
    private String ownUid;

    public String getGroupNo() {
        return groupNo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInGroup() {
        return inGroup;
    }

    public String getCanApply() {
        return canApply;
    }

    public String getIsBlocking() {
        return isBlocking;
    }

    public String getPrice() {
        return price;
    }

    public String getIsBuild() {
        return isBuild;
    }

    public String getOwnUid() {
        return ownUid;
    }
}
