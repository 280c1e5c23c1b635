/*
 * Holds a response's datalist of Goods entries and nothing else.
 */
package com.galnera.component.net.model;

import java.util.List;

public class ChoiceOrderList extends BaseModel {
    public List<Goods> datalist;
}
