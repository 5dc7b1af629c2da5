package com.app.pinealgland.maidian;

/**
 * Records one tap of a tracked screen: its position, the page it came from and its title.
 */
public interface MaiDianAction {
    void track(int currentPosition, String fromPages, String title);
}
