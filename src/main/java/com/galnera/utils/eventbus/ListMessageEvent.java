package com.galnera.utils.eventbus;

import java.util.List;

/**
 * A list picked on one screen for another; messageType tells what it holds (3 tags, 5 industry, 6 country code).
 */
public class ListMessageEvent {

    public List messageList;
    public int messageType;

    public ListMessageEvent(List messageList, int messageType) {
        this.messageList = messageList;
        this.messageType = messageType;
    }
}
