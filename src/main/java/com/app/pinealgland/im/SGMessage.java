/*
 * Holds one message's fields and a JSON object of attributes, and converts to and from the JSON
 * shape the IM service uses. fromJson handles what arrives, and toJson handles what is sent or
 * saved. The attribute getters read that object with defaults. getConversationId and isRecieve
 * compare the sender with the signed-in account, so their answers depend on who is signed in when
 * they are called. sendAck and saveMessage hand the message to the application's IMHelper.
 */
package com.app.pinealgland.im;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.global.Account.Account;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message: text, voice, picture or command, between two users (chat type 40) or in a group
 * (41), with its attributes.
 */
public class SGMessage {

    /**
     * These strings are the values of the JSON "type" field.
     */
    public static final String TYPE_TXT = "txt";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_CMD = "cmd";

    protected String msgId;
    protected String from;
    protected String to;
    /**
     * A message built without fromJson is a text message with an empty body in a single chat (40)
     * until a subclass changes these.
     */
    protected String type = TYPE_TXT;
    protected String body = "";
    protected int chatType = 40;
    protected long time;
    protected boolean read;
    /**
     * fromJson also sets a non-null object here, so the getters read it without a null check.
     */
    protected JSONObject attributes = new JSONObject();

    public static SGMessage fromJson(JSONObject json) {
        SGMessage message = new SGMessage();
        message.msgId = json.optString("msgId");
        message.from = json.optString("from");
        message.to = json.optString("to");
        // A fallback is used only when the key is absent or JSON null. The plain optString calls
        // give "" for missing keys, and time and read fall back to 0 and false.
        message.type = json.optString("type", TYPE_TXT);
        message.body = json.optString("body");
        message.chatType = json.optInt("chatType", 40);
        message.time = json.optLong("time");
        message.read = json.optBoolean("read");
        JSONObject attributes = json.optJSONObject("attributes");
        // A missing attributes value, or one that is not an object, gives an empty object.
        message.attributes = attributes == null ? new JSONObject() : attributes;
        return message;
    }

    public JSONObject toJson() {
        try {
            // org.json's put drops a key whose value is null, so a message with no msgId or to is
            // written without that key.
            return new JSONObject().put("msgId", msgId).put("from", from).put("to", to).put("type", type)
                    .put("body", body).put("chatType", chatType).put("time", time).put("read", read)
                    .put("attributes", attributes);
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setAttribute(String key, String value) {
        try {
            // A null value removes the key rather than storing it.
            attributes.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getStringAttribute(String key, String def) {
        // A present key is read with optString, so a number attribute 5 comes back as "5"; an
        // absent key gives def.
        return attributes.has(key) ? attributes.optString(key) : def;
    }

    /** "1" and "true" are true. */
    public boolean getBooleanAttribute(String key, boolean def) {
        // For example, "1" and true give true, "0" gives false rather than def because the key is
        // present, and a missing key gives def.
        return attributes.has(key) ? "1".equals(attributes.optString(key)) || attributes.optBoolean(key) : def;
    }

    public int getIntAttribute(String key, int def) {
        // optInt also accepts a number stored as text, so "5" gives 5; an absent or non-numeric
        // value gives def.
        return attributes.optInt(key, def);
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.opt(key);
        try {
            // A stored object is returned as it is; anything else is turned to text and parsed, so
            // a missing key becomes "null" and fails.
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject(String.valueOf(value));
        } catch (JSONException e) {
            // Callers must catch HyphenateException, not JSONException.
            throw new HyphenateException("attribute " + key + " is not a JSON object");
        }
    }

    /** The peer of a single chat, or the group of a group chat. */
    public String getConversationId() {
        // Example with signed-in uid "1": a single-chat message from "2" to "1" is received, so
        // the result is "2". One from "1" to "2" is sent, so the result is "2" as well. A group
        // message (41) gives its to.
        return chatType == 41 || !isRecieve() ? to : from;
    }

    public boolean isRecieve() {
        // Compares against Account.getInstance() at call time, so the answer for the same message
        // changes if another account signs in.
        return !from.equals(Account.getInstance().getUid());
    }

    /** Tells the sender that this message was read. */
    public void sendAck() {
        // IMHelper.sendAck makes its request on the calling thread, so this blocks until the
        // service answers.
        AppApplication.getApp().imHelper.sendAck(this);
    }

    /** Stores this message's changes with the IM service. */
    public void saveMessage() {
        // Returns at once; IMHelper posts from a background thread and only prints failures.
        AppApplication.getApp().imHelper.saveMessage(this);
    }

    @Override
    public String toString() {
        // The full JSON, attributes included.
        return toJson().toString();
    }
}
