/*
 * Carries four strings from a group's info, all final and set only in the constructor.
 */
package com.app.pinealgland.event;

/**
 * A group's notice and state, as loaded with its info.
 */
public class GroupNoticeEvent {

    private final String notice;
    private final String noticeTime;
    private final String speakBan;
    private final String courseBegin;

    /**
     * Each value is stored as given; none is parsed or checked here.
     */
    public GroupNoticeEvent(String notice, String noticeTime, String speakBan, String courseBegin) {
        this.notice = notice;
        this.noticeTime = noticeTime;
        this.speakBan = speakBan;
        this.courseBegin = courseBegin;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

}
