/*
 * Holds an industry's name, code and a raw zdf string read from JSON.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseModel;

public class Industry extends BaseModel {

    public String name;
    public String code;
    public String zdf;

}
