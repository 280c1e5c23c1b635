/*
 * Adapter for deep search feed items with load-more support. It picks between two article layouts
 * by whether each FeedItem is audio. The view type from getDefItemViewType decides which layout
 * onCreateDefViewHolder inflates, and both layouts use ProSearchDeepArticleViewHolder.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

import java.util.List;

public class ProSearchDeepAdapter extends BaseAdvancedAdapter<FeedItem, ProSearchDeepArticleViewHolder> implements LoadMoreModule {

    private static final int TYPE_HAS_AUDIO = 1;
    private static final int TYPE_NO_AUDIO = 2;

    public ProSearchDeepAdapter() {
        // Layout id 0 is passed because this adapter inflates its own layout for each view type in
        // onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected void convert(@NonNull ProSearchDeepArticleViewHolder holder, FeedItem item) {
        super.convert(holder, item);
        holder.setData(item);
    }

    @Override
    @NonNull
    protected ProSearchDeepArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // TYPE_HAS_AUDIO selects the audio layout. Every other type, TYPE_NO_AUDIO included, gets
        // the no-audio layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_HAS_AUDIO ?
                 R.layout.pro_list_item_common_article_has_audio_1 :
                 R.layout.pro_list_item_common_article_no_audio_1, parent, false);
        return new ProSearchDeepArticleViewHolder(view);
    }

    @Override
    protected int getDefItemViewType(int position) {
        List<FeedItem> list = getData();
        // An empty or null list, or an index whose lookup throws, falls back to TYPE_HAS_AUDIO.
        // Example: an audio item at position 0 gives 1, and a non-audio item gives 2.
        if(ObjectUtils.isEmpty(list)){
            return TYPE_HAS_AUDIO;
        }
        try {
            FeedItem item = list.get(position);
            return item.isAudio() ? TYPE_HAS_AUDIO : TYPE_NO_AUDIO;
        }catch (Exception e){
            e.printStackTrace();
            return TYPE_HAS_AUDIO;
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
