/*
 * Binds one row of an audio column's article list and keeps it in step with the shared audio
 * player. setData fills the tags, date, play label and read alpha, and subscribes playerListener
 * for audio items. After that, each player status change re-runs updatePlayText and
 * updateTagViews. Tapping the row opens the article, marks it read and clears its new flag after a
 * short delay. The play control passes through onPreClick's access check before onPlayClick either
 * pauses the matching track or starts this item under its column. The title is padded with spaces
 * so it sits beside whichever tag is visible, so tags and title are always recomputed together.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ExtendedType;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.audiohistory.AudioHistory;
import com.galnera.component.audiohistory.AudioHistoryRepository;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideBorderCircleTransform;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.LiveRoomFragment;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.audio.AudioColumnLoader;
import com.galnera.pro.module.audio.AudioPlayTrackCore;
import com.galnera.pro.widget.SignalAnimationViewV2;
import com.galnera.pro.widget.audio.AudioPlayerControlView;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewStateUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.activity.ActivityManager2;
import app.tracking2.EventTracker;

public class ProColumnArticleListViewHolder extends BaseAdvancedViewHolder<FeedItem> {

    //================= UI Start ========================
    @Bind(R.id.audio_loading_view)
    SignalAnimationViewV2 mLoadingView;
    @Bind(R.id.tv_audio_title)
    TextView mTvTitle;
    @Bind(R.id.tv_new)
    TextView mTvNew;
    @Bind(R.id.tv_free)
    ImageView mIvFree;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.last_tips_text)
    TextView mLastTextTips;
    @Bind(R.id.play_view)
    public AudioPlayerControlView mPlayView;
    //================= UI End ========================

    public final static String SPACE = " ";

    public ProColumnArticleListViewHolder(View itemView) {
        super(itemView);
        // Listeners are attached once, when the holder is created, and read the currently bound
        // item through data or getData() at click time.
        initListeners();
    }

    // Prefixes the title with spaces so that it leaves room for the tag views
    private void indentTitle(int width, String title) {
        StringBuilder sb = new StringBuilder();
        // The space count is width divided by one space's width in the title's paint. The float
        // bound makes the loop round up: 40px over a 6px space gives 6.67, so seven spaces (42px)
        // are added, which is at least width pixels.
        float spaceLength = width / mTvTitle.getPaint().measureText(SPACE);
        for (int i = 0; i < spaceLength; i++) {
            sb.append(SPACE);
        }
        sb.append(title);
        mTvTitle.setText(sb);
    }

    private void initListeners() {
        // A debounced click on the whole row opens the content.
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, v -> onContentClick(v));
        mPlayView.setOnViewClickListener(new AudioPlayerControlView.OnViewClickListener() {
            @Override
            public boolean onPreClick() {
                // Tracking runs before any check, so every press is logged, even when playback is
                // refused.
                trackPlayClick();
                // Without a bound item, or without an Activity behind the context, nothing else
                // happens.
                if (getData() == null || ActivityUtils.getActivityByContext(getContext()) == null) {
                    return false;
                }
                // For an item that may not be read, the VIP notice shows only when checkLogin
                // returns true, and the player is not touched.
                if (!getData().is_allow_read) {
                    if (LoginUtils.checkLogin(getContext())) {
                        ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip);
                    }
                    return false;
                }
                // Items that may be read go on to onPlayClick through onClick.
                onClick(null);
                return false;
            }

            @Override
            public void onClick(@Nullable View view) {
                onPlayClick();
            }
        });
    }

    private void onContentClick(View view) {
        // Opens the article for this row's id. Clearing the new flag is posted to run 300 ms later
        // on the main handler, while the read state and tracking are applied at once.
        ArticleDetailActivity.startArticle(ActivityUtils.getActivityByContext(context), data.getArticleId());
        postClearNewFlag();
        markAsRead();
        trackContentClick();
    }

    private void onPlayClick() {
        // This clears the flag on the model only. Unlike clearNewFlag, it does not redraw the
        // tags.
        if (data.isNew()) {
            data.is_new = 0;
        }
        Mp3Info audio_info = data.audio_info;
        // Items without audio info stop here, after the flag is cleared.
        if (audio_info == null) {
            return;
        }
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        // 正在播放，但是此时可能切换了专栏，此时应该以专栏为准
        if (info != null
                && com.blankj.utilcode.util.ObjectUtils.equals(data.audio_info.audio_id, String.valueOf(info.audio_id))
                && com.blankj.utilcode.util.ObjectUtils.equals(AudioPlayerManager.getInstance().getSource(), info.getColumnId())
                && AudioPlayerManager.getInstance().getPlayStatus() == 1
        ) {
            // The click pauses only when the current track's audio id matches this item, the
            // player's source equals that track's column id, and the status is 1. If the player's
            // source is another column, the item is started again under this column instead of
            // being paused.
            AudioPlayerManager.getInstance().pause();
        } else {
            // Members, free items and items allowed to read pass this check. Otherwise the VIP
            // notice shows when checkLogin returns true, and nothing plays.
            if (!UserManager.getInstance().isMember() && !data.isFree() && !data.is_allow_read) {
                if (LoginUtils.checkLogin(getContext())) {
                    ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip);
                }
                return;
            }
            String columnName = getData().getColumnName();
            String columnId = getData().getColumnId();
            String articleId = getData().getArticleId();
            // The string audio id is parsed to an int here. The pause check compares it the other
            // way, against String.valueOf(info.audio_id).
            int audio_id = NumberParser.parseInt(audio_info.audio_id);

            // The audio length is multiplied by 1000 as a long before it goes into the track, and
            // the column name travels with it.
            Mp3Info mp3Info = new Mp3Info(
                    articleId,
                    audio_id,
                    audio_info.path,
                    data.pic_path,
                    data.title,
                    data.getAuthor(),
                    audio_info.length * 1000L,
                    data.is_free,
                    data.is_allow_read,
                    columnName
            );
            // The parsed column id is set on the track, and the raw column id is passed as the
            // play source. The pause check above compares this source with the track's column id.
            mp3Info.audioColumnId = NumberParser.parseInt(columnId);
            AudioPlayerManager.getInstance().playWithSource(mp3Info,
                    columnId,
                    false);
            AudioPlayTrackCore.getInstance().startTracking(mp3Info.audio_id, ActivityUtils.getTopActivity());
            AudioColumnLoader audioColumnLoader = new AudioColumnLoader();
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            // If the Activity is no longer alive, the method returns after playback has already
            // started. The column refresh, the live room pause and the window dismissal are then
            // skipped.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            // The cast requires the row's Activity to be a BaseActivity.
            audioColumnLoader.refreshColumn(getData().getColumnId(), (BaseActivity) activity);
            refreshLiveRoomFragment();
            // 关闭直播间悬浮窗
            LiveWindow.getInstance().dismissWindow();
        }
    }

    private void trackPlayClick() {
        EventTracker.logEvent("miaotou_audio_column_list_play", "音频播放按钮点击");
        // Building or uploading the log can throw. The exception is caught and printed, so
        // tracking never stops the click. The audio id is sent as null for items without audio
        // info.
        try {
            DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "0851ec957d77c7fe726aa4fc89f2d9f3")
                    .addCustomParam("audio_id", getData().audio_info == null ? null : getData().audio_info.audio_id)
                    .addCustomParam("column_id", getData().getColumnId())
                    .addCustomParam("page_position", "音频播放按钮");
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshLiveRoomFragment() {
        // Looks for a LiveRoomFragment inside a running LiveRoomActivity. If there is none,
        // nothing happens; otherwise it is paused, so starting column audio interrupts the live
        // room.
        LiveRoomFragment fragment = FragmentUtils.findFragmentByType(
                ActivityManager2.getInstance().findByClassName(LiveRoomActivity.class.getName()),
                LiveRoomFragment.class);
        if (fragment == null) {
            return;
        }
        fragment.pauseForInterrupt();
    }

    private void markAsRead() {
        if (data == null) {
            return;
        }
        // Sets read on the model and stores a read record, keyed by aid, for an article that
        // belongs to a column. It then applies the read alpha to the title, time and loading view.
        // updateStatusViews applies the same alpha on later binds.
        data.setRead(true);
        HxReadRecord record = HxReadRecord.newInstance(data.aid, ObjectType.ARTICLE, ExtendedType.ARTICLE_BELONG_TO_COLUMN, data.title);
        HxReadRecorder.newInstance(context).insertOrReplaceTx(record);
        ViewUtils2.setAlphaAll(ProDetailUtils.getAlphaForState(true), mTvTitle, mTvTime, mLoadingView);
    }

    private void clearNewFlag() {
        // The tags are redrawn only when the flag was actually set.
        if (data.isNew()) {
            data.is_new = 0;
            updateTagViews();
        }
    }

    private void postClearNewFlag() {
        App.getMainHandler().postDelayed(() -> clearNewFlag(), 300L);
    }

    private void updatePlayText() {
        // Rows with no item, or with an item that is not audio, hide the play control.
        if (data == null || !data.isAudio()) {
            ViewUtils2.setVisibilityAll(View.GONE, mPlayView);
            return;
        }

        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();

        {
            // Label choice: with no history, the formatted length is shown. With progress 0, the
            // done string shows if the audio was already played, and the length otherwise. Any
            // other progress shows a percentage.
            AudioHistory audioHistory = AudioHistoryRepository.getInstance().findByAudioId(data.audio_info.audio_id);
            if (audioHistory == null) {
                mPlayView.setText(data.audio_info.format_length_new);
            } else {
                if (audioHistory.getProgress_time() == 0) {
                    if (audioHistory.alreadyPlayed) {
                        mPlayView.setText(context.getString(R.string.pro_audio_play_done));
                    } else {
                        mPlayView.setText(data.audio_info.format_length_new);
                    }
                } else {
                    // For example, progress 30 over a duration of 120 gives 25. A percentage that
                    // rounds to 0 falls back to the length label.
                    int percent = Math.round((audioHistory.getProgress_time() * 100.0f / data.audio_info.getDuration()));
                    if (percent == 0) {
                        mPlayView.setText(data.audio_info.format_length_new);
                    } else {
                        mPlayView.setText(context.getString(R.string.pro_audio_play_percent, percent));
                    }
                }
            }
        }
        // One animatable flag, read from the view's state, is passed to both showPlaying and
        // showPaused.
        boolean animatable = ViewStateUtils.isAnimatable(mPlayView);
        int playState = AudioPlayerManager.getInstance().getPlayStatus();
        // The control shows as playing only when this item's audio id equals the current track's
        // and the status is 1. Unlike onPlayClick, this check ignores the player's column source.
        if (info != null && com.blankj.utilcode.util.ObjectUtils.equals(data.audio_info.audio_id, String.valueOf(info.audio_id))
                && playState == 1) {
            mPlayView.showPlaying(animatable);
        } else {
            mPlayView.showPaused(animatable);
        }
        ViewUtils2.setVisibilityAll(View.VISIBLE, mPlayView);
    }

    private void updateStatusViews() {
        if (data == null) {
            return;
        }
        // All six views are dimmed or restored together from data.read, so a recycled row does not
        // keep the previous item's alpha.
        ViewUtils2.setAlphaAll(
                ProDetailUtils.getAlphaForState(data.read),
                mTvTitle,
                mTvTime,
                mTvNew,
                mIvFree,
                mLoadingView,
                mLastTextTips
        );
    }

    private void updateTagViews() {
        // Runs only inside ProColumnArticleListAdapter, because it needs that adapter's PayColumn.
        if (getOwnerAdapter() instanceof ProColumnArticleListAdapter == false) {
            return;
        }
        String title = data.title;
        // Every tag view is hidden first, and then each branch shows only its own tags. This way a
        // recycled row never keeps a stale tag.
        ViewUtils2.setVisibilityAll(View.GONE, mTvNew, mIvFree, mLoadingView, mLastTextTips);

        final int padding = ConvertUtils.dp2px(4.0F);

        // The last played audio id is stored in shared preferences for each column, keyed by
        // column_id.
        final String lastColumnAudioRecord = GalneraSpCache.getLastColumnAudioRecord(((ProColumnArticleListAdapter) getOwnerAdapter()).getPayColumn().column_id);

        // Branches run in priority order: the last-position tip (record matches and status is 8),
        // then the playing indicator, then New, then Free, and otherwise the plain title.
        if (data.isAudio()
                && com.blankj.utilcode.util.ObjectUtils.equals(lastColumnAudioRecord, data.audio_info.audio_id)
                && AudioPlayerManager.getInstance().getPlayStatus() == 8) {
            // 播放到上次的位置 音频专栏文件列表上，只有音频支持
            mLastTextTips.setVisibility(View.VISIBLE);
            // The indent adds up the tip width and the padding, plus the free tag and the padding
            // again for free items. For example, a 60px tip and a 40px tag with 8px padding give
            // 60+8+40+8 = 116px.
            int width = SizeUtils.getMeasuredWidth(mLastTextTips) + padding;
            if (data.isFree()) {
                mIvFree.setVisibility(View.VISIBLE);
                // Own articles get the limited-time-free drawable, and external articles get the
                // plain free drawable.
                mIvFree.setImageResource(!data.is_external_article ? R.drawable.ic_pro_limited_time_free_tag : R.drawable.ic_pro_free_tag);
                width += SizeUtils.getMeasuredWidth(mIvFree) + padding;
            }
            indentTitle(width, title);
            return;
        }

        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (data.isAudio()
                && info != null
                && com.blankj.utilcode.util.ObjectUtils.equals(info.audio_id, data.audio_info.audio_id)) {
            // 正在播放的文章，缩进标题留出播放动画的位置
            mLoadingView.setVisibility(View.VISIBLE);
            // The indicator stays visible for the current track. It animates only while the status
            // is 1 and is stopped otherwise.
            int playState = AudioPlayerManager.getInstance().getPlayStatus();
            if (playState == 1) {
                mLoadingView.start();
            } else {
                mLoadingView.stop();
            }
            // The animation gets an 8dp gap, while the other tags use the 4dp padding.
            indentTitle(SizeUtils.getMeasuredWidth(mLoadingView) + ConvertUtils.dp2px(8.0F), title);
        } else if (data.isNew()) {
            mTvNew.setVisibility(View.VISIBLE);
            indentTitle(SizeUtils.getMeasuredWidth(mTvNew) + padding, title);
        } else if (data.isFree()) {
            mIvFree.setVisibility(View.VISIBLE);
            mIvFree.setImageResource(!data.is_external_article ? R.drawable.ic_pro_limited_time_free_tag : R.drawable.ic_pro_free_tag);
            indentTitle(SizeUtils.getMeasuredWidth(mIvFree) + padding, title);
        } else {
            // With no tag showing, the title is set without any indent.
            mTvTitle.setText(title);
        }
    }

    private void trackContentClick() {
        try {
            // Works like trackPlayClick but with its own event text, tracking id and page
            // position.
            EventTracker.logEvent("miaotou_audio_column_list_play", "单篇内容点击（1.9.0以上版本）");
            DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "013e362a951e43fac7afd06b257cca3e")
                    .addCustomParam("audio_id", getData().audio_info == null ? null : getData().audio_info.audio_id)
                    .addCustomParam("column_id", getData().getColumnId())
                    .addCustomParam("page_position", "单篇内容");
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(FeedItem data) {
        super.setData(data);
        // super still stores the item, but all view work is skipped when there is no item or the
        // holder has no owner adapter.
        if (data == null || getOwnerAdapter() == null) {
            return;
        }
        updateTagViews();

        mTvTime.setText(CommonUtils.formatDateShort(data.getTimestamp()));

        // The listener is removed before it is optionally added again, so a holder rebound to a
        // non-audio item stops receiving player status changes.
        AudioPlayerManager.getInstance().removeCallback(playerListener);
        updatePlayText();
        if (this.data.isAudio()) {
            AudioPlayerManager.getInstance().addCallback(playerListener);
        }
        updateStatusViews();

        // Preloads the item's picture as a 36dp interlaced URL with a circular transform. It only
        // warms the cache and sets no view here.
        int pic_size = ConvertUtils.dp2px(36.0F);
        GlideHelper.withContext(context)
                .load(ImageUrlBuilder.buildInterlacedUrl(data.pic_path, pic_size, pic_size))
                .transform(new GlideBorderCircleTransform(0, 0))
                .override(Integer.MIN_VALUE)
                .preload();
    }

    /**
     * One listener lives for the whole life of the holder. On each status change it re-renders the
     * play label and the tags for whichever item is bound at that moment.
     */
    private final EmptyPlayerCallback playerListener = new EmptyPlayerCallback() {
        @Override
        public void onStatusChanged(@AudioPlayerManager.PlayStatus int status) {
            updatePlayText();
            updateTagViews();
        }
    };
}
