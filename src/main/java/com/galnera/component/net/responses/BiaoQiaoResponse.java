package com.galnera.component.net.responses;

import com.galnera.component.net.model.BaseModel;

/**
 * A label (tag) the user added or looked up: its id and name.
 */
public class BiaoQiaoResponse extends BaseModel {

    public String focus_id;
    public String name;
}
