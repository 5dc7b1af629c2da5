package com.app.pinealgland.event;

import com.app.pinealgland.data.entity.GiftBean;

import java.util.List;

/**
 * The gifts to offer in the chat's gift window.
 */
public class GiftShowEvent {

    private final List<GiftBean> data;

    public GiftShowEvent(List<GiftBean> data) {
        this.data = data;
    }

    public List<GiftBean> getData() {
        return data;
    }
}
