/*
 * Serializable base holding a numeric id and a title.
 */
package com.galnera.component.audioplayer.bean;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public int id;
    public String title; // 标题
}
