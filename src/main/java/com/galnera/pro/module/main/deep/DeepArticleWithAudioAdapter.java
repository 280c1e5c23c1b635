/*
 * Binds FeedItem rows to DeepArticleViewHolder and picks one of two row layouts for each position.
 * getDefItemViewType reads FeedItem.isAudio() to return type 1 or 2. onCreateDefViewHolder
 * inflates the layout that matches that type. convert runs the base binding and then hands the
 * item to the holder's setData.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

import java.util.List;

public class DeepArticleWithAudioAdapter extends BaseAdvancedAdapter<FeedItem, DeepArticleViewHolder> {
    private static final int TYPE_AUDIO = 1;
    private static final int TYPE_NO_AUDIO = 2;

    public DeepArticleWithAudioAdapter() {
        // The base layout id is 0 because the override of onCreateDefViewHolder below builds every
        // row view itself.
        super(0);
    }

    @Override
    protected void convert(@NonNull DeepArticleViewHolder holder, FeedItem feedItem) {
        super.convert(holder, feedItem);
        holder.setData(feedItem);
    }

    @Override
    protected DeepArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the has-audio layout, and any other value, including 2, inflates the
        // no-audio layout. attachToRoot is false because RecyclerView adds the row to parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_AUDIO ? R.layout.pro_list_item_common_article_has_audio_2 : R.layout.pro_list_item_common_article_no_audio_2,
                parent,
                false);
        return new DeepArticleViewHolder(view);
    }

    @Override
    protected int getDefItemViewType(int position) {
        List<FeedItem> datalist = getData();
        // TYPE_AUDIO is the fallback when ObjectUtils.isEmpty is true for the data, and also when the lookup
        // throws, for example on an out-of-range position.
        if (ObjectUtils.isEmpty(datalist)) {
            return TYPE_AUDIO;
        }
        try {
            FeedItem item = datalist.get(position);
            return item.isAudio() ? TYPE_AUDIO : TYPE_NO_AUDIO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TYPE_AUDIO;
    }
}
