/*
 * Drives the audio player panel: it binds its views, mirrors the current track and play status of
 * the shared AudioPlayerManager into them, and turns taps and drags into player calls.
 * onViewCreated binds the views and wires listeners first. onDataBinding then calls
 * refreshPlayerUi, which restores the track's saved position and sets the title, cover, column
 * tag, play icon and button states. The seek bar works on a 0..MAX_PROGRESS scale, and every seek
 * goes through applyPendingSeek, which converts that scale to milliseconds. The fields tracking,
 * seekProgress and seekTarget are shared by the touch handlers and updatePlaybackProgress, so
 * progress updates do not move the thumb during a drag or before a seek lands.
 */
package com.galnera.pro.module.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.util.GlideRoundTransform;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.LogUtilsKt;
import com.galnera.utils.NumberParser;
import com.galnera.utils.RoundedTextSpan;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.RatioImageView;
import com.galnera.widget.base.BaseSeekBar;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.span.QMUIMarginImageSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import darkmode.DarkModeAware;
import app.route.EventMessage;
import app.ui.drawable.DrawableFactory;
import subscriber.ClickConsumer;
import com.galnera.pro.widget.imagespan.ClickableQMUIMarginImageSpan;
import com.galnera.pro.widget.imagespan.OnQMUIMarginImageSpanTouchListener;
import com.galnera.pro.widget.imagespan.OnReplacementSpanTouchListener;
import com.galnera.component.audioplayer.utils.AudioPlayerUtils;
import app.tracking2.EventTracker;
import com.galnera.ui.activity.ArticleDetailActivity;

public class ProAudioPlayerViewBinder extends LifecycleViewBinder<Mp3Info> implements AudioPlayerController, DarkModeAware {

