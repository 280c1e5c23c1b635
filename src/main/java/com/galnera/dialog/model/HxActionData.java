/*
 * Holds one row of HxActionSheet: an id, a title and optional subtitle, optional title and
 * subtitle colours, and a selected flag. Each constructor sets a subset of the fields and leaves
 * the rest at their Java defaults: id 0, null strings, colours 0 and isSelect false.
 */
package com.galnera.dialog.model;

import androidx.annotation.ColorInt;

import com.galnera.component.net.model.BaseModel;

/**
 * Fields are public and mutable, and the adapter reads them directly at bind time.
 */
public class HxActionData extends BaseModel {
    public int id;
    public String title; //标题
    public String subTitle; //副标题
    /**
     * A value of 0 makes the sheet use its default title colour, and the same rule holds for
     * subTitleColor.
     */
    public int titleColor;
    public int subTitleColor;
    public boolean isSelect;

    public HxActionData(int id) {
        this.id = id;
    }

    /**
     * Overloads are chosen by argument types and order. new HxActionData("Save", 5) sets a title
     * and titleColor 5, while new HxActionData(5, "Save") sets id 5 and the title.
     */
    public HxActionData(String title) {
        this.title = title;
    }

    public HxActionData(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public HxActionData(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public HxActionData(String title, String subTitle, boolean isSelect) {
        this.title = title;
        this.subTitle = subTitle;
        this.isSelect = isSelect;
    }

    /**
     * titleColor is an ARGB colour int, not a resource id. Passing R.color.x would be drawn as
     * that raw number.
     */
    public HxActionData(String title, @ColorInt int titleColor) {
        this.title = title;
        this.titleColor = titleColor;
    }

    public HxActionData(String title, @ColorInt int titleColor, boolean isSelect) {
        this.title = title;
        this.titleColor = titleColor;
        this.isSelect = isSelect;
    }

    public HxActionData(String title, String subTitle, @ColorInt int titleColor) {
        this.title = title;
        this.subTitle = subTitle;
        this.titleColor = titleColor;
    }

    public HxActionData(String title, String subTitle, @ColorInt int titleColor, @ColorInt int subTitleColor) {
        this.title = title;
        this.subTitle = subTitle;
        this.titleColor = titleColor;
        this.subTitleColor = subTitleColor;
    }

    public HxActionData(String title, String subTitle, @ColorInt int titleColor, @ColorInt int subTitleColor, boolean isSelect) {
        this.title = title;
        this.subTitle = subTitle;
        this.titleColor = titleColor;
        this.subTitleColor = subTitleColor;
        this.isSelect = isSelect;
    }
}
