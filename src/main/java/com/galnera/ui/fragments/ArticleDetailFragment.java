package com.galnera.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.utils.AppConstants;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * Article page: loads the article named by the launching intent ("article_id", else the push id) and shows its
 * title, body, comment and agree counts; the bottom bar toggles the favourite.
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

    private final ArticleRepository repository = new ArticleRepository();
    private ArticleContent article;
    private String aid;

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
        Intent intent = getArguments() == null ? null : getArguments().getParcelable("com.galnera.arg_intent");
        if (intent != null) {
            aid = intent.hasExtra("article_id") ? intent.getStringExtra("article_id") : intent.getStringExtra(AppConstants.pushIdKey);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBackIv.setOnClickListener(v -> requireActivity().finish());
        reloadArticle();
    }

    /** Fetches the article again (after a purchase or login in the page's web parts). */
    public void reloadArticle() {
        if (TextUtils.isEmpty(aid) || mMultiStateLayout == null) {
            if (mMultiStateLayout != null) mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }
        if (article == null) mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        repository.fetchArticleContent(aid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ArticleContent>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ArticleContent>> response) {
                        if (response.body() == null || response.body().data == null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        showArticle(response.body().data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (article == null) mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    private void showArticle(ArticleContent data) {
        article = data;
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        mTitleAboveTv.setText(data.title);
        mCommentNumTv.setText(String.valueOf(data.comment_num));
        mAgreeNumTv.setText(String.valueOf(data.agreenum));
        mFooterPraiseIv.setSelected(data.is_agree);
        mFooterCollectIv.setSelected(data.is_favorite);
        mTipBarTv.setVisibility(TextUtils.isEmpty(data.free_article_tips) ? View.GONE : View.VISIBLE);
        mTipBarTv.setText(data.free_article_tips);
        CharSequence body = data.content == null ? "" : Html.fromHtml(data.content);
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(body);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }

    /** Favourite toggles through the API; the other bar buttons have no action on this page. */
    public void onClick(View view) {
        if (view.getId() != R.id.footer_shoucang || article == null) {
            return;
        }
        boolean add = !article.is_favorite;
        repository.updateFavorite(article.aid, 1, add).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CommunalEntity>> response) {
                        article.is_favorite = add;
                        mFooterCollectIv.setSelected(add);
                    }
                });
    }

    /** Share counting of the web parts: refreshes the article so a share-unlocked body shows. */
    public void initShareMonitor() {
        reloadArticle();
    }

    public boolean isStatusBarColorFixed() {
        return false;
    }

    public View getContentView() {
        return mRecyclerView;
    }

    public void onColorAnimationEnd() {
    }

    public void handleActionModeStarted(ActionMode mode) {
    }

    public String getTitleText() {
        return article == null ? null : article.title;
    }

    public long getVideoProgress() {
        return 0;
    }

    public int getVideoStatus() {
        return 0;
    }
}
