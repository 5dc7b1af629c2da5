package com.app.pinealgland.event;

/**
 * The chat's panels open (true) or close (false).
 */
public class PanelToggleEvent {

    private final boolean open;

    public PanelToggleEvent(boolean open) {
        this.open = open;
    }
}
