package com.app.pinealgland.data.entity;

/**
 * A gift that can be given in a chat.
 */
public class GiftBean {

    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
