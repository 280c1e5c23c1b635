/*
 * Row in the deep-content list that shows one block of articles as a horizontally paged carousel,
 * for either recently updated or hot articles. setData splits the item's article list into pages
 * with HorizontalArticlePageModel.splitByArticleList and hands them to a
 * ProDeepHorizontalArticleAdapter. It also gives the adapter an origin code that depends on the
 * item's class. Item type 3 picks the recent-update title, hides the fire icon and makes the
 * see-more click report the recent-update event; any other type gets the hot-article title, icon
 * and event. After each setData, handleShowDivider picks which of three dividers to show from the
 * article count. The constructor wires the adapter and snapping once, so the bound views must
 * already be set when it runs.
 */
package com.galnera.pro.module.main.deep.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepHorizontalArticleAdapter;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity;
import com.galnera.pro.module.main.deep.model.HorizontalArticlePageModel;
import com.galnera.pro.module.main.deep.model.multiitem.HotArticleMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.module.main.deep.model.multiitem.RecentUpdatedArticleMultiItem;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.HorizontalRecyclerView;

import java.util.List;

/**
 * @Description 横向布局：最近更新和精选热文
 */
@Deprecated
public class ProDeepHorizontalArticleViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem> {
    /**
     * One adapter per holder, created in the constructor and reused across setData calls; only its
     * data and arguments change.
     */
    private ProDeepHorizontalArticleAdapter mAdapter;
    TextView mTitleTv;
    ImageView mFireIv;
    TextView mSeeMoreTv;
    HorizontalRecyclerView mRecyclerView;

    View mDividerTopView;
    View mDividerMidView;
    View mDividerBottomView;

    public ProDeepHorizontalArticleViewHolder(View itemView) {
        super(itemView);
        mAdapter = new ProDeepHorizontalArticleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // PagerSnapHelper makes the horizontal list stop on one page at a time instead of
        // scrolling freely.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        ViewClick.clicks(mSeeMoreTv, v -> {
            // A click before any setData, or after setData(null), does nothing.
            if (getData() == null) {
                return;
            }
            // 1: recently updated list, 2: hot article list
            int articleListType = 2;
            // Item type 3 means the recent-update block; every other type is treated as hot
            // articles.
            if (getData().getItemType() == 3) {
                articleListType = 1;
            }
            // Both kinds open the same ProDeepArticleListActivity with no arguments;
            // articleListType only chooses which tracking events fire.
            ProDeepArticleListActivity.start(getContext());
            if (articleListType == 1) {
                ProUmTracker.track("depth", "最近更新“更多”，点击次数");
                trackOnClickMore(true);
            } else {
                ProUmTracker.track("depth", "精选热文“更多”，点击次数");
                trackOnClickMore(false);
            }

        });
    }

    @Override
    public void setData(ProDeepMultiItem item) {
        super.setData(item);
        // A null item returns early, so the views and adapter keep showing the previous item.
        if (item == null) {
            return;
        }
        mTitleTv.setText(item.getItemType() == 3 ? R.string.pro_main_deep_recent_update : R.string.pro_main_deep_hot_article);
        mFireIv.setVisibility(item.getItemType() == 3 ? View.INVISIBLE : View.VISIBLE);
        if (item instanceof RecentUpdatedArticleMultiItem) {
            // The origin code set below is chosen by class, while the title above is chosen by
            // item type; both kinds replace the adapter's pages and arguments together.
            List<HorizontalArticlePageModel> horizontalArticlePageModelList = HorizontalArticlePageModel.splitByArticleList(((RecentUpdatedArticleMultiItem) item).getArticleList());
            mAdapter.setNewData(horizontalArticlePageModelList);
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", 9200);
            mAdapter.setArguments(bundle);
        } else if (item instanceof HotArticleMultiItem) {
            List<HorizontalArticlePageModel> horizontalArticlePageModelList = HorizontalArticlePageModel.splitByArticleList(((HotArticleMultiItem) item).getArticleList());
            mAdapter.setNewData(horizontalArticlePageModelList);
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", 9300);
            mAdapter.setArguments(bundle);
        } else {
            // Any other item class empties the carousel, and the adapter keeps its previous
            // arguments.
            mAdapter.setNewData(null);
        }
        handleShowDivider();
    }

    /**
     * Sets the three dividers from how many articles the current item holds, not from how many
     * pages the adapter has.
     */
    private void handleShowDivider() {
        int articleSize = 0;
        // Any other item class leaves articleSize at 0, so the last branch runs: top and bottom
        // dividers shown, middle hidden.
        if (getData() instanceof RecentUpdatedArticleMultiItem) {
            articleSize = ((RecentUpdatedArticleMultiItem) getData()).getArticleList().size();
        } else if (getData() instanceof HotArticleMultiItem) {
            articleSize = ((HotArticleMultiItem) getData()).getArticleList().size();
        }
        // mAdapter is set in the constructor, so in practice the choice comes from articleSize.
        if (mAdapter == null) {
            mDividerTopView.setVisibility(View.GONE);
            mDividerMidView.setVisibility(View.GONE);
            mDividerBottomView.setVisibility(View.GONE);
        } else if (articleSize == 1) {
            mDividerTopView.setVisibility(View.GONE);
            mDividerMidView.setVisibility(View.GONE);
            mDividerBottomView.setVisibility(View.GONE);
        } else if (articleSize == 2) {
            mDividerTopView.setVisibility(View.GONE);
            mDividerMidView.setVisibility(View.VISIBLE);
            mDividerBottomView.setVisibility(View.GONE);
        } else {
            mDividerTopView.setVisibility(View.VISIBLE);
            mDividerMidView.setVisibility(View.GONE);
            mDividerBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the see-more click as an HaAgent event; the recentUpdated flag picks the event name.
     */
    private void trackOnClickMore(boolean recentUpdated) {
        try {
            if (getData() == null) {
                return;
            }
            String plate = recentUpdated ? "depth_update_more" : "depth_choice_other";
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(1)
                    .setEventName(plate)
                    .addCustomParam("content", "更多")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
