package com.app.pinealgland.event;

/**
 * Another user bought an article; its picture is to be shown.
 */
public class ArticlePicEvent {

    private final String picUrl;

    public ArticlePicEvent(String picUrl) {
        this.picUrl = picUrl;
    }
}
