package com.galnera.component.ha.extension;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposure listener of a live room's moment list: onExposure gets each position that became
 * exposed.
 */
public abstract class LiveMomentListOnExposureListener extends AbstractOnExposureListener {

    public LiveMomentListOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public abstract void onExposure(int position);

    @Override
    public void onItemExposed(int position) {
        onExposure(position);
    }

    /**
     * Reports everything visible now, e.g. once the first page is laid out.
     */
    public void manualDoExposure(@NonNull RecyclerView recyclerView) {
        reportExposure(recyclerView, true);
    }
}
