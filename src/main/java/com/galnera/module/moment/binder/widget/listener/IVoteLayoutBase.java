/*
 * Generic contract for setting a list of items and reading back the selected ones.
 */
package com.galnera.module.moment.binder.widget.listener;

import java.util.ArrayList;

public interface IVoteLayoutBase<T> {

    ArrayList<T> getSelectItems();

    void setData(ArrayList<T> lists);
}
