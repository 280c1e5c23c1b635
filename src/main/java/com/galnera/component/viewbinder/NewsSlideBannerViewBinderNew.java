/*
 * Shows a list of banner items in a rotating banner and logs an exposure for the slide on screen.
 * onViewCreated must run before any binding, because it binds the views and creates the exposure
 * listener on the banner's RecyclerView that later steps use. onDataBinding builds a new adapter
 * only when checkDiff reports a changed list; otherwise it keeps the adapter and logs the current
 * slide again. Exposure is logged only while enabled and not paused. setOrigin should be called
 * before binding, since both the spacer's visibility and each log's refer value read the origin.
 */
package com.galnera.component.viewbinder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.viewbinder.base.BaseViewBinder;
import com.galnera.module.news.IExposureFeature;
import com.galnera.module.newsv2.exposure.OnceOnExposureListener;
import com.galnera.ui.adapter.NewsBannerAdapter;
import com.galnera.utils.ViewHelper;
import com.galnera.widget.rvbanner.RvBanner;

import java.util.List;

import org.json.JSONObject;

public class NewsSlideBannerViewBinderNew extends BaseViewBinder<List<BannerItem>> implements IExposureFeature {

    /**
     * Package-private so the generated binder can assign them; they stay null until onViewCreated.
     */
    RvBanner mNewsBanner;
    View mSpaceView;

