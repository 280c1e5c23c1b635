/*
 * List model for a load-more footer. isLoading says whether the progress bar should show; it is
 * set by the show and hide methods or by setLoading. loadMoreEnable separately records whether
 * more items may be requested.
 */
package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BaseModel;

public class ChoiceLoadMore extends BaseModel {

    private boolean isLoading;
    private boolean loadMoreEnable;

    public void hideLoadMoreProgressBar() {
        isLoading = false;
    }

    public void showLoadMoreProgressBar() {
        isLoading = true;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
