package com.app.pinealgland.event;

import java.util.Collection;

/**
 * Listeners to take off the home list.
 */
public class ListenersRemovedEvent {

    private final Collection<?> listeners;

    public ListenersRemovedEvent(Collection<?> listeners) {
        this.listeners = listeners;
    }

    public Collection<?> getListeners() {
        return listeners;
    }
}
