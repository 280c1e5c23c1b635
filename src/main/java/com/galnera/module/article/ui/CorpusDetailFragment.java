/*
 * Shows one corpus. On view creation it reads the corpus id and origin from its arguments, builds
 * the list with a header under a loading state, then requests the full detail. That reply fills
 * mCorpusDetailInfo, the header binder and the adapter's sections. Later article and author pages
 * are fetched when load-more events arrive, using page counters and a sort cursor kept in fields.
 * Like, follow and share all act on mCorpusDetailInfo: like changes the count before its request
 * and reverts it on error, while follow changes only after a successful reply. When the view is
 * destroyed, the follow state is broadcast on EventBus.
 */
package com.galnera.module.article.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ISceneTransition;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.cache.HttpCacheManager;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.CorpusArticleEntity;
import com.galnera.module.article.adapter.CorpusDetailAdapter;
import com.galnera.module.article.binder.CorpusDetailHeadBinder;
import com.galnera.module.article.info.CorpusAuthorEntity;
import com.galnera.module.article.info.CorpusAuthorInfo;
import com.galnera.module.article.info.CorpusDetailAuthorEntity;
import com.galnera.module.article.info.CorpusDetailInfo;
import com.galnera.module.article.info.CorpusLookMoreCorpusEntity;
import com.galnera.module.article.info.ReaderSpeakEntity;
import com.galnera.module.article.model.CorpusModel;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The view fields without a modifier are filled by the ViewBinder and nulled by its unbind, which
 * is why code that can run late, such as updateUI, checks them for null.
 */
public class CorpusDetailFragment extends BaseFragment implements ISceneTransition {

    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;
    ImageView mBg;
    RelativeLayout mAgreeAll;
    RelativeLayout mFooterMessageAll;
    RelativeLayout mCorpusDetailAgreeAll;
    TextView mTextComment;
    ImageView mMask;
    ImageView mIvShare;

