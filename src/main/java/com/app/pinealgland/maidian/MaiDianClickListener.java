package com.app.pinealgland.maidian;

/**
 * Told of a tracked tap, with the action that records it.
 */
public interface MaiDianClickListener {
    void onClick(int currentPosition, String fromPages, String title, MaiDianAction action);
}
