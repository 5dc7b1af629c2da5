package com.app.pinealgland.event;

/**
 * The signed-in state changed, after a call ends or a sign-in.
 */
public class LoginRefreshEvent {
}
