/*
 * Copies a protobuf record's username and introduction once, at construction. isHeader starts
 * false and changes only through setIsHeader, and MainActivity's adapter reads it to show a
 * section title.
 */
package com.app.pinealgland.data.entity;

import newUser.firstUserListV3GuessLike.FirstUserListV3GuessLike;

/**
 * A listener the user may like; the first of them carries the section's header.
 */
public class FragmentListenerGuessLikeItem {

    private final String username;
    private final String introduce;
    private boolean isHeader;

    public FragmentListenerGuessLikeItem(FirstUserListV3GuessLike.FirstUserListRecord record) {
        username = record.getUsername();
        introduce = record.getIntroduce();
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getUsername() {
        return username;
    }

    public String getIntroduce() {
        return introduce;
    }
}
