/*
 * Carries the group's new name, set once in the constructor and never changed.
 */
package com.app.pinealgland.event;

/**
 * The group was renamed.
 */
public class RenameGroupEvent {

    private final String groupName;

    public RenameGroupEvent(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
