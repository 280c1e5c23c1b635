package com.galnera.common;

/** A notification channel: id, shown name and importance (NotificationManager.IMPORTANCE_*). */
public class PushChannel {
    public String id;
    public String name;
    public int importance;

    public PushChannel(String id, String name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }
}
