/*
 * Keeps only the title of a protobuf zone record, taken once in the constructor; it is the row
 * text MainActivity's adapter shows for this item.
 */
package com.app.pinealgland.data.entity;

import newUser.firstUserListV4.FirstUserListV4OuterClass;

/**
 * A zone of the home list.
 */
public class SlowToLoseList {

    private final String title;

    public SlowToLoseList(FirstUserListV4OuterClass.FirstUserListZoneV4 zone) {
        title = zone.getTitle();
    }

    public String getTitle() {
        return title;
    }
}
