package com.galnera.component.ha.extension;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposure listener of the article list nested in an anthology page: it follows the nested list's
 * own scrolling, while the page forwards its scroll state only when the nested list is on screen.
 */
public abstract class AnthologyArticleOnExposureListener extends AbstractOnExposureListener {

    public AnthologyArticleOnExposureListener(RecyclerView pageRecyclerView, RecyclerView articleRecyclerView) {
        super(articleRecyclerView);
        articleRecyclerView.addOnScrollListener(this);
    }

    public abstract void onExposure(int position);

    @Override
    public void onItemExposed(int position) {
        onExposure(position);
    }

    public void manualDoExposure(@NonNull RecyclerView recyclerView) {
        reportExposure(recyclerView, true);
    }

    public void manualDoExposure(@NonNull RecyclerView recyclerView, boolean isFullReset) {
        reportExposure(recyclerView, isFullReset);
    }
}
