/*
 * Callback the adapters run right after setNewData replaces their data.
 */
package com.galnera.component.viewholder;

public interface OnLoadNewDataListener {

    void onLoadNewData();

}
