package com.app.pinealgland.activity.presenter;

/**
 * Told when a prompt is done with, or when none was due.
 */
public interface PromptCallback {
    void onPromptFinished();
}
