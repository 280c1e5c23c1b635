/*
 * Renders a mixed feed of FeedItem entries. onCreateDefViewHolder creates a holder class and
 * layout for each item type, and convert binds each item through that holder. The two methods must
 * agree, because convert casts the holder according to the item's type. Holders that extend
 * AbstractViewHolder receive the adapter's arguments, when set, before binding. The data list
 * starts empty.
 */
package com.galnera.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.news.holder.NewsAdVideoViewHolder;
import com.galnera.ui.holder.ChannelHolder2;
import com.galnera.ui.holder.ChannelHolderVideo;
import com.galnera.ui.holder.ChannelSmallImageViewHolder;
import com.galnera.ui.holder.ParallaxADViewHolder;

import java.util.ArrayList;

public class ListChannelAdapter extends BaseAdvancedMultiItemQuickAdapter<FeedItem, BaseViewHolder> {
    public ListChannelAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every layout is inflated with attachToRoot false, which leaves attaching to the
        // RecyclerView. ITEM_COLUMN and every unlisted type share the plain item_home_default row.
        switch (viewType) {
            case FeedItem.ITEM_NORMAL:
                return new ChannelHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_big, parent, false));
            case FeedItem.ITEM_AD_ONE:
                return new ChannelSmallImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_image_article, parent, false));
            case FeedItem.ITEM_VIDEO:
                return new ChannelHolderVideo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_big_video, parent, false));
            case FeedItem.ITEM_AD_SCROLL:
                return new ParallaxADViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_parallax, parent, false), ConvertUtils.dp2px(50), 0, true);
            case FeedItem.ITEM_COLUMN:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
            // Type 21 is matched as a bare number both here and in convert, so the two places must
            // change together.
            case 21:
                return new NewsAdVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_ad_video, parent, false));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedItem item) {
        if (item == null) {
            return;
        }
        // Arguments are set before the type switch, so each AbstractViewHolder already has them
        // when bind runs.
        if (holder instanceof AbstractViewHolder) {
            AbstractViewHolder abstractViewHolder = (AbstractViewHolder) holder;
            if (getArguments() != null) {
                abstractViewHolder.setArguments(getArguments());
            }
        }
        // Each cast holds only because onCreateDefViewHolder built that class for the same type.
        // ITEM_COLUMN and unlisted types have no case here, so their rows are never bound.
        switch (item.getItemType()) {
            case FeedItem.ITEM_NORMAL:
                ChannelHolder2 channelHolder2 = (ChannelHolder2) holder;
                // Normal and video holders also receive the total item count before binding, for
                // example 12 for a 12-item feed.
                channelHolder2.setDataSize(getData().size());
                channelHolder2.bind(item);
                break;
            case FeedItem.ITEM_AD_ONE:
                ChannelSmallImageViewHolder articleSmallImageViewHolder = (ChannelSmallImageViewHolder) holder;
                articleSmallImageViewHolder.bind(item);
                break;
            case FeedItem.ITEM_VIDEO:
                ChannelHolderVideo channelHolderVideo = (ChannelHolderVideo) holder;
                channelHolderVideo.setmDataSize(getData().size());
                channelHolderVideo.bind(item);
                break;
            case FeedItem.ITEM_AD_SCROLL:
                ParallaxADViewHolder parallaxADViewHolder = (ParallaxADViewHolder) holder;
                parallaxADViewHolder.bind(item);
                break;
            case 21:
                NewsAdVideoViewHolder newsAdVideoViewHolder = (NewsAdVideoViewHolder) holder;
                newsAdVideoViewHolder.bind(item);
                break;
        }
    }
}
