/*
 * Plain data holder for the text, link, author, date and company quote fields used to build a
 * shared text card; it has no behaviour of its own.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.component.net.model.BaseModel;

public class DynamicTextShare extends BaseModel {
    public String text;
    public String shareUrl;
    public String author;
    public String date;

    public String company;
    public String quoteChange;
    public String sharePrice;
    public String marketType;

    public String title;
    public String label;
}
