/*
 * Shows one audio column card in a horizontal list: a blurred cover, the column name, the latest
 * article title, a new-update badge, and a read-only seek bar with elapsed and total time. setData
 * copies the item's audio info into mp3Info and seeds its progress from saved listening history,
 * then from the shared player if that player holds the same audio. On its first bind with audio, a
 * holder registers one player callback that keeps the bar, the time text and the playing indicator
 * in step. A tap opens the column's article list, clears the badge and logs the click.
 */
package com.galnera.pro.module.main.deep.holder;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.audiohistory.AudioHistory;
import com.galnera.component.audiohistory.AudioHistoryRepository;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.module.main.deep.model.Audio;
import com.galnera.pro.widget.SignalAnimationViewV2;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

import app.tracking2.EventTracker;

public class ProDeepAudioColumnChildViewHolder extends BaseAdvancedViewHolder<Audio> {

    public static final String TAG = "ProDeepAudioColumnChildViewHolder";

    @LayoutRes
    public static final int LAYOUT_RES = R.layout.pro_list_item_audio_column_child;

    @Bind(R.id.constraint_content)
    ConstraintLayout mConstraintLayout;
    @Bind(R.id.iv_fm_picture)
    ImageView        mFmPictureIv;
    @Bind(R.id.iv_head_phones)
    ImageView        mHeadPhonesIv;
    @Bind(R.id.fm_loading_view)
    SignalAnimationViewV2 mSignalViewV2;
    @Bind(R.id.tv_channel_name)
    TextView  mChannelNameTv;
    @Bind(R.id.tv_has_update)
    View      mHasUpdateTv;
    @Bind(R.id.tv_title)
    TextView  mTitleTv;
    @Bind(R.id.tv_time)
    TextView  mTimeTv;
    @Bind(R.id.tv_total_time)
    TextView  mTotalTimeTv;
    @Bind(R.id.sb_fm)
    SeekBar   mFmSb;

    /**
     * Horizontal space withheld from each card: middle cards are the screen width minus this, and
     * the last card also gets it as a right margin.
     */
    private final int edgeMargin  = SizeUtils.dp2px(40.0F);
    private final int screenWidth = ScreenUtils.getScreenWidth();

    /**
     * Remembers which colour mTimeTv was last given, so setTimeHighlight writes the text colour
     * only when the state changes.
     */
    private boolean timeHighlighted;
    /**
     * Set from the item on every setData, before the null check, so the player callback always
     * compares against the audio of the current bind.
     */
    private Mp3Info mp3Info;
    /**
     * Stays null until the first setData that has audio info, and that null check is what stops
     * later binds from registering a second callback.
     */
    private EmptyPlayerCallback playerCallback;

