/*
 * Shows a screen with a collapsing image header above two tabbed TigerGroupFragment pages, with
 * pull-to-refresh over the whole layout. onCreate runs init, initFragmentPage and
 * initRefreshConfig in that order. init sizes header parts for the transparent status bar and
 * fades them as the app bar moves. The pager setup picks the starting tab from the intent and
 * keeps it in mTigerType, and a pull forwards the refresh to that tab's fragment. The fragment
 * ends the refresh by calling onFragmentLoadData, while mIsDarkFount and mIsRoundCorner record the
 * current status bar font and tab background so the offset listener can skip repeated updates.
 */
package com.galnera.module.choicev2.tigergroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.umtrack.base.BaseUMTracker;
import app.player.AppBarStateListener;
import com.galnera.module.choicev2.tigergroup.adapter.TigerGroupPagerAdapter;
import com.galnera.utils.Constants;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.hxrefresh.HXRefreshWhiteHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class TigerGroupActivity extends BaseActivity implements TigerGroupFragment.OnFragmentLoadDataListener {
    HXRefreshLayout mHXRefreshLayout;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mToolbarLayout;
    FrameLayout mHeaderHolderLayout;
    ImageView mBackGrayIv;
    ImageView mBackWhiteIv;
    ImageView mHeaderBg;
    TextView mTitle;
    TextView mDesc;
    TextView mDesc2;
    View mStatusBarTitleHolderView;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Header image height in dp; init turns it into pixels for both the header holder (plus the
     * status bar) and mScrollTopHeight.
     */
    private int mImageHeaderHeight = 130;
    /**
     * Offset in pixels over which the header texts fade out and the status bar holder fades in.
     */
    private int mScrollTopHeight;
    /**
     * True while the tab strip has the rounded top drawable; the collapsed state swaps in a flat
     * color and sets it false.
     */
    private boolean mIsRoundCorner = true;
    //    false：浅色
    private boolean mIsDarkFount;

    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private TigerGroupPagerAdapter mPagerAdapter;
    private List<String> mTitleList = new ArrayList<>();

    /**
     * Index of the page a pull-to-refresh goes to, kept equal to the pager's current item.
     */
    private int mTigerType;

    public static void launchActivity(Context context) {
        launchActivity(context, 0, 0);
    }

    public static void launchActivity(Context context, int type) {
        launchActivity(context, type, 0);
    }

    /**
     * The tab index goes into the extra that initFragmentPage reads; flag replaces the intent's
     * flags only when it is positive.
     */
    public static void launchActivity(Context context, int type, int flag) {
        Intent intent = new Intent(context, TigerGroupActivity.class);
        intent.putExtra("com.galnera.arg_tab", type);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tiger_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before initFragmentPage, because init resets mTigerType to 0 and
        // initFragmentPage then sets it from the intent's tab.
        init();
        initFragmentPage();
        initRefreshConfig();
    }

    private void init() {
        mTigerType = 0;

        int statusBarHeight = BarUtils.getStatusBarHeight();
        CollapsingToolbarLayout.LayoutParams headerHolderLayoutParams = (CollapsingToolbarLayout.LayoutParams) mHeaderHolderLayout.getLayoutParams();
        // The holder's height is the image height plus the status bar height, because the status
        // bar is transparent and content is laid out beneath it.
        headerHolderLayoutParams.height = Utils.dip2px(mImageHeaderHeight) + statusBarHeight;
        mHeaderHolderLayout.setLayoutParams(headerHolderLayoutParams);

        FrameLayout.LayoutParams statusBarTitleHolderLayoutParams = (FrameLayout.LayoutParams) mStatusBarTitleHolderView.getLayoutParams();
        statusBarTitleHolderLayoutParams.height = statusBarHeight;
        mStatusBarTitleHolderView.setLayoutParams(statusBarTitleHolderLayoutParams);
        // Starts fully transparent; the offset listener raises it toward 1 as the header
        // collapses.
        mStatusBarTitleHolderView.setAlpha(0);

        // The collapsing layout keeps at least the status bar's height when fully collapsed.
        mToolbarLayout.setMinimumHeight(statusBarHeight);

        mScrollTopHeight = Utils.dip2px(mImageHeaderHeight);

        FrameLayout.LayoutParams backGrayTopLayoutParams = (FrameLayout.LayoutParams) mBackGrayIv.getLayoutParams();
        // Both back icons get the same top margin of 15 dp below the status bar, so they sit at
        // the same spot.
        backGrayTopLayoutParams.topMargin = Utils.dip2px(15) + statusBarHeight;
        mBackGrayIv.setLayoutParams(backGrayTopLayoutParams);

        FrameLayout.LayoutParams backWhiteTopLayoutParams = (FrameLayout.LayoutParams) mBackWhiteIv.getLayoutParams();
        backWhiteTopLayoutParams.topMargin = Utils.dip2px(15) + statusBarHeight;
        mBackWhiteIv.setLayoutParams(backWhiteTopLayoutParams);

        LinearLayout.LayoutParams tigerTitleTopLayoutParams = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
        tigerTitleTopLayoutParams.topMargin = Utils.dip2px(12) + statusBarHeight;
        mTitle.setLayoutParams(tigerTitleTopLayoutParams);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int i) {
                // Fully expanded makes the header texts and white back icon opaque, hides the
                // status bar holder and sets a light status bar font. Fully collapsed does the
                // reverse and flattens the tab background, and any state between sets alpha in
                // proportion to the offset.
                if (state == OffsetState.EXPANDED) {
                    LogUtil.i("AppBarState-->>name-->>", state.name());
                    // Only mBackWhiteIv's alpha is checked, on the rule that these four views
                    // always change alpha together.
                    if (mBackWhiteIv.getAlpha() != 1) {
                        mBackWhiteIv.setAlpha(1);
                        mTitle.setAlpha(1);
                        mDesc.setAlpha(1);
                        mDesc2.setAlpha(1);
                    }

                    if (mStatusBarTitleHolderView.getAlpha() != 0) {
                        mStatusBarTitleHolderView.setAlpha(0);
                    }

                    if (mIsDarkFount) {
                        setStatusBarFontColor(false);
                    }
                } else if (state == OffsetState.COLLAPSED) {
                    LogUtil.i("AppBarState-->>name-->>", state.name());
                    if (mBackWhiteIv.getAlpha() != 0) {
                        mBackWhiteIv.setAlpha(0);
                        mTitle.setAlpha(0);
                        mDesc.setAlpha(0);
                        mDesc2.setAlpha(0);
                    }

                    if (mStatusBarTitleHolderView.getAlpha() != 1) {
                        mStatusBarTitleHolderView.setAlpha(1);
                    }

                    // mIsRoundCorner makes the swap to a flat color happen once per collapse.
                    if (mIsRoundCorner) {

                        mTabLayout.setBackgroundColor(ViewUtils.getColor(TigerGroupActivity.this, R.color.dn_white));
                        mIsRoundCorner = false;
                    }
                } else {
                    LogUtil.i("AppBarState-->>offset-->>", "" + i);
                    // alpha is the fraction of the header scrolled away, capped at 1; with
                    // mScrollTopHeight 390, an i of 195 gives 0.5 for both the texts and the
                    // holder, and an i of 500 is capped to 1.
                    float alpha = i / (float) mScrollTopHeight;
                    LogUtil.i("AppBarState-->>alpha-->>", "" + alpha);
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    mBackWhiteIv.setAlpha(1 - alpha);
                    mTitle.setAlpha(1 - alpha);
                    mDesc.setAlpha(1 - alpha);
                    mDesc2.setAlpha(1 - alpha);

                    mStatusBarTitleHolderView.setAlpha(alpha);
                    // While the header is between states, the font follows Global.DARK_MODE
                    // instead of the forced light font of the expanded state.
                    if (!mIsDarkFount) {
                        setStatusBarFontColor(Global.DARK_MODE);
                    }

                    // Restores the rounded drawable if a collapse had flattened it.
                    if (!mIsRoundCorner) {
                        mTabLayout.setBackgroundResource(ViewUtils.getResource(TigerGroupActivity.this, R.drawable.bg_white_corners_8_top));
                        mIsRoundCorner = true;
                    }
                }
            }
        });
    }

    private void initRefreshConfig() {
        mHXRefreshLayout.setRefreshHeader(new HXRefreshWhiteHeader(this));
        mHXRefreshLayout.setHeaderHeight(60);
        mHXRefreshLayout.setHeaderMaxDragRate(1.8f);
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without a network the refresh ends at once with a toast, and no fragment is asked to
            // load.
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
                return;
            }

            if (mPagerAdapter == null) {
                return;
            }
            // getItem(mTigerType) gives the visible tab's fragment; the cast relies on
            // initFragmentPage adding only TigerGroupFragment pages. The refresh ends later, when
            // the fragment calls onFragmentLoadData.
            TigerGroupFragment baseFragment = (TigerGroupFragment) mPagerAdapter.getItem(mTigerType);
            if (baseFragment != null) {
                baseFragment.startRefresh();
            }
        });

        mHXRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                LogUtil.i("RefreshHeader", "onHeaderPulling-->>percent-" + percent + "  offset-" + offset + "  headerHeight--" + headerHeight);
                // The zoom and text shift follow the refresh layout's pull fraction as the header
                // moves.
                setHeaderLayoutAnim(percent);
            }
        });
    }

    /**
     * 设置下拉刷新动画
     */
    private void setHeaderLayoutAnim(float percent) {

        if (mHeaderBg == null) {
            return;
        }
        // Scale grows linearly from 1 at percent 0, rising by Constants.mScanRateImage for each
        // whole unit of percent.
        float imageScale = Constants.mScanRateImage * percent + 1f;
        // The pivot sits at the horizontal center and a quarter of the height down, so the image
        // grows more downward than upward.
        mHeaderBg.setPivotX(mHeaderBg.getWidth() / 2.0f);
        mHeaderBg.setPivotY(mHeaderBg.getHeight() / 4.0f);
        mHeaderBg.setScaleX(imageScale);
        mHeaderBg.setScaleY(imageScale);

        // Each text is shifted by its own rate times ten times percent; at percent 0.5 the title
        // moves by 5 times Constants.mScanRateTitle.
        float titleScale = percent * 10;
        float titleTY = Constants.mScanRateTitle * titleScale;
        mTitle.setTranslationY(titleTY);

        float descScale = percent * 10;
        float descTY = Constants.mScanRateDesc * descScale;

        mDesc.setTranslationY(descTY);
        float desc2Scale = percent * 10;
        float desc2TY = Constants.mScanRateDesc2 * desc2Scale;

        mDesc2.setTranslationY(desc2TY);
    }

    private void initFragmentPage() {
        // Titles and fragments are added in the same order, so index 0 and 1 mean the same tab in
        // the adapter, in mTigerType and in onPageSelected.
        mTitleList.add(getString(R.string.tiger_group_retail));
        mTitleList.add(getString(R.string.tiger_group_tech));
        mFragmentList.add(TigerGroupFragment.newInstance(0, 2 * 14));
        mFragmentList.add(TigerGroupFragment.newInstance(1, 27));

        mPagerAdapter = new TigerGroupPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mPagerAdapter);

        // The extra defaults to 0, and mTigerType is read back from the pager because ViewPager
        // clamps the index; an extra of 5 selects page 1.
        mViewPager.setCurrentItem(getIntent().getIntExtra("com.galnera.arg_tab", 0));
        mTigerType = mViewPager.getCurrentItem();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave mTigerType unchanged; each handled selection
                // also sends a tracking event.
                if (position == 0) {
                    mTigerType = 0;
                    BaseUMTracker.track("hupaotuan_activity_list", "点击 零售消费团 活动页面数量");
                } else if (position == 1) {
                    mTigerType = 1;
                    BaseUMTracker.track("hupaotuan_activity_list", "点击 前沿技术团 活动页面数量");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The rounded drawable is applied before the strip is linked to the pager;
        // onDarkModeChange repeats this styling call.
        ViewUtils.initSlidingTabLayoutUiResource(mTabLayout, R.drawable.bg_white_corners_8_top);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Both back icons have their clicks sent here by the view binder, and either one closes the
     * screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_white:
            case R.id.iv_back_gray:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar
                    .transparentStatusBar()  //透明状态栏
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(Global.DARK_MODE)
                    .init();
            // The font just applied is recorded so the offset listener can tell which font is
            // showing.
            mIsDarkFount = Global.DARK_MODE;

        }
    }

    private void setStatusBarFontColor(boolean isDarkFount) {
        // With no mImmersionBar, nothing changes, and mIsDarkFount keeps its old value.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(isDarkFount).init();
            mIsDarkFount = isDarkFount;
        }
    }

    @Override
    public void onFragmentLoadData(boolean isSuccess, int tab) {
        // isSuccess and tab are ignored; any load report from a fragment ends the pull-to-refresh.
        if (mHXRefreshLayout != null) {
            mHXRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDarkModeChange(boolean isCurrentDarkMode) {
        super.onDarkModeChange(isCurrentDarkMode);
        // Reapplying the immersion bar resets mIsDarkFount to the new Global.DARK_MODE. If the
        // header is collapsed, the flat tab color is set again after the styling call.
        initImmersionBar();
        ViewUtils.initSlidingTabLayoutUiResource(mTabLayout, R.drawable.bg_white_corners_8_top);
        if (!mIsRoundCorner) {
            mTabLayout.setBackgroundColor(ViewUtils.getColor(TigerGroupActivity.this, R.color.dn_white));
        }
    }
}
