/*
 * Holds the category list for one deep-page list row; the no-argument constructor assigns row type
 * 2.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import com.galnera.pro.module.main.deep.model.Classify;

import java.util.List;

/**
 * 分类 item
 */
public class ClassifyMultiItem extends ProDeepMultiItem {
    public List<Classify> category;

    public ClassifyMultiItem() {
        this(2);
    }

    public ClassifyMultiItem(int type) {
        super(type);
    }
}