    LinearLayout mFollowRootView;
    TextView mTvsubscribe;
    ImageView mIvAgree;
    RelativeLayout mRelAgreeAll;
    TextView mTvAgreeNumber;
    FrameLayout mFlAgreeNumberBg;
    TextView mTagTv;
    private CorpusDetailAdapter mCorpusDetailAdapter;
    /**
     * The first article and author pages arrive inside the full detail reply, so both load-more
     * counters start at page 2. Pages hold 8 articles and 5 authors.
     */
    private int mArticleCurrentPage = 2;
    private int mAuthorCurrentPage = 2;
    private int mPageSize = 8;
    private final int mPageSizeAuthor = 5;
    /**
     * Cursor for the next article page. It holds the pageSort of the last article received, is set
     * in handelData and articleLoadMoreHandle, and is sent together with the page number.
     */
    private long mPageSort;
    private String mCorpusId;
    private CorpusDetailHeadBinder mHeadBinder;
    private CorpusDetailInfo mCorpusDetailInfo;
    /**
     * Only the value 6012 is tested, in onEvent.
     */
    private int mOrigin;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIntent();
        initViews();
        initMultiStateLayout();
        // loading
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        reqData(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_corpus_detail;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeHeaderImage();
        if (mHeadBinder != null)
            mHeadBinder.resize();
        if (mCorpusDetailAdapter != null)
            mCorpusDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes the background image and its mask to the full screen width at 16:9. For a 1080 px
     * width the height is 1080 / 16 * 9 = 607.5, truncated to 607. Both views must sit in a
     * RelativeLayout or the casts fail.
     */
    private void resizeHeaderImage() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) ((float) layoutParams.width / (float) 16 * (float) 9);
        mBg.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) mMask.getLayoutParams();
        maskParams.width = ScreenUtils.getScreenWidth();
        maskParams.height = (int) ((float) maskParams.width / (float) 16 * (float) 9);
        mMask.setLayoutParams(maskParams);
    }

    @Override
    public void onDestroyView() {
        // Posts the current follow state and id so other screens can sync with this corpus.
        // Skipped when the detail never loaded or there is no id.
        if (mCorpusDetailInfo != null && !TextUtils.isEmpty(mCorpusId)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.galnera.arg_boolean", mCorpusDetailInfo.is_follow);
            bundle.putString("com.galnera.arg_id", mCorpusId);
            EventBus.getDefault().post(new Event("com.galnera.actions_subscribe_column", bundle));
        }
        super.onDestroyView();
        // Runs after super and hands the corpus id to the cache manager, even when the detail
        // never loaded.
        HttpCacheManager.getInstance().syncAnthologyDetailResponse(mCorpusId);
    }

    /**
     * The error and no-network views only exist once the layout creates them, so the handler is
     * attached in this callback. A retry reloads from scratch only when the network is available;
     * otherwise the layout stays on the no-network view.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // error or no-network views retry on click
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Wires the like button, adapter, load-more footer, divider and header before any data exists.
     * The comment bar starts hidden, and the like icon and count are drawn only when handelData
     * calls updateAgreeUI.
     */
    private void initViews() {
        mFollowRootView.setVisibility(View.VISIBLE);
        mCorpusDetailAgreeAll.setVisibility(View.VISIBLE);
        // throttleFirst passes the first tap and drops the others within the next second, so rapid
        // taps send at most one like request per second. The error action ignores errors.
        RxView.clicks(mIvAgree)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        reqCorpusAgree();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mCorpusDetailAdapter = new CorpusDetailAdapter();
        // A null or non-numeric id throws NumberFormatException here. It is caught and printed,
        // and the adapter id stays unset.
        try {
            mCorpusDetailAdapter.setId(Integer.parseInt(mCorpusId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A zero change duration makes notified rows redraw in place, without the default
        // cross-fade.
        if (mRecyclerView.getItemAnimator() != null) {
            mRecyclerView.getItemAnimator().setChangeDuration(0);
        }

        HXLoadMoreView loadMoreView = new HXLoadMoreView();
        loadMoreView.setHeight(ConvertUtils.dp2px(80));
        mCorpusDetailAdapter.setLoadMoreView(loadMoreView);
        mCorpusDetailAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mCorpusDetailAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        initRvDivider();


        // The header view is inflated once and owned by mHeadBinder. handelData later fills it,
        // and onCustomBackPressed reshapes its title.
        mHeadBinder = new CorpusDetailHeadBinder();
        View layout = View.inflate(getActivity(), R.layout.header_anthology, null);
        mHeadBinder.attachView(layout);
        mCorpusDetailAdapter.addHeaderView(layout);
        resizeHeaderImage();
        mAgreeAll.setVisibility(View.GONE);
        mFooterMessageAll.setVisibility(View.GONE);
        mTextComment.setVisibility(View.INVISIBLE);
    }

    /**
     * The colour is chosen from Global.DARK_MODE when the divider is built, which is why
     * onDarkModeChange removes it and builds it again.
     */
    private void initRvDivider() {
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setSize(1f)
                .build();
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(divider);
        }
    }

    /**
     * Optimistic like toggle: the flag and count change and the icon animates before the request,
     * and onError undoes both. With is_agree false and agree_num 10, a tap gives true and 11; a
     * failed request turns it back to false and 10. Nothing happens until the detail has loaded.
     */
    private void reqCorpusAgree() {
        if (mCorpusDetailInfo != null) {
            // Tracks the state the tap moves to, computed before the flag flips.
            trackOnClickLike(!this.mCorpusDetailInfo.is_agree, mCorpusId);
            this.mCorpusDetailInfo.is_agree = !this.mCorpusDetailInfo.is_agree;
            if (this.mCorpusDetailInfo.is_agree) {
                mCorpusDetailInfo.agree_num += 1;
            } else {
                mCorpusDetailInfo.agree_num -= 1;
            }
        } else {
            return;
        }
        updateAgreeUI(true);
        // The second argument is the negation of the state just set, that is, the state before the
        // tap.
        new CorpusModel()
                .reqCorpusAgree(mCorpusId, !mCorpusDetailInfo.is_agree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<CommunalEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the flag and the count flip back and the icon redraws without
                        // animation.
                        if (mCorpusDetailInfo != null) {
                            mCorpusDetailInfo.is_agree = !mCorpusDetailInfo.is_agree;
                            // After the flip back, is_agree true means an unlike failed, so the
                            // count rises by one; false means a like failed, so it drops by one.
                            mCorpusDetailInfo.agree_num += mCorpusDetailInfo.is_agree ? 1 : -1;
                        }

                        updateAgreeUI(false);
                    }

                    // A successful reply needs no work, because the UI already shows the new
                    // state.
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {

                    }
                });
    }

    /**
     * Redraws the like icon, the count badge and its text from mCorpusDetailInfo; a count of 0 or
     * below hides the badge. The flag decides whether the praise scale animation plays first, and
     * animation failures are only printed.
     */
    private void updateAgreeUI(boolean isAnimatorIcon) {
        if (mIvAgree != null) {
            if (isAnimatorIcon) {
                try {
                    ScaleInPraiseViewController scaleInPraiseViewController = new ScaleInPraiseViewController();
                    scaleInPraiseViewController.start(mIvAgree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mIvAgree.setImageResource(mCorpusDetailInfo != null && mCorpusDetailInfo.is_agree ? ViewUtils.getResource(getContext(), R.drawable.ic_corpus_detail_agree_true) : ViewUtils.getResource(getContext(), R.drawable.ic_corpus_detail_agree_false));
            mFlAgreeNumberBg.setVisibility(mCorpusDetailInfo.agree_num <= 0 ? View.GONE : View.VISIBLE);
            mTvAgreeNumber.setText(Utils.affectNumConvert(mCorpusDetailInfo.agree_num));
        }
    }

    /**
     * Builds a click log for this page and the previous one, labelled by the target state, with
     * the parsed corpus id as both object id and refer id. Exceptions are caught and printed, so a
     * tracking failure does not interrupt the click.
     */
    private void trackOnClickLike(boolean is_agree, String id) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this), Param.createClickParams(is_agree ? "点赞（爱心）" : "取消赞"));

            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.CORPUS;
            galreNia.refer = 4;
            galreNia.referId = HaUtils.parseInt(id);
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log shape as trackOnClickLike, with a fixed share label.
     */
    private void trackOnClickShare(String id) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this), Param.createClickParams("分享"));

            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.CORPUS;
            galreNia.refer = 4;
            galreNia.referId = HaUtils.parseInt(id);
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log shape, labelled by the follow state the tap asks for.
     */
    private void trackOnClickFollow(boolean isFollow, String id) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this), Param.createClickParams(isFollow ? "点击关注" : "取消关注"));

            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.CORPUS;
            galreNia.refer = 4;
            galreNia.referId = HaUtils.parseInt(id);

            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When flush is true, it loads the whole detail and rebuilds the list. When it is false, it
     * fetches the next article page using mArticleCurrentPage and mPageSort. The full load is
     * unsubscribed at DESTROY_VIEW and the page load at DESTROY.
     */
    private void reqData(final boolean flush) {
        CorpusModel corpusModel = new CorpusModel();
        if (flush) {
            corpusModel.getCorpusData(mCorpusId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<HttpResponse<CorpusDetailInfo>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CorpusDetailInfo>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CorpusDetailInfo>> response) {
                            // A reply without data shows the empty state rather than the error
                            // state.
                            if (response == null || response.body() == null || response.body().data == null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                return;
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            handelData(response);

                            // A cached reply also reaches onNext and fills the page. The
                            // object-info report is sent only for a network reply that has an id.
                            if ((!response.isFromCache() && !TextUtils.isEmpty(mCorpusId))) {
                                AnalyticsReporter.getInstance()
                                        .requestObjectInfo(mCorpusId, ObjectType.CORPUS)
                                        .compose(CorpusDetailFragment.this.<Response<HttpResponse<BaseModel>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                        .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                                            @Override
                                            public void onNext(Response<HttpResponse<BaseModel>> response) {

                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // If the header already holds data, for example from an earlier cached
                            // reply, the content stays and a toast reports the failure; otherwise
                            // the error view offers a retry.
                            if (mHeadBinder != null && mHeadBinder.getData() != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                Toasts.showShort(R.string.wifi_preload_network_error);
                                return;
                            }

                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (getActivity() != null
                                    && !getActivity().isFinishing()
                                    && mBg != null) {
                                // Posting to mBg delays the start of the postponed enter
                                // transition until after the current layout pass. The activity is
                                // checked again because it may be gone by then.
                                mBg.post(() -> {
                                    if (getActivity() != null) {
                                        getActivity().supportStartPostponedEnterTransition();
                                    }
                                });
                            }
                        }

                    });
        } else {
            corpusModel.getCorpusData(mCorpusId, mArticleCurrentPage, mPageSort, mPageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<HttpResponse<CorpusDetailInfo>>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CorpusDetailInfo>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CorpusDetailInfo>> response) {
                            // Cached pages are ignored, so the counter only moves on a network
                            // reply. For example, page 2 is appended and the next request asks for
                            // page 3.
                            if ((response != null && response.body() != null && response.body().data != null)) {
                                if (!response.isFromCache()) {
                                    articleLoadMoreHandle(response.body().data, false);
                                    mArticleCurrentPage++;
                                }
                            } else {
                                // An empty network reply is still passed on with null data, so the
                                // adapter learns of the empty page.
                                if (response != null && !response.isFromCache()) {
                                    articleLoadMoreHandle(null, false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The error flag goes to the adapter. The counter is not advanced, so
                            // the next load-more asks for the same page again.
                            articleLoadMoreHandle(null, true);
                        }
                    });
        }
    }

    /**
     * Fetches the next five authors from mAuthorCurrentPage. A non-empty list advances the
     * counter; an empty or missing one is passed on as null. Errors pass null with the error flag
     * set and leave the counter unchanged.
     */
    private void reqAuthorList() {
        CorpusModel corpusModel = new CorpusModel();
        corpusModel.getAuthorList(mCorpusId, mAuthorCurrentPage, mPageSizeAuthor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<CorpusAuthorEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CorpusAuthorEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CorpusAuthorEntity>> response) {
                        if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null && response.body().data.datalist.size() > 0) {
                            handleAuthor(response.body().data.datalist, false, false, true);
                            mAuthorCurrentPage++;
                        } else {
                            handleAuthor(null, false, false, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleAuthor(null, true, true, true);
                    }
                });
    }

    /**
     * More authors remain while the counter is below total_page from the detail's author list;
     * without that list, the default of counter + 1 always reports more. For example, after page 2
     * loads the counter is 3, and with total_page 3 the test 3 < 3 is false, so the adapter stops
     * offering more.
     */
    private void handleAuthor(List<CorpusAuthorInfo> data, boolean error, boolean flush, boolean refresh) {
        if (mCorpusDetailAdapter == null)
            return;
        int total_page = mAuthorCurrentPage + 1;
        if (mCorpusDetailInfo != null && mCorpusDetailInfo.author_list != null) {
            total_page = mCorpusDetailInfo.author_list.total_page;
        }
        boolean isExistMoreData = mAuthorCurrentPage < total_page;
        mCorpusDetailAdapter.addAuthor(data, error, isExistMoreData, refresh);
    }

    /**
     * Moves the sort cursor to the last article of a non-empty page, then hands the page, the
     * error flag and the page number to the adapter, with more-data always true. It runs before
     * the counter is incremented, so the number passed is the page just loaded.
     */
    private void articleLoadMoreHandle(CorpusDetailInfo data, boolean error) {
        if (data != null && data.datalist != null && data.datalist.size() > 0) {
            mPageSort = data.datalist.get(data.datalist.size() - 1).pageSort;
        }
        if (mCorpusDetailAdapter != null) {
            mCorpusDetailAdapter.addArticle(data, error, true, mArticleCurrentPage);
        }
    }

    /**
     * Draws the follow button and the tag from mCorpusDetailInfo. Followed shows the followed text
     * in gray at 12 dip; not followed shows the subscribe text in red at 15 dip. An empty
     * type_name falls back to the anthology string. Returns early if the detail, any of these
     * views or the activity is missing.
     */
    private void updateUI() {
        if (mCorpusDetailInfo == null || mFollowRootView == null || mTvsubscribe == null || mTagTv == null || getActivity() == null) {
            return;
        }

        mTvsubscribe.setTextColor(ContextCompat.getColor(getActivity(), mCorpusDetailInfo.is_follow ? R.color.gray_c0c0c0 : R.color.color_ff6060));
        mTvsubscribe.setText(mCorpusDetailInfo.is_follow ? getActivity().getString(R.string.already_follow) : getActivity().getString(R.string.subscribe));
        mTvsubscribe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mCorpusDetailInfo.is_follow ? 12 : 15);
        mTagTv.setText(ObjectUtils.isEmpty(mCorpusDetailInfo.type_name) ? getActivity().getString(R.string.anthology) : mCorpusDetailInfo.type_name);
    }

    /**
     * Replaces the whole list from a full detail reply whose data onNext has already checked. The
     * section order is articles, authors, reader talk, look-more. Articles and authors are added
     * only when non-empty; reader talk is always added, possibly with an empty list, and look-more
     * always comes last.
     */
    private void handelData(Response<HttpResponse<CorpusDetailInfo>> response) {
        CorpusDetailInfo data = response.body().data;
        mCorpusDetailInfo = data;
        mHeadBinder.setData(data.getTitleInfo());

        updateAgreeUI(false);

        String imageUrl = CDNImageArguments.getUrlBySpec(data.head_img, ScreenUtils.getScreenWidth(), (int) ((float) ScreenUtils.getScreenWidth() * 9 / 16));
        ImageLoader.displayImage(getContext(), mBg, imageUrl, new Options().diskCacheStrategy(0));
        List<MultiItemEntity> list = new ArrayList<>();
        updateUI();

        //获取专辑文章列表
        if (data.article_list != null && data.article_list.datalist != null && data.article_list.datalist.size() > 0) {
            mPageSort = data.article_list.datalist.get(data.article_list.datalist.size() - 1).pageSort;
            CorpusArticleEntity corpusArticleEntity = new CorpusArticleEntity();
            corpusArticleEntity.articlelist = data.article_list.datalist;
            corpusArticleEntity.loadMore = false;
            corpusArticleEntity.loadError = false;
            corpusArticleEntity.mArticleCurrentPage = mArticleCurrentPage;
            // This is page one, so more articles exist only when total_page is above 1; for
            // example, 3 shows load-more and 1 does not.
            corpusArticleEntity.isExistMoreData = data.article_list.total_page > 1;
            list.add(corpusArticleEntity);
        }
        //获取作者列表
        if (data.author_list != null && data.author_list.datalist != null && data.author_list.datalist.size() > 0) {
            CorpusDetailAuthorEntity corpusDetailAuthorEntity = new CorpusDetailAuthorEntity();
            corpusDetailAuthorEntity.author_list = new ArrayList<>();
            corpusDetailAuthorEntity.loadMore = false;
            // Authors compare the total count with the rows received instead; for example, a total
            // of 12 with 5 shown means more exist.
            corpusDetailAuthorEntity.isExistMoreData = data.author_list.total > data.author_list.datalist.size();
            corpusDetailAuthorEntity.loadError = false;
            // The first author row carries the section title.
            data.author_list.datalist.get(0).showTitle = true;
            corpusDetailAuthorEntity.author_list.addAll(data.author_list.datalist);
            list.add(corpusDetailAuthorEntity);
        }

        //获取读者说
        ReaderSpeakEntity readerSpeakEntity = new ReaderSpeakEntity();
        readerSpeakEntity.datalist = new ArrayList<>();
        if (data.reader_talk_list != null && data.reader_talk_list.datalist != null && data.reader_talk_list.datalist.size() > 0) {
            readerSpeakEntity.datalist.addAll(data.reader_talk_list.datalist);
        }
        list.add(readerSpeakEntity);

        //获取看看更多专栏
        list.add(new CorpusLookMoreCorpusEntity());

        mCorpusDetailAdapter.setNewData(list);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_corpus_article_load_more".equals(event.getAction())) {
            reqData(false);
        }
        if ("com.galnera.actions_look_more_corpus".equals(event.getAction())) {
            // Origin 6012 finishes the activity instead of opening a new content page.
            if (mOrigin == 6012) {
                getActivity().finish();
            } else {
                ContentPageActivity.launchActivity(getContext(), 1);
            }
        }
        if ("com.galnera.actions_subscribe_notify".equals(event.getAction())) {
            String mId = event.getBundle().getString("com.galnera.arg_id");
            boolean is_follow = event.getBundle().getBoolean("com.galnera.arg_boolean");
            mCorpusDetailAdapter.synSubscribe(mId, is_follow);
        }
        if ("com.galnera.actions_article_detail_cancel_favorite".equals(event.getAction())) {
            String mId = event.getBundle().getString("com.galnera.arg_id");
            boolean is_favorite = event.getBundle().getBoolean("com.galnera.arg_boolean");
            mCorpusDetailAdapter.synFavoriteStatus(mId, is_favorite);
        }
        if ("com.galnera.actions_corpus_detail_author_load_more".equals(event.getAction())) {
            reqAuthorList();
        }
    }

    /**
     * Called by the ViewBinder's debounced listeners for the back footer, the share icon and the
     * follow area.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_back:
                if (getActivity() instanceof CorpusDetailActivity) {
                    ((CorpusDetailActivity) getContext()).onBackPressed();
                }
                break;
            case R.id.img_share:
                try {
                    ScaleInPraiseViewController scaleInPraiseViewController = new ScaleInPraiseViewController();
                    scaleInPraiseViewController.start(mIvShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showShareDialog();
                trackOnClickShare(mCorpusId);
                break;
            case R.id.follow_root_view:
                if (mCorpusDetailInfo == null) {
                    return;
                }
                // The tap is tracked before the login and network checks, so it is logged even
                // when those checks stop it.
                trackOnClickFollow(!mCorpusDetailInfo.is_follow, mCorpusId);
                if (!LoginUtils.checkLogin(getActivity())) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.no_net);
                    return;
                }

                // Asks for the opposite of the current follow state. The flag, toast, follower
                // count and button change only after a reply with success; a failed reply or an
                // error leaves everything as it was. For example, following with 99 followers
                // gives is_follow true and 100.
                new SubscribeModel()
                        .subscribeColumn(!mCorpusDetailInfo.is_follow, mCorpusId, String.valueOf(2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<Response<HttpResponse<FourDeleteMessageEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new Action1<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                            @Override
                            public void call(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                                if (response == null || response.body() == null || !response.body().success) {
                                    return;
                                }
                                mCorpusDetailInfo.is_follow = !mCorpusDetailInfo.is_follow;
                                if (mCorpusDetailInfo.is_follow) {
                                    Toasts.showShort(getString(R.string.subsctibe_corpus_success));
                                } else {
                                    Toasts.showShort(getString(R.string.un_subscribe));
                                }

                                if (mCorpusDetailInfo.is_follow) {
                                    mCorpusDetailInfo.focus_person_num += 1;
                                } else {
                                    mCorpusDetailInfo.focus_person_num -= 1;
                                }
                                if (mHeadBinder != null) {
                                    mHeadBinder.notifyFollowNumber(mCorpusDetailInfo.focus_person_num);
                                }
                                updateUI();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                break;
        }
    }

    /**
     * Needs the detail and its title info; without them, no dialog opens. The title, description,
     * link and image are read from mCorpusDetailInfo when a platform is picked, not when the
     * dialog opens.
     */
    private void showShareDialog() {
        if (mCorpusDetailInfo == null) {
            return;
        }
        if (mCorpusDetailInfo.getTitleInfo() == null) {
            return;
        }
        final ShareBottomDialog dialog = new ShareBottomDialog(getActivity());
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                ShareHelper shareHelper = new ShareHelper(getActivity());
                shareHelper.setTitle(mCorpusDetailInfo.getTitleInfo().share_title);
                shareHelper.setContent(Utils.subString(mCorpusDetailInfo.getTitleInfo().share_desc));
                shareHelper.setLink(mCorpusDetailInfo.getTitleInfo().share_url);
                shareHelper.setPlatform(platform);
                shareHelper.setImageUrl(mCorpusDetailInfo.share_img);
                ShareGrowingIO shareTracker = new ShareGrowingIO(6045, mCorpusDetailInfo.id, mCorpusDetailInfo.name);
                shareHelper.setShareTracker(shareTracker);
                shareHelper.shareLink();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Expects arguments from newInstance holding an Intent under "com.galnera.arg_intent". Without
     * those arguments, getArguments() is null.
     */
    private void initIntent() {
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        // A missing intent leaves mCorpusId null and mOrigin at 0. A present intent without the
        // origin extra gives -1.
        if (intent == null) {
            return;
        }
        mCorpusId = intent.getStringExtra("com.galnera.arg_id");
        mOrigin = intent.getIntExtra("com.galnera.arg_origin", -1);
    }

    /**
     * The bundle must hold the Intent under the key that initIntent reads.
     */
    public static CorpusDetailFragment newInstance(Bundle bundle) {
        CorpusDetailFragment fragment = new CorpusDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCustomBackPressed() {
        if (getActivity() != null && !getActivity().isFinishing() && mHeadBinder != null && mHeadBinder.getView() != null) {
            TextView titleTextView = mHeadBinder.getTitleTextView();
            if (titleTextView == null) {
                return;
            }
            titleTextView.setMaxLines(1);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(58);
            titleTextView.setLayoutParams(layoutParams);

            mHeadBinder.getView().requestLayout();
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mCorpusDetailAdapter);
        ViewUtils.traversingHeaderView(mCorpusDetailAdapter);
        if (mCorpusDetailAdapter != null) {
            mCorpusDetailAdapter.darkModeChange();
        }
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }
}
