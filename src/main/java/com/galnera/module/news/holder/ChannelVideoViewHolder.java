/*
 * Renders one feed item in the video channel list as a card. The card shows an author row, the
 * title, optional labels, a favorite count, a share button, and either a static article image or
 * an inline, muted video player. The constructor binds the views, sizes the media area to a 16:9
 * box and subscribes click streams that open detail, full-screen or author pages, toggle the
 * favorite or show the share sheet. bind fills the views from the FeedItem and, on Wi-Fi with
 * auto-play enabled, starts or releases the player according to the item's tryPlaying flag.
 * Playback position is copied back into the item's VideoBean, so full-screen, detail and later
 * rebinds can resume from it.
 */
package com.galnera.module.news.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.video.ArticleVideoModel;
import com.galnera.component.video.SimpleResponse;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.moment.controller.VideoControllerRepo;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.ui.adapter.VideoChannelAdapter;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.player.VideoPlayerChannelVideo;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ChannelVideoViewHolder extends AbstractViewHolder<FeedItem> {

    /**
     * Layout this holder is meant to inflate; its view ids must match the ones the ViewBinder
     * looks up.
     */
    public static final    int         RES_ID = R.layout.item_channel_video;
    public static final    String      TAG    = "ChannelVideoViewHolder";
    /**
     * These view fields stay package-private because ChannelVideoViewHolder$$ViewBinder assigns
     * them directly in bind and nulls them in unbind.
     */
    VideoPlayerChannelVideo mVideoView;
    ImageView               mAvatarIv;
    ImageView               mAvatarMarkIv;
    TextView                mArticleTitleTv;
    ImageView               mResumeIv;
    TextView                mAuthorNameTv;
    TextView                mPublishTimeTv;
    TextView                mLabelTv;
    TextView                mAdLabelTv;
    LinearLayout            mCollectionAllLl;
    ImageView               mCollectionIv;
    TextView                mCollectionNumTv;
    RelativeLayout          mShareAll;
    ImageView               mArticleIv;
    DnTextView              mOriginalLabelTv;
    /**
     * Resolved from the item view's context and may be null. gotoArticleDetail,
     * gotoVideoPlayerFullActivity and doShare check for null before starting screens or dialogs.
     */
    private   Activity      mActivity;
    /**
     * Reusable buffer that addSpaceByLabelWidth fills from the label paint, so no FontMetrics
     * object is allocated on each bind.
     */
    private   Paint.FontMetrics mFontMetrics;
    private   int           mVideoWidth;
    private   int           mVideoHeight;
    /**
     * Latest currentPosition from the progress listener, reset to 0 on completion.
     * savePlayDuration copies it into the item's VideoBean.
     */
    private   long          mPlayDuration;
    /**
     * Guards reportVideoPlayLog so it fires once per pass through progress 0; the progress
     * listener clears it once progress moves past 0.
     */
    private   boolean       mAlreadyReport;

    public ChannelVideoViewHolder(View itemView) {
        super(itemView);
        // Must run before the subscriptions below, because they subscribe on mCollectionAllLl,
        // mShareAll, mResumeIv and mAvatarIv, which bind assigns.
        ButterKnife.bind(this, itemView);
        mFontMetrics = new Paint.FontMetrics();
        mActivity = ActivityUtils.getActivityByContext(itemView.getContext());
        // Media box is the screen width minus 32 dp, at 16:9. Example: a 1080 px screen at density
        // 3 gives dp2px(32) = 96, so width 984 and height 984 / 16 * 9 = 553.5, truncated to 553.
        // setImageWithView requests images at this size.
        mVideoWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);
        mVideoHeight = (int) (mVideoWidth / 16f * 9f);
        // The card, favorite, share and resume streams pass a window of 1000 to ViewClick to limit
        // repeated taps. The avatar stream below uses ViewClick's default.
        ViewClick.clicks(itemView, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                gotoArticleDetail();
            }
        });

        ViewClick.clicks(mCollectionAllLl, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                clickFavorite();
            }
        });

        ViewClick.clicks(mShareAll, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                doShare();
            }
        });

        ViewClick.clicks(mResumeIv, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                gotoVideoPlayerFullActivity();
            }
        });

        ViewClick.clicks(mAvatarIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The uid is checked first, so nothing opens and nothing is tracked for items
                // without a valid author. The signed-in user goes to their own creation page; any
                // other author goes to the user center.
                if (mItem != null && mItem.user_info != null && mItem.user_info.uidIsValid()) {
                    if (UserManager.getInstance().isCurrentUser(mItem.user_info.uid)) {
                        final Intent intent = MyCreationActivity.createIntent(mActivity, 0);
                        mActivity.startActivity(intent);
                    } else {
                        UserCenterActivity.launchActivity(mActivity, mItem.user_info.uid);
                    }
                    // 在视频频道列表点击头像
                    BaseUMTracker.track("channel_video", "在视频频道列表点击作者头像");
                    trackOnClickAvatar();
                }
            }
        });
    }

    /**
     * Builds a click log for playback started from the detail path. Like the other track methods,
     * it reads the channel id from the arguments (0 when there are no arguments or no key), sets
     * refer and referId, and parses the article id. Any exception is printed and swallowed, so
     * tracking cannot break the click that triggered it.
     */
    private void trackOnClickVideoDetailStartPlay() {
        try {
            int channelId = 0;
            if (getArguments() != null) {
                channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", "视频频道列表-视频的播放量（点击视频播放）"));
            log.refer = 3;
            log.referId = channelId;
            log.objectType = ObjectType.ARTICLE;
            // HaUtils.parseInt turns the string aid into the numeric object id the log carries.
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log shape as the detail variant, with a different description; reportVideoPlayLog calls
     * it when inline playback reaches progress 0.
     */
    private void trackOnClickVideoStartPlay() {
        try {
            int channelId = 0;
            if (getArguments() != null) {
                channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", "视频频道列表-视频的播放量（自动播放）"));
            log.refer = 3;
            log.referId = channelId;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from clickFavorite only when the item is not yet a favorite, and before the login
     * check, so taps by signed-out users are logged too.
     */
    private void trackOnClickFavorite() {
        try {
            int channelId = 0;
            if (getArguments() != null) {
                channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", "在视频频道列表点击收藏"));
            log.refer = 3;
            log.referId = channelId;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickShare() {
        try {
            int channelId = 0;
            if (getArguments() != null) {
                channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", "在视频频道列表点击分享"));
            log.refer = 3;
            log.referId = channelId;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other logs, the click params carry the author uid (null without user_info) plus a
     * content-type parameter of 1000.
     */
    private void trackOnClickAvatar() {
        try {
            int channelId = 0;
            if (getArguments() != null) {
                channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                                                    HaUtils.getActivityPrePage(mContext), Param.putContentTypeParam(
                    Param.createClickParams("4", mItem.user_info == null ? null : mItem.user_info.uid), 1000));
            log.refer = 3;
            log.referId = channelId;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the 1-based list position: getAdapterPosition() 0 becomes "1". The aid is passed as
     * a further param.
     */
    private void trackOnClickItem() {
        try {
            int channelId = 0;
            if (getArguments() != null) {
                channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", String.valueOf(getAdapterPosition() + 1), mItem.aid));
            log.refer = 3;
            log.referId = channelId;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the item read and greys the title at once, so the card already looks visited when the
     * list comes back. bind applies the same colour from the read flag on later binds.
     */
    private void gotoArticleDetail() {
        if (mItem != null && mActivity != null) {
            mItem.read = true;
            mArticleTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
            // Items without video open through the plain article starter. Video items build the
            // intent by hand so the VideoBean travels along, with title, cover and aid copied from
            // the feed item into the bean. Only the video path sends the tracking events.
            if (mItem.video == null) {
                ArticleDetailActivity.startArticleWithFrom(mActivity, mItem.aid, 8017);
            } else {
                Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                intent.putExtra("com.galnera.arg_from", 8017);
                intent.putExtra("article_id", mItem.aid);
                mItem.video.title = mItem.title;
                mItem.video.pic_path = mItem.pic_path;
                mItem.video.aid = mItem.aid;
                Bundle bundle = new Bundle();
                bundle.putSerializable("video_bean", mItem.video);
                intent.putExtras(bundle);
                // Started for a result with request code 8889, so the hosting activity can
                // distinguish this return from the full-screen player's 8888.
                mActivity.startActivityForResult(intent, 8889);
                BaseUMTracker.track("channel_video", "点击进入视频文章详情页的次数");
                trackOnClickItem();
            }
            // Runs for both branches, so the list's playing video is paused whichever screen
            // opened.
            doAfter();
        }
    }

    /**
     * Reached from the resume button and from clicks on the inline player through setListener.
     */
    private void gotoVideoPlayerFullActivity() {
        if (mActivity != null && mItem != null) {
            if (mItem.video == null) {
                ArticleDetailActivity.startArticle(mActivity, mItem.aid);
            } else {
                final VideoBean videoBean = mItem.getVideo();
                // Hands the full-screen player the current position so it continues where the card
                // stopped. autoJmp is cleared on the item's own VideoBean before the intent is
                // built.
                videoBean.autoJmp = false;
                videoBean.currentPlayPosition = getCurrentProgress();
                final Intent intent = VideoPlayerFullActivity.getStartIntent(mContext, videoBean, "home_list");
                mActivity.startActivityForResult(intent, 8888);
            }
            // Hides the replay button that onAutoComplete showed, since the video continues
            // elsewhere.
            ViewHelper.setVisibility(View.GONE, mResumeIv);
            doAfter();
        }
    }

    /**
     * Only acts when the parent adapter is a VideoChannelAdapter. A try-playing item pauses every
     * playing video through the adapter's marking call. Any other item pauses the playing video
     * and marks this item for resuming. Dereferences mItem, so callers check it first.
     */
    private void doAfter() {
        if (mParentAdapter instanceof VideoChannelAdapter) {
            VideoChannelAdapter adapter = (VideoChannelAdapter) mParentAdapter;
            if (mItem.isTryPlaying()) {
                adapter.pauseAllPlayingVideoMarkPlayingVideo();
            } else {
                adapter.pausePlayingVideo();
                adapter.markShouldResumeVideo(mItem);
            }
        }
    }

    // 在标题前补空格，给原创标签留出位置
    private void addSpaceByLabelWidth() {
        TextPaint paint = mLabelTv.getPaint();
        paint.getFontMetrics(mFontMetrics);
        float width = paint.measureText(mContext.getString(R.string.original_label)) + ConvertUtils.dp2px(10);
        StringBuilder sb = new StringBuilder();
        // Example: label text 60 px plus dp2px(10) = 30 at density 3 gives 90 px; with an 8 px
        // space, count is 11.25. Because i is an int compared with a float, the loop runs for i =
        // 0 through 11 and appends 12 spaces, rounding the gap up.
        float count = width / mArticleTitleTv.getPaint().measureText(" ");
        for (int i = 0; i < count; i++) {
            sb.append(" ");
        }
        sb.append(mItem.title);
        mArticleTitleTv.setText(sb);
        mOriginalLabelTv.setVisibility(View.VISIBLE);
    }

    /**
     * Holders are reused, so every branch below sets each view both ways (visible or gone, text or
     * null). Without that, state from the previous item would leak into this one.
     */
    @Override
    public void bind(FeedItem item) {
        // A null item returns before super.bind, so mItem keeps the previous item.
        if (item == null) {
            return;
        }
        super.bind(item);
        // Starts empty so an item without user_info still loads the placeholder avatar through
        // getSmallAvatarUrl.
        String avatar = "";
        if (mItem.user_info == null) {
            mAuthorNameTv.setText(null);
        } else {
            mAuthorNameTv.setText(mItem.user_info.username);
            avatar = mItem.user_info.getAvatarNoCND();
        }
        final Options options = new Options().scaleType(0).dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mActivity, mAvatarIv, CDNImageArguments.getSmallAvatarUrl(avatar), options);
        mAvatarMarkIv.setVisibility(mItem.user_info != null && mItem.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mPublishTimeTv.setText(Utils.getDateString(mItem.dateline));
        if (mItem.isOriginal()) {
            addSpaceByLabelWidth();
        } else {
            mOriginalLabelTv.setVisibility(View.GONE);
            mArticleTitleTv.setText(mItem.title);
        }
        // Only items with a non-empty aid can show the read colour; the rest always get the unread
        // colour.
        if (ObjectUtils.isNotEmpty(mItem.aid) && mItem.read) {
            mArticleTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mArticleTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }
        // Visibility follows label emptiness; the text is set either way.
        mAdLabelTv.setVisibility(ObjectUtils.isEmpty(mItem.label) ? View.GONE : View.VISIBLE);
        mAdLabelTv.setText(mItem.label);
        // The tag is formatted into the string resource before its emptiness is checked, and the
        // view is hidden when the tag is empty.
        mLabelTv.setText(mActivity.getString(R.string.hottest_topic_tag, mItem.video_article_tag));
        mLabelTv.setVisibility(ObjectUtils.isEmpty(mItem.video_article_tag) ? View.GONE : View.VISIBLE);
        initCollectionUi();
        // Shows the duration text only for video items; playback hides it again in onPrepared.
        setTimeText(item.getVideo() != null);
        if (item.getVideo() == null) {
            ViewHelper.setVisibility(View.VISIBLE, mArticleIv);
            ViewHelper.setVisibility(View.GONE, mVideoView);
            setImageWithView(mArticleIv);
        } else {
            ViewHelper.setVisibility(View.GONE, mArticleIv);
            ViewHelper.setVisibility(View.VISIBLE, mVideoView);
            setImageWithView(mVideoView.getCoverImage());
            // Only video items get the player click listener; article items show mArticleIv and
            // keep the player hidden.
            setListener();
        }
        // The replay button starts hidden on each bind; only onAutoComplete shows it.
        mResumeIv.setVisibility(View.GONE);
        // videoStatus 1 means this item should play and 2 means it should stay stopped.
        // getCurrentProgress reads the saved position instead of the live one when the status is
        // 2.
        if (mItem.tryPlaying) {
            mItem.videoStatus = 1;
        } else {
            mItem.videoStatus = 2;
        }

        // Auto-play needs both Wi-Fi and the user setting. Outside that, the item plays only when
        // returning from full screen with the flag set; otherwise bind neither starts nor
        // releases.
        if (HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus()) {
            if (mItem.videoStatus == 1) {
                LogUtils.i(TAG, "播放了=" + getDebugContent());
                start();
            } else {
                LogUtils.i(TAG, "暂停了=" + getDebugContent());
                release();
            }
        } else if (mItem.autoPlaySwitchCloseMaxScreenBackContinuePlay) {
            // The flag is cleared before start so the resume happens once and later rebinds do not
            // restart playback.
            mItem.autoPlaySwitchCloseMaxScreenBackContinuePlay = false;
            start();
            LogUtils.i(TAG, "大屏回来继续播放了=" + getDebugContent());
        }
    }

    private void setListener() {
        // Tapping the inline player opens full screen rather than toggling playback in the card.
        mVideoView.setOnVideoPlayerClickListener(this::gotoVideoPlayerFullActivity);
    }

    /**
     * Public so the adapter can start a holder's video. Items without video are ignored.
     */
    public void start() {
        if (mItem == null || mItem.video == null) {
            return;
        }
        loadVideoView();
        // Seeks to the position saved by savePlayDuration or the full-screen screen, so playback
        // continues rather than restarting.
        mVideoView.setSeekOnStart(mItem.video.currentPlayPosition);
        mItem.videoStatus = 1;
        LogUtil.i(TAG, "小屏视频开始播放！！！！！！！！---->>--position-->>" + mItemPosition + ",content=" + getDebugContent());
        mVideoView.startPlayLogic();
        // Registers this list position with the shared VideoControllerRepo and stamps
        // startPlayTime on the item.
        VideoControllerRepo.getInstance().addPlayingPosition(mItemPosition);
        mItem.startPlayTime = System.currentTimeMillis();
    }

    // 视频播放上报
    private void reportVideoPlayLog() {
        mAlreadyReport = true;
        ArticleVideoModel.newInstance().trackVideoPlay(mItem.video.object_id, mItem.video.object_type).subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
            @Override
            public void onCall(Response<HttpResponse<SimpleResponse>> httpResponseResponse) {
            }
        });
        // 视频频道列表自动播放的播放量
        trackOnClickVideoStartPlay();
    }

    /**
     * Public counterpart of start for the adapter; releases the player only while an item is
     * bound.
     */
    public void release() {
        if (mItem == null) {
            return;
        }
        LogUtil.i("24Hour", "videoStatus---->>" + "视频释放!!!!--position-->>" + mItemPosition + ",content=" + getDebugContent());
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    private void loadVideoView() {
        // GSYVideoType.setShowType is static, so this resets the display type for every GSY
        // player, not just this card.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mVideoView.setShowPauseCover(false);
        mVideoView.setNeedShowWifiTip(false);
        // The link comes from getVideoLinkSuitForNetwork. The second argument to setUp is true,
        // which GSY uses to cache the stream.
        mVideoView.setUp(mItem.video.getVideoLinkSuitForNetwork(), true, null, null, "");
        mVideoView.setDismissControlTime(2500);
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.GONE);
        // The tag and position identify this card to GSY's shared player, so the card knows
        // whether the global playback belongs to it after scrolling and reuse.
        mVideoView.setPlayTag(TAG + mItemPosition);
        mVideoView.setPlayPosition(mItemPosition);
        mVideoView.setAutoFullWithSize(false);
        mVideoView.setReleaseWhenLossAudio(false);
        mVideoView.setIsTouchWiget(false);
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                // When the video is prepared, the duration label is hidden and the shared
                // GSYVideoManager is muted, so inline playback is silent.
                super.onPrepared(url, objects);
                setTimeText(false);
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // On completion the duration shows again, the saved position resets to 0 so the
                // next play starts over, and the replay button appears.
                super.onAutoComplete(url, objects);
                setTimeText(true);
                mPlayDuration = 0;
                savePlayDuration();
                if (mResumeIv != null) {
                    mResumeIv.setVisibility(View.VISIBLE);
                }
            }

        });
        // Each progress tick stores the position. The play log fires on a tick at progress 0 while
        // the flag is clear. A later tick above 0 clears the flag, so a replay that returns to 0
        // reports again, while repeated 0 ticks in one pass do not.
        mVideoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            mPlayDuration = currentPosition;
            savePlayDuration();
            if (progress > 0 && mAlreadyReport) {
                mAlreadyReport = false;
            }
            if (progress == 0 && !mAlreadyReport) {
                reportVideoPlayLog();
            }
        });
    }

    /**
     * Keeps the item's VideoBean position current, because full screen, start and
     * getCurrentProgress read it from there.
     */
    private void savePlayDuration() {
        if (mItem != null && mItem.video != null) {
            mItem.video.currentPlayPosition = mPlayDuration;
        }
    }

    /**
     * justShow true shows the video's duration, or hides the label for non-video items; false
     * always hides it.
     */
    private void setTimeText(boolean justShow) {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.getTextTime() == null) {
            return;
        }
        if (justShow) {
            if (mItem.video == null) {
                mVideoView.getTextTime().setVisibility(View.GONE);
            } else {
                mVideoView.getTextTime().setVisibility(View.VISIBLE);
                mVideoView.getTextTime().setText(TextUtils.isEmpty(mItem.video.duration) ? "" : mItem.video.duration);
            }
        } else {
            mVideoView.getTextTime().setVisibility(View.GONE);
        }
    }

    private void setImageWithView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Options options = new Options().placeholder(R.color.balack).error(R.color.balack).scaleType(1);
        // Requests the cover from the CDN at the media box size computed in the constructor, with
        // a solid colour as placeholder and on error.
        ImageLoader.displayImage(mActivity, imageView, CDNImageArguments.getUrlBySpec(mItem.pic_path, mVideoWidth, mVideoHeight), options);
    }

    //收藏
    private void clickFavorite() {
        if (mItem != null && !mItem.is_favorite) {
            //在视频频道列表点击收藏
            trackOnClickFavorite();
        }
        // The favorite toggles only for signed-in users. checkLogin returns false otherwise, and
        // the request is not sent.
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        // The item and the target state are captured now, so the response updates the item the tap
        // was for even if the holder has been rebound since.
        final FeedItem item = mItem;
        final boolean target = !item.is_favorite;
        new ArticleRepository().updateFavorite(item.aid, ObjectType.ARTICLE, target).subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                // The inequality check skips a response whose state is already applied, so fav_num
                // is not changed twice for the same state.
                if (response != null && response.body() != null && response.body().success
                        && item.is_favorite != target) {
                    item.is_favorite = target;
                    if (item.is_favorite) {
                        item.fav_num++;
                    } else {
                        item.fav_num--;
                    }
                    // Refreshes the views only while the holder still shows that item; otherwise
                    // the next bind shows the updated count.
                    if (item == mItem) {
                        initCollectionUi();
                    }
                    BaseUMTracker.track("channel_video", item.is_favorite ? "视频-点收藏的次数" : "视频-取消收藏的次数");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }
        });
    }

    private void initCollectionUi() {
        mCollectionIv.setImageResource(
                ViewUtils.getResource(
                        mContext,
                        mItem.is_favorite ?
                                R.drawable.collenction_icon :
                                R.drawable.ic_collenction_nor));
        mCollectionNumTv.setTextColor(ViewUtils.getColor(mContext, mItem.is_favorite ? R.color.dn_number_2 : R.color.dn_number_1));
        // A count of 0 or less shows no number instead of "0".
        mCollectionNumTv.setText(mItem.fav_num <= 0 ? null : Utils.affectNumConvert(mItem.fav_num));
    }

    /**
     * All of the share flow is inside try/catch; any exception is printed, and the dialog and
     * tracking may then not happen.
     */
    public void doShare() {
        try {
            if (mActivity == null) {
                LogUtil.e("share_log", "Context转换Activity失败，分享需要一个Activity");
            } else {
                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(mActivity);
                shareBottomDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
                    @Override
                    public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA media) {
                        ShareHelper shareHelper = new ShareHelper(mActivity);
                        // Shares only when share_info exists; the dialog is dismissed in either
                        // case.
                        if (mItem != null && mItem.share_info != null) {
                            shareHelper.setTitle(mItem.share_info.share_title);
                            shareHelper.setContent(mItem.share_info.share_desc);
                            shareHelper.setLink(mItem.share_info.share_url);
                            shareHelper.setImageUrl(mItem.share_info.share_img);
                            shareHelper.setPlatform(media);
                            shareHelper.shareLink();
                        }
                        dialog.dismiss();
                    }
                });
                // The copy-link option requires share_info, but its visibility and the copied text
                // use the item's own share_url.
                if (mItem != null && mItem.share_info != null) {
                    shareBottomDialog.setShowCopyUrl(ObjectUtils.isNotEmpty(mItem.share_url));
                    shareBottomDialog.setOnCopyUrlListener(() -> {
                        Utils.doCopy(mItem.share_url);
                        Toasts.showShort(R.string.copy_url_success);
                    });
                }
                shareBottomDialog.show();
                // 视频-点击分享icon的次数
                BaseUMTracker.track("channel_video", "视频-点击分享icon的次数");
                trackOnClickShare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives 0 without a player or video. Otherwise, items with videoStatus 2 return the saved
     * position and other items return the player's live position. gotoVideoPlayerFullActivity
     * passes this value to full screen.
     */
    public long getCurrentProgress() {
        if (mVideoView == null || mItem == null || mItem.video == null) {
            return 0L;
        }
        return mItem.videoStatus == 2 ? mItem.video.currentPlayPosition : mVideoView.getCurrentPositionWhenPlaying();
    }

    /**
     * Returns an empty string, so the playback log lines carry only the position.
     */
    private String getDebugContent() {
        return "";
    }
}
