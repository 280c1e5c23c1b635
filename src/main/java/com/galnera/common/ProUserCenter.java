package com.galnera.common;

import com.galnera.component.net.model.FeedItem;

import java.io.Serializable;

/** A user's page: the section of the user's column articles; Answer is an item of the answer list. */
public class ProUserCenter implements Serializable {
    public ProUserCenterWrapper<FeedItem> column;

    public static class Answer implements Serializable {
    }
}