    @SuppressLint("ClickableViewAccessibility")
    public ProDeepAudioColumnChildViewHolder(View itemView) {
        super(itemView);

        // Consuming every touch stops the user from dragging the bar, so only setProgress calls
        // move it.
        mFmSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ViewClickUtils.debouncedClicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Skips the click once the hosting activity is gone, so no screen is started from
                // a finished one.
                if(!ActivityUtils.isActivityAlive(context)){
                    return;
                }
                // The article list screen needs both the id and the short name, so a card missing
                // either does nothing on tap.
                if (data == null || TextUtils.isEmpty(data.id) || TextUtils.isEmpty(data.short_name)) {
                    return;
                }
                ProColumnArticleListActivity.start(context, data.id, data.short_name);
                // 红点去除
                if (data.isNew()) {
                    // Clears the flag on the item object itself, so the badge stays hidden if the
                    // same item is bound again; isNew() is read again so that the visibility
                    // follows the flag.
                    data.is_new = 0;
                    ViewUtils2.setVisibilityAll(data.isNew() ? View.VISIBLE : View.GONE, mHasUpdateTv);
                }
                trackItemClick();
            }
        });
    }

    private void applyAnimatedProgress(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (mFmSb != null) {
            mFmSb.setProgress(value);
        }
    }

    /**
     * Runs from the 200 ms postDelayed in setData. It sweeps the bar from 0 up to mp3Info.progress
     * over 400 ms with an ease-in-out curve: progress 30 steps the bar through values from 0 to
     * 30. A missing mp3Info, or a progress of 0 or less, just sets 0.
     */
    private void animateProgress() {
        if (mp3Info == null) {
            if (mFmSb != null) {
                mFmSb.setProgress(0);
            }
            return;
        }
        final int progress = mp3Info.progress;
        if (progress > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(400L);
            valueAnimator.addUpdateListener(this::applyAnimatedProgress);
            valueAnimator.start();
        } else {
            if (mFmSb != null) {
                mFmSb.setProgress(0);
            }
        }
    }

    /**
     * Stores the raw position and derives a 0 to 100 percentage against length times 1000. For
     * example, playProgress 90000 with length 300 gives 90000 / 300000 = 0.3, which is progress
     * 30.
     */
    private void updatePlayProgress(int playProgress) {
        if (mp3Info == null) {
            return;
        }
        mp3Info.playProgress = playProgress;
        mp3Info.progress = (int) (((float) playProgress / (mp3Info.length * 1000L)) * 100.0f);
    }

    /**
     * While playing, the signal animation runs and the headphones icon is hidden; otherwise the
     * animation is stopped and hidden and the icon is shown.
     */
    private void setPlayingState(boolean isPlaying) {
        if (isPlaying) {
            if (mSignalViewV2 != null) {
                mSignalViewV2.start();
            }
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSignalViewV2);
            ViewUtils2.setVisibilityAll(View.GONE, mHeadPhonesIv);
        } else {
            if (mSignalViewV2 != null) {
                mSignalViewV2.stop();
            }
            ViewUtils2.setVisibilityAll(View.GONE, mSignalViewV2);
            ViewUtils2.setVisibilityAll(View.VISIBLE, mHeadPhonesIv);
        }
    }

    private void setTimeHighlight(boolean highlight) {
        if (highlight) {
            if (!timeHighlighted) {
                timeHighlighted = true;
                ViewUtils2.setTextColorAll(ColorUtils.getColor(context, R.color.color_ee2222), mTimeTv);
            }
        } else {
            if (timeHighlighted) {
                timeHighlighted = false;
                ViewUtils2.setTextColorAll(ColorUtils.getColor(context, R.color.dn_assist_text_28), mTimeTv);
            }
        }
    }

    /**
     * Rebinds every view because holders are recycled. History progress is applied before the
     * player's own progress, so a matching live track wins, and the time text and highlight are
     * set only after both updates.
     */
    @Override
    public void setData(Audio data) {
        super.setData(data);
        // The cover is requested at 100 dp square and shown blurred, and the panel background
        // colour fills both the placeholder and the error state.
        final String url = ImageUrlBuilder.buildInterlacedUrl(this.data.column_icon, CommonUtils.dpToPx(100F), CommonUtils.dpToPx(100F));
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setErrorResId(ProDetailUtils.getPanelBackgroundColor())
                .setPlaceholderResId(ProDetailUtils.getPanelBackgroundColor());
        ImageLoader.displayBlurredWithOptions(context, mFmPictureIv, url, displayOptions);

        ViewUtils2.setTextAll(CommonUtils.buildStrokeText(this.data.short_name), mChannelNameTv);
        ViewUtils2.setTextAll(null, mTitleTv);

        // The cast assumes the item sits in a RecyclerView. At a width of 1080 px and density 3,
        // edgeMargin is 120, so middle cards are 960 px wide. The first and last cards lose
        // another 8 dp (24 px), giving 936, and only the last card gets a 120 px right margin.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        if ((!this.data.firstOne) && (!this.data.lastOne)) {
            layoutParams.width = screenWidth - edgeMargin;
        } else {
            layoutParams.width = screenWidth - CommonUtils.dpToPx(8F) - edgeMargin;
        }
        layoutParams.rightMargin = this.data.lastOne ? edgeMargin : 0;
        this.itemView.setLayoutParams(layoutParams);

        ViewUtils2.setVisibilityAll(data.isNew() ? View.VISIBLE : View.GONE, mHasUpdateTv);
        this.mp3Info = this.data.audio_info;

        ViewUtils2.setTextAll(this.data.article_title, mTitleTv);
        // Without audio info the bar is hidden and the method stops here, so this bind registers
        // no callback and posts no progress animation.
        if (mp3Info == null) {
            mFmSb.setVisibility(View.GONE);
            return;
        }
        mFmSb.setVisibility(View.VISIBLE);
        String thisAudioId = String.valueOf(mp3Info.audio_id);
        // History is looked up by the audio id as a string; if found, its saved time seeds both
        // playProgress and progress.
        AudioHistory history = AudioHistoryRepository.getInstance().findByAudioId(thisAudioId);
        if (history != null) {
            updatePlayProgress(history.getProgressTime());
        }
        Mp3Info currentInfo = AudioPlayerManager.getInstance().getCurrentTrack();
        // A current track counts only when it has a path. It then drives the progress and the
        // indicator if its audio id matches, with play status 1 treated as playing; every other
        // case shows the idle headphones icon.
        if ((currentInfo != null) && (currentInfo.path != null)) {
            if (currentInfo.audio_id.equals(this.mp3Info.audio_id)) {
                updatePlayProgress(currentInfo.playProgress);
                if (AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                    setPlayingState(true);
                } else {
                    setPlayingState(false);
                }
            } else {
                setPlayingState(false);
            }
        } else {
            setPlayingState(false);
        }

        ViewUtils2.setTextAll(TimeFormatUtils.formatMinuteClock(mp3Info.playProgress), mTimeTv);
        ViewUtils2.setTextAll(mp3Info.format_length_new, mTotalTimeTv);

        // Setting the flag to the opposite value first forces setTimeHighlight to write the colour
        // whatever the flag held before, so after a bind the text colour matches playProgress.
        if (mp3Info.playProgress > 0) {
            timeHighlighted = false;
            setTimeHighlight(true);
        } else  {
            timeHighlighted = true;
            setTimeHighlight(false);
        }

        // Each holder registers one callback with the shared player manager, on its first bind
        // with audio info; it refers to this holder's current mp3Info.
        if (playerCallback == null) {
            playerCallback = new EmptyPlayerCallback() {
                @Override
                public void onProgress(int progress, int duration) {
                    // Acts when the current track matches this holder's audio id, or when either
                    // side is null; events for other holders' tracks are ignored.
                    Mp3Info currentInfo = AudioPlayerManager.getInstance().getCurrentTrack();
                    if ((currentInfo == null) || (ProDeepAudioColumnChildViewHolder.this.mp3Info == null) ||
                            (currentInfo.audio_id.equals(ProDeepAudioColumnChildViewHolder.this.mp3Info.audio_id))) {
                        if (currentInfo != null) {
                            currentInfo.playProgress = progress;
                        }
                        if (ProDeepAudioColumnChildViewHolder.this.mp3Info != null) {
                            ProDeepAudioColumnChildViewHolder.this.mp3Info.playProgress = progress;
                        }
                        // Percentage of the callback's duration: progress 45000 of duration 180000
                        // gives 25.
                        float result = (float) progress / (float) duration * 100f;
                        if (mFmSb != null) {
                            mFmSb.setProgress((int) result);
                        }
                        setTimeHighlight(true);

                        ViewUtils2.setTextAll(TimeFormatUtils.formatMinuteClock(progress), mTimeTv);
                    }
                }

                @Override
                public void onStatusChanged(int state) {
                    // Play state 1 shows the playing indicator on the matching holder, and a
                    // different track forces the idle icon.
                    Mp3Info currentInfo = AudioPlayerManager.getInstance().getCurrentTrack();
                    if ((currentInfo == null) || (ProDeepAudioColumnChildViewHolder.this.mp3Info == null) ||
                            (currentInfo.audio_id.equals(ProDeepAudioColumnChildViewHolder.this.mp3Info.audio_id))) {
                        if (state == 1) {
                            setPlayingState(true);
                        } else {
                            setPlayingState(false);
                        }
                    } else {
                        setPlayingState(false);
                    }
                }
            };
            // Registered on the shared manager, so every holder that has registered hears each
            // progress and status event and filters by audio id itself.
            AudioPlayerManager.getInstance().addCallback(playerCallback);
        }

        // animateProgress reads mp3Info when it fires 200 ms later, not when it is posted, so a
        // rebind within that window animates the newer item's progress.
        this.mFmSb.postDelayed(this::animateProgress, 200L);
    }


    //========= 埋点 ========

    private void trackItemClick() {
        // Logging sits inside try/catch, so a failure such as missing arguments only prints a
        // stack trace and does not interrupt the click.
        try {
            EventTracker.onEvent("miaotou_deep_recommend", "有声专栏栏目点击次数，为页面栏目下每一个模块的点击次数");
            if (data == null) return;
            // The title and position keys are the ones the parent column holder puts in the Bundle
            // it gives the child adapter. subscribe is the 1-based card position, and item_type is
            // fixed at 15.
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("current_tab", "")
                    .addCustomParam("page_position", getArguments().getString("com.galnera.arg_title"))
                    .addCustomParam("element", "item内容_热区")
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addCustomParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                    .addCustomParam("item_type", String.valueOf(15))
                    .addCustomParam("item_content", data.aid)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
