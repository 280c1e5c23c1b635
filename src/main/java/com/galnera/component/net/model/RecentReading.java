/*
 * Pairs an article title and aid. toString returns the object's JSON from a new Gson.
 */
package com.galnera.component.net.model;

import com.google.gson.Gson;

public class RecentReading extends BaseModel {
    public String title;
    public String aid;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
