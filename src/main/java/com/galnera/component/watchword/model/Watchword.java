package com.galnera.component.watchword.model;

import com.galnera.component.net.model.BaseModel;

/**
 * A checked watchword: the prize it gives.
 */
public class Watchword extends BaseModel {

    public String prize_text;
}
