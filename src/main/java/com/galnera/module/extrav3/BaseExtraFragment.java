/*
 * Base for the topic tab fragments. It holds the loading, empty and error overlay bound by its
 * view binder and routes a tab's payload to a display hook for that tab's type. handleData
 * converts each wrapper in tab.list to the model for its tab type and passes the list to one of
 * three empty hooks that subclasses override. setMultiStateLayout shows or hides the overlay to
 * match the requested state.
 */
package com.galnera.module.extrav3;

import android.view.View;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public abstract class BaseExtraFragment extends BaseFragment {

    /**
     * Argument key for the flag that subclasses pass as arg to setMultiStateLayout to choose the
     * state views' background.
     */
    public static final String ARG_NORMAL = "com.galnera.arg_normal";
    protected boolean mAlreadyInitialize;

    View mMultiStateLayoutWrapper;
    MultiStateLayout mMultiStateLayout;


    /**
     * Does nothing until both views are bound. The wrapper is hidden only for CONTENT, so the
     * content shows through. When arg is true the error, empty and network error views get a
     * dn_white background, otherwise tranparnt.
     */
    void setMultiStateLayout(int state, boolean arg) {
        if (mMultiStateLayout == null || mMultiStateLayoutWrapper == null) {
            return;
        }
        mMultiStateLayoutWrapper.setVisibility(state == MultiStateLayout.State.CONTENT ? View.GONE : View.VISIBLE);
        mMultiStateLayout.setState(state);
        mMultiStateLayout.getErrorView()
                .setBackgroundResource(ViewUtils.getResource(getContext(), arg ? R.color.dn_white : R.color.tranparnt));
        mMultiStateLayout.getEmptyView()
                .setBackgroundResource(ViewUtils.getResource(getContext(), arg ? R.color.dn_white : R.color.tranparnt));
        mMultiStateLayout.getNetworkErrorView()
                .setBackgroundResource(ViewUtils.getResource(getContext(), arg ? R.color.dn_white : R.color.tranparnt));
    }

    // tab.type: 1 watch points, 2 close-ups, 3 discussions
    void handleData(ExtraResponse.Tab tab) {
        // Types other than 1, 2 and 3 are ignored. tab.list must be non-null; each wrapper is cast
        // to the model for the tab type into a list sized to match.
        if (tab.type == 1) {
            List<ExtraResponse.Article> newData = new ArrayList<>(tab.list.size());
            for (ExtraResponse.ExtraModelWrapper wrapper : tab.list) {
                newData.add(wrapper.castToArticle());
            }
            showWatchPointData(newData);
        } else if (tab.type == 2) {
            List<Image> newData = new ArrayList<>(tab.list.size());
            for (ExtraResponse.ExtraModelWrapper wrapper : tab.list) {
                newData.add(wrapper.castToPicture());
            }
            showCloseUpData(newData);
        } else if (tab.type == 3) {
            List<ExtraDiscuss> newData = new ArrayList<>(tab.list.size());
            for (ExtraResponse.ExtraModelWrapper wrapper : tab.list) {
                newData.add(wrapper.castToDiscuss());
            }
            showDiscussData(newData, tab.summary);
        }
    }

    /**
     * The three hooks are empty here, so a subclass shows only the tab types whose hook it
     * overrides.
     */
    void showWatchPointData(List<ExtraResponse.Article> data) {

    }

    void showCloseUpData(List<Image> data) {

    }

    void showDiscussData(List<ExtraDiscuss> data, String summary) {

    }
}
