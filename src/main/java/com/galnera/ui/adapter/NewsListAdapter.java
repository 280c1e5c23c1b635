/*
 * Renders the mixed news feed. onCreateDefViewHolder picks a holder class and a row layout from
 * each item's view type, and convert hands the adapter's shared state to the holder and then binds
 * the item. That state is the Bundle from setArguments, the origin from setOrigin and a reference
 * to this adapter. The setters only store values, so a change takes effect at the next bind. Only
 * holders that are AbstractViewHolder instances get bound.
 */
package com.galnera.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.news.holder.NewsAdVideoViewHolder;
import com.galnera.module.news.holder.NewsTopVideoViewHolder;
import com.galnera.module.news.timeline.TimelineListViewHolder;
import com.galnera.module.news.timeline.TimelineViewHolder;
import com.galnera.module.newsv2.BigImageArticleOrAdViewHolder;
import com.galnera.module.newsv2.BigImageChoiceViewHolder;
import com.galnera.module.newsv2.BigImageVideoArticleViewHolder;
import com.galnera.module.newsv2.CorpusViewHolder;
import com.galnera.module.newsv2.NewsSmallImageViewHolder;
import com.galnera.module.newsv2.PaperViewHolder;
import com.galnera.module.newsv2.SpecialColumnViewHolder;
import com.galnera.module.newsv2.VipYuanZhuoViewHolder;
import com.galnera.ui.holder.NewsAnthologyListViewHolder;
import com.galnera.ui.holder.NewsExtraViewHolder;
import com.galnera.ui.holder.ParallaxADViewHolder;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<FeedItem, BaseViewHolder> {

    /**
     * Handed to each holder at bind time, but only when it is not null.
     */
    private Bundle mBundle;
    /**
     * Handed to every bound holder through bindOrigin; it stays 0 until setOrigin is called.
     */
    private int mOrigin;


    public void setOrigin(int origin) {
        this.mOrigin = origin;
    }

    public void setArguments(Bundle args) {
        mBundle = args;
    }

    public NewsListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its layout into parent without attaching it, because RecyclerView
        // attaches the row itself.
        switch (viewType) {
            case FeedItem.ITEM_NORMAL:
                return new BigImageArticleOrAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_big_img, parent, false));
            case FeedItem.ITEM_AD_ONE:
                return new NewsSmallImageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_small_image_article, parent, false));
            case FeedItem.ITEM_OTHER_CHANNEL_BIG_VIDEO:
                return new BigImageVideoArticleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_other_channel_big_video_article, parent, false));
            case FeedItem.ITEM_COLUMN:
                return new SpecialColumnViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_column, parent, false));
            // Day and night papers share PaperViewHolder and its layout, so any difference between
            // them comes from the bound item.
            case FeedItem.ITEM_NEWS_PAPER_DAY:
                return new PaperViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_list_item_news_paper, parent, false));
            case FeedItem.ITEM_NEWS_PAPER_NIGHT:
                return new PaperViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_list_item_news_paper, parent, false));
            case FeedItem.ITEM_VIP_NEW_YUANZHUO:
                return new VipYuanZhuoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_vip, parent, false));
            case FeedItem.ITEM_TIMELINE_LIST:
                return new TimelineListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_timeline, parent, false));
            case FeedItem.ITEM_ANTHOLOGY_LIST:
                return new NewsAnthologyListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_anthology_list, parent, false));
            case FeedItem.ITEM_TIMELINE:
                return new TimelineViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_timeline_single, parent, false));
            case FeedItem.ITEM_ANTHOLOGY:
                return new CorpusViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_corpus, parent, false));
            case FeedItem.ITEM_AD_SCROLL:
                // The parallax ad holder gets a 50dp height and a 49dp top value, both converted
                // to pixels for the current screen density.
                int height = ConvertUtils.dp2px(50);
                int overScrollerTop = ConvertUtils.dp2px(49);
                return new ParallaxADViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_parallax, parent, false), height, overScrollerTop, false);
            case FeedItem.ITEM_EXTRA:
                return new NewsExtraViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_extra_item, parent, false));
            // View type 21 is a plain number rather than a FeedItem constant, and it maps to the
            // ad video holder.
            case 21:
                return new NewsAdVideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_ad_video, parent, false));
            case FeedItem.ITEM_CHOICE_BIG_IMAGE:
                return new BigImageChoiceViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news_choice_big_image, parent, false));
            case FeedItem.ITEM_STICKY_VIDEO:
                return new NewsTopVideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_top_video, parent, false));
            // Unknown view types get a plain row, which convert leaves as inflated because it is
            // not an AbstractViewHolder.
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedItem item) {
        // Null items are skipped.
        if (item == null) {
            return;
        }
        if (helper instanceof AbstractViewHolder) {
            AbstractViewHolder holder = (AbstractViewHolder) helper;
            // With no Bundle set, the holder keeps any arguments it received earlier.
            if (mBundle != null) {
                holder.setArguments(mBundle);
            }
            // The adapter reference, the origin and, for ad video rows, the position are all set
            // before bind(item), so they are in place when the holder binds.
            holder.bindAdapter(this);
            holder.bindOrigin(mOrigin);

            // The index leaves out header rows: with one header, adapter position 3 gives item
            // index 2.
            if (helper instanceof NewsAdVideoViewHolder) {
                ((NewsAdVideoViewHolder) helper).setItemPosition(helper.getAdapterPosition() - getHeaderLayoutCount());
            }

            holder.bind(item);
        }
    }

}
