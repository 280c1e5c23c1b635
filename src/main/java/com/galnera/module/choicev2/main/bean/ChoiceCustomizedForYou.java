/*
 * One "customised for you" entry of the Choice tab, with its link, pictures and share texts.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * 精选 - 为您定制
 */
public class ChoiceCustomizedForYou extends BaseModel {
    public String name;
    public String url;
    public String share_title;
    public String share_desc;
    public String share_url;
    public String share_pic;
    public String pic;
    public String desc;
}
