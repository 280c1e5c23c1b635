/*
 * Shows a list of articles and videos, choosing a holder by the item's view type and leaving all
 * binding to the holder itself. Before each bind it hands the holder the adapter's arguments, the
 * adapter itself and the row position. This lets ArticleViewHolder read isNormalExtra back from
 * its parent. Types other than ARTICLE and VIDEO get a plain default row that convert never binds.
 */
package com.galnera.module.extrav3.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.module.extrav3.holder.ArticleViewHolder;
import com.galnera.module.extrav3.holder.VideoViewHolder;

public class WatchPointAdapter extends BaseAdvancedMultiItemQuickAdapter<ExtraResponse.Article, BaseViewHolder> {

    /**
     * Set once at construction; ArticleViewHolder uses it to choose between two label backgrounds.
     */
    private boolean isNormalExtra;

    public WatchPointAdapter(boolean isNormalExtra) {
        super(null);
        this.isNormalExtra = isNormalExtra;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case ExtraResponse.Article.ARTICLE:
                viewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(ArticleViewHolder.LAYOUT_RES_ID, parent, false));
                break;
            case ExtraResponse.Article.VIDEO:
                viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_video, parent, false));
                break;
            default:
                viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExtraResponse.Article item) {
        // Only AbstractViewHolder rows are bound; the plain BaseViewHolder default row stays as
        // inflated.
        if (holder instanceof AbstractViewHolder) {
            // Arguments are forwarded only when present; otherwise setArguments is not called for
            // this holder.
            if (getArguments() != null) {
                ((AbstractViewHolder) holder).setArguments(getArguments());
            }
            ((AbstractViewHolder) holder).bindAdapter(WatchPointAdapter.this);
            ((AbstractViewHolder) holder).setItemPosition(holder.getAdapterPosition());
            ((AbstractViewHolder) holder).bind(item);
        }

    }

    /**
     * Read by ArticleViewHolder to pick the label background.
     */
    public boolean isNormalExtra() {
        return isNormalExtra;
    }
}
