package com.app.pinealgland.im;

import com.app.pinealgland.global.Account.Account;

import java.util.UUID;

/**
 * A message this user writes, before it is sent.
 */
public class SG_HX_Message extends SGMessage {

    private static SG_HX_Message create(String type, String body, String toUid) {
        SG_HX_Message message = new SG_HX_Message();
        message.msgId = UUID.randomUUID().toString();
        message.from = Account.getInstance().getUid();
        message.to = toUid;
        message.type = type;
        message.body = body;
        message.time = System.currentTimeMillis();
        return message;
    }

    public static SG_HX_Message createTextMessage(String text, String toUid) {
        return create(TYPE_TXT, text, toUid);
    }

    /** The body is the recording's path; "length" holds its seconds. */
    public static SG_HX_Message createVoiceMessage(String path, int seconds, String toUid) {
        SG_HX_Message message = create(TYPE_VOICE, path, toUid);
        message.setAttribute("length", seconds);
        return message;
    }

    public static SG_HX_Message createImageMessage(String path, String toUid) {
        return create(TYPE_IMAGE, path, toUid);
    }

    /** A command for the peer's app, not shown in the chat. */
    public static SG_HX_Message createCmdMessage(String action, String toUid) {
        return create(TYPE_CMD, action, toUid);
    }

    public void setFrom(String uid) {
        from = uid;
    }

    public void setAttribute(String key, int value) {
        setAttribute(key, String.valueOf(value));
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
