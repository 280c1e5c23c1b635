/*
 * Watches a parent RecyclerView whose header holds a nested RecyclerView, and drives that nested
 * list's ProHeaderChildOnExposureListener. When the header item is exposed it asks the child
 * listener to run its exposure pass; on slide-out it checks where the nested list and each visible
 * child sit on screen. Positions are judged against the screen minus a top band (status bar plus
 * 46dp) and a bottom band (navigation bar plus 60dp). The child listener is found through a tag on
 * the nested list.
 */
package com.galnera.pro.util.exposure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.pro.module.main.deep.DeepAbstractOnExposureListener;

public class ProHeaderModuleOnExposureListener extends DeepAbstractOnExposureListener {

    /**
     * Stays null with the one-argument constructor, which makes onExposure and slideOutScreen
     * return early and ignoreRepeatedExposureInSameBindCycle return false.
     */
    private BaseQuickAdapter<?, BaseViewHolder> mAdapter;
    /**
     * Reused for each getLocationOnScreen call; index 1 holds the view's top y in screen pixels.
     */
    private final int[] mOutLocation = new int[2];

    public ProHeaderModuleOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public ProHeaderModuleOnExposureListener(RecyclerView recyclerView, BaseQuickAdapter<?, BaseViewHolder> adapter) {
        super(recyclerView);
        mAdapter = adapter;
    }


    /**
     * View type 1 keeps the default threshold; every other type counts as exposed once 1% of it is
     * in the active region.
     */
    @Override
    public float getActiveRegionPercentByPosition(RecyclerView recyclerView, int position) {
        // Headers use the default active region
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemViewType(position) == 1) {
            return super.getActiveRegionPercentByPosition(recyclerView, position);
        }
        // Child Items always more than 1%
        return 0.01f;
    }

    /**
     * Returns true only for items of view type 268435729, the same type onExposure and
     * slideOutScreen test for the header.
     */
    @Override
    public boolean ignoreRepeatedExposureInSameBindCycle(RecyclerView recyclerView, int position) {
        // 如果是 header，同一次 bind 可以可以多次曝光
        return mAdapter != null && mAdapter.getItemViewType(position) == 268435729;
    }

    @Override
    public void onExposure(int position) {
        if (position < 0 || mRecyclerView == null || mAdapter == null) {
            return;
        }
        if (mAdapter.getItemViewType(position) != 268435729) {
            return;
        }
        // Both the nested list and its listener are looked up on every call rather than cached.
        RecyclerView childRecyclerView = mAdapter.getHeaderLayout().findViewById(R.id.recycler_view);
        Object object = childRecyclerView.getTag(R.id.recyclerview_scroll_listener);
        if (!(object instanceof ProHeaderChildOnExposureListener)) {
            return;
        }
        ProHeaderChildOnExposureListener childAbstractOnExposureListener = (ProHeaderChildOnExposureListener) object;
        childAbstractOnExposureListener.manualDoExposure(childRecyclerView);
    }

    /**
     * When the whole nested list is off screen, the child listener is reset with initialize;
     * otherwise each attached child more than half hidden is marked pending.
     */
    @Override
    protected void slideOutScreen(int position) {
        if (position < 0 || mAdapter == null) {
            return;
        }
        RecyclerView childRecyclerView = mAdapter.getHeaderLayout().findViewById(R.id.recycler_view);
        Object object = childRecyclerView.getTag(R.id.recyclerview_scroll_listener);
        if (!(object instanceof ProHeaderChildOnExposureListener)) {
            return;
        }
        ProHeaderChildOnExposureListener childAbstractOnExposureListener = (ProHeaderChildOnExposureListener) object;
        childRecyclerView.getLocationOnScreen(mOutLocation);
        // Above means the list's bottom edge is over the top band; under means its top edge is
        // below the bottom band.
        boolean above = mOutLocation[1] < getTopOccludeHeight() - childRecyclerView.getHeight();
        boolean under = mOutLocation[1] > ScreenUtils.getScreenHeight() - getBottomOccludeHeight();
        if (above || under) {
            // 整体不可见，刷新其他的埋点事件
            childAbstractOnExposureListener.initialize();
            return;
        }
        // 满足退出条件的item
        int childCount = childRecyclerView.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View view = childRecyclerView.getChildAt(childIndex);
            if (view != null) {
                view.getLocationOnScreen(mOutLocation);
                // This first test catches a child whose top lies above minus the top band height.
                above = mOutLocation[1] < -getTopOccludeHeight();
                under = mOutLocation[1] > ScreenUtils.getScreenHeight() - getBottomOccludeHeight();
                if (above || under) {
                    // 完全从屏幕不可见
                    childAbstractOnExposureListener.addToNoExposurePosition(childIndex);
                } else {
                    // Above holds when more than half the child is over the top band: with a 150px
                    // band and a 200px view at y=40, 40-150=-110 is below -100, so it is marked.
                    above = mOutLocation[1] - getTopOccludeHeight() < -view.getHeight() * 0.5f;
                    // Rearranged, under holds when y plus half the height passes the bottom band's
                    // top edge, i.e. more than half the child is below it.
                    under = mOutLocation[1] - ScreenUtils.getScreenHeight() + getBottomOccludeHeight() > -view.getHeight() * 0.5f;
                    if (above || under) {
                        childAbstractOnExposureListener.addToNoExposurePosition(childIndex);
                    }
                }
            }
        }
    }

    /**
     * Gives 0 when no live top activity is found, so the band then vanishes.
     */
    private int getTopOccludeHeight() {
        int statusHeight = 0;
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            statusHeight += ImmersionBar.getStatusBarHeight(ActivityUtils.getTopActivity());
            statusHeight += ConvertUtils.dp2px(46);
        }
        return statusHeight;
    }

    /**
     * Same pattern as the top band, using the navigation bar height plus 60dp.
     */
    private int getBottomOccludeHeight() {
        int navigationBarHeight = 0;
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            navigationBarHeight += ImmersionBar.getNavigationBarHeight(ActivityUtils.getTopActivity());
            navigationBarHeight += ConvertUtils.dp2px(60);
        }
        return navigationBarHeight;
    }
}
