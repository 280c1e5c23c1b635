/*
 * Shows and controls the track that AudioPlayerManager is currently playing: cover, title, artist,
 * elapsed and total time, a seek bar, play/pause, previous/next, play order, a playlist popup,
 * article navigation and sharing. onCreate fills the screen once through initUI and then
 * refreshView. From then on a PlayerCallback registered with the manager updates progress,
 * buffering and status, and EventBus events update the list and play order. The seek bar works on
 * a fixed 0–1000 scale. The fields newPosition and mProgress carry a user's seek from the bar to
 * the manager and hold the bar at the target until playback catches up. Tracks flagged is_ad_audio
 * get special handling: navigation, seeking and article lookup fall back to the previous track.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.audiocontroller.AudioNavController;
import com.galnera.component.audiocontroller.AudioShareController;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.utils.AudioPlayerUtils;
import com.galnera.component.event.Event;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.listener.IArticleAudio;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.audio.AudioHomeListUiPopWindow;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayerActivity extends BaseActivity implements IArticleAudio {

    /**
     * Filled by AudioPlayerActivity$$ViewBinder before onCreate's body runs. They are cleared to
     * null again on unbind.
     */
    ImageView audioPlayerArticeCoverImg;
    TextView audioPlayerArticeAuthTv;
    TextView audioPlayerArticeTitleTv;
    TextView audioPlayerCurrTimeTv;
    SeekBar saudioPlayerSb;
    TextView audioPlayerTotalTimeTv;
    /**
     * Created fresh on each playlist button press. onEvent uses it to mark the clicked item, and
     * it stays null until the list has been opened once.
     */
    AudioHomeListUiPopWindow audioListPopWindow;
    ImageView audioPlayerPreImg;
    ImageView audioPlayerStatusImg;
    FrameLayout audioPlayerPuseFl;
    ImageView audioPlayerNextImg;
    LinearLayout audioPlayerCloseLy;
    LinearLayout audioPlayerOrderLy;
    LinearLayout audioPlayerArticeLy;
    LinearLayout audioPlayerListLy;
    ImageView audioPlayerOrderImg;
    TextView audioPlayerOrderTv;
    LinearLayout audioPlayerPreLy;
    LinearLayout audioPlayerNextLy;
    FrameLayout    mCloseFl;
    FrameLayout    mShareFl;

    /**
     * Set to true only when the collapse button is pressed. No method of this class reads it.
     */
    boolean isDestroyPlayer = false;

    /**
     * Latest seek bar value on the 0–1000 scale. It is written on every progress change and read
     * by seekPlayPosition when the user lifts their finger.
     */
    private int     mProgress;
    private boolean isAdsPlaying;
    /**
     * Target playback position from the last user seek, in the same units as the track duration.
     * Zero means no seek is pending. onProgress shows it on the bar until the reported position
     * reaches the same bar step.
     */
    private int     newPosition;
    /**
     * Album cover URL that was last shown. refreshView compares against it so the cover image is
     * reloaded only when the track's album changes.
     */
    private String audioCoverImgPath;
    private AudioShareController   mAudioShareController;
    private PlayerCallback    mAudioPlayerListener;


    /**
     * Builds a plain explicit intent for this screen and puts no extras in it. The screen reads
     * all of its state from AudioPlayerManager instead.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AudioPlayerActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must come first: it binds the click handlers, registers the player callback and
        // loads the initial progress. refreshView then applies status-specific icons on top.
        initUI();
        refreshView();
    }


    /**
     * 初始化整个view
     */
    private void refreshView() {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        newPosition = 0;
        // With no current track the screen keeps its layout defaults. newPosition has already been
        // cleared at this point.
        if (info == null) { return; }
        if (info.is_ad_audio == 1) {
            isAdsPlaying = true;
        } else {
            isAdsPlaying = false;
        }
        // On the first call this records the current album without reloading, because initUI has
        // already displayed that cover. Later calls reload only after the track's album differs.
        // For example, a path of "a" and a new album of "b" loads "b" and then stores it.
        if (TextUtils.isEmpty(audioCoverImgPath)) {
            audioCoverImgPath = info.album;
        }
        if (audioCoverImgPath != null && !audioCoverImgPath.equals(info.album)) {
            Options options = new Options()
                    .dontAnimate()
                    .diskCacheStrategy(0)
                    .placeholder(R.drawable.audio_player_cover)
                    .error(R.drawable.audio_player_cover);
            ImageLoader.displayImage(this, audioPlayerArticeCoverImg, info.album, options);
            audioCoverImgPath = info.album;
        }
        audioPlayerArticeTitleTv.setText(info.title);
        audioPlayerArticeAuthTv.setText(info.artist);
        // Status 0 also fills the bar through playAudioFinish. Statuses 0, 2 and 4 show the pause
        // drawable, and status 1 shows the play drawable. Any other status leaves the icon
        // unchanged.
        switch (AudioPlayerManager.getInstance().getPlayStatus()) {
            case 0:
                playAudioFinish();
                audioPlayerStatusImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_pause)));
                break;
            case 2:
            case 4:
                audioPlayerStatusImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_pause)));
                break;
            case 1: //播放
                audioPlayerStatusImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_play)));
                break;
            default:
                break;

        }
    }


    private void initUI() {
        // The close frame finishes the screen and then destroys the shared player, which ends
        // playback. The collapse button in buttonClick, by contrast, only leaves the screen.
        ViewClick.clicks(mCloseFl).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                AudioPlayerActivity.this.finish();
                AudioPlayerManager.getInstance().destroy();
                UMEvent.eventMap(App.getInstance(), "audio_home", "点击关闭关闭悬浮播放器的次数");
            }
        });
        ViewClick.clicks(mShareFl).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Shares using the playable track's id, re-read at click time. Tracks with no id
                // are ignored.
                Mp3Info info = AudioPlayerManager.getInstance().getPlayableTrack();
                if (info != null && !TextUtils.isEmpty(info.id)) {
                    mAudioShareController.doShare(info.id);
                }
            }
        });
        // The bar starts disabled with a maximum of 1000. Every later progress value is scaled to
        // per-mille of the duration. The bar is enabled again once there is real progress to show.
        saudioPlayerSb.setThumbOffset(1);
        saudioPlayerSb.setMax(1000);
        saudioPlayerSb.setEnabled(false);
        initListener();
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        // For an ad track the bar is enabled and shown as fully buffered, with the time reset to
        // zero. The status icon is chosen only between status 1 and all other statuses.
        if (info != null && info.is_ad_audio == 1) {
            if (saudioPlayerSb != null) {
                saudioPlayerSb.setEnabled(true);
                saudioPlayerSb.setSecondaryProgress(1000);
            }
            audioPlayerCurrTimeTv.setText(R.string.time_zero);
            if (AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                audioPlayerStatusImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_play)));
            } else {
                audioPlayerStatusImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_puse)));
            }
        } else {
            if (info != null && info.playProgress > 0) {
                saudioPlayerSb.setEnabled(true);
                // Converts saved progress to the 0–1000 scale in long arithmetic. For example,
                // 30000 out of a 120000 duration gives 30000 × 1000 / 120000 = 250.
                long progress = (info.playProgress * 1000L / info.duration);
                saudioPlayerSb.setProgress((int) progress);
                audioPlayerCurrTimeTv.setText(AudioPlayerUtils.getRecordTimeStyle(info.playProgress));
            } else {
                saudioPlayerSb.setProgress(0);
                audioPlayerCurrTimeTv.setText(R.string.time_zero);
            }
            // Status 3 overrides any saved progress shown above and resets the bar and time to
            // zero.
            if (AudioPlayerManager.getInstance().getPlayStatus() == 3) {
                saudioPlayerSb.setProgress(0);
                audioPlayerCurrTimeTv.setText(R.string.time_zero);
            }
        }
        // The playable track, which can differ from the current track, supplies the total time,
        // title, artist and share id. The cover, however, is taken from the current track's album.
        Mp3Info infoFree = AudioPlayerManager.getInstance().getPlayableTrack();
        if (infoFree != null) {
            audioPlayerTotalTimeTv.setText(AudioPlayerUtils.getRecordTimeStyle(infoFree.duration));
            audioPlayerArticeTitleTv.setText(infoFree.title);
            audioPlayerArticeAuthTv.setText(infoFree.artist);
            // The share controller is created only when the free-play item exists and has an id.
            if (!TextUtils.isEmpty(infoFree.id)) {
                mAudioShareController = new AudioShareController(this);
                mAudioShareController.init(infoFree.id);
            }
            if (info != null) {
                Options options = new Options()
                        .dontAnimate()
                        .scaleType(0)
                        .diskCacheStrategy(0)
                        .placeholder(R.drawable.audio_player_cover)
                        .error(R.drawable.audio_player_cover);
                ImageLoader.displayImage(this, audioPlayerArticeCoverImg, info.album, options);
            }
        }
        // Mode 3 shows the "up" order text and icon, and every other mode shows the default order.
        // onEvent repeats this same mapping when the sequence event arrives.
        if (AudioPlayerManager.getInstance().getPlayMode() == 3) {
            audioPlayerOrderTv.setText(R.string.audio_palyer_order_up_string);
            audioPlayerOrderImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_order_up)));
        } else {
            audioPlayerOrderTv.setText(R.string.audio_palyer_order_string);
            audioPlayerOrderImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_order_down)));
        }
        // The listener is attached last, after the initial setProgress calls. As a result, none of
        // those initial calls reaches mProgress through this listener.
        saudioPlayerSb.setOnSeekBarChangeListener(mSectionSeekBarListener);
    }

    /**
     * 底部seeker拖动监听事件
     */
    private SeekBar.OnSeekBarChangeListener mSectionSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Only records the value. The actual seek happens once, when tracking stops, rather than
        // on every drag step.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Clears any pending seek target so that onProgress follows real playback while the
            // user drags.
            newPosition = 0;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekPlayPosition();
        }
    };

    private void initListener() {
        // Each callback writes to the views directly. The activity removes this same instance in
        // onDestroy, so the manager stops calling back into a destroyed screen.
        mAudioPlayerListener = new PlayerCallback() {
            @Override
            public void onProgress(int currentPosition, int duration) {
                audioPlayerCurrTimeTv.setText(AudioPlayerUtils.getRecordTimeStyle(currentPosition));
                audioPlayerTotalTimeTv.setText(AudioPlayerUtils.getRecordTimeStyle((long) duration));
                int num;
                // Clamps the position to the duration so the bar never goes past 1000.
                if (currentPosition > duration) {
                    num = duration; //当播放时间大于总时间时seek值为总时间
                } else {
                    num = currentPosition;
                }
                saudioPlayerSb.setEnabled(true);
                if (saudioPlayerSb != null && duration > 0) {
                    // Both values use the 0–1000 bar scale. While a seek is pending and the
                    // reported step still differs from the target step, the bar shows the target.
                    // For example, a target of 60000 in 120000 gives 500, while a late report of
                    // 30000 gives 250, so 500 is shown. Once the steps match, or the target is
                    // zero or past the end, newPosition is cleared and real progress takes over.
                    long pos = 1000L * num / duration;
                    long newPos = 1000L * newPosition / duration;
                    if (newPosition > 0 && pos != newPos && newPosition < duration) {
                        saudioPlayerSb.setProgress((int) (newPos));
                    } else {
                        newPosition = 0;
                        saudioPlayerSb.setProgress((int) (pos));
                    }
                }
            }

            @Override
            public void onDownloaded(File cacheFile, String url, int percentsAvailable) {
                // Maps buffering to the bar's 0–1000 scale. A value of 1000 is shown as full, and
                // any other value is multiplied by 10, so 45 becomes 450.
                if (percentsAvailable == 1000) {
                    saudioPlayerSb.setSecondaryProgress(1000);
                } else {
                    saudioPlayerSb.setSecondaryProgress(percentsAvailable * 10);
                }
            }

            @Override
            public void onStatusChanged(int status) {
                // Every status change re-runs refreshView, which also clears newPosition and may
                // reload the cover.
                refreshView();
            }

            // On a player error the bar and time go back to zero. The bar's enabled state and
            // buffering are left as they were.
            @Override
            public void onError(String error) {
                if (saudioPlayerSb != null) {
                    saudioPlayerSb.setProgress(0);
                }
                audioPlayerCurrTimeTv.setText(R.string.time_zero);
            }
        };
        // Registering in initUI, before the current track is read, means status and progress
        // updates from this point on reach the screen.
        AudioPlayerManager.getInstance().addCallback(mAudioPlayerListener);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored after the base class has handled them.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.actions_audio_list_click_item":
                Bundle clickBundle = event.getBundle();
                // Plays the tapped item only when it has a URL. The popup is still told about the
                // item, even when it is null or has no URL.
                Mp3Info info = (Mp3Info) clickBundle.getSerializable("com.galnera.arg_data");
                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    AudioPlayerManager.getInstance().playSingle(info);
                }
                if (audioListPopWindow != null) {
                    audioListPopWindow.refreshUi(info);
                }
                break;
            case "com.galnera.action.audio_audio_activity_audio_list_sequence":
                if (AudioPlayerManager.getInstance().getPlayMode() == 3) {
                    audioPlayerOrderTv.setText(R.string.audio_palyer_order_up_string);
                    audioPlayerOrderImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_order_up)));
                } else {
                    audioPlayerOrderTv.setText(R.string.audio_palyer_order_string);
                    audioPlayerOrderImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_order_down)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared handler for the seven click-bound views. It does nothing when no current track
     * exists, so no view is reacted to and nothing is logged.
     */
    public void buttonClick(View view) {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (info == null) { return; }
        switch (view.getId()) {
            case R.id.audio_player_pre_ly:
                if (AudioPlayerManager.getInstance().peekPrevious() != null) {
                    // Stepping back onto an ad track is refused with a toast.
                    if (AudioPlayerManager.getInstance().peekPrevious().is_ad_audio == 1) {
                        Toasts.showShort(getString(R.string.audio_palyer_pre_error_tips_string));
                        return;
                    }
                    // When the current track is an ad, previous is called twice below, stepping
                    // back two entries. A playlist of two or fewer entries is refused first.
                    if (info.is_ad_audio == 1) {
                        if (AudioPlayerManager.getInstance().getPlaylistSize() <= 2) {
                            Toasts.showShort(getString(R.string.audio_palyer_pre_error_tips_string));
                            return;
                        }
                        AudioPlayerManager.getInstance().playPrevious();
                    }
                    AudioPlayerManager.getInstance().playPrevious();
                } else {
                    Toasts.showShort(getString(R.string.audio_palyer_pre_error_tips_string));
                }
                UMEvent.eventMap(App.getInstance(), "audio_home", "点击上一首按钮的次数");
                break;
            case R.id.audio_player_puse_fl:
                //切换播放与暂停
                AudioPlayerManager.getInstance().togglePlayPause();
                break;
            case R.id.audio_player_next_ly:
                if (AudioPlayerManager.getInstance().peekNext() != null) {
                    if (AudioPlayerManager.getInstance().peekNext().is_ad_audio == 1) {
                        Toasts.showShort(getString(R.string.audio_palyer_next_error_tips_string));
                        return;
                    }
                    // A playlist with at most one entry has nowhere to move, so a toast is shown
                    // even when peekNext returned a track.
                    if (AudioPlayerManager.getInstance().getPlaylistSize() <= 1) {
                        Toasts.showShort(getString(R.string.audio_palyer_next_error_tips_string));
                        return;
                    }
                    AudioPlayerManager.getInstance().playNext();
                } else {
                    Toasts.showShort(getString(R.string.audio_palyer_next_error_tips_string));
                }
                UMEvent.eventMap(App.getInstance(), "audio_home", "点击下一首按钮的次数");
                break;
            case R.id.audio_player_close_ly:
                //销毁当前的activity
                isDestroyPlayer = true;
                onBackPressed();
                UMEvent.eventMap(App.getInstance(), "audio_home", "点击收起收起音频主页的次数");
                break;
            case R.id.audio_player_order_ly:
                // Toggles between loop modes 2 and 3 and updates the label and icon to match. Any
                // mode other than 2 switches to 2.
                if (AudioPlayerManager.getInstance().getPlayMode() == 2) {
                    AudioPlayerManager.getInstance().setLoopMode(3);
                    audioPlayerOrderTv.setText(R.string.audio_palyer_order_up_string);
                    audioPlayerOrderImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_order_up)));
                    UMEvent.eventMap(App.getInstance(), "audio_home", "点击倒序播放按钮的次数");
                } else {
                    AudioPlayerManager.getInstance().setLoopMode(2);
                    audioPlayerOrderTv.setText(R.string.audio_palyer_order_string);
                    audioPlayerOrderImg.setImageDrawable(ContextCompat.getDrawable(this, ViewUtils.getResource(this, R.drawable.pro_ic_audio_player_order_down)));
                    UMEvent.eventMap(App.getInstance(), "audio_home", "点击顺序播放按钮的次数");
                }
                break;
            case R.id.audio_player_artice_ly:
                // An ad track has no article of its own, so the previous track's id is used
                // instead. Nothing happens if that track is missing or has no id.
                if (info.is_ad_audio == 1) {
                    info = AudioPlayerManager.getInstance().peekPrevious();
                }
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    AudioNavController navController = new AudioNavController();
                    navController.jump2ArticleByAudio(this, info.getId());
                    UMEvent.eventMap(App.getInstance(), "audio_home", "点击文章跳转对应文章详情页的次数");
                }
                break;
            case R.id.audio_player_list_ly:
                List<Mp3Info> infoList = AudioPlayerManager.getInstance().getPlaylist();
                // A new popup is created on every press, replacing the earlier reference. It is
                // shown only when the manager returns a non-null playlist.
                audioListPopWindow = new AudioHomeListUiPopWindow(this);
                if (infoList != null) {
                    audioListPopWindow.addData(infoList);
                    audioListPopWindow.show();
                }
                UMEvent.eventMap(App.getInstance(), "audio_home", "点击音频列表打开音频列表的次数");
                break;
        }
    }

    /**
     * Turns the bar value into a playback position and seeks there. It also stores the position in
     * newPosition so onProgress can hold the bar at it.
     */
    private void seekPlayPosition() {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (info == null) { return; }

        int duration = (int) info.duration;
        if (info.is_ad_audio == 1) {
            // While an ad is playing, the seek applies to the previous track: that track is
            // started first, and its duration is used for the scaling.
            info = AudioPlayerManager.getInstance().peekPrevious();
            if (info == null) { return; }
            duration = (int) info.duration;
            AudioPlayerManager.getInstance().playPrevious();
            // Scales 0–1000 back to the duration. For example, 250 on a 120000 duration gives
            // 30000. A negative result becomes the duration, which the next check then pulls
            // inside the track.
            newPosition = (int) (mProgress * (long) duration / 1000);
            if (newPosition < 0) { newPosition = duration; }
            // Keeps the target just before the end. A bar at 1000 on 120000 gives 120000, which
            // becomes 120000 − 12 = 119988, so the seek never lands exactly on the duration.
            if (newPosition >= duration) { newPosition = (int) (duration - (duration * 0.0001)); }
        } else {
            newPosition = (int) (mProgress * (long) duration / 1000);
            if (newPosition < 0) { newPosition = duration; }
            if (newPosition >= duration) { newPosition = (int) (duration - (duration * 0.0001)); }
        }
        // For ad tracks this seek follows the playPrevious call made above it.
        AudioPlayerManager.getInstance().seekTo(newPosition);
    }

    /**
     * 播放结束
     */
    public void playAudioFinish() {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (info != null) {
            int duration = (int) info.duration;
            if (saudioPlayerSb != null && duration > 0) {
                // Equals 1000 for any positive duration, so the bar is drawn full. The time text
                // shows the whole duration.
                long pos = 1000L * duration / duration;
                saudioPlayerSb.setProgress((int) (pos));
            }
            audioPlayerCurrTimeTv.setText(AudioPlayerUtils.getRecordTimeStyle(duration));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback that initListener added. Without this, the manager would keep a
        // reference to this activity and update its views after the screen is gone.
        AudioPlayerManager.getInstance().removeCallback(mAudioPlayerListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies no enter animation and the slide-down exit animation. onBackPressed below uses
        // the same pair, so both ways of leaving look alike.
        this.overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }


    @Override
    public String getArticleId() {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        // Uses the same ad fallback as the article button. Returns null when neither the current
        // track nor its previous track has an id.
        if (info != null && info.is_ad_audio == 1) {
            info = AudioPlayerManager.getInstance().peekPrevious();
        }
        if (info != null && !TextUtils.isEmpty(info.getId())) {
            return info.getId();
        }
        return null;
    }

    @Override
    public void onDarkModeChange(boolean darkModeEnable) {
        super.onDarkModeChange(darkModeEnable);
        // Re-applies the immersive bar styling after the base class has handled the mode change.
        initImmersionBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_audio_player;
    }
}
