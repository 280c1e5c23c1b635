/*
 * Holds topic items as an array, null when the datalist key is absent.
 */
package com.galnera.component.net.model;

public class TopicList extends BaseModel {
    public TopicItem[] datalist;
}
