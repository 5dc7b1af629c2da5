/*
 * Keeps only the title of a protobuf ad record, copied once in the constructor; MainActivity's
 * adapter shows it as the row text.
 */
package com.app.pinealgland.data.entity;

import newUser.firstUserListV4.FirstUserListV4OuterClass;

/**
 * An ad in the home list.
 */
public class AdsListenerList {

    private final String title;

    public AdsListenerList(FirstUserListV4OuterClass.FirstUserListAdsListV4 ad) {
        title = ad.getTitle();
    }

    public String getTitle() {
        return title;
    }
}
