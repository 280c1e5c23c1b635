/*
 * Binds a choice item to a list row and adds share, comment and favourite actions, a group date
 * header, a last-read refresh prompt, a nested list of recommended articles and collapsing of the
 * content area in simplify mode. Each row joins EventBus when created and leaves when a
 * FragmentActivity host is destroyed. Through the bus it receives favourite and quick-point switch
 * events and updates the bound ProChoice from them. A favourite tap changes the item before its
 * request is sent and reverts the change if the request fails. loadRecommendArticles fetches the
 * nested list, shows it and fades it in; a scroll listener reports which of its articles have been
 * exposed.
 */
package com.galnera.pro.module.main.choice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ViewKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.FavoriteEvent;
import com.galnera.component.event.subevent.QuickPointSwitchEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.video.VideoInfo2;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.action.ArticleApi;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailFragment;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListAdapter;
import com.galnera.pro.module.youshu.IndustryTrendsActivity;
import com.galnera.pro.module.youshu.PlateDetailActivity;
import com.galnera.pro.util.LoadCallback;
import com.galnera.pro.util.viewbinder.InListCompanySharePriceInfoViewBinder;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewHolderExKt;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;

import app.numformat.NumberFormatter;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadCallback so that onStart and onFinish can recompute exposure of the nested
 * recommended list.
 */
public class ProChoiceListViewHolder extends ProChoiceViewHolder implements LoadCallback {

    @Bind(R.id.iv_share)
    ImageView mShareIv;
    /**
     * A tap anywhere on this block goes to onCompanyInfoClick, which opens the share preview.
     */
    @Bind(R.id.ll_share)
    LinearLayout mShareLl;
    @Bind(R.id.iv_comment)
    ImageView mCommentIv;
    @Bind(R.id.tv_comment_num)
    TextView  mCommentNumTv;
    /**
     * The whole comment block is the tap target, not only the icon.
     */
    @Bind(R.id.ll_comment)
    LinearLayout mCommentLl;
    @Bind(R.id.iv_favorite)
    ImageView mFavoriteIv;
    /**
     * The view is hidden when favCnt is 0, and its text colour follows isFavor (see
     * refreshFavoriteView).
     */
    @Bind(R.id.tv_favorite_num)
    TextView  mFavoriteNumTv;
    @Bind(R.id.ll_favorite)
    LinearLayout mFavoriteLl;
    /**
     * The view is shown only for items whose isEnableShowGroupDate is true.
     */
    @Bind(R.id.tv_group_date)
    TextView  mGroupDateTv;

    /**
     * The view is visible only on the anchor row that onBindExtras chooses.
     */
    @Bind(R.id.tv_refresh_record)
    TextView mTvRefreshRecord;

    /**
     * The view shows the company's update count and is hidden when that count is 0 or less.
     */
    @Bind(R.id.tv_investment)
    TextView mTvInvestment;

    /**
     * Visibility and alpha are always set together. A hidden list therefore sits at alpha 0, and a
     * fade-in can start from either state.
     */
    @Bind(R.id.anim_view)
    LinearLayout animView;

    @Bind(R.id.child_recommend_article_rv)
    RecyclerView recommendRecyclerView;

    /**
     * Created once per holder in setupRecommendList and kept across rebinds. onStart and onFinish
     * still null-check it before use.
     */
    private ProDeepFullExposureListener recommendExposureListener;

    /**
     * The top padding of this view depends on the row's adapter position (see setData).
     */
    @Bind(R.id.ll_root)
    View         mLlRoot;

