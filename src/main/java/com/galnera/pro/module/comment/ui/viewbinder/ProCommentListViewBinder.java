/*
 * Shows a paginated comment list for one object inside a multi-state container, with a title and a
 * close button. onViewCreated binds the views, registers on EventBus, and builds the adapter,
 * load-more hook, divider and state listeners. onDataBinding then reads the object type, id and
 * count from the Bundle and starts the first load. loadComments fetches one page on the io
 * scheduler and stamps share info onto each comment. It then replaces the data on refresh or
 * appends it on load more, and advances page after any non-empty page. EventMessage posts go to
 * CommentEventReceiver, whose add/remove callback adjusts commentCount and the title;
 * unregisterEvents undoes the EventBus registration.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import subscriber.ClickConsumer;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.event.subevent.CommentEvent;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.viewbinder.base.BundleViewBinder;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.datarepo.CommentEventReceiver;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.ui.drawable.DrawableFactory;

import app.route.EventMessage;

import java.util.List;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class ProCommentListViewBinder extends BundleViewBinder<Bundle> {

    /**
     * Layout inflated by create(); it must contain every id bound below, because each lookup is
     * required.
     */
    public static final int LAYOUT_RES = R.layout.pro_dialog_comment_list;

    @Bind(R.id.rv_comment_list)
    RecyclerView mCommentListRv;
    @Bind(R.id.ll_root)
    LinearLayout mRootLl;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.ll_bg)
    View mLlBgView;
    @Bind(R.id.audio_info)
    View mRlNumLayout;

    /**
     * Is given the adapter and the list; it is created in onViewCreated, so onSubmitEvent checks
     * it for null.
     */
    private CommentEventReceiver commentLoader;
    private ProCommentAdapter adapter;

    /**
     * Bundle from onDataBinding; while it is null, loadComments returns without fetching.
     */
    private Bundle args;

    /**
     * Next page number sent to the server, starting at 1; it is incremented only after a response
     * with a non-empty list.
     */
    private int page = 1;

    private int objectId;

    private int objectType;

    /**
     * Count shown in the title. It is seeded from the Bundle, replaced by the server total on
     * refresh, and moved by one per add/remove callback, clamped at zero on removal.
     */
    private int commentCount;

    /**
     * Optional; while it is null, the close button does nothing.
     */
    private CloseListener closeListener;

    public interface CloseListener {
        void close();
    }

    /**
     * Builds the divider decoration, and is called again from refreshTheme so the divider drawable
     * follows the current theme. The end skip count is the trailing run of items whose type is not
     * 0, plus 2. For example, item types [0,0,1,1] give 2 + 2 = 4.
     */
    private void addItemDecoration() {
        int count = mCommentListRv.getItemDecorationCount();
        for (int i = 0; i < count; i++) {
            mCommentListRv.removeItemDecorationAt(i);
        }
        //设置分隔线
        RecyclerViewDivider divider = new RecyclerViewDivider.DividerBuilder(getContext())
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_NONE)
                .setDrawableRes(ColorUtils.getDividerRes())
                .setEndSkipCount(getTrailingItemCount() + 2)
                .setDividerSize(1.0F)
                .build();
        mCommentListRv.addItemDecoration(divider);
    }

    /**
     * Inflates LAYOUT_RES with no parent and passes the root to attachView().
     */
    public static ProCommentListViewBinder create(Context context) {
        ProCommentListViewBinder commentListViewBinder = new ProCommentListViewBinder();
        View rootView = View.inflate(context, LAYOUT_RES, null);
        commentListViewBinder.attachView(rootView);
        return commentListViewBinder;
    }

    // Counts the items at the end of the list whose type is not 0
    private int getTrailingItemCount() {
        // An empty list gives 0, so the divider built in onViewCreated, before any data arrives,
        // uses an end skip of 2.
        if (ObjectUtils.isEmpty(getData())) {
            return 0;
        }
        int count = 0;
        List<ProComment> itemList = adapter.getData();
        // Walks back from the last item and stops at the first type-0 item; types [0,1,0,2,3] give
        // 2.
        for (int i = itemList.size() - 1; i >= 0; i--) {
            ProComment bean = itemList.get(i);
            if (bean.getItemType() == 0) {
                break;
            }
            count++;
        }
        return count;
    }

    private void updateTitle() {
        // Skipped once the hosting activity is gone, so late callbacks do not touch a dead view.
        if (ActivityUtils.isActivityAlive(getContext())) {
            // Zero or one comment shows the plain title string. Larger counts are formatted by
            // formatCountCapped999 and inserted into the count template.
            if (commentCount <= 1) {
                mTitleTv.setText(R.string.pro_all_comment_right);
            } else {
                String commentCountStr = CommonUtils.formatCountCapped999(commentCount);
                mTitleTv.setText(getContext().getString(R.string.pro_all_comment, commentCountStr));
            }
        }
    }

    private void setupCloseButton() {
        // Debounced taps on the close icon are forwarded to closeListener when one is set.
        ViewClickUtils.debouncedClicks(mCloseIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    private void setupStateLayout() {
        // Configures each state view when MultiStateLayout creates it. The empty view gets the
        // comment-empty text, and both error views get a tap-to-retry listener.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                switch (state) {
                    case MultiStateLayout.State.EMPTY:
                        View textView = view.findViewById(R.id.tv_empty);
                        if (textView instanceof TextView) {
                            ((TextView) textView).setText(R.string.pro_comment_empty);
                        }
                        break;
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap retries a refresh load only when the network is available;
                                // otherwise the network-error state is set again.
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    loadComments(true);
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Called by CommentEventReceiver with true after an add and false after a removal. Because the
     * count is clamped at 0, a removal from 0 leaves 0 and shows the empty state. Any positive
     * count shows content and scrolls the list to the top.
     */
    private void onCommentCountChanged(boolean isAdd) {
        if (isAdd) {
            commentCount++;
        } else {
            commentCount--;
            if (commentCount < 0) {
                commentCount = 0;
            }
        }
        updateTitle();
        if (commentCount > 0) {
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
        }
        if (mCommentListRv.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mCommentListRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * When isRefresh is true, the state layout reports empty or error; otherwise the adapter's
     * load-more footer reports the outcome.
     */
    private void loadComments(boolean isRefresh) {
        if (args == null) {
            return;
        }
        // The adapter's last main comment id is sent as sortKey together with the current page.
        String sortKey = adapter.lastMainCommentId();
        Observable<Response<HttpResponse<ProCommentResponse>>> observable
                = new CommentRepository()
                .fetchCommentList(String.valueOf(objectType),
                        String.valueOf(objectId),
                        2,
                        sortKey,
                        null,
                        page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // When the host is a BaseActivity, the request is bound to that activity's DESTROY event,
        // so no callback arrives after the activity is destroyed.
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).<Response<HttpResponse<ProCommentResponse>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.map(new Func1<Response<HttpResponse<ProCommentResponse>>, Response<HttpResponse<ProCommentResponse>>>() {
            @Override
            public Response<HttpResponse<ProCommentResponse>> call(Response<HttpResponse<ProCommentResponse>> httpResponseResponse) {
                // If the Bundle carries an HxShareInfo under arg_share_data, each comment in the
                // page that has no shareInfo gets that one; comments that already have one keep
                // it.
                if (args != null && args.getSerializable("com.galnera.arg_share_data") instanceof HxShareInfo) {
                    HxShareInfo shareInfo = (HxShareInfo) args.getSerializable("com.galnera.arg_share_data");
                    if (httpResponseResponse != null && httpResponseResponse.body() != null
                            && httpResponseResponse.body().data != null
                            && ObjectUtils.isNotEmpty(httpResponseResponse.body().data.datalist)) {
                        for (ProComment comment : httpResponseResponse.body().data.datalist) {
                            if (comment.shareInfo != null) {
                                continue;
                            }
                            comment.shareInfo = shareInfo;
                        }
                    }
                }
                return httpResponseResponse;
            }
        }).subscribe(new HttpSubscriber<Response<HttpResponse<ProCommentResponse>>>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(Response<HttpResponse<ProCommentResponse>> response) {
                // A page counts as received only when body, data and datalist are non-null and
                // datalist has items. An empty page means no comments on refresh, and end of data
                // on load more.
                if (response != null && response.body() != null && response.body().data != null
                        && ObjectUtils.isNotEmpty(response.body().data.datalist)) {

                    List<ProComment> list = response.body().data.datalist;

                    // Refresh replaces commentCount with the server total and replaces the adapter
                    // data. Load more appends the items and completes the footer's loading state.
                    if (isRefresh) {
                        commentCount = response.body().data.total;
                        updateTitle();
                        adapter.setNewData(list);
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    } else {
                        adapter.addData(list);
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Because page advances only here, a failed or empty load requests the same
                    // page again next time.
                    page++;
                } else {
                    if (isRefresh) {
                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh shows the error view, whose tap retries. A failed load more
                // marks the footer as failed.
                if (isRefresh) {
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * The order matters here. The adapter must exist before addItemDecoration, which reads its
     * data, and before onDataBinding calls setArguments and loads.
     */
    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        // Registers this object for onSubmitEvent and the sticky onCommentEvent; a sticky
        // CommentEvent posted earlier is delivered at this point.
        EventBus.getDefault().register(this);
        // Binds a bottom operation bar to the same root. Operation type 3 opens the submit-comment
        // dialog for this object on the hosting activity.
        ProDetailBottomViewBinder bottomViewBinder = new ProDetailBottomViewBinder();
        bottomViewBinder.attachView(view);
        bottomViewBinder.setOperationListener(new ProDetailBottomViewBinder.OnOperationListener() {
            @Override
            public void onOperation(ArticleContent articleContent, int optType) {
                if (optType == 3) {
                    // objectId and objectType are read at tap time, so they hold the values set by
                    // onDataBinding.
                    SubmitCommentDialogHelper.create(ProSubmitCommentInfo.builderOfAddComment(
                            String.valueOf(objectId),
                            objectType))
                            .attachTo((BaseActivity) ActivityUtils.getActivityByContext(getContext()));
                }
            }
        });
        adapter = ProCommentListBuilder.create(mCommentListRv).setHeaderView(null, null)
                .setEmptyView(null).build();
        // The listener passes each add (true) or remove (false) to onCommentCountChanged.
        commentLoader = new CommentEventReceiver(adapter, mCommentListRv);
        commentLoader.setListener(isAdd -> onCommentCountChanged(isAdd));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // With this off, load more does not fire while the loaded items do not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        addItemDecoration();
        mCommentListRv.setAdapter(adapter);
        setupStateLayout();
        setupCloseButton();
        // mRlNumLayout is hidden in this panel.
        ViewUtils2.setVisibilityAll(View.GONE, mRlNumLayout);
    }

    /**
     * Reapplies theme colors after 300 ms on the main handler and skips the work if the activity
     * has died. The divider is rebuilt because its drawable comes from ColorUtils.
     */
    public void refreshTheme() {
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                applyTheme();
                ColorUtils.applyRecyclerViewTheme(mCommentListRv);
                ColorUtils.applyAdapterTheme(adapter);
                ColorUtils.refreshAdapterTheme(adapter);
                addItemDecoration();
                ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), R.color.pro_standard_white_ffffff_dark),
                        mTitleTv);
                ViewUtils2.setImageResAll(ColorUtils.resolveResId(getContext(), R.drawable.pro_company_close),
                        mCloseIv);
                DarkModeManager.getInstance().notifyViewTree(mMultiStateLayout);
            }
        }, 300);
    }

    @Override
    protected void onDataBinding(@NonNull View view, Bundle bundle) {
        // A null Bundle is replaced by an empty one, so type, id and count read as 0 and args is
        // non-null for loadComments.
        if (bundle == null) {
            bundle = new Bundle();
        }
        args = bundle;
        objectType = bundle.getInt("com.galnera.arg_object_type");
        objectId = args.getInt("com.galnera.arg_object_id");
        commentCount = args.getInt("com.galnera.arg_number");
        adapter.setArguments(bundle);
        updateTitle();

        // The first load starts only when connected; otherwise the network-error view appears, and
        // its tap listener handles the retry.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadComments(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Each EventMessage on the bus is passed unfiltered to the receiver once it exists.
     */
    @Subscribe
    public void onSubmitEvent(EventMessage eventMessage) {
        if (commentLoader != null) {
            commentLoader.onEvent(eventMessage);
        }
    }

    @Subscribe(sticky = true)
    public void onCommentEvent(CommentEvent event) {
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                // After 500 ms this clicks tv_hint under getView(), but only if that view exists and the
                // activity is alive.
                if (getView() != null && getView().findViewById(R.id.tv_hint) != null) {
                    getView().findViewById(R.id.tv_hint).performClick();
                }
            }
        }, 500);
        // Removing the sticky event at once stops it being delivered again to later registrations;
        // the delayed click runs separately on the main handler.
        EventBus.getDefault().removeStickyEvent(CommentEvent.class);
    }

    public void applyTheme() {
        // The root background resource is resolved for the current theme through ColorUtils.
        ViewUtils2.setBackgroundResAll(ColorUtils.resolveResId(getContext(),
                R.color.pro_standard_black_121212_dark), mRootLl);
        // Dark mode gets a rounded drawable built from 24 dp and 4 dp radii, and day mode gets
        // the light operation-bar background.
        if (UserCache.isDarkMode) {
            float smallRadius = SizeUtils.dp2px(4.0F);
            float bigRadius = SizeUtils.dp2px(24.0F);
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), bigRadius, smallRadius, 0, 0,
                    R.color.pro_standard_white_ffffff_dark), mLlBgView);
        } else {
            ViewUtils2.setBackgroundResAll(R.drawable.pro_operation_bar_light, mLlBgView);
        }
    }

    /**
     * Replaces the shown count without touching the list or the state layout; the next refresh
     * overwrites it with the server total.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        updateTitle();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * onViewCreated registers on EventBus and nothing else here unregisters, so the owner must
     * call this when done.
     */
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }
}
