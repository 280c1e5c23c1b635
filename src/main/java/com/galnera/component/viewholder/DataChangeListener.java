package com.galnera.component.viewholder;

public interface DataChangeListener {

    /**
     * Called after D1 stores new data, before the delayed load-more check.
     */
    public void onDataChanged();
}
