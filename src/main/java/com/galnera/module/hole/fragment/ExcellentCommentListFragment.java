/*
 * Shows two ranked lists of comments under a header whose title, status bar placeholder and
 * back/share icons change colour and fade as the list scrolls. onViewCreated sizes the status bar
 * placeholder and computes the scroll distance over which the fade runs. It then either starts
 * fetchCommentList or shows the no-network state. buildData flattens the response into mData, a
 * list of typed rows that the adapter renders and that getTitleViewHolderPosition scans for the
 * second title row. A scroll listener switches the title text and calls setAlphaOnScrollList. The
 * mOverScrollTitle and mIsDarkFont flags stop repeated scroll events from reapplying the same tint
 * and status bar colour.
 */
package com.galnera.module.hole.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.hole.ExcellentCommentListActivity;
import com.galnera.module.hole.adapter.ExcellentCommentAdapter;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.module.hole.bean.ExcellentCommentWrapper;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.share.HxShareInfo;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.Global;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.ArgbGammaEvaluator;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：优秀点评列表
 */
public class ExcellentCommentListFragment extends BaseFragment {

    /**
     * These view fields are written by the generated view binder, which is why they are
     * package-private rather than private.
     */
    ImageView mBackIv;
    ImageView mShareIv;
    TextView mTitleTv;
    View mStatusBarHolderView;
    RecyclerView mRecyclerView;
    DnMultiStateLayout mMultiStateLayout;

    /**
     * Blends mStartColor toward mEndColor by a fraction; setIconTint uses it for both icons.
     */
    private ArgbGammaEvaluator mEvaluator = ArgbGammaEvaluator.getInstance();
    private int mStartColor;
    private int mEndColor;

    /**
     * Pixel scroll distance over which the header fades in. For example, with a screen width of
     * 1080, a status bar of 72 and dp2px(16) of 48: 1080*11/25 = 475.2 rounds to 475, and
     * 475-72-48 = 355.
     */
    private int mScrollTopHeight;

    /* 分享数据传递的实体类 */
    private HxShareInfo mShareInfo;

    /**
     * The same list instance is handed to the adapter through setNewData. It is cleared and
     * rebuilt on every load, and getTitleViewHolderPosition indexes it without the header offset.
     */
    private List<ExcellentComment> mData;

    private ExcellentCommentAdapter<ExcellentComment> mAdapter;

    /* 是否加载数据成功 */
    private boolean mLoadDataSuccess;

    /* 标题是否已完全显示 */
    private boolean mOverScrollTitle;

    /* 顶部状态栏字体颜色 */
    private boolean mIsDarkFont;

