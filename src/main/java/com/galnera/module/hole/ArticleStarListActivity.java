/*
 * Hosts an ArticleStarFragment for the RankPeriod passed in the launching intent, with a title bar
 * that shows the period number and has back and share buttons. The title bar starts opaque, turns
 * transparent once setLoadDataSuccess is called, and fades back in as onScrolled reports the first
 * list item moving up, reaching full opacity at mScrollTopHeight. Icon tint, title bar alpha and
 * status bar font color change together, and mIsDarkFont and mOverScrollTitle record the last
 * applied state so repeated scroll events skip redundant calls. Visits, share clicks, share
 * platforms and viewing time go to analytics.
 */
package com.galnera.module.hole;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.module.hole.fragment.ArticleStarFragment;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.Global;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.ArgbGammaEvaluator;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章星榜单 Activity
 */
public class ArticleStarListActivity extends BaseActivity {

    FrameLayout       mTitleLayout;
    ImageView         mBackIv;
    ImageView         mShareIv;
    TextView          mTitleTv;
    View              mStatusBarHolderView;

    private int mRankId;
    private RankPeriod mRankPeriod;// 榜单实体数据，用来处理榜单标题和分享内容
    /**
     * Last status bar font applied through setStatusBarFontColor; true means dark.
     */
    private boolean    mIsDarkFont;
    /**
     * Set once scrolling has made the title bar fully opaque, so setOverScrollTitle applies that
     * state only once; cleared when the first item is back within the threshold.
     */
    private boolean    mOverScrollTitle;
    /**
     * Offset of the first item, in pixels, at which the title bar becomes fully opaque; computed
     * in onCreate.
     */
    private int        mScrollTopHeight;
    private boolean    mLoadDataSuccess;// 是否已经成功请求完数据

    /**
     * Ends of the icon color blend used by setIconTint, loaded in onCreate from the 303030 black
     * and white color resources.
     */
    private int mStartColor;
    private int mEndColor;
    private ArgbGammaEvaluator        mEvaluator = ArgbGammaEvaluator.getInstance();
    private RecyclerView         mRecyclerView;
    private ArticleStarFragment  mArticleStarFragment;// 处理切换期榜逻辑

    /**
     * Launches with no extra intent flags.
     */
    public static void launchActivity(Context context, RankPeriod period) {
        launchActivity(context, period, 0);
    }

    public static void launchActivity(Context context, RankPeriod period, int flag) {
        Intent intent = new Intent(context, ArticleStarListActivity.class);
        intent.putExtra("com.galnera.arg_data", period);
        // A flag of zero or less adds nothing.
        if (flag > 0) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a period extra, mRankPeriod stays null and mRankId stays 0, the title is left as
        // laid out, and sharing does nothing.
        mRankPeriod = (RankPeriod) getIntent().getSerializableExtra("com.galnera.arg_data");
        if (mRankPeriod != null) {
            mRankId = mRankPeriod.rank_id;
        }

        // The fragment receives the same period; the reference is kept so a title click can open
        // its period dialog.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mArticleStarFragment = ArticleStarFragment.newInstance(true, mRankPeriod))
                .commitAllowingStateLoss();

        // 获取状态栏高度
        int statusBarsHeight = BarUtils.getStatusBarHeight();
        // The holder must sit in a LinearLayout or this cast throws; its height is set to match
        // the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusBarHolderView.getLayoutParams();
        params.height = statusBarsHeight;
        mStatusBarHolderView.setLayoutParams(params);

        // 计算滑动距离
        mScrollTopHeight = Math.round(ScreenUtils.getScreenWidth() * 11.0f / 25) - statusBarsHeight - ConvertUtils.dp2px(16);

        mStartColor = ContextCompat.getColor(this, R.color.black_303030);
        mEndColor = ContextCompat.getColor(this, R.color.white);

        // 设置期榜
        setPeriodTitle(mRankPeriod);
        // 设置默认颜色
        setDefaultTitleBarColor();

        initListener();

        // With no period this reports rank id 0.
        trackVisitAdd(mRankId);
    }

    /**
     * Dark mode gets icon fraction 0.0 and dark status font; light mode gets fraction 1.0 and
     * light status font.
     */
    private void setIconBarColor() {
        if (Global.DARK_MODE) {
            setIconTint(0.0f);
            setStatusBarFontColor(true);
        } else {
            setIconTint(1.0f);
            setStatusBarFontColor(false);
        }
    }

