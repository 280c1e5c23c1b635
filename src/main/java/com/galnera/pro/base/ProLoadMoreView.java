/*
 * Supplies the load-more footer for an adapter from the com.chad library by inflating
 * pro_load_more and returning its child view for each state; the adapter decides which of those
 * views to show.
 */
package com.galnera.pro.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;

import java.util.Objects;

public class ProLoadMoreView extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

    /**
     * Defaults to false; only the boolean constructor and setEnabled change it, and getEnabled
     * reports it back.
     */
    private boolean enabled;
    private String tag;
    private int pageCount;

    public ProLoadMoreView() {
        this(false);
    }

    public ProLoadMoreView(String tag) {
        this.tag = tag;
    }

    public ProLoadMoreView(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Completion and end-of-data both resolve to ll_end, so both states show the same view.
     */
    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        // requireNonNull throws a NullPointerException at once if the inflated layout lacks this
        // id.
        return Objects.requireNonNull(holder.findView(R.id.ll_end));
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.ll_end));
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.ll_retry));
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.ll_loading));
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_load_more, parent, false);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
