package com.galnera.utils.eventbus;

/**
 * Asks the news home page to scroll to the top.
 */
public class TopHomeEvent extends MessageEvent {

    public TopHomeEvent(String message) {
        super(message);
    }
}
