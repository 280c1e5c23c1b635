/*
 * Draws one column-article row: the title with a "new" label or a free icon depending on
 * membership, the date, the author, the thumbnail and, for audio items, a progress bar. The
 * progress bar and the signal animation are driven by a PlayerCallback registered with the shared
 * AudioPlayerManager. It compares the playable and current track URLs with the bound item's audio
 * path, so only the row whose audio is loaded shows progress. Tapping the row opens the article
 * detail, clears the "new" state for members and posts a ReadEvent. onReadEvent receives that
 * event and marks the matching item read.
 */
package com.galnera.pro.module.main.deep.column.content;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.RequestAudioListHelper;
import com.galnera.component.event.Event;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.pro.module.main.deep.holder.ProDeepArticleViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.widget.playerstatusbutton.PlayerStatusButton;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProColumnArticleViewHolder extends ProDeepArticleViewHolder implements RequestAudioListHelper.RequestStatusListener {

    /**
     * It is private and never set to true here, so handleAudio keeps the progress bar hidden.
     */
    private boolean showSeekBar = false;

    /**
     * Package-private so that ProColumnArticleViewHolder$$ViewBinder can assign these views.
     */
    PlayerStatusButton psBtn;
    ProgressBar mProgressBar;
    TextView mNewTv;
    /**
     * Width in dp kept clear in front of the title for the "new" label; addSpaceByLabelLength
     * turns it into spaces.
     */
    private static final int WIDTH = 27;

    public ProColumnArticleViewHolder(View itemView) {
        super(itemView);
        // The bar works in thousandths: onProgress maps progress/max onto 0..1000, and the cache
        // callback scales onto the same range.
        mProgressBar.setProgress(0);
        mProgressBar.setMax(1000);
        mProgressBar.setVisibility(View.GONE);
        setupAudioViewListener();
    }

    private void setupAudioViewListener() {
    }

    @Override
    public void onRequestStatusSuccess() {
        // Besides handleAudio, a successful audio-list request also registers the player callback.
        initAudioStatusListener();
    }

    @Override
    public void onRequestStatusError() {
    }

    /**
     * Created once per holder and then reused, so later binds pass the same object to addCallback.
     */
    private PlayerCallback mAudioPlayerListener;

    private void initAudioStatusListener() {
        if (mAudioPlayerListener == null) {
            mAudioPlayerListener = new PlayerCallback() {
                @Override
                public void onProgress(int progress, int max) {
                    // freeUrl comes from the playable track and playUrl from the current track;
                    // both are compared with the item's audio path.
                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
                    String freeUrl = mp3Info == null ? null : mp3Info.getUrl();
                    Mp3Info Info = AudioPlayerManager.getInstance().getCurrentTrack();
                    String playUrl = Info == null ? null : Info.getUrl();
                    if (TextUtils.isEmpty(freeUrl)) {
                        return;
                    }
                    if (getData() == null){
                        return;
                    }
                    FeedItem feedItem = getData();
                    if (feedItem.audio_info == null){
                        return;
                    }
                    if (TextUtils.isEmpty(feedItem.audio_info.path)){
                        return;
                    }
                    // If a different track is current and psBtn is checked, this row's bar is
                    // pinned to full (1000) instead of tracking progress.
                    if (!TextUtils.isEmpty(playUrl)&&!playUrl.equals(feedItem.audio_info.path)&&psBtn.isChecked()){
                        if (mProgressBar.getProgress() != 1000){
                            mProgressBar.setProgress(1000);
                        }
                        return;
                    }

                    // Only the row whose path equals the playable URL shows progress; every other
                    // row is reset to 0.
                    if (!freeUrl.equals(feedItem.audio_info.path)) {
                        mProgressBar.setProgress(0);
                        return;
                    }

                    // Clamping keeps the bar from passing 1000 when the player reports progress
                    // above max.
                    if (progress > max){
                        progress = max;
                    }

                    mProgressBar.setEnabled(true);

                    if (mProgressBar != null && max > 0) {
                        // Multiplying as long avoids int overflow: 3,000,000 × 1000 = 3e9, which
                        // exceeds Integer.MAX_VALUE, and divided by a max of 6,000,000 it gives
                        // 500, a half-full bar.
                        long progressValue = (long) progress * (long) 1000;
                        long progressValue2 = progressValue / (long) max;
                        mProgressBar.setProgress((int) progressValue2);
                    }
                }

                @Override
                public void onDownloaded(File path, String url, int cacheProgress) {
                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
                    // Download state is matched by audio id, while onProgress matches by URL.
                    String audioId = mp3Info == null ? null : String.valueOf(mp3Info.audio_id);
                    if (TextUtils.isEmpty(audioId)) {
                        return;
                    }
                    if (getData() == null){
                        return;
                    }
                    if (getData().audio_info == null){
                        return;
                    }
                    if (TextUtils.isEmpty(getData().audio_info.audio_id)){
                        return;
                    }
                    if (!audioId.equals(getData().audio_info.audio_id)) {
                        mProgressBar.setSecondaryProgress(0);
                        return;
                    }
                    if (mProgressBar != null) {
                        // Other values are multiplied by 10, so 45 becomes 450 of 1000. Exactly
                        // 1000 is kept as full rather than becoming 10000.
                        if (cacheProgress == 1000) {
                            mProgressBar.setSecondaryProgress(1000);
                        } else {
                            mProgressBar.setSecondaryProgress(cacheProgress * 10);
                        }
                    }
                }

                @Override
                public void onStatusChanged(int status) {

                    // Status 0 clears the bar before any track checks, whichever row this is.
                    if (status == 0) {
                        mProgressBar.setProgress(0);
                    }

                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
                    String freeUrl = mp3Info == null ? null : mp3Info.getUrl();
                    Mp3Info Info = AudioPlayerManager.getInstance().getCurrentTrack();
                    String playUrl = Info == null ? null : Info.getUrl();
                    if (TextUtils.isEmpty(freeUrl)) {
                        // With no playable URL, status 4 also clears the bar, then the method
                        // returns without posting an event.
                        if (status == 4) {
                            mProgressBar.setProgress(0);
                        }
                        return;
                    }
                    if (getData() == null){
                        return;
                    }
                    FeedItem feedItem = getData();
                    if (feedItem.audio_info == null){
                        return;
                    }
                    if (TextUtils.isEmpty(feedItem.audio_info.path)){
                        return;
                    }
                    // A row that doesn't match is reset but still posts the notify event, so
                    // listeners hear every status change.
                    if (!freeUrl.equals(feedItem.audio_info.path)) {
                        mProgressBar.setProgress(0);
                        EventBus.getDefault().post(new Event("com.galnera.action.notify_column_article"));
                        return;
                    }

                    // The signal animation changes only when the current track is this item:
                    // status 1 starts it, 0, 2, 3 and 4 stop it, and other values leave it as is.
                    switch (status){
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                            if (!TextUtils.isEmpty(playUrl)&&playUrl.equals(feedItem.audio_info.path)){
                                mSignalViewV2.stop();
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(playUrl)&&playUrl.equals(feedItem.audio_info.path)){
                                mSignalViewV2.start();
                            }
                            break;
                    }
                    EventBus.getDefault().post(new Event("com.galnera.action.notify_column_article"));
                }

                @Override
                public void onError(String message) {
                }
            };
        }
        AudioPlayerManager.getInstance().addCallback(mAudioPlayerListener);
    }

    @Override
    protected void openArticleDetail() {
        FeedItem feedItem = getData();
        if (feedItem == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("article_id", feedItem.aid);
        // The video bean is filled with the article's title, picture and aid before it is
        // serialised into the intent.
        if (feedItem.video != null) {
            feedItem.video.title = feedItem.title;
            feedItem.video.pic_path = feedItem.pic_path;
            feedItem.video.aid = feedItem.aid;
            Bundle bundle = new Bundle();
            bundle.putSerializable("video_bean", feedItem.video);
            intent.putExtras(bundle);
        }
        // Marks the launch source for the detail screen with the value 5.
        intent.putExtra("com.galnera.arg_from", 5);
        getContext().startActivity(intent);
        // Only members see the "new" label, so only they need it cleared locally and the title
        // redrawn without the leading spaces.
        if (UserManager.getInstance().isMember() && feedItem.isNew()) {
            feedItem.is_new = 0;
            mNewTv.setVisibility(View.GONE);
            setTitle(feedItem);
        }
        ProUmTracker.track("miaotou_column_content_list", "列表中的专栏内容点击次数");
        // Other holders showing the same aid receive this event through onReadEvent and
        // mark themselves read.
        EventBus.getDefault().post(new ReadEvent(getData().aid, ObjectType.ARTICLE));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadEvent(ReadEvent event) {
        // With no event or no bound item there is nothing to compare, so it returns.
        if (event == null) {
            return;
        }
        if (getData() == null) {
            return;
        }
        // Matches the (aid, article type) pair posted by openArticleDetail.
        if (event.equalsObject(getData().aid, ObjectType.ARTICLE)) {
            getData().setRead(true);
            updateReadStatus();
        }
    }

    @Override
    public void bind(FeedItem feedItem) {
        // The parent binds first, and this method then overrides the tag, time, author, title and
        // image it set.
        super.bind(feedItem);
        if (feedItem == null) {
            return;
        }
        mTagTv.setVisibility(View.GONE);
        // A dateline of 0 or less is treated as missing and hides the time view.
        if (feedItem.dateline > 0) {
            mTimeTv.setText(Utils.getDateString(feedItem.dateline));
            mTimeTv.setVisibility(View.VISIBLE);
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        // A missing user_info leaves the author text null, so the view shows nothing.
        String userName = feedItem.user_info == null ? null : feedItem.user_info.username;
        mUserNameTv.setText(userName);

        setTitle(feedItem);

        // The thumbnail is requested from the CDN at 110×74 dp converted to pixels, so its size
        // matches the image view.
        int width = ConvertUtils.dp2px(110);
        int height = ConvertUtils.dp2px(74);

        Options options = new Options().placeholder(R.color.pro_standard_black_222429_40_dark).error(R.color.pro_standard_black_222429_40_dark);
        ImageLoader.displayImage(getContext(), mImageIv, CDNImageArguments.getUrlBySpec(feedItem.pic_path, width, height), options);
        if (feedItem.isAudio()) {
            handleAudio();
        } else {
            // Non-audio rows hide every audio view, so a recycled row doesn't keep the previous
            // item's state.
            ViewHelper.setVisibility(View.GONE, mHeadPhonesIv, mIconBgIv, mProgressBar, mSignalViewV2);
        }
    }

    /**
     * Four cases: a member's new item gets the label plus space padding; a member's other items
     * get a plain title; a non-member's free item gets an icon prefix; anything else gets a plain
     * title. The label is visible only in the first case.
     */
    private void setTitle(FeedItem feedItem) {
        if (UserManager.getInstance().isMember()) {
            if (feedItem.isNew()) {
                addSpaceByLabelLength(feedItem.title);
            } else {
                mNewTv.setVisibility(View.GONE);
                mTitleTv.setText(feedItem.title);
            }
        } else {
            if (feedItem.isFree()) {
                // "[icon]" is six characters, matching the span range 0..6, so the image replaces
                // exactly that placeholder.
                String str = "[icon]" + feedItem.title;
                SpannableString spannableString = new SpannableString(str);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_pro_free_tag);
                if (drawable != null) {
                    // The bounds use the drawable's own size, which the span needs in order to
                    // measure and draw it.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawable, -100, 2.24F);
                spannableString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTitleTv.setText(spannableString);
                mNewTv.setVisibility(View.GONE);
            } else {
                mTitleTv.setText(feedItem.title);
                mNewTv.setVisibility(View.GONE);
            }

        }
    }

    private void addSpaceByLabelLength(String oldStr) {
        StringBuilder stringBuilder = new StringBuilder();
        mNewTv.setVisibility(View.VISIBLE);
        // 计算出需要添加多少个空格
        float size = (float) ConvertUtils.dp2px(WIDTH) / mTitleTv.getPaint().measureText(" ");

        // i counts up to the float, so the result is rounded up: 81 px of label width and a 10 px
        // space give 8.1, and 9 spaces are added.
        for (int i = 0; i < size; i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(oldStr);

        mTitleTv.setText(stringBuilder);

    }

    /**
     * Both audio views are hidden first, so the early return leaves a recycled row clean. An audio
     * row also needs is_audio "1" and audio_info before it goes further.
     */
    private void handleAudio() {
        FeedItem item = getData();
        mProgressBar.setVisibility(View.GONE);
        psBtn.setVisibility(View.GONE);
        if (!"1".equals(item.is_audio) || item.audio_info == null) {
            return;
        }
        mProgressBar.setVisibility(showSeekBar ? View.VISIBLE : View.GONE);
        psBtn.setVisibility(View.GONE);
        // Registers the player callback so this row follows playback from then on.
        initAudioStatusListener();
    }
}
