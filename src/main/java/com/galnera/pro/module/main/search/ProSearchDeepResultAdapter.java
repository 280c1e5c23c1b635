/*
 * Shows deep search articles with load-more enabled, choosing between two row layouts depending on
 * whether an item is audio. The view type is decided per position from the current data. The
 * layout id passed to the base constructor is 0, and onCreateDefViewHolder inflates one of its two
 * layouts itself according to that type.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

import java.util.List;

public class ProSearchDeepResultAdapter extends BaseAdvancedQuickAdapter<FeedItem, ProSearchDeepArticleViewHolder> implements LoadMoreModule {

    /**
     * View type values local to this adapter: onCreateDefViewHolder maps 1 to the audio layout and
     * 2 to the no-audio layout.
     */
    private static final int TYPE_HAS_AUDIO = 1;
    private static final int TYPE_NO_AUDIO = 2;


    @Override
    protected int getDefItemViewType(int position) {
        List<FeedItem> data = getData();
        // When there is no data, or when reading the item throws (for example, an out-of-range
        // position or a null item), the audio layout type is returned as the fallback.
        if (ObjectUtils.isEmpty(data)) {
            return TYPE_HAS_AUDIO;
        }
        try {
            return data.get(position).isAudio() ? TYPE_HAS_AUDIO : TYPE_NO_AUDIO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TYPE_HAS_AUDIO;
    }

    public ProSearchDeepResultAdapter() {
        super(0);
    }

    @Override
    protected ProSearchDeepArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProSearchDeepArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_HAS_AUDIO ? R.layout.pro_list_item_common_article_has_audio_1 : R.layout.pro_list_item_common_article_no_audio_1,
                parent,
                false));
    }

    @Override
    protected void convert(ProSearchDeepArticleViewHolder holder, FeedItem item) {
        super.convert(holder, item);
        holder.setData(item);
    }

}
