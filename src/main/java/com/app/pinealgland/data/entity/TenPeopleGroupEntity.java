package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * A ten-person group: its listeners, its guest and its state ("1" is open for messages, else
 * noticeMsg says why not).
 */
public class TenPeopleGroupEntity {

    private String groupStatus;
    private String noticeMsg;
    private String guestUid;
    private List<Listener> listenerList;

    public List<Listener> getListenerList() {
        return listenerList;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public String getGuestUid() {
        return guestUid;
    }

    public static class Listener {
        private String uid;
        private String username;

        public String getUsername() {
            return username;
        }

        public String getUid() {
            return uid;
        }
    }
}
