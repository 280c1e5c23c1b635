/*
 * Drives the bottom bar of an article page: comment, agree and collect badges, a comment hint,
 * and, for audio articles, a strip with cover, title, duration, seek bar and play button.
 * onViewCreated binds the views and subscribes debounced clicks. onDataBinding stores the article,
 * refreshes the badges, wires the audio strip, and hands the article's audio to the shared
 * AudioPlayerManager when no track is loaded. Player callbacks, seek bar events and play clicks
 * all end in updatePlayState, which keeps the play icon, the cover rotation and the isPlaying flag
 * in step. Badge taps bounce the icon and then report an OperationType to the registered
 * OnOperationListener.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.galnera.component.viewbinder.base.BaseViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ToastHelper;
import com.galnera.component.audiohistory.AudioHistory;
import com.galnera.component.audiohistory.AudioHistoryRepository;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.Audio;
import com.galnera.lib.base.imageloader.GlideBorderCircleTransform;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.LiveRoomFragment;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.pro.module.audio.AudioColumnLoader;
import com.galnera.pro.module.audio.AudioPlayTrackCore;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.activity.ActivityManager2;
import app.animation.BounceEffect;
import android.animation.AnimatorListenerAdapter;
import app.ui.drawable.DrawableFactory;

import subscriber.ClickConsumer;

import java.io.File;

public class ProDetailBottomViewBinder extends BaseViewBinder<ArticleContent> {

    /**
     * Duration in milliseconds of the slide-in animation in showAudioInfo.
     */
    private final static int ANIMATION_DURATION = 250;
    // 显示音频信息进度条的延迟时间
    private final static int AUTO_SHOW_DELAY = 1000 * 3;

    /**
     * ButterKnife.bind in onViewCreated fills these fields, so they are null before that call and
     * after unbind.
     */
    @Bind(R.id.ll_bg)
    LinearLayout mBgLl;

    @Bind(R.id.iv_comment)
    ImageView mCommentIv;
    @Bind(R.id.tv_comment_num)
    TextView mCommentNumber;
    @Bind(R.id.fl_comment_num)
    FrameLayout mCommentIconFlAll;
    @Bind(R.id.iv_agree)
    ImageView mAgreeIv;
    @Bind(R.id.tv_agree_num)
    TextView mAgreeNumber;
    @Bind(R.id.fl_agree_num)
    FrameLayout mAgreeIconAll;
    @Bind(R.id.tv_collect_num)
    TextView mCollectionNumber;
    @Bind(R.id.iv_collect)
    ImageView mCollectionIv;
    @Bind(R.id.fl_collect_num)
    FrameLayout mCollectionIconAll;
    /**
     * Receives the bar background for audio articles; mBgLl receives it for other articles (see
     * updateBottomBar).
     */
    @Bind(R.id.ll_bottom_all)
    View mBottomFlAll;
    /**
     * Turned white when the audio strip is revealed in showAudioInfo.
     */
    @Bind(R.id.fl_bottom_wrapper)
    View mBottomWrapperView;
    /**
     * Tapping the hint requires login; its text colour follows whether the article allows
     * comments.
     */
    @Bind(R.id.tv_hint)
    TextView mHintTv;
    @Bind(R.id.view_line)
    View mViewLine;

    // Audio related UI
    @Bind(R.id.audio_info)
    View mAudioInfoLayout;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.iv_picture)
    ImageView mPictureIv;
    @Bind(R.id.tv_duration)
    TextView mDurationTv;
    /**
     * Progress is handled on a 0–100 percent scale throughout this class, and it is converted to
     * milliseconds with the audio length.
     */
    @Bind(R.id.sb_audio_float)
    SeekBar mAudioSeekBar;
    @Bind(R.id.tv_play_time)
    TextView mPlayTimeTv;
    @Bind(R.id.iv_play)
    ImageView mPlayIv;

    /**
     * The one player callback this binder has registered. bindAudioUi removes it before adding a
     * new one, so binding again does not stack callbacks.
     */
    private PlayerCallback audioPlayerListener;
    /**
     * Set by onDataBinding only for non-null data. Every handler reads it, and before the first
     * bind it is null.
     */
    private ArticleContent article;
    private OnOperationListener operationListener;
    /**
     * Created on the first play and then only paused and resumed, so the cover keeps its angle
     * between play and pause.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * True while the user drags the seek bar. During that time onProgress still records the
     * position but does not move the bar or the time label.
     */
    private boolean isTrackingTouch;
    /**
     * Mirrors the last call to updatePlayState. onProgress checks it so that the first progress
     * tick after playback starts switches the UI to playing.
     */
    private boolean isPlaying;
    /**
     * Target position in milliseconds. It is set from a drag or from saved history and is used
     * when the drag ends.
     */
    private long seekTime;

    /**
     * Returns false when no article is bound or the article is not readable. In the second case
     * the VIP notice is shown only when LoginUtils.checkLogin passes.
     */
    private boolean isAudioAllowed() {
        ArticleContent article = this.article;
        if (article == null) {
            return false;
        }
        if (!article.is_allow_read) {
            if (LoginUtils.checkLogin(getContext())) {
                ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip);
            }
            return false;
        }
        return true;
    }

    /**
     * Play/pause toggle for the cover. If the player already holds this article's audio from the
     * same column, it pauses; otherwise it builds a track from the article and its first VIP
     * column and starts it. Both paths close the audio float window and the live mini window and
     * interrupt any open live room.
     */
    private void toggleAudioPlay() {
        if (!isAudioAllowed()) {
            return;
        }
        if (this.article == null) return;
        if (this.article.audio_info == null) return;
        ArticleContent article = this.article;
        Audio audioInfo = null;
        if (article != null) {
            audioInfo = article.audio_info;
        }
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        // The track counts as this article's when the audio ids match as strings (for example "42"
        // and 42) and the player's source equals the track's column id.
        if (mp3Info != null && ObjectUtils.equals(audioInfo.audio_id, String.valueOf(mp3Info.audio_id)) && ObjectUtils.equals(AudioPlayerManager.getInstance().getSource(), mp3Info.getColumnId())) {
            AudioPlayerManager.getInstance().pause();
            updatePlayState(false);
            AudioFloatHelper.getInstance().stopFloatWindow();
            LiveWindow.getInstance().dismissWindow();

            refreshLiveRoom();
            return;
        }

        // With no relation info or no VIP column, nothing is played, because the track needs a
        // column.
        if (article.relation_info == null) return;
        if (ObjectUtils.isEmpty(article.relation_info.vip_column)) return;

        String audioUrl = article.audio_info.path;
        String title = article.title;

        String author_name = null;
        if (article.user_info != null) {
            author_name = article.user_info.username;
        }

        String pic_path = article.pic_path;
        // Only the first VIP column is used; if it cannot be turned into a PayColumn, nothing is
        // played.
        PayColumn column = article.relation_info.vip_column.get(0).transform();
        if (column == null) {
            return;
        }
        // The audio length is in seconds and is cast to long before being converted to
        // milliseconds; for example, 185 s becomes 185000.
        Mp3Info info = new Mp3Info(article.aid, NumberParser.parseInt(article.audio_info.audio_id), audioUrl, pic_path, title, author_name, (long) article.audio_info.length * 1000, article.is_free, article.is_allow_read, column.short_name);
        info.audioColumnId = NumberParser.parseInt(column.column_id);
        info.columnInfo = column;

        AudioPlayerManager.getInstance().playWithSource(info, column.column_id, false);

        AudioPlayTrackCore.getInstance().startTracking(article.audio_info.audio_id, getContext());

        // The icon switches to playing before the column refresh. If no Activity is found next,
        // the method returns, and the float windows and the live room are left as they are.
        updatePlayState(true);

        AudioColumnLoader menuLoader = new AudioColumnLoader();
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity == null) {
            return;
        }
        // The host Activity is cast to BaseActivity, so this path requires the page to run in one.
        menuLoader.refreshColumn(info.getColumnId(), (BaseActivity) activity);

        AudioFloatHelper.getInstance().stopFloatWindow();
        LiveWindow.getInstance().dismissWindow();

        refreshLiveRoom();
    }

    /**
     * Routes touches on the seek bar's parent to the bar, which lets the user drag from a taller
     * area than the thin bar itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSeekBarTouchListener() {
        ((ViewGroup) mAudioSeekBar.getParent()).setOnTouchListener((v, event) -> forwardTouchToSeekBar(v, event));
    }

    /**
     * Gives this article's audio to the player only when the player holds no track, so audio that
     * is already loaded is never replaced by simply opening another article.
     */
    private void loadAudioIfIdle() {
        // 当前没有音频时才准备本文的音频
        if (AudioPlayerManager.getInstance().getCurrentTrack() != null) {
            return;
        }
        final ArticleContent article = this.article;
        if (article == null) return;
        if (article.audio_info == null) return;
        if (article.relation_info == null) return;
        if (ObjectUtils.isEmpty(article.relation_info.vip_column)) return;
        String audioUrl = article.audio_info.path;
        String title = article.title;
        String author_name = null;
        if (article.user_info != null) {
            author_name = article.user_info.username;
        }

        long audioLength = article.audio_info.length;

        String pic_path = article.pic_path;
        PayColumn column = article.relation_info.vip_column.get(0).transform();
        if (column == null) {
            return;
        }
        Mp3Info info = new Mp3Info(article.aid, NumberParser.parseInt(article.audio_info.audio_id), audioUrl, pic_path, title, author_name, audioLength * 1000, article.is_free, article.is_allow_read, column.column_name);
        info.audioColumnId = NumberParser.parseInt(column.column_id);
        info.columnInfo = column;
        // 这里获取是否播放过
        AudioHistory audioHistory = AudioHistoryRepository.getInstance().findByAudioId(article.audio_info.audio_id);
        // When no history exists, playProgress keeps whatever value the new Mp3Info starts with.
        if (audioHistory != null) {
            // 调整播放进度
            info.playProgress = audioHistory.getProgress_time();
        }

        // This call uses playSingle, whereas the click paths use playWithSource with a column.
        AudioPlayerManager.getInstance().playSingle(info);
    }

    /**
     * Wires the audio strip. For a non-audio article it only sets the page content's bottom margin
     * to 61dp so the content clears the bar, and it returns without registering any listeners.
     */
    private void bindAudioUi() {
        final ArticleContent content = this.article;
        if (!content.isAudio()) {
            // Requires the context to belong to an Activity that contains multi_state_layout; the
            // result is used without a null check.
            View view = ActivityUtils.getActivityByContext(getContext()).findViewById(R.id.multi_state_layout);
            final ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params1.bottomMargin = ConvertUtils.dp2px(61);
            view.requestLayout();
            return;
        }

        // The cover is requested at 40dp square and drawn as a circle with a 2dp border in the
        // gray-translucent colour.
        int imageSize = ConvertUtils.dp2px(40);
        int colorBorder = ContextCompat.getColor(getContext(), R.color.pro_standard_gray_a6ffffff_dark);
        GlideHelper.withContext(getContext()).load(ImageUrlBuilder.buildInterlacedUrl(content.pic_path, imageSize, imageSize))
                .placeholder(R.drawable.pro_audio_article_picture_cover).error(R.drawable.pro_audio_article_picture_cover)
                .override(Integer.MIN_VALUE).transform(new GlideBorderCircleTransform(ConvertUtils.dp2px(2f), colorBorder))
                .into(mPictureIv);
        mTitleTv.setText(content.title);
        mDurationTv.setText(content.audio_info.format_length);
        // Saved history is applied only when this audio is not currently playing; otherwise the
        // player's progress callbacks set the bar.
        if (!isCurrentAudioPlaying()) {
            AudioHistory audioHistory = AudioHistoryRepository.getInstance().findByAudioId(content.audio_info.audio_id);
            if (audioHistory != null) {
                // Converts saved milliseconds to a percent of the length. For example, 90000 ms of
                // a 180 s audio gives 90000*100/180000 = 50. The value is also written back into
                // audio_info.progress.
                int progress = Math.round(0.0f + audioHistory.getProgress_time() * 100.0f / (content.audio_info.length * 1000.0f));
                mAudioSeekBar.setProgress(content.audio_info.progress = progress);
                // seekTime is seeded from history, so releasing the bar without moving it seeks to
                // the saved point.
                String text = TimeFormatUtils.formatMinutesSeconds(seekTime = audioHistory.getProgress_time());
                ViewUtils2.setTextAll(text, mPlayTimeTv);
            } else {
                ViewUtils2.setTextResAll(R.string.time_zero, mPlayTimeTv);
            }
        }
        setSeekBarTouchListener();
        mAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the label. For example, progress 25 on a 180 s audio
                    // gives 180*1000*25/100 = 45000 ms.
                    seekTime = Math.round(0.0f + content.audio_info.length * 1000.0f * progress / 100.0f);
                    String text = TimeFormatUtils.formatMinutesSeconds(seekTime);
                    ViewUtils2.setTextAll(text, mPlayTimeTv);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = false;
                // When the article is readable, the player seeks in place. Otherwise the position
                // is written into whatever track the player currently holds and that track is
                // restarted with playTrack.
                if (isAudioAllowed()) {
                    AudioPlayerManager.getInstance().seekTo((int) seekTime);
                } else {
                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
                    if (mp3Info == null) {
                        return;
                    }
                    mp3Info.playProgress = (int) seekTime;
                    AudioPlayerManager.getInstance().playTrack(mp3Info, false);
                }
            }
        });
        // Remove first so that binding again leaves exactly one callback tied to the current
        // content.
        AudioPlayerManager.getInstance().removeCallback(audioPlayerListener);
        AudioPlayerManager.getInstance().addCallback(audioPlayerListener = new PlayerCallback() {
            @Override
            public void onProgress(int currentPosition, int duration) {
                Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
                if (mp3Info == null || TextUtils.isEmpty(mp3Info.getId())) {
                    return;
                }
                // Callbacks for any other track are ignored; ids are compared as strings with
                // audio_info.audio_id.
                if (!mp3Info.getId().equals(content.audio_info.audio_id)) {
                    return;
                }
                if (!isPlaying) updatePlayState(true);
                // The position is stored on the track even while dragging, and the early return
                // below only freezes the UI.
                mp3Info.playProgress = currentPosition;
                if (isTrackingTouch) {
                    return;
                }
                // Float division gives a percent; for example, 45000 of 180000 ms gives 25.
                float progress = (float) currentPosition / duration * 100;
                if (mAudioSeekBar != null) mAudioSeekBar.setProgress((int) progress);
                String text = TimeFormatUtils.formatMinutesSeconds(currentPosition);
                ViewUtils2.setTextAll(text, mPlayTimeTv);
            }

            @Override
            public void onStatusChanged(int status) {
                // With no track, or another article's track, this strip is always shown as not
                // playing.
                Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
                if (mp3Info == null || TextUtils.isEmpty(mp3Info.getId())) {
                    updatePlayState(false);
                    return;
                }
                if (!mp3Info.getId().equals(content.audio_info.audio_id)) {
                    updatePlayState(false);
                    return;
                }
                // Status 1 shows playing, 2 and 8 show paused, and 0 resets the strip to zero and
                // replays the track; any other value leaves the UI unchanged.
                if (status == 1) {
                    updatePlayState(true);
                } else if (status == 2 || status == 8) {
                    updatePlayState(false);
                } else if (status == 0) {
                    // 播放结束重新播放
                    updatePlayState(false);
                    mAudioSeekBar.setProgress(0);
                    ViewUtils2.setTextResAll(R.string.time_zero, mPlayTimeTv);
                    content.audio_info.progress = 0;
                    mp3Info.playProgress = 0;
                    // The track is marked as played before it restarts from position 0.
                    mp3Info.alreadyPlayed = true;
                    AudioPlayerManager.getInstance().playTrack(mp3Info, false);
                }
            }

            @Override
            public void onDownloaded(File cachedFile, String url, int status) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * True only when the bound article is audio, the player's current track has the same audio id,
     * and the player reports that it is playing.
     */
    private boolean isCurrentAudioPlaying() {
        final ArticleContent content = this.article;
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        return content != null && content.isAudio() && mp3Info != null
                && content.audio_info.audio_id.equals(mp3Info.getId())
                && AudioPlayerManager.getInstance().isPlaying();
    }

    /**
     * Accepts touches within 100 px above or below the bar's hit rectangle and returns false
     * outside that band. It clamps x to the bar's width measured from its left edge; for example,
     * with left 40 and width 300, x=20 becomes 0 and x=400 becomes 300. It moves y to the middle
     * of the rectangle and returns whatever the bar's onTouchEvent returns.
     */
    private boolean forwardTouchToSeekBar(View v, MotionEvent event) {
        Rect seekBarRect = new Rect();
        mAudioSeekBar.getHitRect(seekBarRect);
        boolean touchYInRange = event.getY() >= seekBarRect.top - 100 && event.getY() <= seekBarRect.bottom + 100;
        if (!touchYInRange) return false;
        float newY = seekBarRect.top + seekBarRect.height() / 2f;
        float relativeX = event.getX() - seekBarRect.left;
        float newX = relativeX < 0 ? 0 : (relativeX > seekBarRect.width() ? seekBarRect.width() : relativeX);
        MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), newX, newY, event.getMetaState());
        boolean handled = mAudioSeekBar.onTouchEvent(newEvent);
        // The copied event came from MotionEvent.obtain, so it is recycled here after use.
        newEvent.recycle();
        return handled;
    }

    /**
     * Title tap. It works like toggleAudioPlay, except that when this audio is already current it
     * only pauses, without updating the icon, closing windows or interrupting the live room. A new
     * start passes true to playWithSource.
     */
    private void playAudioFromTitle() {
        if (!isAudioAllowed()) {
            return;
        }
        if (this.article == null) return;
        if (this.article.audio_info == null) return;
        ArticleContent article = this.article;
        Audio audioInfo = null;
        if (article != null) {
            audioInfo = article.audio_info;
        }
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info != null && ObjectUtils.equals(audioInfo.audio_id, String.valueOf(mp3Info.audio_id)) && ObjectUtils.equals(AudioPlayerManager.getInstance().getSource(), mp3Info.getColumnId())) {
            AudioPlayerManager.getInstance().pause();
            return;
        }

        if (article.relation_info == null) return;
        if (ObjectUtils.isEmpty(article.relation_info.vip_column)) return;

        String audioUrl = article.audio_info.path;
        String title = article.title;

        String author_name = null;
        if (article.user_info != null) {
            author_name = article.user_info.username;
        }

        long audioLength = article.audio_info.length;

        String pic_path = article.pic_path;
        PayColumn column = article.relation_info.vip_column.get(0).transform();
        if (column == null) {
            return;
        }
        Mp3Info info = new Mp3Info(article.aid, NumberParser.parseInt(article.audio_info.audio_id), audioUrl, pic_path, title, author_name, audioLength * 1000, article.is_free, article.is_allow_read, column.column_name);
        info.audioColumnId = NumberParser.parseInt(column.column_id);
        info.columnInfo = column;

        AudioPlayerManager.getInstance().playWithSource(info, column.column_id, true);

        AudioPlayTrackCore.getInstance().startTracking(article.audio_info.audio_id, getContext());

        AudioColumnLoader menuLoader = new AudioColumnLoader();
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity == null) {
            return;
        }
        menuLoader.refreshColumn(info.getColumnId(), (BaseActivity) activity);
        // The playing icon is set only after the Activity lookup succeeds, so a missing Activity
        // leaves the icon unchanged.
        updatePlayState(true);
    }

    /**
     * Finds the live room Activity by class name, then its LiveRoomFragment, and asks the fragment
     * to pause. When no fragment is found, nothing happens.
     */
    private void refreshLiveRoom() {
        Activity liveRoomActivity = ActivityManager2.getInstance().findByClassName(LiveRoomActivity.class.getName());

        LiveRoomFragment liveRoomFragment = FragmentUtils.findFragment(liveRoomActivity, LiveRoomFragment.class);
        if (liveRoomFragment == null) {
            return;
        }
        liveRoomFragment.pauseForInterrupt();
    }

    /**
     * Pausing keeps the current angle, so startRotation can resume from the same point.
     */
    private void pauseRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.pause();
        }
    }

    /**
     * The single place that sets the play/pause icon, the cover rotation and the isPlaying flag
     * together.
     */
    private void updatePlayState(boolean isPlaying) {
        if (isPlaying) {
            ViewUtils2.setImageResAll(R.drawable.pro_ic_audio_pause, mPlayIv);
            startRotation();
        } else {
            ViewUtils2.setImageResAll(R.drawable.pro_ic_audio_play, mPlayIv);
            pauseRotation();
        }
        this.isPlaying = isPlaying;
    }

    /**
     * The first call creates an endless linear 0–360° rotation, with 8 s per turn and a 1 s start
     * delay; later calls only resume it. If the cover view is null, nothing is created.
     */
    private void startRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.resume();
            return;
        }
        if (mPictureIv != null) {
            rotationAnimator = ObjectAnimator.ofFloat(mPictureIv, "rotation", 0f, 360f);
            rotationAnimator.setDuration(8000);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setStartDelay(1000);
            rotationAnimator.start();
        }
    }

    /**
     * Binds the views, then hides the comment, collect and agree icons until the update*View
     * methods show them.
     */
    @Override
    protected void onViewCreated(@NonNull View rootView) {
        ButterKnife.bind(this, rootView);
        ViewUtils2.setVisibilityAll(View.GONE, mCommentIv, mCollectionIv, mAgreeIv);

        ViewClickUtils.debouncedClicks(mHintTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void view) {
                        // A hint tap needs login and reports HINT directly, with no bounce
                        // animation.
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        if (operationListener != null) {
                            operationListener.onOperation(article, OperationType.HINT);
                        }
                    }
                });
        ViewClickUtils.debouncedClicks(mCommentIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void view) {
                        // Comment and agree taps bounce and report without a login check; a
                        // collect tap requires login first.
                        animateAndNotify(mCommentIv, mCommentIv);
                    }
                });
        ViewClickUtils.debouncedClicks(mAgreeIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void view) {
                        animateAndNotify(mAgreeIv, mAgreeIv);
                    }
                });
        ViewClickUtils.debouncedClicks(mCollectionIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void view) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        animateAndNotify(mCollectionIv, mCollectionIv);
                    }
                });
        // The cover toggles play and pause, and the title uses playAudioFromTitle.
        ViewClickUtils.debouncedClicks(mPictureIv)
                .subscribe(new ClickConsumer<Void>() {

                    @Override
                    public void accept(Void view) {
                        toggleAudioPlay();
                    }
                });
        ViewClickUtils.debouncedClicks(mTitleTv)
                .subscribe(new ClickConsumer<Void>() {

                    @Override
                    public void accept(Void view) {
                        playAudioFromTitle();
                    }
                });
        ViewClickUtils.debouncedClicks(mAudioInfoLayout)
                .subscribe(new ClickConsumer<Void>() {

                    @Override
                    public void accept(Void view) {
                    }
                });
    }

    /**
     * Runs delayed from onDataBinding, so it first checks that the Activity is still alive, and it
     * acts only while the strip is hidden. It reveals the strip, animates it to translationY 0
     * over 250 ms, and grows the content's bottom margin with the animated fraction; for example,
     * fraction 0.5 gives half of 61dp. When the animation ends it clears mBgLl's background.
     */
    public void showAudioInfo() {
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        if (mAudioInfoLayout != null && mAudioInfoLayout.getVisibility() != View.VISIBLE) {
            mAudioInfoLayout.setVisibility(View.VISIBLE);
            mBottomWrapperView.setBackgroundColor(Color.WHITE);
            View view = ActivityUtils.getActivityByContext(getContext()).findViewById(R.id.multi_state_layout);
            final ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int endBottomMargin = ConvertUtils.dp2px(61);
            mAudioInfoLayout.animate().translationY(ConvertUtils.dp2px(0)).setDuration(ANIMATION_DURATION)
                    .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float fraction = animation.getAnimatedFraction();
                            params1.bottomMargin = (int) (fraction * endBottomMargin);
                            view.requestLayout();
                        }
                    })
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ViewUtils2.setBackgroundAll(null, mBgLl);
                        }
                    })
                    .start();

        }
    }

    /**
     * Shows the agree icon for the is_agree state. The badge is visible only for counts above
     * zero, and INVISIBLE keeps its space. Any exception, such as a null article, is caught and
     * printed.
     */
    public void updateAgreeView() {
        try {
            mAgreeIv.setVisibility(View.VISIBLE);
            mAgreeIv.setImageResource(article.is_agree ? R.drawable.pro_ic_agree_true
                    : R.drawable.pro_ic_agree_false);
            mAgreeIconAll.setVisibility(article.agreenum > 0 ? View.VISIBLE : View.INVISIBLE);
            String commentNum = CommonUtils.formatBadgeCount(article.agreenum);
            mAgreeNumber.setText(commentNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both candidate backgrounds first, so switching between audio and non-audio leaves
     * only one container with a background. The audio strip is shown only for audio.
     */
    public void updateBottomBar(boolean isAudio) {
        ViewUtils2.setBackgroundAll(null, mBgLl, mBottomFlAll);
        View view = isAudio ? mBottomFlAll : mBgLl;
        if (UserCache.isDarkMode) {
            float topRadius;
            // Audio articles get a 4 top corner radius, others get 24; only dark mode gets the
            // rounded drawable.
            if (isAudio) {
                topRadius = ConvertUtils.dp2px(4);
            } else {
                topRadius = ConvertUtils.dp2px(24);
            }
            ViewUtils2.setBackgroundAll(
                    DrawableFactory.roundRectDrawableRes(getContext(), topRadius, ConvertUtils.dp2px(4),
                            0, 0, R.color.pro_standard_white_ffffff_dark), view);
        } else {
            ViewUtils2.setBackgroundAll(
                    ContextCompat.getDrawable(getContext(), isAudio ? R.drawable.pro_operation_bar_light_with_audio : R.drawable.pro_operation_bar_light),
                    view);
        }
        ViewUtils2.setVisibilityAll(isAudio ? View.VISIBLE : View.GONE, mAudioInfoLayout);
    }

    /**
     * Same pattern as updateAgreeView, driven by is_favorite and fav_num.
     */
    public void updateCollectionView() {
        try {
            mCollectionIv.setVisibility(View.VISIBLE);
            mCollectionIv.setImageResource(article.is_favorite ? R.drawable.pro_ic_collection_true
                    : R.drawable.pro_ic_collection_false);
            mCollectionIconAll.setVisibility(article.fav_num > 0 ? View.VISIBLE : View.INVISIBLE);
            String commentNum = CommonUtils.formatBadgeCount(article.fav_num);
            mCollectionNumber.setText(commentNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the badge, whether the article allows comments selects the comment icon, the hint
     * text colour and the divider colour, and the colour choices are mirrored between the hint and
     * the divider.
     */
    public void updateCommentView() {
        try {
            mCommentIv.setVisibility(View.VISIBLE);
            mCommentIconFlAll.setVisibility(article.comment_num > 0 ? View.VISIBLE : View.INVISIBLE);
            String commentNum = CommonUtils.formatBadgeCount(article.comment_num);
            mCommentNumber.setText(commentNum);
            mCommentIv.setImageResource(article.isAllowComment() ? R.drawable.pro_ic_comment_open
                    : R.drawable.pro_ic_comment_close);
            mHintTv.setTextColor(
                    ContextCompat.getColor(getContext(), article.isAllowComment()
                            ? R.color.pro_standard_gray_747b89_dark : R.color.pro_standard_gray_e2e2e3_dark));
            mViewLine.setBackgroundColor(ContextCompat.getColor(getContext(),
                    !article.isAllowComment() ? R.color.pro_standard_gray_e2e2e3_dark : R.color.pro_standard_gray_747b89_dark));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bounces targetView and waits for the animation to end before notifying the listener.
     */
    public void animateAndNotify(final View clickedView, View targetView) {
        BounceEffect bounceEffect = BounceEffect.create();
        bounceEffect.playWith(targetView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The animation ends later, so the host may already be gone; in that case nothing
                // is reported.
                if (!ActivityUtils.isActivityAlive(getContext())) return;
                // The clicked view's id selects the OperationType that is reported; any other id
                // reports nothing.
                switch (clickedView.getId()) {
                    case R.id.tv_hint:
                        if (operationListener != null) {
                            operationListener.onOperation(article, OperationType.HINT);
                        }
                    case R.id.iv_comment:
                        if (operationListener != null) {
                            operationListener.onOperation(article, OperationType.COMMENT);
                        }
                        break;
                    case R.id.iv_agree:
                        if (operationListener != null) {
                            operationListener.onOperation(article, OperationType.AGREE);
                        }
                        break;
                    case R.id.iv_collect:
                        if (operationListener != null) {
                            operationListener.onOperation(article, OperationType.COLLECT);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Null data is ignored and keeps the previous article. bindAudioUi checks
     * isCurrentAudioPlaying before loadAudioIfIdle may load a track, so that check sees the player
     * state from before this bind.
     */
    @Override
    protected void onDataBinding(@NonNull View rootView, ArticleContent article) {
        if (article == null) return;
        this.article = article;
        // Reveals the audio strip after 3000 ms on the main thread, and showAudioInfo itself
        // checks that the Activity is alive.
        if (article.isAudio()) App.getMainHandler().postDelayed(this::showAudioInfo, AUTO_SHOW_DELAY);
        updateCommentView();
        updateAgreeView();
        updateCollectionView();
        bindAudioUi();
        loadAudioIfIdle();
    }

    /**
     * Replaces any earlier listener; with none set, taps still animate but report nothing.
     */
    public void setOperationListener(OnOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Int constants passed as the type argument of onOperation.
     */
    public
    @interface OperationType {
        int AGREE = 1;
        int COLLECT = 2;
        int HINT = 3;
        int COMMENT = 4;
    }

    public interface OnOperationListener {
        /**
         * Receives the bound article, which may be null if nothing was bound yet, together with
         * one OperationType value.
         */
        void onOperation(ArticleContent content, @OperationType int operatioonType);
    }
}
