package com.app.pinealgland.event;

/**
 * The chat's text input was touched.
 */
public class InputClickEvent {
}