    private Context mContext;
    /**
     * The last non-empty list bound, compared by checkDiff against new data and indexed by
     * onExposure.
     */
    private List<BannerItem> mItems;
    private NewsBannerAdapter mNewsBannerAdapter;
    private OnceOnExposureListener mOnceOnExposureListener;
    /**
     * Defaults to 0, which hides the spacer and gives refer 3.
     */
    private int mOrigin;
    private boolean mIsExposureEnable;
    private boolean mIsExposurePause;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        mContext = getContext();
        mOnceOnExposureListener = new OnceOnExposureListener(mNewsBanner.getRecyclerView());
    }

    @Override
    protected void onDataBinding(View itemView, List<BannerItem> data) {
        // Runs before the empty check, so the spacer follows the origin even when the banner is
        // hidden.
        ViewHelper.setVisibility(mOrigin == 7024 ? View.VISIBLE : View.GONE, mSpaceView);

        // 清空曝光
        mOnceOnExposureListener.clear();
        // Empty data returns without touching mItems. If three items were shown, then an empty
        // list, then the same three items, checkDiff still sees the old three and finds no change.
        if (ObjectUtils.isEmpty(data)) {
            mNewsBanner.setVisibility(View.GONE);
            return;
        }
        mNewsBanner.setVisibility(View.VISIBLE);
        // A changed list gets a new adapter, an exposure for slide 0 and a new change listener
        // that replaces the previous one.
        if (checkDiff(mItems, data)) {
            mItems = data;
            setBannerAdapter(data);

            if (ObjectUtils.isNotEmpty(mItems) && isExposureEnable() && !isExposurePause()) {
                onExposure(0);
            }

            mNewsBanner.setBannerChangeListener(new RvBanner.BannerChangeListener() {

                @Override
                public void bannerChange(int position) {
                    // The flags are read on every slide change, so enabling or pausing later takes
                    // effect without rebinding.
                    if (isExposureEnable() && !isExposurePause()) {
                        onExposure(position);
                    }
                }
            });

        } else {
            // Same content: the new list object replaces the old one so onExposure reads current
            // items. The index is checked against the new size before logging.
            mItems = data;
            // 刷新曝光
            int position = mNewsBanner.getCurrentIndex();
            if (position >= 0 && position < data.size() && isExposureEnable() && !isExposurePause()) {
                onExposure(position);
            }
        }
    }

    /**
     * Builds a fresh adapter every time. Both a data change and a dark-mode switch rely on this to
     * redraw all slides.
     */
    private void setBannerAdapter(List<BannerItem> data) {
        mNewsBannerAdapter = new NewsBannerAdapter(mContext, data);
        mNewsBannerAdapter.setOrigin(mOrigin);
        if (getArguments() != null) {
            mNewsBannerAdapter.setArguments(getArguments());
        }
        mNewsBanner.setAdapter(mNewsBannerAdapter);
    }

    /**
     * Returns 0 when there are no arguments, which then becomes the log's referId.
     */
    private int getChannelId() {
        if (getArguments() == null) {
            return 0;
        }
        return getArguments().getInt("com.galnera.arg_channel_id");
    }

    /**
     * Items with bcData are logged as AD keyed by planId; all others are logged as ARTICLE keyed
     * by object_id. showIndex is 1-based, so position 2 logs "3". refer is 1 when origin is 6008
     * and 3 otherwise. Any exception, such as an out-of-range position from a slide change, is
     * caught and printed, so only that one log is lost.
     */
    private void onExposure(int position) {
        try {
            BannerItem item = mItems.get(position);
            if (item == null) {
                return;
            }
            boolean isAd = item.bcData != null;

            int refer = mOrigin == 6008 ? 1 : 3;
            int referId = getChannelId();
            if (isAd) {
                int showIndex = position + 1;
                JSONObject params = Param.createPvParams("2", HaUtils.parseInt(item.bcData.planId), String.valueOf(showIndex), item.bcData.planId);
                GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(getContext()),
                        HaUtils.getActivityPrePage(getContext()),
                        params);
                log.objectType = ObjectType.AD;
                log.objectId = HaUtils.parseInt(item.bcData.planId);
                log.refer = refer;
                log.referId = referId;
                mOnceOnExposureListener.onExposure(position, log);
            } else {
                int showIndex = position + 1;
                JSONObject params = Param.createPvParams("2", HaUtils.parseInt(item.object_id), String.valueOf(showIndex), item.object_id);
                GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(getContext()),
                        HaUtils.getActivityPrePage(getContext()),
                        params);
                log.objectType = ObjectType.ARTICLE;
                log.objectId = HaUtils.parseInt(item.object_id);
                log.refer = refer;
                log.referId = referId;
                mOnceOnExposureListener.onExposure(position, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manualDoExposure() {

    }

    /**
     * Does nothing if called before onViewCreated has bound the banner.
     */
    public void setBannerPlaying(boolean play) {
        if (mNewsBanner == null) {
            return;
        }
        mNewsBanner.setBannerPlaying(play);
    }

    public void refreshAdapter() {
        if (mNewsBannerAdapter != null) {
            mNewsBannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while no list has been bound.
     */
    public void darkModeChangeRefresh() {
        if (ObjectUtils.isNotEmpty(mItems)) {
            setBannerAdapter(mItems);
        }
    }

    /**
     * Returns true when exactly one list is empty and false when both are. Otherwise a different
     * size means changed, and same-size lists are compared by each item's toString. For example,
     * [a, b] against [a, c] returns true at index 1 when the strings of b and c differ.
     */
    private boolean checkDiff(List<BannerItem> oldGroup, List<BannerItem> newGroup) {

        if (ObjectUtils.isEmpty(oldGroup) && !ObjectUtils.isEmpty(newGroup)) {
            return true;
        } else if (!ObjectUtils.isEmpty(oldGroup) && ObjectUtils.isEmpty(newGroup)) {
            return true;
        } else if (ObjectUtils.isEmpty(oldGroup) && ObjectUtils.isEmpty(newGroup)) {
            return false;
        }

        if (oldGroup.size() != newGroup.size()) {
            return true;
        }

        for (int i = 0; i < newGroup.size(); i++) {
            BannerItem oldInfo = oldGroup.get(i);
            BannerItem newInfo = newGroup.get(i);
            // If either item at a position is null, that position counts as unchanged.
            if (oldInfo == null || newInfo == null) {
                continue;
            }
            if (!oldInfo.toString().equals(newInfo.toString())) {
                return true;
            }
        }
        return false;
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }

    @Override
    public boolean isExposureEnable() {
        return mIsExposureEnable;
    }

    @Override
    public void setExposureEnable(boolean enable) {
        mIsExposureEnable = enable;
    }

    @Override
    public boolean isExposurePause() {
        return mIsExposurePause;
    }

    @Override
    public void setExposurePause(boolean pause) {
        mIsExposurePause = pause;
    }
}
