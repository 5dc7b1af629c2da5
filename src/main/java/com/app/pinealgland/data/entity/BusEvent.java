package com.app.pinealgland.data.entity;

import com.app.pinealgland.im.SGMessage;

/**
 * What the IM service brings to the signed-in user, posted on EventBus.
 */
public class BusEvent {

    /** A message. */
    public static class ChatMsg {
        private final SGMessage message;

        public ChatMsg(SGMessage message) {
            this.message = message;
        }

        public SGMessage getMessage() {
            return message;
        }
    }

    /** A notice about a chat with uid: msg_image, payOrderTips, msg_read_ack, chatView_quit or a command. */
    public static class ChatPrompt {
        private final String action;
        private final String uid;
        private final String content;

        public ChatPrompt(String action, String uid, String content) {
            this.action = action;
            this.uid = uid;
            this.content = content;
        }

        public String getAction() {
            return action;
        }

        public String getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }
    }
}
