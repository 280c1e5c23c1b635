package com.galnera.utils.eventbus;

/**
 * Asks the 24-hour moment page to scroll to the top ("2" = the moment tab).
 */
public class Top24Event extends MessageEvent {

    public Top24Event(String message) {
        super(message);
    }
}
