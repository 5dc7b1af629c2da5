/*
 * Carries a banned member's uid, name and ban status as three final strings, fixed when the event
 * is built.
 */
package com.app.pinealgland.event;

/**
 * A group member was banned from speaking ("1") or allowed again.
 */
public class BanStatusEvent {

    private final String bannedUid;
    private final String bannedName;
    private final String banStatus;

    public BanStatusEvent(String bannedUid, String bannedName, String banStatus) {
        this.bannedUid = bannedUid;
        this.bannedName = bannedName;
        // The status is stored exactly as passed; nothing here checks its value.
        this.banStatus = banStatus;
    }

    public String getBannedUid() {
        return bannedUid;
    }

    public String getBannedName() {
        return bannedName;
    }

    public String getBanStatus() {
        return banStatus;
    }
}