    public ProChoiceListViewHolder(View itemView) {
        super(itemView);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // The holder leaves the bus when its activity is destroyed; until then off-screen rows
        // still follow the events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The context may wrap the activity, so the hosting activity is resolved first. Only a
        // FragmentActivity host gets a lifecycle observer that removes the subscription.
        Activity host = ActivityUtils.getActivityByContext(getContext());
        if (host instanceof FragmentActivity) {
            ((FragmentActivity) host).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // Only ON_DESTROY is handled. Pausing or stopping the activity leaves the row
                // subscribed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(this);
                }
            });
        }
        // Runs before the listeners and setupRecommendList, which dereference mShareLl,
        // mCommentLl, mFavoriteLl and recommendRecyclerView.
        ViewHolderExKt.bind(this);
        ViewClickUtils.setDefaultDebouncedClickListener(mShareLl, this::onCompanyInfoClick);
        ViewClickUtils.setDefaultDebouncedClickListener(mCommentLl, this::onCommentClick);
        ViewClickUtils.setDefaultDebouncedClickListener(mFavoriteLl, this::onFavoriteClick);
        // The exposure listener is attached once per holder. Rebinding replaces only the nested
        // adapter.
        setupRecommendList();
    }

    /**
     * The listener reads the adapter from the view each time exposure is reported. Adapters
     * installed later by onBindBottom or loadRecommendArticles are therefore picked up without
     * re-registering the listener.
     */
    private void setupRecommendList() {
        recommendExposureListener = new ProDeepFullExposureListener(recommendRecyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedItems) {
                super.onExposedItems(exposedItems);
                // Empty reports, and lists whose adapter is not a ProDeepArticleListAdapter,
                // produce no logs.
                if (ObjectUtils.isEmpty(exposedItems)) return;
                if (!(recommendRecyclerView.getAdapter() instanceof ProDeepArticleListAdapter))
                    return;
                ProDeepArticleListAdapter adapter = (ProDeepArticleListAdapter) this.recyclerView.getAdapter();
                if (ObjectUtils.isEmpty(adapter.getData())) return;
                // Positions are handled in the order reported. The loop stops at the first
                // negative position or null item, so positions after it in the same report are not
                // logged.
                for (int i = 0; i < exposedItems.size(); i++) {
                    int exposedPosition = exposedItems.get(i);
                    if (exposedPosition < 0 || ObjectUtils.isEmpty(adapter.getData()) || adapter.getData().get(exposedPosition) == null) {
                        break;
                    } else {
                        FeedItem feedItem = adapter.getData().get(exposedPosition);
                        // One moduleExposure log is written per exposed recommended article, keyed
                        // by that article's id.
                        HaUploader.addLog(LogBuilderFactory.create()
                                .from(context)
                                .setActionType(8)
                                .setEventName("moduleExposure")
                                .setModuleName("rows")
                                .addParam("aid", feedItem.getArticleId())
                                .addParam("page_position","\u6700\u65b0\u4e13\u680f")
                                .addParam("tracking_id", "8a1fce3a726dde56dbc601991272ba0a")
                                .build());

                    }
                }
            }
        };
        // Registered as a scroll listener so that scrolling the nested list can trigger new
        // exposure reports.
        recommendRecyclerView.addOnScrollListener(recommendExposureListener);
    }

    @Override
    public void setData(ProChoice data) {
        super.setData(data);
        // Row 0 gets no top padding and every other row gets 16dp; each row gets 6dp at the
        // bottom. For example, adapter position 0 gives a top of 0, and position 3 gives a top of
        // dp2px(16).
        mLlRoot.setPadding(0,
                getAdapterPosition() == 0 ? 0 : ConvertUtils.dp2px(16.0F),
                0,
                ConvertUtils.dp2px(6.0F));
        // Called after super.setData, so the listener collects positions from whatever nested
        // adapter that bind left in place.
        recommendExposureListener.collectAllPositions();
    }

    @Override
    protected void onNoCompany() {
        // A row without a company hides the investment count along with the company block.
        ViewUtils2.setVisibilityAll(View.GONE, mCompanyInfoLl, mTvInvestment);
    }

    @Override
    protected void onBindSubviews(ProChoice data) {
        // A commentCnt of 0 hides the number and leaves only the comment icon.
        mCommentNumTv.setText(NumberFormatter.formatCapped(data.commentCnt, 999));
        mCommentNumTv.setVisibility(data.commentCnt == 0 ? View.GONE : View.VISIBLE);
        // The favourite block has its own method because toggleFavoriteState and onFavoriteEvent
        // also redraw it.
        refreshFavoriteView();
    }

    /**
     * Reads the holder's current data rather than a parameter. Callers must update isFavor and
     * favCnt on that item before calling.
     */
    private void refreshFavoriteView() {
        mFavoriteNumTv.setText(NumberFormatter.formatCapped(data.favCnt, 999));
        // A favourited item gets red text; otherwise the colour comes from ColorUtils with the
        // gray resource.
        if (data.isFavor) {
            mFavoriteNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452));
        } else {
            mFavoriteNumTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark));
        }
        mFavoriteNumTv.setVisibility(data.favCnt == 0 ? View.GONE : View.VISIBLE);
        // The favourited icon is used as is. The unfavourited icon goes through
        // ColorUtils.resolveResId.
        mFavoriteIv.setImageResource(data.isFavor ? R.drawable.pro_ic_choice_collection_true : ColorUtils.resolveResId(context, R.drawable.pro_ic_favorite_dark));
    }

    @Override
    protected void onBindTop(ProChoice data) {
        mGroupDateTv.setVisibility(data.isEnableShowGroupDate() ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so it is already current if the view is
        // shown later.
        mGroupDateTv.setText(data.getFormatGroupDateString());
    }

    @Override
    protected void onBindBottom(ProChoice data) {
        // An item with recommended articles gets a new layout manager and a new adapter on each
        // bind, showing the list stored on the item. Otherwise animView is hidden at alpha 0, so a
        // later fade in loadRecommendArticles starts from hidden.
        if (ObjectUtils.isNotEmpty(data.recommendArticleList) && recommendRecyclerView != null) {
            recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ProDeepArticleListAdapter adapter = new ProDeepArticleListAdapter();
            // The adapter is given the parent item and has its header turned off before the data
            // is attached.
            adapter.setChoice(data);
            adapter.setShowHeader(false);
            recommendRecyclerView.setAdapter(adapter);
            adapter.setNewData(data.recommendArticleList);
            ViewUtils2.setVisibilityAll(View.VISIBLE, animView);
            ViewUtils2.setAlphaAll(1.0f, animView);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, animView);
            ViewUtils2.setAlphaAll(0.0f, animView);
        }
    }

    /**
     * Returns true when the row's adapter position lies between the first and last visible
     * positions of the parent list, inclusive. For example, with first 2 and last 6, position 6
     * gives true and position 7 gives false. It returns false when there is no owner adapter or
     * parent list, when the layout manager is not a LinearLayoutManager, and when the position is
     * NO_POSITION.
     */
    private boolean isItemVisible() {
        BaseQuickAdapter<ProChoice, ? extends BaseViewHolder> ownerAdapter = getOwnerAdapter();
        if (ownerAdapter == null) {
            return false;
        }
        if (getRecyclerView() == null) {
            return false;
        }
        boolean isVisible = false;
        if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
            isVisible = getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() >= first && getAdapterPosition() <= last;
        }
        return isVisible;
    }

    @Override
    protected void onBindExtras(ProChoice data) {
        // The cast assumes that the owner adapter, when present, is a ProChoiceAdapter. A null
        // adapter passes the cast and returns at the check below.
        ProChoiceAdapter adapter = (ProChoiceAdapter) getOwnerAdapter();
        Bundle arguments = getArguments();
        String className = arguments.getString("com.galnera.arg_class_name");
        // Only a ProChoiceFragment host shows the refresh prompt. Other hosts return here and
        // leave mTvRefreshRecord untouched.
        boolean isProChoice = TextUtils.equals(className, ProChoiceFragment.class.getName());
        if (adapter == null || mTvRefreshRecord == null || !isProChoice) {
            return;
        }
        // The refresh action is coloured blue by an HTML font tag, which HtmlCompat renders in
        // legacy mode.
        String refreshStr = context.getString(R.string.pro_choice_last_read_history) + "    <font color='#1F7AE4'>"
                + context.getString(R.string.pro_choice_refresh_now) + "</font>";
        mTvRefreshRecord.setText(HtmlCompat.fromHtml(refreshStr, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // The anchor is the first row bound while the adapter is not frozen whose updateTime is
        // not newer than the stored last record. Freezing keeps later binds from moving it. For
        // example, with a last record of 1000, rows with updateTime 1500 and 1200 pass by, and the
        // next row with 900 becomes the anchor.
        long lastRecord = GalneraSpCache.getChoiceLastRecord(adapter.sourceName);
        if (lastRecord >= data.updateTime && !adapter.isFrozen()) {
            adapter.setAnchorPosition(getAdapterPosition());
            adapter.freeze();
        }
        // The prompt shows on the anchor row and nowhere else, and never at position 0. For
        // example, with anchor 5, row 5 shows it and row 4 does not; with anchor 0, no row shows
        // it.
        int visible = getAdapterPosition() == adapter.getAnchorPosition() && getAdapterPosition() > 0 ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibilityAll(visible, mTvRefreshRecord);
        // The listener is static and captures no row state, so setting it again on every bind is
        // harmless.
        ViewClickUtils.setDefaultDebouncedClickListener(mTvRefreshRecord, ProChoiceListViewHolder::onRefreshRecordClick);
    }

    private static void onRefreshRecordClick(View view) {
        // Subscribers of EventMessage act on this action string. The row itself does nothing else
        // with the tap.
        EventBus.getDefault().post(new EventMessage("com.ralletia.actions_refresh_choice_by_record_click"));
    }

    /**
     * Runs on the main thread because it changes views. Every registered row receives each switch,
     * including rows that are off screen but not yet unregistered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickPointSwitchEvent(QuickPointSwitchEvent event) {
        if (event == null || getData() == null) {
            return;
        }
        // Entering simplify mode drops the item's recommended list and clears columnAdIsShow.
        // Leaving simplify mode then keeps the list hidden, and toggleContentArea does not reload
        // it unless columnAdIsShow is set again.
        if (event.isSimplifyMode()) {
            ViewUtils2.setVisibilityAll(View.GONE, animView);
            ViewUtils2.setAlphaAll(0.0f, animView);
            getData().recommendArticleList = null;
            getData().columnAdIsShow = false;
        } else {
            if (ObjectUtils.isNotEmpty(getData().recommendArticleList)) {
                ViewUtils2.setVisibilityAll(View.VISIBLE, animView);
                ViewUtils2.setAlphaAll(1.0f, animView);
            } else {
                ViewUtils2.setVisibilityAll(View.GONE, animView);
                ViewUtils2.setAlphaAll(0.0f, animView);
            }
        }
        // The content-area collapse or expand is handled by the override below, after the
        // recommended block has been settled.
        onSimplifyModeChanged(event.isSimplifyMode());
    }

    @Override
    protected void bindMomentInfo(ProChoice data) {
        Bundle arguments = getArguments();
        String className = arguments.getString("com.galnera.arg_class_name");
        // Hosts listed in USE_LIST_TIME_STYLE_CLASS show a short date, and any other host shows a
        // time or relative form. Class names are compared exactly, so a subclass of a listed class
        // does not match.
        boolean isContains = Arrays.stream(ProChoice.USE_LIST_TIME_STYLE_CLASS)
                .anyMatch(s -> {
                    return isTimeStyleClass(className, s);
                });
        if (isContains) {
            mTimeTv.setText(CommonUtils.formatDateShort(data.pro_timestamp));
        } else {
            mTimeTv.setText(CommonUtils.formatTimeOrRelative(data.pro_timestamp));
        }
    }

    private static boolean isTimeStyleClass(String className, Class s) {
        return s.getName().equals(className);
    }

    private void onFavoriteClick(View view) {
        requestFavorite();
    }

    /**
     * Does nothing when no item is bound or the user is not logged in. Otherwise the item is
     * toggled before the request and the request carries the new isFavor. On success a
     * FavoriteEvent with the new state and count is posted; on failure the toggle is undone.
     */
    private void requestFavorite() {
        if (data == null) {
            return;
        }
        if (!LoginUtils.checkLogin(getContext())) {
            return;
        }
        // The item is captured so both callbacks act on it even if the row is rebound to another
        // item before the response arrives.
        final ProChoice favoriteData = data;
        toggleFavoriteState(favoriteData);
        InteractionApi.create()
                .unlikeObject(data.id, ObjectType.CHOICE_NEWS, data.isFavor)
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        if (!ObjectUtils.isEmpty(favoriteData.id)) {
                            // The event also reaches this holder, whose onFavoriteEvent applies
                            // the same values again. Other rows showing the same id update as
                            // well.
                            EventBus.getDefault().post(new FavoriteEvent(favoriteData.id, ObjectType.CHOICE_NEWS, favoriteData.isFavor, favoriteData.favCnt));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A second toggle restores both fields. For example, favourited with 5
                        // becomes unfavourited with 4, then returns to favourited with 5.
                        toggleFavoriteState(favoriteData);
                    }
                });
        // The tracking below runs as soon as the request is sent, whatever its outcome.
        String className = getArguments().getString("com.galnera.arg_class_name");
        if (TextUtils.equals(className, ProChoiceFragment.class.getName())) {
            EventTracker.trackEvent("fine_editing", "每个快点新闻点击“收藏”的次数");
        } else if (TextUtils.equals(className, ProChoiceDetailFragment.class.getName())) {
            EventTracker.trackEvent("fine_editing_details", "每个快点新闻点击“收藏”的次数");
        }
        trackFavoriteClick();
    }

    /**
     * Moves favCnt by one in step with the flip. Unfavouriting 3 gives 2, and favouriting 3 gives
     * 4.
     */
    private void toggleFavoriteState(ProChoice item) {
        if (item.isFavor) {
            item.favCnt -= 1;
        } else {
            item.favCnt += 1;
        }
        item.isFavor = !item.isFavor;
        // A row rebound to another item meanwhile keeps showing that item.
        if (item == data) {
            refreshFavoriteView();
        }
    }

    /**
     * Returns null as the Unit result so the method fits the Kotlin function type that
     * runWhenPrivacyAgreed accepts.
     */
    private Unit openCommentPanel() {
        openCommentDialog();
        return null;
    }

    private void onCommentClick(View view) {
        // The dialog opens only through the privacy gate. When openCommentPanel runs is decided by
        // PrivacyPolicyManager.
        PrivacyPolicyManager.runWhenPrivacyAgreed(this::openCommentPanel);
    }

    private void openCommentDialog() {
        // The dialog needs a BaseActivity context. Any other context, or a row with no item,
        // returns before any tracking.
        if (!(this.context instanceof BaseActivity) || getData() == null) {
            return;
        }
        ProChoice data = getData();
        BaseActivity baseActivity = (BaseActivity) this.context;
        ProCommentDialogBuilder builder = ProCommentDialogBuilder.create();
        // The item id is parsed to an int for the target, and commentCnt is passed along with it.
        builder.setTarget(NumberParser.parseInt(getData().id), getData().objectType, this.data.commentCnt);
        HxShareInfo shareInfo = new HxShareInfo();
        Bundle bundle = new Bundle();
        // The share url and title reach the dialog inside the extras bundle under the
        // arg_share_data key.
        shareInfo.share_url = data.shareUrl;
        shareInfo.share_title = data.title;
        bundle.putSerializable("com.galnera.arg_share_data", shareInfo);
        builder.setExtras(bundle);
        builder.showInActivity(baseActivity);
        String className = getArguments().getString("com.galnera.arg_class_name");
        if (TextUtils.equals(className, ProChoiceFragment.class.getName())) {
            EventTracker.trackEvent("fine_editing", "每个快点新闻点击“评论”的次数");
        } else if (TextUtils.equals(className, ProChoiceDetailFragment.class.getName())) {
            EventTracker.trackEvent("fine_editing_details", "每个快点新闻点击“评论”的次数");
        }
        trackCommentClick();
    }

    /**
     * Chooses the log by the top activity. On plate detail, the industry id comes from the
     * enclosing fragment's arguments; on industry trends, it comes from the activity intent. Any
     * other page gets a comment event named by the page. Exceptions, such as findFragment failing
     * when no fragment encloses the row, are caught and printed so a tracking error does not break
     * the tap.
     */
    private void trackCommentClick() {
        try {
            String id = data.id;
            Activity activity = ActivityUtils.getTopActivity();
            if (activity instanceof PlateDetailActivity) {
                Fragment fragment = ViewKt.findFragment(itemView);
                String plateId = fragment
                        .getArguments()
                        .getString("com.galnera.arg_id");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("sec_tab_name", "\u884c\u4e1a\u52a8\u6001")
                        .addParam("industry_id", plateId)
                        .addParam("fine_editing_id", id)
                        .addParam("page_position", "\u8bc4\u8bbaicon")
                        .addParam("tracking_id", "677195f08a94fdab91684c5d533973d5")
                        .build());
            } else if (activity instanceof IndustryTrendsActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("sec_tab_name", "\u884c\u4e1a\u52a8\u6001")
                        .addParam("industry_id", activity.getIntent().getStringExtra("com.galnera.arg_id"))
                        .addParam("fine_editing_id", id)
                        .addParam("page_position", "\u8bc4\u8bbaicon")
                        .addParam("tracking_id", "4b06366227c109175ef769d76cf86e13")
                        .build());
            } else {
                String pageName = HaUtils.getActivityPageName(getContext());
                // A fine_editing_index page gets its own event name, and every other page uses
                // comment_click.
                String eventName = "fine_editing_index".equals(pageName) ? "fine_editing_news_comment" :
                        "comment_click";
                // An empty id skips logging in this branch only. The two module branches above log
                // even with an empty id.
                if (ObjectUtils.isEmpty(id)) {
                    return;
                }
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName(eventName)
                        .addParam("news_id", id)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same dispatch as trackCommentClick and differs only in event names, position label
     * and tracking ids. An empty id likewise stops only the generic branch.
     */
    private void trackFavoriteClick() {
        try {
            String id = data.id;
            Activity activity = ActivityUtils.getTopActivity();
            if (activity instanceof PlateDetailActivity) {
                Fragment fragment = ViewKt.findFragment(itemView);
                String plateId = fragment
                        .getArguments()
                        .getString("com.galnera.arg_id");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("sec_tab_name", "\u884c\u4e1a\u52a8\u6001")
                        .addParam("industry_id", plateId)
                        .addParam("fine_editing_id", id)
                        .addParam("page_position", "\u6536\u85cficon")
                        .addParam("tracking_id", "d4fab1d9c7467aa4dc0cf60b2873b8a5")
                        .build());
            } else if (activity instanceof IndustryTrendsActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("sec_tab_name", "\u884c\u4e1a\u52a8\u6001")
                        .addParam("industry_id", activity.getIntent().getStringExtra("com.galnera.arg_id"))
                        .addParam("fine_editing_id", id)
                        .addParam("page_position", "\u6536\u85cficon")
                        .addParam("tracking_id", "45005dc2fec4f3b5e3e95b95cb8b6f71")
                        .build());
            } else {
                String pageName = HaUtils.getActivityPageName(getContext());
                String eventName = "fine_editing_index".equals(pageName) ? "fine_editing_news_favorite" :
                        "favorite_click";
                if (ObjectUtils.isEmpty(id)) {
                    return;
                }
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName(eventName)
                        .addParam("news_id", id)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCompanyInfoClick(View view) {
        // The share preview opens for the row's current item.
        SharePreviewActivity.startWithArgs(context, data, 13);
        EventTracker.trackEvent("fine_editing", "快点分享功能点击次数");
        trackShareClick();
    }

    @Override
    protected void bindCompanyInfo(Company company) {
        // The price binder is created on first use and attached to the first child of the company
        // block. It is then reused for every later company this row shows.
        mCompanyInfoLl.setVisibility(View.VISIBLE);
        if (companyBinder == null) {
            companyBinder = new InListCompanySharePriceInfoViewBinder();
            companyBinder.attachView(mCompanyInfoLl.getChildAt(0));
        }
        companyBinder.setData(company);

        // moment_update_num controls both the visibility and the formatted count. The text is
        // updated even when the view is hidden.
        mTvInvestment.setVisibility(company.moment_update_num > 0 ? View.VISIBLE : View.GONE);
        mTvInvestment.setText(context.getString(R.string.pro_choice_investment_count, company.moment_update_num));
    }

    /**
     * Unlike the comment and favourite trackers, this logs nothing on other pages. Each branch
     * catches its own exceptions.
     */
    private void trackShareClick() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof PlateDetailActivity) {
            try {
                Fragment fragment = ViewKt.findFragment(itemView);
                String plateId = fragment.getArguments().getString("com.galnera.arg_id");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("sec_tab_name", "\u884c\u4e1a\u52a8\u6001")
                        .addParam("industry_id", plateId)
                        .addParam("fine_editing_id", data.id)
                        .addParam("page_position", "\u5206\u4eabicon")
                        .addParam("tracking_id", "d960462b58fca6c2966bd5998072338f")
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activity instanceof IndustryTrendsActivity) {
            try {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("sec_tab_name", "\u884c\u4e1a\u52a8\u6001")
                        .addParam("industry_id", activity.getIntent().getStringExtra("com.galnera.arg_id"))
                        .addParam("fine_editing_id", data.id)
                        .addParam("page_position", "\u5206\u4eabicon")
                        .addParam("tracking_id", "dacfa12ec66be9bc788fd0adc20a0b12")
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSimplifyModeChanged(boolean isSimplifyMode) {
        if (getData() == null) {
            return;
        }
        Bundle arguments = getArguments();
        String className = arguments.getString("com.galnera.arg_class_name");
        boolean isContains = Arrays.stream(ProChoice.USE_LIST_STYLE_CLASS)
                .anyMatch(s -> {
                    return isListStyleClass(className, s);
                });
        if (!isContains) {
            return;
        }
        if (isItemVisible()) {
            toggleContentArea(isSimplifyMode);
        } else {
            hideContentArea(isSimplifyMode);
        }
        bindTitle(getData());
    }

    private static boolean isListStyleClass(String className, Class s) {
        return s.getName().equals(className);
    }

    /**
     * Applies the end state without animation: height back to WRAP_CONTENT, alpha 1, and
     * visibility set from the mode. A later animation therefore starts from a plain layout. A
     * missing content view leaves the row as it is.
     */
    private void hideContentArea(boolean isSimplifyMode) {
        if (mContentListRv == null) {
            return;
        }
        final View contentArea = this.mContentListRv;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentArea.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        contentArea.setLayoutParams(layoutParams);
        contentArea.setVisibility(isSimplifyMode ? View.GONE : View.VISIBLE);
        contentArea.setAlpha(1.0f);
    }

    /**
     * Collapsing returns early if the area is already gone. Otherwise it animates height to 0 and
     * alpha from 1 to 0 over 300 ms. Expanding returns early if the area is already visible, then
     * animates from 0 to the height saved on the item. Exceptions are caught and printed.
     */
    private void toggleContentArea(boolean isSimplifyMode) {
        try {
            if (getData() == null) {
                return;
            }
            final View contentArea = this.mContentListRv;
            int currentVisibility = contentArea.getVisibility();
            // 用户切换成极简模式，快点内容区域执行收起动画
            if (isSimplifyMode) {
                if (currentVisibility == View.GONE) {
                    return;
                }
                int contentAreaHeight = contentArea.getHeight();
                // A height of 0, as on a view not yet laid out, keeps the earlier saved value. For
                // example, a measured 420 px is saved, and a later expand then animates from 0 to
                // 420.
                if (contentAreaHeight > 0) {
                    getData().contentAreaHeight = contentAreaHeight;
                }
                ValueAnimator contentAnimator = ValueAnimator.ofInt(contentAreaHeight, 0).setDuration(300);
                contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Alpha falls as height shrinks. At fraction 0.5, alpha is 0.5 and the
                        // height is about half of the start value.
                        float factor = 1 - animation.getAnimatedFraction();
                        contentArea.setAlpha(factor);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentArea.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        contentArea.setLayoutParams(layoutParams);
                    }
                });
                contentAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once hidden, the area goes back to alpha 1 and WRAP_CONTENT, so content
                        // changes or a later expand do not start from a height of 0.
                        contentArea.setVisibility(View.GONE);
                        contentArea.setAlpha(1);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentArea.getLayoutParams();
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        contentArea.setLayoutParams(layoutParams);
                    }
                });
                contentAnimator.start();
            } else {
                // 用户切换成普通模式，快点内容区域执行展开动画
                if (currentVisibility == View.VISIBLE) {
                    return;
                }
                // Uses the height saved by the last collapse of this item, not a fresh
                // measurement.
                int contentAreaHeight = getData().contentAreaHeight;
                ValueAnimator contentAnimator = ValueAnimator.ofInt(0, contentAreaHeight).setDuration(300);
                contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float factor = animation.getAnimatedFraction();
                        contentArea.setAlpha(factor);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentArea.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        contentArea.setLayoutParams(layoutParams);
                    }
                });
                contentAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The view is made visible at the start, and the first update frame then
                        // overrides its height and alpha with the animated values.
                        contentArea.setVisibility(View.VISIBLE);
                        contentArea.setAlpha(1);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentArea.getLayoutParams();
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        contentArea.setLayoutParams(layoutParams);
                        // The recommended list is fetched only when columnAdIsShow is set on the
                        // item.
                        if (!data.columnAdIsShow) {
                            return;
                        }
                        loadRecommendArticles();
                    }
                });
                contentAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (recommendExposureListener != null && recommendRecyclerView != null) {
            recommendExposureListener.collectAllPositions();
        }
    }

    @Override
    public void onFinish() {
        if (recommendExposureListener != null && recommendRecyclerView != null) {
            recommendExposureListener.refreshExposure(recommendRecyclerView);
        }
    }

    private final static String blueFontOpenTag  = "    <font color='#1F7AE4'>";
    private final static String fontCloseTag     = "</font>";

    /**
     * Fetches the feed list for the item id, applies read status, stores the list on the item and
     * shows it in a new adapter, then fades animView in over 300 ms. The ProChoiceFragment, if
     * found, is asked to scrollToExposure on an empty response, on an error, and after the fade on
     * success.
     */
    public void loadRecommendArticles() {
        ArticleApi.INSTANCE
                .fetchFeedList(data.id, "list")
                .subscribe(new HttpSubscriber<Response<HttpResponse<FeedList>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<FeedList>> response) {
                        if (response == null || response.body() == null || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            // An empty or missing list leaves the recommended block as it was.
                            ProChoiceFragment fragment = FragmentUtils.findFragment(getContext(), ProChoiceFragment.class);
                            if (fragment != null) {
                                fragment.scrollToExposure();
                            }
                            return;
                        }
                        HxReadRecorder manager = HxReadRecorder.newInstance(App.getInstance());
                        // The list with read status applied replaces the response list before it
                        // is stored, so later binds show the same read flags.
                        response.body().data.datalist = manager.fillArticleReadStatusSync(response.body().data.datalist);
                        // The list is stored on the item so that onBindBottom can rebuild it when
                        // the row is rebound or recycled.
                        ProChoiceListViewHolder.this.data.recommendArticleList = response.body().data.datalist;
                        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        ProDeepArticleListAdapter adapter = new ProDeepArticleListAdapter();
                        adapter.setChoice(ProChoiceListViewHolder.this.data);
                        adapter.setShowHeader(false);
                        recommendRecyclerView.setAdapter(adapter);
                        adapter.setNewData(ProChoiceListViewHolder.this.data.recommendArticleList);
                        // The animated height value is never read. The range only drives the
                        // fraction, and alpha follows that fraction from 0 to 1.
                        ValueAnimator animator = ValueAnimator.ofInt(0, SizeUtils.getMeasuredHeight(animView)).setDuration(300);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float fraction = animation.getAnimatedFraction();
                                animView.setAlpha(fraction);
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The view becomes visible here, and the first update frame then
                                // sets alpha back near 0 so the fade is seen.
                                animView.setVisibility(View.VISIBLE);
                                animView.setAlpha(1);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Exposure of the new list is collected once it is fully shown,
                                // and then the host fragment may rescan.
                                ProChoiceListViewHolder.this.onStart();
                                ProChoiceFragment fragment = FragmentUtils.findFragment(getContext(), ProChoiceFragment.class);
                                if (fragment != null) {
                                    fragment.scrollToExposure();
                                }
                            }
                        });
                        animator.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProChoiceFragment fragment = FragmentUtils.findFragment(getContext(), ProChoiceFragment.class);
                        if (fragment != null) {
                            fragment.scrollToExposure();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteEvent(FavoriteEvent event) {
        if (event == null) {
            return;
        }
        // A row with no bound item ignores the event.
        if (getData() == null) {
            return;
        }
        // Matches on id and the same choice type used by the favourite request. The event's state
        // and count replace local values, keeping every row that shows this object in step.
        if (event.equalsObject(getData().id, ObjectType.CHOICE_NEWS)) {
            getData().isFavor = event.isFavorite;
            getData().favCnt = event.favoriteNumber;
            refreshFavoriteView();
        }
    }

}
