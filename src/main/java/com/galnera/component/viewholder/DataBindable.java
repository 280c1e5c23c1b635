/*
 * Receives the item to show; both view holder bases implement it.
 */
package com.galnera.component.viewholder;

public interface DataBindable<T> {

    public void setData(T data);
}
