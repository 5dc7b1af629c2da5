package com.app.pinealgland.event;

/**
 * The user asks to join a group.
 */
public class GroupApplyEvent {

    private final String groupNo;

    public GroupApplyEvent(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupNo() {
        return groupNo;
    }
}
