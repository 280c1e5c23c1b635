package com.galnera.component.event.route;

import com.galnera.component.event.Event;

/**
 * Receives the app events a screen hands on to it (the screen registers it, and passes each event
 * it gets to {@link #onEvent(Event)}), to keep that screen's list in step.
 */
public abstract class AbstractEventRoute {

    public abstract void onEvent(Event event);
}
