package com.app.pinealgland.data.entity;

/**
 * The backend's JSON answer: a code (0 is success), a message and the data.
 */
public class MessageWrapper<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
