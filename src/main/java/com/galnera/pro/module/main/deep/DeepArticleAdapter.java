/*
 * Binds FeedItem entries to DeepArticleViewHolder rows and picks one of two row layouts by whether
 * each item is audio. getDefItemViewType chooses the type, onCreateDefViewHolder inflates the
 * matching layout, and convert hands the item to the holder.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

import java.util.List;

public class DeepArticleAdapter extends BaseAdvancedQuickAdapter<FeedItem, DeepArticleViewHolder> {

    private static final int TYPE_HAS_AUDIO = 1;
    private static final int TYPE_NO_AUDIO = 2;

    public DeepArticleAdapter() {
        super(0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        List<FeedItem> data = getData();
        // An empty or null list falls back to the audio type instead of indexing into it.
        if (ObjectUtils.isEmpty(data)) {
            return TYPE_HAS_AUDIO;
        }
        // An out-of-range position or a null item throws here and the catch below returns
        // TYPE_HAS_AUDIO; an item whose isAudio() is false gives 2 and the no-audio layout.
        try {
            return data.get(position).isAudio() ? TYPE_HAS_AUDIO : TYPE_NO_AUDIO;
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_HAS_AUDIO;
        }

    }

    @Override
    protected DeepArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DeepArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_HAS_AUDIO
                        ? R.layout.pro_list_item_common_article_has_audio_2
                        : R.layout.pro_list_item_common_article_no_audio_2, parent, false));
    }

    @Override
    protected void convert(DeepArticleViewHolder holder, FeedItem feedItem) {
        super.convert(holder, feedItem);
        holder.setData(feedItem);
    }
}
