package listener;

import app.route.EventMessage;

/**
 * Handles the app events that a page forwards to it while registered (LoadListener).
 */
public abstract class BaseEventHandler {

    public abstract void onEvent(EventMessage message);
}
