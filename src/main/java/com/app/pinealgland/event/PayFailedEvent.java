package com.app.pinealgland.event;

/**
 * A payment failed.
 */
public class PayFailedEvent {
}
