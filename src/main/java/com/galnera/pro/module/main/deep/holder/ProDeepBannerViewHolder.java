/*
 * Shows a banner carousel in a list row, logs an exposure event for banners while the
 * deep-recommend page is on screen, and sets the top margin of a background view. The constructor
 * hooks an exposure listener onto the carousel's inner RecyclerView and lays out the background.
 * setData builds the adapter on its first call; later calls swap in a new list only when it
 * differs. Logging reaches trackBannerExposure from the listener's exposed positions, the
 * carousel's page-change callback and setData, and that method checks the visible page and how
 * much of the banner shows. onStart and onFinish pass loading events on to the listener.
 */
package com.galnera.pro.module.main.deep.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.ProDeepRecommendFragment;
import com.galnera.pro.module.main.deep.banner.BannerListAdapter;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.model.Banner;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.rvbanner.RvBanner;
import listcompare.ListComparator;

import java.util.List;

public class ProDeepBannerViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<Banner>> implements LoadCallback {
    @Bind(R.id.view_bg1)
    View mBgView1;
    @Bind(R.id.view_bg2)
    View mBgView2;
    @Bind(R.id.rv_banner)
    RvBanner mBannerRv;

    /**
     * Built on the first setData call and null before it.
     */
    private BannerListAdapter bannerAdapter;

    private final int[] location = new int[2];

    // Minimum visible fraction of the banner before an exposure is logged
    private static final float RATIO_HALF = 0.5f;

    private ProDeepFullExposureListener scrollListener;

