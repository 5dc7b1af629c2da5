package com.app.pinealgland.event;

/**
 * The group notice bar was tapped.
 */
public class GroupNoticeClickEvent {
}
