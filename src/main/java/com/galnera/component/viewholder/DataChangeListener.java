package com.galnera.component.viewholder;

public interface DataChangeListener {

    /**
     * Called after setNewData stores new data, before the delayed load-more check.
     */
    public void onDataChanged();
}
