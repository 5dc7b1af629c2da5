package com.app.pinealgland.event;

import java.util.Map;

/**
 * A card picked to send in the chat: its type (2004 combo, 30005 user, 30006 test, 30007 voice
 * class, 30009 group, 30011 article, -1 plain), name, id and extra fields.
 */
public class CardSelectEvent {

    private final int type;
    private final String name;
    private final String id;
    private final Map<String, Object> extra;

    public CardSelectEvent(int type, String name, String id, Map<String, Object> extra) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }
}