    /**
     * jumpToYesterday reads the flag stored here after each successful build. When it is true, the
     * list scrolls to the second ranking.
     */
    public static ExcellentCommentListFragment newInstance(boolean jumpToLastRank) {
        Bundle args = new Bundle();
        ExcellentCommentListFragment fragment = new ExcellentCommentListFragment();
        args.putBoolean("com.galnera.arg_flag", jumpToLastRank);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_excellent_comment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context, nothing below runs: no views are configured, no fetch starts and no
        // listeners are attached.
        if (getContext() == null) {
            return;
        }
        // 初始化状态布局
        setupMultiStateLayout();
        // 初始化列表数据
        setupRecyclerView();
        // 设置状态栏占位属性
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast requires the placeholder's parent to be a LinearLayout. The placeholder's
        // height is set to exactly the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarHolderView
                .getLayoutParams();
        layoutParams.height = statusBarHeight;
        mStatusBarHolderView.setLayoutParams(layoutParams);

        float height = ScreenUtils.getScreenWidth() * 11f / 25;
        // mScrollTopHeight is the header height derived from screen width, minus the status bar
        // and a 16dp margin; the worked example is on its field.
        mScrollTopHeight = Math.round(height) - statusBarHeight - ConvertUtils.dp2px(16);
        // Connectivity is checked once up front, so an offline start goes straight to the network
        // error view without making a request.
        if (NetworkUtils.isConnected()) {
            // 加载中
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchCommentList();
        } else {
            // 无网络
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // 设置图标从黑到白渐变的颜色
        mStartColor = ContextCompat.getColor(getContext(), R.color.black_303030);
        mEndColor = ContextCompat.getColor(getContext(), R.color.white);
        // Icons start at the end colour (fraction 1) before any data arrives.
        setIconTint(1.0f);
        setupListeners();
    }

    private void setupMultiStateLayout() {
        // Retry clicks are attached only to the error and no-network state views. Each click
        // checks connectivity again, so tapping while still offline keeps the no-network state
        // instead of fetching.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // 出错或无网络时点击重试
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchCommentList();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    private void setupRecyclerView() {
        mAdapter = new ExcellentCommentAdapter<>(true);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider.Builder builder = new RecyclerViewDivider
                .Builder(getContext());
        // Adds a transparent divider of size 12 between rows.
        builder.setColorRes(R.color.tranparnt).setSize(12);
        builder.setStyle(RecyclerViewDivider.SkipMode.SKIP_NONE);
        mRecyclerView.addItemDecoration(builder.build());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The listener can fire while views or the adapter are unavailable, so it exits
                // early in that case.
                if (Check.isNull(mTitleTv, mAdapter, layoutManager)) {
                    return;
                }
                // Subtracting the header count turns the adapter position into an mData index. For
                // example, with one header and the second title at index 5: a first visible
                // position of 7 gives 6 > 5, so the title switches; at position 6, 5 > 5 is false
                // and it does not.
                int titlePosition = getTitleViewHolderPosition();
                boolean isJump = layoutManager.findFirstCompletelyVisibleItemPosition() - mAdapter
                        .getHeaderLayoutCount() > titlePosition;
                mTitleTv.setText(isJump ? R.string.excellent_comment_day_last : R.string
                        .excellent_comment_day);
                // The fade runs on every scroll event, independent of the title text switch above.
                setAlphaOnScrollList();
            }
        });
        // 头部布局
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_excellent_coment_list_header, mRecyclerView, false);
        // This header is why mData indices are offset by getHeaderLayoutCount in the scroll
        // listener and in jumpToYesterday, and why setAlphaOnScrollList treats adapter position 0
        // as the header.
        mAdapter.addHeaderView(headerView);
    }

    private void setupListeners() {
        ViewClick.clicks(mBackIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                // Back finishes the host activity, but only while that activity is still alive.
                getActivity().finish();
            }
        });
        ViewClick.clicks(mShareIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Share is ignored until a load has set mShareInfo to a non-null value. onError
                // never sets it.
                if (mShareInfo == null || !ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        // The progress bar is shown and hidden within the same call around shareCommentList, and
        // then the dialog is dismissed.
        new ShareBottomDialog(getActivity()).setOnClickSharePlatformListener((dialog, which) -> {
            dialog.showProgressBar();
            shareCommentList(which);
            dialog.hideProgressBar();
            dialog.dismiss();
        }).show();
        // The tracking event is sent when the dialog opens, not when a platform is chosen.
        BaseUMTracker.track("comment_award", "在洞洞-榜单，点击分享的次数（仅指分享榜单）");
    }

    /**
     * 分享榜单
     *
     * @param share_media
     */
    private void shareCommentList(SHARE_MEDIA share_media) {
        // Copies the four share fields from mShareInfo; the caller's check ensures it is non-null
        // when reached from the share button.
        ShareHelper mHelper = new ShareHelper(getActivity());
        mHelper.setTitle(mShareInfo.share_title);
        mHelper.setContent(mShareInfo.share_desc);
        mHelper.setLink(mShareInfo.share_url);
        mHelper.setImageUrl(mShareInfo.share_img);
        mHelper.setPlatform(share_media);
        mHelper.shareLink();
    }

    private void fetchCommentList() {
        // Requests page 1. The composed lifecycle binding ends the subscription at DESTROY_VIEW,
        // so callbacks stop once the view is torn down.
        HodorDataRepo.newInstance().fetchCommentList(1).compose
                (bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<ExcellentCommentWrapper>>>(true) {
            @Override
            public void onNext(Response<HttpResponse<ExcellentCommentWrapper>> response) {
                // A null response, body or data is handled like a failure. Both branches set
                // CONTENT because an error is shown as a row inside the list, not as the layout's
                // error view.
                if (response == null || response.body() == null || response.body().data == null) {
                    ExcellentCommentListFragment.this.onError();
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                } else {
                    buildData(response);
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The base subscriber handles the throwable first; then the same single error row
                // is shown.
                super.onError(throwable);
                ExcellentCommentListFragment.this.onError();
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            }
        });
    }

    /**
     * Replaces every row with one ERROR row. It still calls setLoadDataSuccess, so the header
     * resets exactly as after a real load and mLoadDataSuccess becomes true.
     */
    private void onError() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        ExcellentComment errorItem = new ExcellentComment();
        errorItem.type = ExcellentComment.ERROR;
        mData.add(errorItem);
        mAdapter.setNewData(mData);
        setLoadDataSuccess();
    }

    /**
     * Row order is: TITLE, first section, TITLE marked last, second section, DESC footer. For
     * example, three latest items, an empty time_limit and an empty last_rank give TITLE, NORMAL
     * 1-3, TITLE(last), EMPTY, DESC, which is 7 rows.
     */
    private void buildData(Response<HttpResponse<ExcellentCommentWrapper>> response) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        ExcellentCommentWrapper function = response.body().data;
        // share info
        mShareInfo = function.share_info;
        //前一天
        ExcellentComment mLastCommentOne = new ExcellentComment();
        mLastCommentOne.type = ExcellentComment.TITLE;
        mLastCommentOne.rank_type = 1;
        mData.add(mLastCommentOne);

        List<ExcellentComment> mDataLastOne = function.latest_rank;
        // A non-empty time_limit replaces the whole first section with one WAIT row carrying that
        // text. In that case latest_rank is not added at all.
        if (ObjectUtils.isEmpty(function.time_limit)) {
            if (ObjectUtils.isEmpty(mDataLastOne)) {
                ExcellentComment mEmptyView = new ExcellentComment();
                mEmptyView.type = ExcellentComment.EMPTY;
                mEmptyView.rank_type = 1;
                mData.add(mEmptyView);
            } else {
                int size = mDataLastOne.size();
                for (int i = 0; i < size; i++) {
                    ExcellentComment bean = mDataLastOne.get(i);
                    // top is a 1-based rank taken from list order. The response objects are
                    // modified in place and then added to mData.
                    bean.top = i + 1;
                    bean.rank_type = 1;
                    bean.type = ExcellentComment.NORMAL;
                }
                mData.addAll(mDataLastOne);
            }
        } else {
            ExcellentComment mTimeLimit = new ExcellentComment();
            mTimeLimit.type = ExcellentComment.WAIT;
            mTimeLimit.waitText = function.time_limit;
            mTimeLimit.rank_type = 1;
            mData.add(mTimeLimit);
        }

        // 昨天
        ExcellentComment mLastCommentTwo = new ExcellentComment();
        mLastCommentTwo.type = ExcellentComment.TITLE;
        mLastCommentTwo.rank_type = 1;
        // Only this title has last set. getTitleViewHolderPosition matches a TITLE row with last,
        // so the second-section items, which also get last, never match.
        mLastCommentTwo.last = true;
        mData.add(mLastCommentTwo);

        List<ExcellentComment> mDataLast = function.last_rank;
        if (ObjectUtils.isEmpty(mDataLast)) {
            ExcellentComment mEmptyView = new ExcellentComment();
            mEmptyView.type = ExcellentComment.EMPTY;
            mEmptyView.rank_type = 1;
            mData.add(mEmptyView);
        } else {
            int size = mDataLast.size();
            for (int i = 0; i < size; i++) {
                ExcellentComment bean = mDataLast.get(i);
                bean.last = true;
                bean.top = i + 1;
                bean.rank_type = 1;
                bean.type = ExcellentComment.NORMAL;
            }
            mData.addAll(mDataLast);
        }
        // 底部
        ExcellentComment footer = new ExcellentComment();
        footer.type = ExcellentComment.DESC;
        footer.rank_type = 1;
        mData.add(footer);
        // The adapter gets the rebuilt rows before jumpToYesterday runs, so the scroll target
        // exists.
        mAdapter.setNewData(mData);
        jumpToYesterday();
        setLoadDataSuccess();
    }

    /**
     * 滚动列表随之改变相应的字体颜色和透明度
     */
    private void setAlphaOnScrollList() {
        if (mRecyclerView == null) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Only the first attached child is inspected. If it is not adapter position 0, the header
        // has scrolled away and the title is shown fully.
        View childView = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).getChildAt(0);
        if (childView == null) {
            return;
        }
        int childPosition = mRecyclerView.getChildAdapterPosition(childView);
        if (childPosition != 0) {
            setOverScrollTitle(1, 0);
            return;
        }
        // The header's offset above the list top, as a positive distance.
        int top = Math.abs(childView.getTop());
        // The reset to the unscrolled look happens only after a load has finished, so an early
        // scroll at the top before any load leaves the header unchanged.
        if (top == 0 && mLoadDataSuccess) {
            if (Global.DARK_MODE) {
                setIconTint(1);
            }
            setTitleViewAlpha(0);
            if (mIsDarkFont) {
                setStatusBarFontColor(false);
            }
            mOverScrollTitle = false;
        }
        // Linear fade. With mScrollTopHeight 355 and top 142, diff is 0.4: title alpha becomes
        // 0.4, and in dark mode the icons are tinted at fraction 0.6.
        if (top > 0 && top < mScrollTopHeight) {
            float diff = top * 1.0f / mScrollTopHeight;
            if (Global.DARK_MODE) {
                setIconTint(1 - diff);
            }
            setTitleViewAlpha(diff);
            if (!mIsDarkFont) {
                // Passes Global.DARK_MODE as the dark-font flag. The call is skipped once
                // mIsDarkFont is already true.
                setStatusBarFontColor(Global.DARK_MODE);
            }
            mOverScrollTitle = false;
        }
        // At or past the fade distance the title is fully shown; setOverScrollTitle ignores
        // repeats.
        if (top >= mScrollTopHeight) {
            setOverScrollTitle(1, 0);
        }
    }

    /**
     * 将title view完全显示，作为顶部头部标题
     *
     * @param alpha     标题view透明度
     * @param iconColor 图标颜色
     */
    private void setOverScrollTitle(float alpha, float iconColor) {
        // Applies only once until the top reset or the fade branch clears mOverScrollTitle, so
        // continued scrolling past the threshold does no work.
        if (!mOverScrollTitle) {
            if (Global.DARK_MODE) {
                setIconTint(iconColor);
            }
            setTitleViewAlpha(alpha);
            if (!mIsDarkFont) {
                setStatusBarFontColor(Global.DARK_MODE);
            }
            mOverScrollTitle = true;
        }
    }

    /**
     * 设置title view的透明度
     *
     * @param alpha 透明度值
     */
    private void setTitleViewAlpha(float alpha) {
        // The title and the status bar placeholder share one alpha so they fade together.
        ViewHelper.setAlpha(alpha, mTitleTv, mStatusBarHolderView);
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param isDarkFont 是否黑色字体
     */
    private void setStatusBarFontColor(boolean isDarkFont) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Only ExcellentCommentListActivity can change the status bar font. mIsDarkFont is updated
        // only after that call, so under any other host it keeps its previous value.
        if (!(getActivity() instanceof ExcellentCommentListActivity)) {
            return;
        }
        ((ExcellentCommentListActivity) getActivity()).setStatusBarFontColor(isDarkFont);
        mIsDarkFont = isDarkFont;
    }

    /**
     * 获取昨天view position
     *
     * @return
     */
    private int getTitleViewHolderPosition() {
        // Returns 0 when mData is empty or has no TITLE row marked last. In that case the scroll
        // listener compares against index 0.
        int position = 0;
        if (ObjectUtils.isEmpty(mData)) {
            return position;
        }
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            ExcellentComment bean = mData.get(i);
            if (bean.getItemType() == ExcellentComment.TITLE && bean.last) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 设置图标颜色渐变
     *
     * @param fraction 0~1
     */
    private void setIconTint(float fraction) {
        if (Check.isNull(mEvaluator, mBackIv, mShareIv)) {
            return;
        }
        // Both icons get the same blended colour. Each drawable is tinted in place and set back on
        // its view.
        int evaluate = (int) mEvaluator.evaluate(fraction, mStartColor, mEndColor);
        Drawable dra = mBackIv.getDrawable();
        dra.setTint(evaluate);
        mBackIv.setImageDrawable(dra);
        Drawable dras = mShareIv.getDrawable();
        dras.setTint(evaluate);
        mShareIv.setImageDrawable(dras);
    }

    /**
     * Does nothing unless the argument flag is true and rows exist. The offset of -10dp places the
     * second title 10dp above the list's start edge.
     */
    public void jumpToYesterday() {
        if (getArguments() == null) {
            return;
        }
        if (!getArguments().getBoolean("com.galnera.arg_flag")) {
            return;
        }
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(getTitleViewHolderPosition() + mAdapter
                        .getHeaderLayoutCount(), -ConvertUtils.dp2px
                        (10));
    }

    /**
     * Runs after every load, successful or not. It puts the header in its unscrolled look: icons
     * at the end colour, title hidden and non-dark status bar font.
     */
    private void setLoadDataSuccess() {
        mLoadDataSuccess = true;
        setIconTint(1f);
        setTitleViewAlpha(0);
        setStatusBarFontColor(false);
    }

    /**
     * In dark mode the icons take the start colour with dark status bar font; otherwise they take
     * the end colour with non-dark font.
     */
    private void setIconBarColor() {
        if (Global.DARK_MODE) {
            setIconTint(0);
            setStatusBarFontColor(true);
        } else {
            setIconTint(1f);
            setStatusBarFontColor(false);
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Clearing the recycled pool and notifying the adapter makes rows and the header rebind
        // under the new mode. The icons are then recoloured.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);

        setIconBarColor();
    }
}
