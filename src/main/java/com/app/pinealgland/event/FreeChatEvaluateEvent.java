package com.app.pinealgland.event;

/**
 * The free chat is over: the user is asked how it was.
 */
public class FreeChatEvaluateEvent {
}
