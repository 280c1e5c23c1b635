/*
 * Shows one titled block of FeedItem articles as a nested RecyclerView inside an outer list, with
 * a see-more link and, for type 16, per-article exposure logging. The constructor attaches the
 * inner adapter and, when the item view's tag is 16, a ProDeepFullExposureListener whose callback
 * logs one moduleExposure record per exposed inner position. setData fills the title, the see-more
 * visibility, the adapter's data and an arguments bundle, then has the listener collect positions
 * again. As a LoadCallback, onStart collects positions and onFinish refreshes exposure on the
 * inner list.
 */
package com.galnera.pro.module.main.deep.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.DeepArticleWithAudioAdapter;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.tracking2.EventTracker;

import java.util.List;

public class ProDeepVerticalArticleViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<FeedItem>> implements LoadCallback {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_see_more)
    View mSeeMoreTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * One adapter per holder, reused across binds; setData swaps its contents with setNewData
     * instead of creating a new adapter.
     */
    private final DeepArticleWithAudioAdapter articleAdapter = new DeepArticleWithAudioAdapter();
    /**
     * Non-null only when the item view's tag was 16 at construction; every use checks for null
     * first.
     */
    private ProDeepFullExposureListener exposureListener;

    public ProDeepVerticalArticleViewHolder(View itemView) {
        super(itemView);
        mRecyclerView.setAdapter(articleAdapter);
        // The cast unboxes the tag, so the item view must carry an Integer tag before the holder
        // is built; a null tag throws NullPointerException and a non-Integer tag throws
        // ClassCastException.
        if (16 == (int) itemView.getTag()) {
            setupExposureTracking();
        }
        // 查看更多
        ViewClickUtils.click(mSeeMoreTv, this::onSeeMoreClick);
    }

    private void setupExposureTracking() {
        exposureListener = new ProDeepFullExposureListener(mRecyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedPositions) {
                super.onExposedItems(exposedPositions);
                if (ObjectUtils.isEmpty(exposedPositions)) {
                    return;
                }
                if (ObjectUtils.isEmpty(articleAdapter.getData())) {
                    return;
                }
                // Each exposed position is logged with subscribe set to the 1-based position, e.g.
                // inner index 0 logs "1" and index 4 logs "5".
                for (int i = 0; i < exposedPositions.size(); i++) {
                    int index = exposedPositions.get(i);
                    if (index < 0) {
                        break;
                    }
                    // Rechecked on every position; a negative index, null holder data, an empty
                    // list or a null entry ends the loop, so the rest of that batch is not logged.
                    if (null == ProDeepVerticalArticleViewHolder.this.data || ObjectUtils.isEmpty(articleAdapter.getData())
                            || null == articleAdapter.getData().get(index)) {
                        break;
                    }
                    FeedItem item = articleAdapter.getData().get(index);
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(ProDeepVerticalArticleViewHolder.this.context)
                            .setActionType(8)
                            .setEventName("moduleExposure")
                            .setModuleName("rows")
                            .addCustomParam("aid", item.aid)
                            .addCustomParam("page_position", "编辑精选内容")
                            .addCustomParam("subscribe", String.valueOf(index + 1))
                            .addCustomParam("tracking_id", "a004d11e5e8109cf37341d672d31f4d1")
                            .build());
                }
            }
        };
        // Registered as a scroll listener on the inner list, so it receives that list's scroll
        // callbacks.
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    private void onSeeMoreClick(View view) {
        // Does nothing before setData has stored non-null data; otherwise opens the article list
        // keyed by the block's subTitle and records the click both through EventTracker and as a
        // moduleClick log.
        if (getData() == null) {
            return;
        }
        // 查看更多
        ProDeepArticleListActivity.startWithCode(getContext(), getData().subTitle);
        EventTracker.onEvent("miaotou_deep_recommend",
                data.title + "查看更多点击");
        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("tracking_id", "815407678c356838b6448ca6188cdfe2")
                .addCustomParam("display_column_name", data.title)
                .addCustomParam("page_position", "推荐专栏_查看更多")
                .build());
    }

    @Override
    public void setData(ProDeepMultiItem<FeedItem> data) {
        // super.setData runs before the null check, so a null item still reaches the base class
        // while the views below keep the previous item's content.
        super.setData(data);
        if (data == null) {
            return;
        }
        mTitleTv.setText(data.title);
        // Type 16 hides see-more, the same type whose tag enables exposure tracking in the
        // constructor.
        mSeeMoreTv.setVisibility(data.getItemType() == 16 ? View.GONE:View.VISIBLE);
        articleAdapter.setNewData(data.dataList);
        Bundle bundle = new Bundle();
        // The origin code follows the item type: 3 gives 9200, 4 gives 9300, 16 gives 9302; any
        // other type leaves the origin key out of the bundle.
        if (data.getItemType() == 3) {
            bundle.putInt("com.galnera.arg_origin", 9200);
        } else if (data.getItemType() == 4) {
            bundle.putInt("com.galnera.arg_origin", 9300);
        } else if (data.getItemType() == 16) {
            bundle.putInt("com.galnera.arg_origin", 9302);
        }
        bundle.putString("com.galnera.arg_title", this.data.title);
        // The position is 1-based: a holder at adapter position 2 sends "3", and a holder without
        // a position (getAdapterPosition returns -1) sends "0".
        bundle.putString("com.galnera.arg_position", String.valueOf(getAdapterPosition() + 1));
        articleAdapter.setArguments(bundle);
        // Runs after setNewData so the listener collects positions against the new list.
        if (exposureListener != null) {
            exposureListener.collectAllPositions();
        }
    }

    @Override
    public void onStart() {
        // Both load callbacks do nothing unless exposure tracking was set up in the constructor
        // and the views are still bound.
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.collectAllPositions();
        }
    }

    @Override
    public void onFinish() {
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.refreshExposure(mRecyclerView);
        }
    }
}
