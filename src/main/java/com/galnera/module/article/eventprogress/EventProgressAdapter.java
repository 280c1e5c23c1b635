/*
 * Builds RecyclerView rows for an event-progress timeline from BaseMultiItemModel items. Each of
 * the item-type codes 3001 to 3005 maps to its own holder class and layout, and any other code
 * falls back to the library's default holder. Callers configure the adapter through setPointWidth,
 * setOrigin and setListener: the point width only reaches content holders when they are created,
 * while origin and listener are read on every bind. For content rows from origin 7026 that have a
 * valid image or video, the adapter gives the holder a callback that logs each finished load and
 * reports it to the external listener.
 */
package com.galnera.module.article.eventprogress;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.article.TimelineLoadMoreHolder;
import com.galnera.module.article.TimelineTopViewHolder;
import com.galnera.module.article.info.TimelineEvent;
import com.galnera.module.article.info.TimelineEventContent;
import com.galnera.module.article.ui.MultiResourceLoadListener;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;

public class EventProgressAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    /**
     * This is passed only when a content holder is created, so changing it later affects only
     * holders created afterwards.
     */
    public int mPointWidth;
    private int mOrigin;

    private MultiResourceLoadListener mListener;


    public EventProgressAdapter() {
        // The adapter starts with an empty list; items are supplied through the base adapter
        // later.
        super(new ArrayList<>());
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case 3001:
                baseViewHolder = new EventProgressTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_progress_tag, parent, false));
                break;
            case 3002:
                baseViewHolder = new EventProgressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_progress_content, parent, false), mPointWidth);
                break;
            case 3003:
                baseViewHolder = new TimelineTopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_progress_top_item, parent, false));
                break;
            case 3004:
                baseViewHolder = new TimelineLoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_progress_load_more, parent, false));
                break;
            case 3005:
                baseViewHolder = new EventProgressBottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_progress_bootom, parent, false));
                break;
            default:
                // Type codes outside 3001 to 3005 get the base adapter's default holder.
                baseViewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        // Each case casts both holder and item by type code, so an item reporting 3001, 3003 or
        // 3005 must be a TimelineEvent, or a ClassCastException follows. Type 3002 is instead
        // guarded by instanceof.
        switch (item.getItemType()) {
            case 3001:
                ((EventProgressTagViewHolder) helper).bind((TimelineEvent) item);
                break;
            case 3002:
                EventProgressContentViewHolder viewHolder = (EventProgressContentViewHolder) helper;
                // The origin is pushed onto the holder on every bind, so a reused holder always
                // sees the current value.
                viewHolder.setOrigin(mOrigin);
                if (item instanceof TimelineEventContent) {
                    final TimelineEventContent content = (TimelineEventContent) item;
                    boolean isHaveMultiRes = content.imageValid() || content.videoValid();
                    // A load callback is installed only when the content has an image or video, an
                    // external listener is set, and the origin is 7026. In any other case this
                    // adapter does not replace a reused holder's earlier listener.
                    if (isHaveMultiRes &&
                            mListener != null &&//资源监听
                            mOrigin == 7026) {
                        viewHolder.setListener(new MultiResourceLoadListener() {
                            @Override
                            public void onResourceLoaded() {
                                if (content.videoValid()) {
                                    LogUtil.e("timeline_debug", "视频封面加载完成");
                                }
                                // The log counts at most three images; for example, five image
                                // URLs log 3.
                                if (content.imageValid()) {
                                    //限定图片最多只取前三个数据
                                    LogUtil.e("timeline_debug", Math.min(content.image_urls.size(), 3) + "张图片加载完成");
                                }
                                // mListener is checked again because setListener may have changed
                                // it between bind and the moment loading finishes.
                                if (mListener != null) {
                                    mListener.incrementLoadedCount();
                                }
                            }
                        });
                    }
                    // Binding happens after the listener is set, so the holder already has it when
                    // binding starts loading.
                    viewHolder.bind(content);
                }
                break;
            case 3003:
                ((TimelineTopViewHolder) helper).bind((TimelineEvent) item);
                break;
            // The load-more holder receives the item without a cast, unlike the other types.
            case 3004:
                ((TimelineLoadMoreHolder) helper).bind(item);
                break;
            case 3005:
                ((EventProgressBottomViewHolder) helper).bind((TimelineEvent) item);
                break;
            default:
                break;
        }
    }

    public void setPointWidth(int pointWidth) {
        this.mPointWidth = pointWidth;
    }

    public void setOrigin(int mOrigin) {
        this.mOrigin = mOrigin;
    }

    public void setListener(MultiResourceLoadListener listener) {
        this.mListener = listener;
    }
}
