package com.app.pinealgland.event;

/**
 * The chat's messages are to be loaded again.
 */
public class ChatRefreshEvent {
}
