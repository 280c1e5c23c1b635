/*
 * Shows one article inside a host activity. onViewCreated reads the article id from the intent
 * wrapped in the arguments and calls reloadArticle. That fetches the article off the main thread,
 * bound to the view's lifetime, and hands it to showArticle, which stores it in article and fills
 * the header, the counts, the tip bar and a one-row list holding the HTML body. Every bottom-bar
 * action reads and changes article, and onClick ignores taps until it is loaded. The remaining
 * public methods answer the host with fixed values or a reload.
 */
package com.galnera.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.articledetail.annotation.ArticleFontSizeUtils;
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.AppConstants;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.readextensions.ReadExtensionsBottomDialog;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * Article page: loads the article named by the launching intent ("article_id", else the push id) and shows its
 * title, body, comment and agree counts; the bottom bar favourites, agrees, comments and shares.
 */
public class ArticleDetailFragment extends BaseFragment {
    @Bind(R.id.ll_root) View mRootView;
    @Bind(R.id.video_view_layout) View mVideoView;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.scrollbar) View mScrollbar;
    @Bind(R.id.bottom_bar) View mBottomBarLl;
    @Bind(R.id.text_comment) TextView mCommentTv;
    @Bind(R.id.footer_message_all) View mFooterMessageAllRl;
    @Bind(R.id.text_commment_num) TextView mCommentNumTv;
    @Bind(R.id.agree_all) View mAgreeAllRl;
    @Bind(R.id.layout_agree_num) View mAgreeNumRl;
    @Bind(R.id.footer_shoucang) ImageView mFooterCollectIv;
    @Bind(R.id.iv_articletocomment) ImageView mArticleToCommentIv;
    @Bind(R.id.footer_dianzan) ImageView mFooterPraiseIv;
    @Bind(R.id.text_agree_num) TextView mAgreeNumTv;
    @Bind(R.id.iv_share_wechat_cycle) ImageView mShareWechatCycleIv;
    @Bind(R.id.iv_more) ImageView mBottomMoreIv;
    @Bind(R.id.ll_sticky_user_container) View mStickyUserLl;
    @Bind(R.id.multi_state_layout) MultiStateLayout mMultiStateLayout;
    @Bind(R.id.tv_free_article_tip_bar) TextView mTipBarTv;
    @Bind(R.id.iv_back) View mBackIv;
    @Bind(R.id.iv_font_size) View mFontSizeIv;
    @Bind(R.id.iv_share) View mShareIv;
    @Bind(R.id.tv_title_above) TextView mTitleAboveTv;

    /**
     * One repository serves every request of this page: fetch, agree and favourite.
     */
    private final ArticleRepository repository = new ArticleRepository();
    /**
     * Null until the first successful load. It decides between showing the loading or error state
     * and refreshing silently, and it gates onClick.
     */
    private ArticleContent article;
    /**
     * Set once in onViewCreated; a null or empty value shows the empty state instead of loading.
     */
    private String aid;

    /**
     * args should hold the launching intent under the key read in onViewCreated; otherwise aid
     * stays null and the page shows the empty state.
     */
    public static ArticleDetailFragment newInstance(Bundle args) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public String getPageName() {
        return "article_detail";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The intent is read from the arguments, not from the activity; with no arguments or no
        // intent, aid stays null.
        Intent intent = getArguments() == null ? null : getArguments().getParcelable("com.galnera.arg_intent");
        if (intent != null) {
            // article_id wins whenever the extra is present, even if its value is null; the push
            // id is used only when that extra is absent.
            aid = intent.hasExtra("article_id") ? intent.getStringExtra("article_id") : intent.getStringExtra(AppConstants.pushIdKey);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBackIv.setOnClickListener(v -> requireActivity().finish());
        reloadArticle();
    }

    /** Fetches the article again (after a purchase or login in the page's web parts). */
    public void reloadArticle() {
        // The layout check covers calls made before the views are bound or after they are gone,
        // since reloadArticle is public.
        if (TextUtils.isEmpty(aid) || mMultiStateLayout == null) {
            if (mMultiStateLayout != null) mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }
        // A reload of an article already on screen keeps the content visible; only the first load
        // shows the spinner.
        if (article == null) mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        // bindUntilEvent(DESTROY_VIEW) drops the response once the view is destroyed, so the
        // callbacks don't touch views that are gone.
        repository.fetchArticleContent(aid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ArticleContent>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ArticleContent>> response) {
                        // A response with no body or no data counts as empty, even on a reload,
                        // and the empty state then replaces a shown article.
                        if (response.body() == null || response.body().data == null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        showArticle(response.body().data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed reload keeps the article on screen; only a failed first load
                        // shows the error state.
                        if (article == null) mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    private void showArticle(ArticleContent data) {
        // Stored first, since the click handlers and getTitleText read it.
        article = data;
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        mTitleAboveTv.setText(data.title);
        mCommentNumTv.setText(String.valueOf(data.comment_num));
        mAgreeNumTv.setText(String.valueOf(data.agreenum));
        mFooterPraiseIv.setSelected(data.is_agree);
        mFooterCollectIv.setSelected(data.is_favorite);
        // The tip bar shows only when the tips text is non-empty.
        mTipBarTv.setVisibility(TextUtils.isEmpty(data.free_article_tips) ? View.GONE : View.VISIBLE);
        mTipBarTv.setText(data.free_article_tips);
        // A null content gives an empty body; the HTML is parsed once per load and reused on every
        // bind.
        CharSequence body = data.content == null ? "" : Html.fromHtml(data.content);
        // Each load sets a new single-row adapter, so a reload replaces the body at once.
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            // Reads the font gear on every bind, so the notifyDataSetChanged from the reading
            // panel applies the new size: a base of 16sp times the gear's scale.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(body);
                ((TextView) holder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * ArticleFontSizeUtils.getScaleByGear(GalneraSpCache.getArticleFontSize()));
            }

            @Override
            public int getItemCount() {
                // The whole body is one TextView row.
                return 1;
            }
        });
    }

    /** The bottom bar, as on the other detail pages: favourite, agree, comment, the comment list, more and sharing. */
    public void onClick(View view) {
        // Taps before the first load do nothing, since every case reads article.
        if (article == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.footer_shoucang:
                toggleFavorite(null);
                break;
            case R.id.agree_all:
                // Shown at once; the request sends the new state and its answer is not awaited.
                article.is_agree = !article.is_agree;
                // The count moves with the flag: agreeing adds 1 and withdrawing subtracts 1, so
                // 12 becomes 13 and then 12 again.
                article.agreenum += article.is_agree ? 1 : -1;
                mFooterPraiseIv.setSelected(article.is_agree);
                mAgreeNumTv.setText(String.valueOf(article.agreenum));
                // The subscriber ignores the answer, so the screen keeps the state set above.
                repository.agreeArticle(article.aid, !article.is_agree).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                            @Override
                            public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                            }
                        });
                break;
            case R.id.text_comment:
                // When comments are closed, only a toast shows; otherwise the editor opens only
                // after checkLogin passes.
                if (!article.isAllowComment()) {
                    Toasts.showShort(getString(R.string.seem_not_open_comment));
                } else if (LoginUtils.checkLogin(getContext())) {
                    SubmitCommentActivity.startWithObjectTypeAndId(getContext(), article.aid, String.valueOf(ObjectType.ARTICLE), 6028);
                }
                break;
            case R.id.iv_articletocomment:
                // The comment list dialog takes the aid as a number, parsed by NumberParser, along
                // with the count to show.
                ProCommentDialogBuilder.create().setTarget(NumberParser.parseInt(article.aid), ObjectType.ARTICLE, article.comment_num)
                        .showInActivity((BaseActivity) requireActivity());
                break;
            case R.id.iv_more:
                // The reading panel: font size of the body, favourite and sharing.
                ReadExtensionsBottomDialog panel = new ReadExtensionsBottomDialog(requireActivity());
                // A favourite tap in the panel goes through toggleFavorite with the panel, so the
                // panel's icon is updated along with the bottom bar once the request succeeds.
                panel.setArticleContent(article).setCollected(article.is_favorite).setCollectionListener((iv, tv) -> toggleFavorite(panel))
                        .setGearListener(gear -> mRecyclerView.getAdapter().notifyDataSetChanged())
                        .setShareListener((dialog, platform) -> share(platform)).show();
                break;
            case R.id.img_share:
                ShareBottomDialog shareDialog = new ShareBottomDialog(requireActivity());
                shareDialog.setOnClickSharePlatformListener((dialog, platform) -> {
                    share(platform);
                    // The share dialog is dismissed right after the share starts.
                    dialog.dismiss();
                });
                shareDialog.show();
                break;
            case R.id.iv_share_wechat_cycle:
                // Shares straight to WEIXIN_CIRCLE without opening the platform dialog.
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Every share uses the same link card, built from the article's share title, its
        // description shortened by Utils.subString, its link and its image.
        new ShareHelper(requireActivity()).setTitle(article.getShareTitle()).setContent(Utils.subString(article.getShareDesc()))
                .setLink(article.getShareUrl()).setImageUrl(article.getShareImg()).setPlatform(platform).shareLink();
    }

    private void toggleFavorite(ReadExtensionsBottomDialog panel) {
        // The target state is worked out from article before the request. The flag and the icons
        // change only on success, so a failed request leaves them as they were.
        boolean add = !article.is_favorite;
        repository.updateFavorite(article.aid, ObjectType.ARTICLE, add).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CommunalEntity>> response) {
                        article.is_favorite = add;
                        mFooterCollectIv.setSelected(add);
                        // panel is null when the call comes from the bottom bar.
                        if (panel != null) panel.setCollected(add);
                    }
                });
    }

    /** Share counting of the web parts: refreshes the article so a share-unlocked body shows. */
    public void initShareMonitor() {
        // A plain refetch; with article already set, the page refreshes without showing the
        // loading state.
        reloadArticle();
    }

    /**
     * The host's status bar color is not fixed by this page.
     */
    public boolean isStatusBarColorFixed() {
        return false;
    }

    /**
     * The body list is the scrollable content handed to the host.
     */
    public View getContentView() {
        return mRecyclerView;
    }

    public void onColorAnimationEnd() {
    }

    public void handleActionModeStarted(ActionMode mode) {
    }

    /**
     * Null until the article has loaded.
     */
    public String getTitleText() {
        return article == null ? null : article.title;
    }

    /**
     * This page plays no video, so progress and status are always 0.
     */
    public long getVideoProgress() {
        return 0;
    }

    public int getVideoStatus() {
        return 0;
    }
}
