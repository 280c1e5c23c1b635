package com.galnera.common;

import java.io.Serializable;

/** An entry of the campaign list on the profile page: its banner picture and the page it opens. */
public class Campaign implements Serializable {
    public String title;
    public String image;
    public String url;
}