    public ProDeepBannerViewHolder(View itemView) {
        super(itemView);
        RecyclerView recyclerView = mBannerRv.getRecyclerView();
        // Without an inner RecyclerView the constructor stops here, so neither the exposure
        // listener nor the background margin is set up, and scrollListener stays null.
        if (recyclerView == null) {
            return;
        }
        scrollListener = new ProDeepFullExposureListener(recyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedItemList) {
                super.onExposedItems(exposedItemList);
                if (ObjectUtils.isEmpty(exposedItemList)) {
                    return;
                }
                if (ObjectUtils.isEmpty(bannerAdapter.getData())) {
                    return;
                }
                // The loop breaks rather than skips, so a negative index or missing entry ends
                // logging for the rest of the list: for [0, -1, 2] only banner 0 is logged.
                for (int i = 0; i < exposedItemList.size(); i++) {
                    int index = exposedItemList.get(i);
                    if (index < 0) {
                        break;
                    }
                    if (data == null
                            || ObjectUtils.isEmpty(bannerAdapter.getData())
                            || bannerAdapter.getData().get(index) == null) {
                        break;
                    }
                    trackBannerExposure(index);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setNestedScrollingEnabled(false);
        setupBgLayout();
    }

    /**
     * Logs only when the top activity is ProMainActivity, FragmentUtils.getTopShow of its fragment manager
     * is a ProDeepRecommendFragment, and half the banner height is visible. Any exception is
     * printed and swallowed.
     */
    private void trackBannerExposure(int bannerIndex) {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof ProMainActivity)) {
                return;
            }
            if (!(com.galnera.utils.FragmentUtils.getTopShow(((ProMainActivity) activity).getSupportFragmentManager()) instanceof ProDeepRecommendFragment)) {
                return;
            }
            Rect rect = new Rect();
            if (!mBannerRv.getLocalVisibleRect(rect)) {
                return;
            }
            // At least half the banner's height must be visible: a 200 px banner whose visible
            // rect spans 120 to 200 shows 80 px, under 100, so nothing is logged.
            boolean isPartShown = Math.abs(rect.top - rect.bottom) >= mBannerRv.getHeight() * RATIO_HALF;
            if (!isPartShown) {
                return;
            }

            // Checked again here because setData and the page-change callback call this method
            // directly, without the listener's checks.
            if (bannerIndex < 0) {
                return;
            }
            if (ObjectUtils.isEmpty(bannerAdapter.getData())) {
                return;
            }
            if (bannerAdapter.getData().get(bannerIndex) == null) {
                return;
            }
            Banner banner = bannerAdapter.getData().get(bannerIndex);

            // subscribe holds the 1-based banner position, so index 0 is sent as "1".
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(8)
                    .setEventName("moduleExposure")
                    .setModuleName("rows")
                    .setModuleName("banner")
                    .addParam("page_position", "Banner位")
                    .addParam("url", banner.url)
                    .addParam("subscribe", String.valueOf(bannerIndex + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns quietly without the enclosing ProDeepRecommendFragment, its app bar or a live
     * activity. The margin subtracts the app bar's measured height, so if that height is still 0
     * the margin is set once the app bar has been measured.
     */
    private void setupBgLayout() {

        ProDeepRecommendFragment fragment = FragmentUtils.findFragmentByType(getContext(), ProDeepRecommendFragment.class);
        if (fragment == null || fragment.mAppBarLayout == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (fragment.mAppBarLayout.getMeasuredHeight() == 0) {
            ViewUtils2.runWhenMeasured(fragment.mAppBarLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustBgTopMargin(fragment, activity);
                }
            });
        } else {
            adjustBgTopMargin(fragment, activity);
        }
    }

    /**
     * Top margin = header image height (screen width × 241 / 375) minus the status bar, a 77 dp
     * tab area and the app bar. On a 1080 px screen at density 3, with a 72 px status bar and a
     * 300 px app bar: 694.08 − 72 − 231 − 300 = 91.08, rounded to 91. The margin goes negative
     * when the subtracted heights exceed the image height.
     */
    private void adjustBgTopMargin(ProDeepRecommendFragment fragment, Activity activity) {
        float imageHeight = ScreenUtils.getScreenWidth() / 375f * 241f;
        int statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        int tabLayoutHeight = SizeUtils.dp2px(77f);
        int appBarHeight = fragment.mAppBarLayout.getMeasuredHeight();
        // Requires the parent's layout params to be margin params; any other kind throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBgView1.getLayoutParams();
        params.topMargin = Math.round(imageHeight - statusBarHeight - tabLayoutHeight - appBarHeight);
        mBgView1.setLayoutParams(params);
    }

    /**
     * The first call builds the adapter from data.dataList, styles the carousel, logs banner 0 if
     * there are any banners, hooks the page-change callback and has the listener collect
     * positions. Later calls return when ListComparator finds the same list; otherwise they swap
     * in the new list and attach the adapter again.
     */
    @Override
    public void setData(ProDeepMultiItem<Banner> data) {
        super.setData(data);
        if (bannerAdapter == null) {
            bannerAdapter = new BannerListAdapter(data.dataList);
            int itemPadding = SizeUtils.dp2px(2f);
            mBannerRv.setAdapter(bannerAdapter);
            mBannerRv.setItemPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            mBannerRv.setIndicatorColors(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452),
                    ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark));
            if (ObjectUtils.isNotEmpty(data.dataList)) {
                trackBannerExposure(0);
            }
            mBannerRv.setBannerChangeListener(new RvBanner.BannerChangeListener() {
                @Override
                public void onBannerChanged(int position) {
                    trackBannerExposure(position);
                }
            });
            scrollListener.collectAllPositions();
        } else {
            if (new ListComparator<Banner>().isSameList(bannerAdapter.getData(), data.dataList)) {
                return;
            }
            bannerAdapter.setNewData(data.dataList);
            mBannerRv.setAdapter(bannerAdapter);
            // Read after the adapter is attached again. Only an index above 0 that lies inside the
            // new list is logged, so for a 3-item list index 2 is logged and index 0 is not.
            int currentItem = mBannerRv.getCurrentIndex();

            if (currentItem > 0 && currentItem < data.dataList.size()) {
                trackBannerExposure(currentItem);
            }
        }
    }

    @Override
    public void onStart() {
        if (scrollListener != null && mBannerRv != null && mBannerRv.getRecyclerView() != null) {
            scrollListener.collectAllPositions();
        }
    }

    @Override
    public void onFinish() {
        if (scrollListener != null && mBannerRv != null && mBannerRv.getRecyclerView() != null) {
            scrollListener.refreshExposure(mBannerRv.getRecyclerView());
        }
    }

}