    /**
     * Scale of the seek bar. Positions are mapped as position * MAX_PROGRESS / duration, so at
     * 1000 each step is a thousandth of the track.
     */
    public static final int MAX_PROGRESS = 1000;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.iv_cover)
    RatioImageView mCoverIv;
    @Bind(R.id.iv_play_status)
    ImageView mPlayStatusIv;

    @Bind(R.id.iv_previous)
    ImageView mPreviousIv;
    @Bind(R.id.iv_setting)
    ImageView mSettingIv;
    @Bind(R.id.iv_next)
    ImageView mNextIv;
    @Bind(R.id.iv_list)
    ImageView mListIv;

    @Bind(R.id.tv_progress)
    TextView mProgressTv;
    @Bind(R.id.tv_duration)
    TextView mDurationTv;
    @Bind(R.id.sb_progress)
    BaseSeekBar mProgressSb;
    @Bind(R.id.tv_column_tag)
    TextView mColumnNameTv;
    @Bind(R.id.iv_fast_backward)
    ImageView mFastBackwardIv;
    @Bind(R.id.iv_fast_forward)
    ImageView mFastForwardIv;
    private Context context;
    /**
     * Wall-clock time of the last seek sent to the player. applyPendingSeek drops any call within
     * 500 ms of it.
     */
    private long lastSeekTime;
    /**
     * Latest bar value on the 0..MAX_PROGRESS scale. It is written by the bar listener or by
     * seekBySeconds, and applyPendingSeek reads it.
     */
    private int seekProgress;
    /**
     * True while the user drags the bar. While it is set, updatePlaybackProgress leaves the thumb
     * where the finger put it.
     */
    private boolean tracking;
    /**
     * Target position in ms of the last seek, with 0 meaning no seek is pending. While it is
     * nonzero and not yet reached, updatePlaybackProgress holds the thumb at the target instead of
     * at the reported position.
     */
    private int seekTarget = 0;
    /**
     * Created on the first list tap and reused after that. The close-list event in onEventMessage
     * dismisses it.
     */
    private ProAudioPlayerListDialog listDialog;

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only records the value. The seek is sent when the drag ends, so moving the thumb
            // does not issue a seek on every change.
            seekProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtilsKt.logObject("onStartTrackingTouch");
            tracking = true;
            // Clears any earlier pending target, so the new drag does not inherit it.
            seekTarget = 0;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtilsKt.logObject("onStopTrackingTouch");
            tracking = false;
            // Seeks on release. The 500 ms throttle in applyPendingSeek still applies.
            applyPendingSeek();
        }
    };

    public static ProAudioPlayerViewBinder newInstance() {
        return new ProAudioPlayerViewBinder();
    }

    private ProAudioPlayerViewBinder() {
    }

    /**
     * Cancels OkGo requests tagged with the current track's aid, before switching tracks. It does
     * nothing when there is no track or the aid is empty.
     */
    private void cancelCurrentRequest() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info != null && !TextUtils.isEmpty(mp3Info.aid)) {
            OkGo.getInstance().cancelTag(mp3Info.aid);
        }
    }

    /**
     * Moves the current track by the given seconds, clamped to 0..duration, and sends the result
     * through applyPendingSeek. Example: at playProgress 30000 in a 60000 ms track, +15 gives
     * 45000, and seekProgress becomes 1000 * 0.75 = 750. It does nothing when duration or
     * playProgress is 0.
     */
    private void seekBySeconds(int seconds) {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info == null || mp3Info.duration == 0 || mp3Info.playProgress == 0) {
            return;
        }
        long currentPlayProgress = mp3Info.playProgress;
        long targetPlayProgress = currentPlayProgress + 1000L * seconds;
        if (targetPlayProgress < 0) {
            targetPlayProgress = 0L;
        } else if (targetPlayProgress >= mp3Info.duration) {
            targetPlayProgress = mp3Info.duration;
        }
        // The target is converted to the bar scale because applyPendingSeek reads seekProgress,
        // not milliseconds. The int cast truncates, so the seek can land up to a thousandth of the
        // track early.
        seekProgress = (int) (MAX_PROGRESS * (targetPlayProgress / (float) mp3Info.duration));
        applyPendingSeek();
    }

    /**
     * Gives the parent's touch stream a second way to end a drag. Because of the tracking check, a
     * drag that onStopTrackingTouch already ended is not seeked twice.
     */
    private void handleSeekTouchUp(MotionEvent event) {
        if (event == null) {
            return;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            {
                LogUtilsKt.logObject("handleMotionEvent");
                if (tracking) {
                    tracking = false;
                    applyPendingSeek();
                }
            }
        }
    }

    /**
     * Forwards a touch on the bar's parent to the bar if it falls inside the bar's hit rect. That
     * rect is widened by the bar's left and right margins and by 150 px above and below; touches
     * outside it return false. Inside, the point is remapped into the bar's own coordinates. x is
     * clamped to 0..width and y is pinned to the bar's vertical middle, so a touch anywhere in the
     * band drags the thumb horizontally.
     */
    private boolean dispatchSeekBarTouch(int leftMargin, int rightMargin, View v, MotionEvent event) {
        // Runs before the bounds test, so a lift outside the band still ends a drag.
        handleSeekTouchUp(event);
        Rect seekRect = new Rect();
        mProgressSb.getHitRect(seekRect);
        if (event.getX() < (seekRect.left - leftMargin) || event.getX() > (seekRect.right + rightMargin)
                || event.getY() < seekRect.top - 150
                || event.getY() > (seekRect.bottom + 150)) {
            return false;
        } else {
            //保证在seekbar的横向范围内皆可滑动
            //保证高度不出界,不能有太多的误差
            float y = seekRect.top + (seekRect.height() / 2);
            float x = event.getX() - seekRect.left;
            if (x < 0) x = 0;
            else if (x > seekRect.width()) x = seekRect.width();

            // A separate event carries the remapped coordinates, and it is recycled right after
            // the bar has handled it.
            MotionEvent mapped = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    x,
                    y,
                    event.getMetaState());
            boolean handled = mProgressSb.onTouchEvent(mapped);
            mapped.recycle();
            return handled;
        }

    }


    /**
     * Converts seekProgress to ms and seeks the player. Example: duration 60000 and seekProgress
     * 750 give seekTarget 45000. Calls within 500 ms of the last one are dropped. lastSeekTime is
     * updated before the track check, so a call made when there is no track still starts a new
     * window.
     */
    private void applyPendingSeek() {
        if (System.currentTimeMillis() - lastSeekTime < 500) {
            return;
        }
        lastSeekTime = System.currentTimeMillis();
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info == null) {
            return;
        }
        int duration = (int) mp3Info.duration;
        seekTarget = (int) (((float) duration * seekProgress) / (float) MAX_PROGRESS);
        if (seekTarget < 0) {
            seekTarget = duration;
        }
        AudioPlayerManager.getInstance().seekTo(seekTarget);
    }

    /**
     * Shows the column's short name in mColumnNameTv, followed by a clickable arrow image span.
     * The name is shortened with "... " when it would not fit. When the track has no column or no
     * short name, nothing is set and the view keeps its earlier text.
     */
    private void setupColumnTag(Mp3Info mp3Info) {
        if (mp3Info.columnInfo != null && mp3Info.columnInfo.getShortName() != null) {
            // The trailing space is the character the arrow span later replaces, since the span is
            // set on the last character.
            String text = getContext().getString(R.string.pro_belong_column, mp3Info.columnInfo.getShortName() + " ");
            Paint mTextPaint = mColumnNameTv.getPaint();
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_invest_right_arrow);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // The click handler reads the current track at click time, not the mp3Info passed in
            // here. A reader who has not subscribed and has no read permission goes to the column
            // introduction. Anyone else goes to the article list, and an off-shelf column only
            // shows a toast.
            QMUIMarginImageSpan proTagSpan = new ClickableQMUIMarginImageSpan(drawable,
                    -100,
                    QMUIDisplayHelper.dp2px(getContext(), 5), 0) {
                @Override
                public void onClick(@NonNull TextView textView) {
                    Mp3Info currentTrack = AudioPlayerManager.getInstance().getCurrentTrack();
                    if (currentTrack == null) {
                        return;
                    }
                    PayColumn columnBean = currentTrack.columnInfo;
                    if (columnBean == null) {
                        return;
                    }
                    if (columnBean.isOffShelf()) {
                        ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
                        return;
                    }
                    int type = columnBean.getType();

                    boolean hasPurchased = false;
                    if (columnBean.user_buy_status != null) {
                        hasPurchased = columnBean.user_buy_status.isSubscribed();
                    }
                    if (!hasPurchased && !columnBean.is_allow_read) {
                        Intent intent = ColumnIntroduceActivity.createIntent(ProAudioPlayerViewBinder.this.getContext(),
                                columnBean.column_id, type, null);
                        ProAudioPlayerViewBinder.this.getContext().startActivity(intent);
                    } else {
                        ProColumnArticleListActivity.start(ProAudioPlayerViewBinder.this.getContext(),
                                columnBean.column_id, columnBean.getShortName());
                    }

                }
            };

            // The available width is taken as screen width minus 25 pt on each side, not as the
            // view's measured width.
            int width = ScreenUtils.getScreenWidth();
            int screenPadding = AdaptScreenUtils.pt2Px(25);
            int textWidth = width - (screenPadding * 2);

            StaticLayout staticLayout = new StaticLayout(
                    text, mColumnNameTv.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            // Only text that fills maxLines is measured. If the first line plus the arrow and the
            // AdaptScreenUtils.pt2Px(8) margin overflows, characters are summed until adding "... " would too, and
            // the text is cut there.
            if (staticLayout.getLineCount() >= mColumnNameTv.getMaxLines()) {
                // If the loop ends without a break, the cut falls just before the trailing space.
                int maxIndex = text.length() - 1;
                float lineWidth = staticLayout.getLineWidth(0);
                int startLinIndex = staticLayout.getLineStart(0);
                int endLinIndex = staticLayout.getLineEnd(0);
                String line = text.substring(startLinIndex, endLinIndex);
                // Width of the arrow span, measured with the view's own paint.
                float endWidth = proTagSpan.getSize(mTextPaint, "", 0, (0), null);
                float currentWidth = 0;
                if (lineWidth + endWidth + AdaptScreenUtils.pt2Px(8) > textWidth) {
                    for (int i = 0; i < line.length() - 1; i++) {
                        String word = String.valueOf(line.charAt(i));
                        currentWidth += mTextPaint.measureText(word) + mTextPaint.getLetterSpacing();
                        if (currentWidth + endWidth + AdaptScreenUtils.pt2Px(8) + mTextPaint.measureText("... ") > textWidth) {
                            maxIndex = startLinIndex + i;
                            break;
                        }
                    }
                    // The cut text also ends in a space, so the span set below still replaces a
                    // space with the arrow.
                    text = text.substring(0, maxIndex) + "... ";
                }
            }
            SpannableString spannableString = new SpannableString(text);
            // Covers only the last character, the space added above.
            spannableString.setSpan(proTagSpan, text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mColumnNameTv.setOnTouchListener(new OnQMUIMarginImageSpanTouchListener());
            mColumnNameTv.setText(spannableString);
        }
    }

    /**
     * Sets the backgrounds of the previous, next and list buttons. Each is built from an available
     * image and an unavailable image. darkModeChange calls this again so the drawables are rebuilt
     * when the mode changes.
     */
    private void updateControlIcons() {
        Drawable previousDrawable = DrawableFactory.stateDrawableRes(context,
                ColorUtils.resolveResId(context, R.drawable.pro_audio_previous_available_dark),
                ColorUtils.resolveResId(context, R.drawable.pro_audio_previous_unavailable_dark));
        ViewUtils2.setBackgroundAll(previousDrawable, mPreviousIv);

        Drawable nextDrawable = DrawableFactory.stateDrawableRes(context,
                ColorUtils.resolveResId(context, R.drawable.pro_audio_next_available_dark),
                ColorUtils.resolveResId(context, R.drawable.pro_audio_next_unavailable_dark));
        ViewUtils2.setBackgroundAll(nextDrawable, mNextIv);

        Drawable listDrawable = DrawableFactory.stateDrawableRes(context,
                ColorUtils.resolveResId(context, R.drawable.pro_audio_list_available_dark),
                ColorUtils.resolveResId(context, R.drawable.pro_audio_list_unavailable_dark));
        ViewUtils2.setBackgroundAll(listDrawable, mListIv);
    }

    /**
     * Wires every control. It must run after ButterKnife.bind, because it reads the bound views.
     */
    private void setupClickListeners() {
        mProgressSb.setOnSeekBarChangeListener(seekBarListener);
        // 将父布局的触摸事件转发给seekbar，扩大可拖动范围
        View mProgressParent = (ViewGroup) mProgressSb.getParent();
        // The layout params are cast to ConstraintLayout.LayoutParams, so the bar must sit inside
        // a ConstraintLayout. Its left and right margins set how far the touch band reaches past
        // each side.
        final int leftMargin = ((ConstraintLayout.LayoutParams) mProgressSb.getLayoutParams()).leftMargin;
        final int rightMargin = ((ConstraintLayout.LayoutParams) mProgressSb.getLayoutParams()).rightMargin;
        mProgressParent.setOnTouchListener((v, event) -> dispatchSeekBarTouch(leftMargin, rightMargin, v, event));
        // 调音
        ViewClickUtils.debouncedClicks(mSettingIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                // Passes this binder, which implements AudioPlayerController, to the settings
                // dialog.
                AudioSettingDialogFragment.showWithPlayer((BaseActivity) activity, ProAudioPlayerViewBinder.this);
                trackSettingClick();
            }
        });
        ViewClickUtils.debouncedClicks(mPreviousIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Cancels the pending requests of the track being left before switching. Next does
                // the same.
                cancelCurrentRequest();
                AudioPlayerManager.getInstance().playPrevious();
            }
        });
        ViewClickUtils.debouncedClicks(mPlayStatusIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                AudioPlayerManager.getInstance().togglePlayPause();
            }
        });
        ViewClickUtils.debouncedClicks(mNextIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                cancelCurrentRequest();
                AudioPlayerManager.getInstance().playNext();
            }
        });

        ViewClickUtils.debouncedClicks(mListIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                BaseActivity baseActivity = (BaseActivity) activity;
                // One dialog instance is kept and shown again on later taps.
                if (listDialog == null) {
                    listDialog = ProAudioPlayerListDialog.newInstance();
                }
                listDialog.show(baseActivity.getSupportFragmentManager(), ProAudioPlayerListDialog.class.getSimpleName());
                trackListClick();
            }
        });

        // Follows the same rules as the arrow span's onClick in setupColumnTag, but passes the
        // column.short_name field where the span passes getShortName().
        ViewClickUtils.debouncedClicks(mColumnNameTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                Mp3Info currentTrack = AudioPlayerManager.getInstance().getCurrentTrack();
                if (currentTrack == null) {
                    return;
                }
                PayColumn column = currentTrack.columnInfo;
                if (column == null) {
                    return;
                }
                if (column.isOffShelf()) {
                    ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
                    return;
                }
                int type = column.getType();
                boolean hasPurchased = false;
                if (column.user_buy_status != null) {
                    hasPurchased = column.user_buy_status.isSubscribed();
                }
                if (!hasPurchased && !column.is_allow_read) {
                    Intent intent = ColumnIntroduceActivity.createIntent(ProAudioPlayerViewBinder.this.getContext(),
                            column.column_id, type, null);
                    ProAudioPlayerViewBinder.this.getContext().startActivity(intent);

                } else {
                    ProColumnArticleListActivity.start(ProAudioPlayerViewBinder.this.getContext(), column.column_id,
                            column.short_name);
                }
            }
        });
        // The fast buttons step 15 s back or forward through seekBySeconds.
        ViewClickUtils.setDefaultDebouncedClickListener(mFastBackwardIv, this::onFastBackward);
        ViewClickUtils.setDefaultDebouncedClickListener(mFastForwardIv, this::onFastForward);
    }

    /**
     * Sends an EventTracker event and an HaUploader log. Any exception inside the try, including
     * one from having no current track, is caught and printed, so the EventTracker event is still
     * sent.
     */
    private void trackListClick() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        EventTracker.onEvent("miaotou_audio_play", "播放页中的列表功能点击次数");
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", "播放器功能")
                            .addCustomParam("audio_id", mp3Info.audio_id)
                            .addCustomParam("content", "音频内容列表")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same log as trackListClick, with the content set to the settings entry and no
     * EventTracker event.
     */
    private void trackSettingClick() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "播放器功能")
                    .addCustomParam("audio_id", mp3Info.audio_id)
                    .addCustomParam("content", "设置")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the title tag's click handler, after the article has been opened.
     */
    private void trackArticleClick() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        EventTracker.onEvent("miaotou_audio_play", "查看文稿按钮");
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "播放器功能")
                    .addCustomParam("audio_id", mp3Info.audio_id)
                    .addCustomParam("content", "查看文稿")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewCreated(@NonNull View root) {
        ButterKnife.bind(this, root);
        context = root.getContext();

        updateControlIcons();
        setupClickListeners();
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        if ("com.ralletia.actions_close_player_list_dialog".equals(event.getAction())) {
            if (listDialog != null) {
                listDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        updateControlIcons();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        AudioPlayerManager.getInstance().changeSpeed(speed);
        // 保存
        GalneraSpCache.setAudioSpeed(speed);
    }

    @Override
    public float getPlaybackSpeed() {
        return GalneraSpCache.getAudioSpeed();
    }

    @Override
    protected void onDataBinding(@NonNull View v, Mp3Info item) {
        //开始设置音频item的ui
        refreshPlayerUi();
    }

    private void onFastBackward(View view) {
        seekBySeconds(-15);
    }

    private void onFastForward(View view) {
        seekBySeconds(15);
    }

    /**
     * Fills the bar and sets the elapsed text to the full duration. For a positive duration,
     * MAX_PROGRESS * duration / duration always equals MAX_PROGRESS, and it is computed in long so
     * the product cannot overflow int.
     */
    public void showFullProgress() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mp3Info != null) {
            int duration = (int) (mp3Info.duration);
            if (mProgressSb != null && duration > 0) {
                mProgressSb.setProgress((int) (MAX_PROGRESS * (long) duration / duration));
            }
            mProgressTv.setText(AudioPlayerUtils.getRecordTimeStyle(duration));
        }
    }

    /**
     * Any value other than MAX_PROGRESS is multiplied by 10, so 45 gives 450. MAX_PROGRESS itself
     * is passed through as a full bar, which is the value refreshPlayerUi passes for cached audio.
     */
    public void setBufferProgress(int progress) {
        if (progress == MAX_PROGRESS) {
            mProgressSb.setSecondaryProgress(MAX_PROGRESS);
        } else {
            mProgressSb.setSecondaryProgress(progress * 10);
        }
    }

    /**
     * Always updates both time texts. It moves the bar only when no drag is in progress and the
     * duration is positive.
     */
    public void updatePlaybackProgress(int newPosition, int newDuration) {
        ViewUtils2.setTextAll(AudioPlayerUtils.getRecordTimeStyle(newPosition), mProgressTv);
        ViewUtils2.setTextAll(AudioPlayerUtils.getRecordTimeStyle((long) newDuration), mDurationTv);
        if (newPosition > newDuration) {
            newPosition = newDuration;
        }
        if (tracking) {
            return;
        }
        mProgressSb.setEnabled(true);
        if (mProgressSb != null && newDuration > 0) {
            // 新的进度比较
            long newProgress = (newPosition * 1000L) / newDuration;
            // 需要跳转到的进度
            long targetSeekProgress = (1000L * seekTarget) / newDuration;
            // While a seek is pending, below the duration and not yet reached on the bar scale,
            // the thumb stays at the target. Example: duration 60000 and seekTarget 45000 give
            // 750. A report at 30000 gives 500, so the thumb stays at 750; a report that lands on
            // 750 clears seekTarget and follows the player again.
            if (seekTarget > 0 && newProgress != targetSeekProgress && seekTarget < newDuration) {
                //过程中
                mProgressSb.setProgress((int) targetSeekProgress);
            } else {
                // 结束
                seekTarget = 0;
                mProgressSb.setProgress((int) newProgress);
            }
        }
    }

    /**
     * Redraws the panel for the current track. Clearing seekTarget first drops any pending seek
     * from an earlier track, even when there is no track.
     */
    public void refreshPlayerUi() {
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        seekTarget = 0;
        if (mp3Info == null) {
            return;
        }
        if (ActivityUtils.isActivityAlive(context)) {
            GlideRoundTransform roundTransform = new GlideRoundTransform(0);
            roundTransform.setRadius(AdaptScreenUtils.pt2Px(10));
            GlideHelper.withContext(context).load(mp3Info.album).transform(roundTransform).into(mCoverIv);
        }
        setTitleText(mp3Info);
        mProgressSb.setThumbOffset(1);
        mProgressSb.setMax(MAX_PROGRESS);
        // The bar stays disabled unless a saved position exists. updatePlaybackProgress enables it
        // on the next progress report.
        mProgressSb.setEnabled(false);
        int playProgress = 0;
        // If the id does not parse or the lookup throws, playProgress stays 0 and the bar starts
        // at zero.
        try {
            playProgress = AudioPlayerManager.getInstance().getSavedProgress(NumberParser.parseInt(mp3Info.audio_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written back to the shared track object, which seekBySeconds reads. While this is 0, the
        // fast buttons do nothing for the track.
        mp3Info.playProgress = playProgress;

        if (mp3Info.playProgress > 0) {
            mProgressSb.setEnabled(true);
            if (mp3Info.getDuration() > 0) {
                long newProgress = (mp3Info.playProgress * 1000L) / mp3Info.getDuration();
                mProgressSb.setProgress((int) newProgress);
            }
            mProgressTv.setText(AudioPlayerUtils.getRecordTimeStyle(mp3Info.playProgress));
        } else {
            mProgressSb.setProgress(0);
            mProgressTv.setText(R.string.time_zero);
        }
        // Status 3 forces zero even when a saved position exists.
        if (AudioPlayerManager.getInstance().getPlayStatus() == 3) {
            mProgressSb.setProgress(0);
            mProgressTv.setText(R.string.time_zero);
        }
        ViewUtils2.setTextAll(AudioPlayerUtils.getRecordTimeStyle(mp3Info.getDuration()), mDurationTv);
        //显示所属专栏
        setupColumnTag(mp3Info);
        switch (AudioPlayerManager.getInstance().getPlayStatus()) {
            case 0:
                // Status 0 fills the bar and shows the full duration as elapsed, then shows the
                // paused icon.
                showFullProgress();
                mPlayStatusIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ColorUtils.resolveResId(getContext(), R.drawable.pro_audio_paused)));
                break;
            case 1:
            case 5:
            case 6:
            case 7:
                mPlayStatusIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ColorUtils.resolveResId(getContext(), R.drawable.pro_audio_playing)));
                break;
            case 2:
            case 3:
            case 4:
            case 8:
                mPlayStatusIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ColorUtils.resolveResId(getContext(), R.drawable.pro_audio_paused)));
                break;
            default:
                break;

        }
        // When the proxy reports the URL as cached, the buffer bar is shown full right away.
        if (App.getProxy(App.getInstance()).isCached(mp3Info.getUrl())) {
            setBufferProgress(MAX_PROGRESS);
        }
        //控制三个按钮的状态
        mNextIv.setEnabled(AudioPlayerManager.getInstance().getCurrentIndex() != AudioPlayerManager.getInstance().getPlaylist().size() - 1);
        mPreviousIv.setEnabled(AudioPlayerManager.getInstance().getCurrentIndex() != 0);
        mListIv.setEnabled(AudioPlayerManager.getInstance().getPlaylist().size() == 1 ? false : true);
    }

    public void resetProgress() {
        if (mProgressSb != null) {
            mProgressSb.setProgress(0);
        }
        mProgressTv.setText(R.string.time_zero);
    }

    /**
     * Sets the title with the pro_related_articles string appended as a tag. The tag is drawn as a
     * rounded span over the last four characters, so the appended string must be four characters
     * long to be covered whole. When the title fills maxLines lines, its second line is cut so
     * that the tag and "... " fit.
     */
    public void setTitleText(Mp3Info mp3Info) {
        String title = mp3Info.getTitle();
        Paint mTextPaint = mTitleTv.getPaint();
        //背景
        int normalBgColor = ContextCompat.getColor(getContext(),
                UserCache.isDarkMode ? R.color.pro_standard_white_ffffff_dark : R.color.pro_standard_white_ffffff_light);
        int radius = AdaptScreenUtils.pt2Px(4);
        //背景间距
        int hPadding = AdaptScreenUtils.pt2Px(12);
        int vPadding = AdaptScreenUtils.pt2Px(3);
        RoundedTextSpan roundedTagSpan = new RoundedTextSpan(normalBgColor, radius, hPadding, normalBgColor, 0, 0, vPadding) {
            @Override
            public void applyTo(TextView textView) {
                // Stops the floating audio window, then opens the article of the track current
                // at click time.
                AudioFloatHelper.getInstance().stopFloatWindow();
                // Reads the track current at click time, which may differ from the mp3Info this
                // title was built from.
                Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
                ArticleDetailActivity.startArticle(ActivityUtils.getActivityByContext(ProAudioPlayerViewBinder.this.getContext()), mp3Info.aid);
                trackArticleClick();
            }
        };
        String text = "";
        int width = ScreenUtils.getScreenWidth();
        int textViewPadding = AdaptScreenUtils.pt2Px(25);
        int textWidth = width - (textViewPadding * 2);
        StaticLayout staticLayout = new StaticLayout(
                title, mTitleTv.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        if (staticLayout.getLineCount() < mTitleTv.getMaxLines()) {
            // A title shorter than maxLines lines gets the tag appended without any cutting.
            text = title + context.getString(R.string.pro_related_articles);
        } else {
            // Used only to measure the tag's width, because the span has no text of its own yet.
            String endStr = title.substring(title.length() - 4);
            int maxIndex = title.length() - 1;
            // Reads the second line, so this branch needs a layout of at least two lines.
            float lineWidth = staticLayout.getLineWidth(1);
            int startLinIndex = staticLayout.getLineStart(1);
            int endLinIndex = staticLayout.getLineEnd(1);
            String line = title.substring(startLinIndex, endLinIndex);
            float endWidth = roundedTagSpan.getSize(mTextPaint, endStr, 0, endStr.length(), null);
            float currentWidth = 0;
            if (lineWidth + endWidth > textWidth) {
                // Walks the second line until its width plus the tag, "... " and the AdaptScreenUtils.pt2Px(8)
                // margin passes textWidth. maxIndex is relative to the whole title.
                for (int i = 0; i < line.length() - 1; i++) {
                    String word = String.valueOf(line.charAt(i));
                    currentWidth += mTextPaint.measureText(word) + mTextPaint.getLetterSpacing();
                    if (currentWidth + endWidth + mTextPaint.measureText("... ") + AdaptScreenUtils.pt2Px(8) > textWidth) {
                        maxIndex = startLinIndex + i;
                        break;
                    }
                }
                text = title.substring(0, maxIndex) + "... "
                        + context.getString(R.string.pro_related_articles);
            } else {
                // The second line plus the tag still fits, so the title is kept whole.
                text = title + context.getString(R.string.pro_related_articles);
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(roundedTagSpan, text.length() - 4, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleTv.setText(builder);
        // Installed after the text is set, so taps on the rounded span reach its applyTo.
        mTitleTv.setOnTouchListener(new OnReplacementSpanTouchListener());
    }
}
