/*
 * Shows the detail screen for the track that the shared AudioPlayerManager reports as current: a
 * header with playback state, a comment list for that track's article, and a bottom bar with
 * comment and agree counts. onViewCreated runs initViews, which builds the header and bottom
 * binders, the comment adapter and the CommentListController from the current track, and then
 * registers a PlayerCallback. Selected status changes go through refreshComments to reload the
 * comments and the article, and progress events go to the header. Comment-count changes from the
 * controller or from CommentEventReceiver update the shared article object and redraw the bottom
 * bar. The callback is removed in onDestroy.
 */
package com.galnera.pro.module.audio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.controller.CommentListController;
import com.galnera.pro.module.comment.datarepo.CommentEventReceiver;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentListBuilder;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentOtherViewBinder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.ui.drawable.DrawableFactory;
import subscriber.HttpSubscriber;
import app.route.EventMessage;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

/**
 * 有声详情
 */
public class ProAudioPlayerFragment extends BaseFragment {

    /**
     * Takes no arguments; all content comes from AudioPlayerManager's current track once the view
     * exists.
     */
    public static ProAudioPlayerFragment newInstance() {
        return new ProAudioPlayerFragment();
    }

    @Bind(R.id.view_handle)
    View mHandleView;
    @Bind(R.id.view_handle_bg)
    View mHandleBgView;
    @Bind(R.id.fl_bottom_all)
    View mBottomAllFl;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.rv_comment)
    RecyclerView mCommentRv;
    /**
     * Created in registerPlayerListener and removed from the player in onDestroy.
     */
    private PlayerCallback playerListener;
    /**
     * The header view lives inside the RecyclerView as the adapter's header. This stays null when
     * initViews finds no current track, so every player callback checks it first.
     */
    private ProAudioPlayerViewBinder headerViewBinder;
    private AudioBottomOperationBarViewBinder bottomViewBinder;

    private ProCommentOtherViewBinder commentOtherViewBinder;
    private ProCommentAdapter commentAdapter;
    private CommentListController commentController;

    /**
     * A single ArticleContent reused for the whole fragment. aid, comment_num, is_agree and
     * agreenum are merged into it from several sources, and the same object is handed to
     * bottomViewBinder each time.
     */
    private final ArticleContent article = new ArticleContent();

    /**
     * Listener for CommentEventReceiver. add true raises comment_num by one and false lowers it,
     * so 12 becomes 13 after an add. It then redraws the bottom bar and scrolls unconditionally to
     * the comment area.
     */
    private void updateCommentNum(boolean add) {
        if (add) {
            article.comment_num += 1;
        } else {
            article.comment_num -= 1;
        }
        bottomViewBinder.bindContent(article);
        scrollToComment(true);
    }

    /**
     * Points the comment list and the article at whatever track is now current. With no track or
     * an empty aid, it only clears the adapter's data and returns, so the controller and article
     * keep the previous id.
     */
    private void refreshComments() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info == null || TextUtils.isEmpty(mp3Info.aid)) {
            if (commentAdapter == null) {
                return;
            }
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            return;
        }
        // Set first, so the next bindContent or setData on the bottom bar sees the new article id.
        article.aid = mp3Info.aid;
        if (commentController != null) {
            // The article object type must match the type put in the adapter bundle and given to
            // the controller in initViews.
            commentController.updateObjectInfo(NumberParser.parseInt(mp3Info.aid), ObjectType.ARTICLE);
            commentController.refreshComments(false);
        }
        // A non-null bottomViewBinder shows that initViews has run; loadArticle's success handler
        // dereferences it.
        if (bottomViewBinder != null) {
            loadArticle(mp3Info.aid);
        }
    }

    /**
     * Fetches the article on the io scheduler and handles the result on the main thread.
     * bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so onSuccess
     * does not run against released views. Only is_agree and agreenum are copied into article; aid
     * and comment_num are kept.
     */
    private void loadArticle(String aid) {
        new ArticleRepository().fetchArticleContent(aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ArticleContent>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ArticleContent>> httpResponse) {
                        // A missing response, body or data is ignored, and the bar keeps its
                        // current values.
                        if (httpResponse == null || httpResponse.body() == null || httpResponse.body().data == null) {
                            return;
                        }
                        ArticleContent data = httpResponse.body().data;
                        article.is_agree = data.is_agree;
                        article.agreenum = data.agreenum;
                        bottomViewBinder.setData(article);
                        // Adds the share URL and title to the Bundle that the adapter returns from
                        // getArguments, under the com.galnera.arg_share_data key.
                        if (data.shareInfo != null && commentAdapter != null) {
                            Bundle bundle = commentAdapter.getArguments();
                            HxShareInfo hxDefaultShare = new HxShareInfo();
                            hxDefaultShare.share_url = data.shareInfo.getShareUrl();
                            hxDefaultShare.share_title = data.shareInfo.getShareTitle();
                            bundle.putSerializable("com.galnera.arg_share_data", hxDefaultShare);
                        }
                    }
                });
    }

    /**
     * The callback is registered even when initViews returned early without a track, so each
     * method forwards to headerViewBinder only when it exists.
     */
    private void registerPlayerListener() {
        playerListener = new PlayerCallback() {
            @Override
            public void onProgress(int progress, int duration) {
                if (headerViewBinder != null) {
                    headerViewBinder.updatePlaybackProgress(progress, duration);
                }
            }

            @Override
            public void onStatusChanged(@AudioPlayerManager.PlayStatus int status) {
                // 刷新评论
                if (status == 5 || status == 6 || status == 7) {
                    refreshComments();
                }
                if (headerViewBinder != null) {
                    headerViewBinder.refreshPlayerUi();
                }
            }

            @Override
            public void onDownloaded(File file, String aid, int progress) {
                if (headerViewBinder != null) {
                    headerViewBinder.setBufferProgress(progress);
                }
            }

            @Override
            public void onError(String aid) {
                if (headerViewBinder != null) {
                    headerViewBinder.resetProgress();
                }
            }
        };
        AudioPlayerManager.getInstance().addCallback(playerListener);
    }

    /**
     * Builds everything from the current track and does nothing when there is none, leaving the
     * binders, adapter and controller null. The adapter gets its object-type Bundle and event
     * receiver before the controller is created. The header is added after the adapter is set on
     * the list.
     */
    private void initViews() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info == null) {
            return;
        }
        // Converts 2pt to pixels and uses it for all four corners of the handle's rounded
        // background.
        int radius2 = AdaptScreenUtils.pt2Px(2.0F);
        ViewUtils2.setBackgroundAll(
                DrawableFactory.roundRectDrawableRes(getContext(), radius2, radius2, radius2, radius2, R.color.pro_standard_gray_a6ffffff_dark),
                mHandleView);
        // Inflated with mCommentRv as parent for layout params but not attached; the adapter
        // places it as a header.
        View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.pro_fragment_audio_player_header, mCommentRv, false);
        headerViewBinder = ProAudioPlayerViewBinder.newInstance();
        headerViewBinder.attachView(header);

        headerViewBinder.setData(mp3Info);

        bottomViewBinder = AudioBottomOperationBarViewBinder.newInstance();
        bottomViewBinder.attachView(mBottomAllFl);
        article.aid = mp3Info.aid;
        bottomViewBinder.setData(article);

        // Created only when null, so a recreated view reuses the earlier instance.
        if (commentOtherViewBinder == null) {
            commentOtherViewBinder = ProCommentOtherViewBinder.create(getActivity());
        }

        commentAdapter = ProCommentListBuilder.create(mCommentRv)
                .enableLoadMore()
                .build();

        Bundle _bundle = new Bundle();
        _bundle.putInt("com.galnera.arg_object_type", ObjectType.ARTICLE);
        commentAdapter.setArguments(_bundle);

        // Comment events reach updateCommentNum through this receiver's listener; onLoadEnd
        // receives the receiver only after the listener is set.
        CommentEventReceiver eventReceiver = new CommentEventReceiver(commentAdapter, mCommentRv);
        eventReceiver.refreshOnSubmit = true;
        eventReceiver.setListener(this::updateCommentNum);
        onLoadEnd(eventReceiver);

        // NumberParser.parseInt turns the string aid into the numeric object id the controller
        // takes.
        commentController = new CommentListController(mCommentRv, commentAdapter,
                CommentListController.createArguments(NumberParser.parseInt(mp3Info.aid), ObjectType.ARTICLE));
        // The reported total overwrites comment_num, replacing any one-step changes made by
        // updateCommentNum.
        commentController.setTotalListener(new CommentListController.CommentTotalListener() {
            @Override
            public void onTotalChanged(int total) {
                if (article == null || bottomViewBinder == null) {
                    return;
                }
                article.comment_num = total;
                bottomViewBinder.bindContent(article);
            }
        });
        commentController.refreshComments(false);

        mCommentRv.setAdapter(commentAdapter);
        // The header layout added here is what scrollToComment measures and counts through
        // getHeaderLayoutCount.
        commentAdapter.addHeaderView(header);

        RecyclerViewDivider divider = new RecyclerViewDivider.DividerBuilder(getContext())
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .setColor(ColorUtils.getDividerColor())
                .setSize(1.0F)
                .setLeftMargin(2)
                .setRightMargin(3)
                .build();

        mCommentRv.addItemDecoration(divider);
        mCommentRv.setAdapter(commentAdapter);
        mCommentRv.setNestedScrollingEnabled(false);
        // Adds 60pt, converted to pixels, as bottom padding below the last comment.
        mCommentRv.setPadding(0, 0, 0, AdaptScreenUtils.pt2Px(60.0F));
        // Called here for the first track; later tracks are loaded through refreshComments.
        loadArticle(mp3Info.aid);
    }

    /**
     * Scrolls so that only AdaptScreenUtils.pt2Px(50.0F) of the header stays visible above the comments. Example:
     * header 800, strip 150, offset -650, so item 0 starts 650 above the top and 150 of it shows.
     * With scroll false it returns when the last visible position already reaches
     * commentAdapter.getHeaderLayoutCount(). Only LinearLayoutManager is handled.
     */
    void scrollToComment(boolean scroll) {
        if (!(mCommentRv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) mCommentRv.getLayoutManager();
        if (llm.findLastVisibleItemPosition() >= commentAdapter.getHeaderLayoutCount() && !scroll) {
            return;
        }

        // Uses the header layout's last measured height. Before the first layout pass this is 0,
        // so the offset is just the positive 50pt strip.
        int headerHeight = commentAdapter.getHeaderLayout().getMeasuredHeight();
        llm.scrollToPositionWithOffset(0, AdaptScreenUtils.pt2Px(50.0F) - headerHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_audio_player;
    }

    /**
     * Does nothing until initViews has built the header. After the header's mode switch, the title
     * text is set again from the current track, which is skipped when there is no track.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);
        if (headerViewBinder == null) {
            return;
        }
        headerViewBinder.darkModeChange(isDarkMode);

        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (info == null) {
            return;
        }
        headerViewBinder.setTitleText(info);
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        // The constant comes first, so a null action simply fails the match.
        if ("actions_audio_player_refresh".equals(event.getAction()) && headerViewBinder != null) {
            headerViewBinder.refreshPlayerUi();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is a single shared instance, so without this it would keep calling into the
        // finished fragment.
        AudioPlayerManager.getInstance().removeCallback(playerListener);
    }

    /**
     * initViews runs before registerPlayerListener, so the first callback already finds the
     * binders it created.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initViews();
        registerPlayerListener();
    }
}
