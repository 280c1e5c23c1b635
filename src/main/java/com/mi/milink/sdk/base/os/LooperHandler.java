/*
 * Owns a background HandlerThread with its own looper and a Handler bound to it, optionally
 * wrapped in a Messenger. Messages arrive at handleMessage, which forwards them to a replaceable
 * callback. The constructor creates the thread and handler. getHandler and getMessenger recreate
 * them lazily after stop has quit the thread. A handler fetched before stop stays bound to the old
 * looper.
 */
package com.mi.milink.sdk.base.os;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;

public class LooperHandler implements Handler.Callback {
    private Handler handler;
    private HandlerThread thread;
    private String name;
    private int priority = Process.THREAD_PRIORITY_DEFAULT;
    private Messenger messenger;
    private boolean messengerEnabled;
    private Handler.Callback callback;

    public LooperHandler(String name, Handler.Callback callback) {
        // Messenger support is on by default with this constructor.
        this(name, true, callback);
    }

    public Handler getHandler() {
        initialize();

        return handler;
    }

    public Messenger getMessenger() {
        initialize();

        return messenger;
    }


    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isMessengerEnabled() {
        return messengerEnabled;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    protected void setMessengerEnabled(boolean messenger) {
        this.messengerEnabled = messenger;
    }

    public void setName(String name) {
        this.name = name;
        // Renames a running thread in place; otherwise the name is used when initialize next
        // creates a thread.
        if (null != this.thread && this.thread.isAlive()) {
            this.thread.setName(name);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (callback != null) {
            return callback.handleMessage(msg);
        }

        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    /**
     * Only affects threads created later; a running thread keeps its priority.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    protected synchronized void initialize() {
        // Setup runs only when a piece is missing; otherwise this is a cheap check, which is why
        // the getters can call it every time.
        if (this.thread == null || !this.thread.isAlive() || this.handler == null || (this.messengerEnabled && this.messenger == null)) {
            if (null == this.thread) {
                this.thread = new HandlerThread(getName(), getPriority());
            }
            if (!this.thread.isAlive()) {
                this.thread.start();
            }
            if (this.thread.isAlive()) {
                // getLooper blocks until the new thread has prepared its looper, so the handler is
                // bound to a ready queue.
                this.handler = new Handler(this.thread.getLooper(), this);
            }

            // With messengers disabled, messenger stays null and getMessenger returns null.
            if (this.messengerEnabled && this.handler != null) {
                this.messenger = new Messenger(this.handler);
            }
        }
    }

    public synchronized void stop() {
        if (null != this.thread && this.thread.isAlive()) {
            this.thread.quit();
            // Dropping the reference lets initialize build a fresh thread, since a Thread cannot
            // be started twice.
            this.thread = null;
            return;
        }
    }

    public LooperHandler(String name, boolean messengerEnabled, int priority, Handler.Callback callback) {
        setName(name);
        setMessengerEnabled(messengerEnabled);
        setPriority(priority);
        setCallback(callback);
        // Fields are set first so the thread starts with the given name and priority.
        initialize();
    }

    public LooperHandler(String name, boolean messengerEnabled, Handler.Callback callback) {
        this(name, messengerEnabled, Process.THREAD_PRIORITY_DEFAULT, callback);
    }
}
