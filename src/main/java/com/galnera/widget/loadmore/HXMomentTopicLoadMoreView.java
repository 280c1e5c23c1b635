/*
 * Provides the list footer for the loading, retry and end states from one shared layout. On each
 * bind it sets the background to transparent or the themed colour and, when a positive height has
 * been set, forces the footer root to that height.
 */
package com.galnera.widget.loadmore;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galnera.R;
import com.galnera.utils.ViewUtils;

public class HXMomentTopicLoadMoreView extends LoadMoreView {
    /***空view*/
    private boolean isTransparent;
    /**
     * Height in pixels; zero, the default, leaves the height from the layout.
     */
    private int height;

    public HXMomentTopicLoadMoreView() {
        this(false);
    }

    /**
     * 是否显示透明View
     *
     * @param isTransparent
     */
    public HXMomentTopicLoadMoreView(boolean isTransparent) {
        this.isTransparent = isTransparent;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        Context context = holder.itemView.getContext();
        // Transparent takes precedence; otherwise the colour comes from a resource looked up with
        // the item's own context.
        holder.setBackgroundColor(R.id.fl_refresh_footer_root, isTransparent ? Color.TRANSPARENT : ViewUtils.getColor(context, R.color.dn_white));
        if (height > 0) {
            // The cast needs the footer root to be the RecyclerView item itself, since only item
            // views carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.fl_refresh_footer_root).getLayoutParams();
            layoutParams.height = height;
            holder.getView(R.id.fl_refresh_footer_root).setLayoutParams(layoutParams);
        }

    }

    /**
     * Takes effect on the next bind, not on a footer already shown.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hx_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ll_retry;
    }
    public void setVisibility(int visibility) {

    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.ll_end;
    }
}
