package com.galnera.utils.eventbus;

/**
 * EventBus message with a text payload; subclasses name the action.
 */
public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
