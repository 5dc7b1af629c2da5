package com.app.pinealgland.data.entity;

/**
 * A chat's details as the chat screen shows them.
 */
public class ChatBean {
}