    private void initListener() {
        ViewClick.clicks(mBackIv, 1000L)
                .subscribe(v -> finish());

        // Tapping the period title asks the fragment to show its period dialog.
        ViewClick.clicks(mTitleTv, 1000L)
                .subscribe(v -> {
                    // 切换期榜
                    if (mArticleStarFragment != null) {
                        mArticleStarFragment.showPeriodDialog();
                    }
                    BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击往期榜单回顾的次数");
                });

        ViewClick.clicks(mShareIv, 1000L)
                .subscribe(v -> {
                    // 分享
                    share();
                    BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击分享榜单的次数");
                    trackOnClickShareList(ArticleStarListActivity.this);
                });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar == null) {
            return;
        }
        // The status bar is drawn over the content with a dark font at first;
        // setDefaultTitleBarColor and scrolling change the font later.
        mImmersionBar.transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .navigationBarDarkIcon(Global.DARK_MODE)
                .init();
    }

    /**
     * Hides the title bar (alpha 0) and switches to light icons and light status font; from then
     * on, an unscrolled list returns to this look.
     */
    public void setLoadDataSuccess() {
        mLoadDataSuccess = true;
        setIconTint(1.0f);
        setTitleViewAlpha(0.0f);
        setStatusBarFontColor(false);
    }

    /**
     * Opaque title bar with icon and font colors that follow dark mode.
     */
    public void setDefaultTitleBarColor() {
        setIconBarColor();
        setTitleViewAlpha(1.0f);
        setStatusBarFontColor(Global.DARK_MODE);
    }

    /**
     * Keeps mRankPeriod and mRankId in step with the shown title, so sharing, the page-view log
     * and the visit id use this period; a null period changes nothing.
     */
    public void setPeriodTitle(RankPeriod period) {
        if (period == null) {
            return;
        }
        setPeriodTitle(period.period_num);
        mRankPeriod = period;
        mRankId = period.rank_id;
    }

    /**
     * 显示期榜
     *
     * @param text 期榜
     */
    private void setPeriodTitle(String text) {
        if (mTitleTv == null) {
            return;
        }
        // A null period number hides the title instead of formatting it.
        if (text == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(getString(R.string.xiu_star_period_title, text));
        }
    }

    /**
     * Only the current layout of view is used; dx and dy are ignored.
     */
    public void onScrolled(RecyclerView view, int dx, int dy) {
        mRecyclerView = view;
        setAlphaOnScrollList(view);
    }

    /**
     * RecyclerView 针对列表进行的处理，只处理 LinearLayoutManage
     */
    private void setAlphaOnScrollList(RecyclerView view) {
        if (view == null) {
            return;
        }
        // Other layout managers leave the title bar as it is.
        if (!(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        // 获取第一个 item
        View topView = manager.getChildAt(0);
        if (topView == null) {
            return;
        }
        // Any first visible child other than adapter position 0 means the first item is scrolled
        // past, so the bar is made fully opaque.
        int position = view.getChildAdapterPosition(topView);
        // 非第一个 item
        if (position != 0) {
            setOverScrollTitle(1.0f, 0.0f);
            return;
        }

        // How far the first item has moved above the top of the list, in pixels.
        int dy = Math.abs(topView.getTop());
        // 第一个 item，并且不存在偏移
        if (dy == 0) {
            // 设置默认
            if (mLoadDataSuccess) {
                if (Global.DARK_MODE) {
                    setIconTint(1.0f);
                }
                setTitleViewAlpha(0.0f);
                if (mIsDarkFont) {
                    setStatusBarFontColor(false);
                }
                mOverScrollTitle = false;
            }
        }
        // Since dy is positive here, mScrollTopHeight is positive too, so the division never
        // divides by zero. Example: with mScrollTopHeight 355 and dy 142, alpha is 0.4 and the
        // dark-mode icon fraction is 0.6.
        if (dy > 0 && dy < mScrollTopHeight) {
            // 小于默认颜色，渐变半透明
            float alpha = dy * 1.0f / mScrollTopHeight;
            float start = 1.0f - alpha;
            if (Global.DARK_MODE) {
                setIconTint(start);
            }
            setTitleViewAlpha(alpha);
            // The font is only reset when the last applied font was light.
            if (!mIsDarkFont) {
                setStatusBarFontColor(Global.DARK_MODE);
            }
            mOverScrollTitle = false;
        }
        // Past the threshold the bar is fully opaque; if mScrollTopHeight is 0 or less, an unmoved
        // first item also lands here.
        if (dy >= mScrollTopHeight) {
            setOverScrollTitle(1.0f, 0.0f);
        }
    }

    /**
     * Runs its body once per crossing: the flag stays set until a smaller offset clears it, so
     * further events past the threshold do nothing.
     */
    private void setOverScrollTitle(float alpha, float start) {
        if (!mOverScrollTitle) {
            if (Global.DARK_MODE) {
                setIconTint(start);
            }
            setTitleViewAlpha(alpha);
            if (!mIsDarkFont) {
                setStatusBarFontColor(Global.DARK_MODE);
            }
            mOverScrollTitle = true;
        }
    }

    /**
     * The title layout, the title text and the status bar spacer fade together.
     */
    private void setTitleViewAlpha(float alpha) {
        ViewHelper.setAlpha(alpha, mTitleLayout, mTitleTv, mStatusBarHolderView);
    }

    /**
     * 重新设置状态栏字体颜色
     *
     * @param darkFont 是否是黑色字体
     */
    private void setStatusBarFontColor(boolean darkFont) {
        // Without an immersion bar nothing changes, including mIsDarkFont.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(darkFont).init();
            mIsDarkFont = darkFont;
        }
    }

    /**
     * 设置 分享和返回按钮的颜色
     */
    private void setIconTint(float start) {
        // Skips when the evaluator or either icon view is missing.
        if (Check.isNull(mEvaluator, mBackIv, mShareIv)) {
            return;
        }
        // The fraction selects a color between mStartColor and mEndColor, and the same color tints
        // both icons.
        int color = (Integer) mEvaluator.evaluate(start, mStartColor, mEndColor);
        Drawable backDrawable = mBackIv.getDrawable();
        backDrawable.setTint(color);
        mBackIv.setImageDrawable(backDrawable);
        Drawable shareDrawable = mShareIv.getDrawable();
        shareDrawable.setTint(color);
        mShareIv.setImageDrawable(shareDrawable);
    }

    /**
     * 分享
     */
    private void share() {
        // Without share info, the share button does nothing.
        if (mRankPeriod == null || mRankPeriod.share_info == null) {
            return;
        }


        new ShareBottomDialog(this)
                .setOnClickSharePlatformListener((dialog, sharePlatform) -> {

                    // Title, description, link and image are read from mRankPeriod when a platform
                    // is picked, so the period current at that moment is the one shared.
                    ShareHelper shareHelper = new ShareHelper(ArticleStarListActivity.this);
                    shareHelper.setTitle(mRankPeriod.share_info.share_title);
                    shareHelper.setContent(mRankPeriod.share_info.share_desc);
                    shareHelper.setLink(mRankPeriod.share_info.share_url);
                    shareHelper.setImageUrl(mRankPeriod.share_info.share_img);
                    shareHelper.setPlatform(sharePlatform);
                    shareHelper.shareLink();

                    trackUm(sharePlatform);
                    dialog.dismiss();
                })
                .show();

    }

    /**
     * Counts only WeChat friends, WeChat Moments, QQ, Weibo and the More option; other platforms
     * send no event.
     */
    private void trackUm(SHARE_MEDIA sharePlatform) {
        if (SHARE_MEDIA.WEIXIN == sharePlatform) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享榜单-微信好友的次数");
        }
        if (SHARE_MEDIA.WEIXIN_CIRCLE == sharePlatform) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享榜单-朋友圈的次数");
        }
        if (SHARE_MEDIA.QQ == sharePlatform) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享榜单-QQ的次数");
        }
        if (SHARE_MEDIA.SINA == sharePlatform) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享榜单-微博的次数");
        }
        if (SHARE_MEDIA.MORE == sharePlatform) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享榜单-更多的次数");
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Reapplies icon tint and status font for the new mode, then the navigation bar color and
        // icon style.
        setIconBarColor();
        if (mImmersionBar != null) {
            mImmersionBar.navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .init();
        }
    }

    /**
     * 统计阅读数量
     */
    public void trackVisitAdd(int rankId) {
        // The response is ignored; binding to DESTROY ends the subscription when the activity is
        // destroyed.
        AnalyticsReporter.getInstance().requestObjectInfo(String.valueOf(rankId), 31)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                    }
                });
    }
    /**
     * 点击分享
     */
    public void trackOnClickShareList(Context context) {
        // Errors while building or sending the event are printed and swallowed, so the share click
        // still completes.
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击分享榜单的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageViewEnd(long endTime) {
        super.onPageViewEnd(endTime);
        // Without a period, no page-view event is sent.
        if (mRankPeriod == null) {
            return;
        }
        try {
            Map<String, String> extra = new HashMap<>();
            // status is "0" while is_doing is true and "1" otherwise.
            extra.put("status", mRankPeriod.is_doing?"0":"1");
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(endTime, extra)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentPageName() {
        // Sent as the current page name in the page-view log.
        return "article_board";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article_star_list;
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }
}
