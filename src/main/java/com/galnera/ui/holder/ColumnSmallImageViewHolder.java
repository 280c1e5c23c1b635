/*
 * Renders one feed item in a column's article list: a title with an optional "free" label, an
 * author and time row, and an inline audio play button with a progress bar. Tapping play checks
 * login and access, then either plays audio the shared AudioPlayerManager already holds or asks
 * RequestAudioListHelper for the column's voice list, which reports back through this holder's
 * RequestStatusListener methods. A lazily built PlayerCallback keeps the button and bar in step
 * with the globally playing track by comparing its url or id with the item's audio_info. The owner
 * sets the pay column, type, column id and bought status, which the play handler and click
 * tracking read later. Clicking the item marks it read, opens the article detail screen and logs a
 * click.
 */
package com.galnera.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.RequestAudioListHelper;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.newsv2.BaseSmallImageViewHolder;
import com.galnera.pro.module.audio.AudioPlayTrackCore;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.playerstatusbutton.PlayerStatusButton;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ColumnSmallImageViewHolder extends BaseSmallImageViewHolder<FeedItem> implements RequestAudioListHelper.RequestStatusListener {

    /**
     * Built once per holder; it reads mItem when each callback fires, so it follows whichever item
     * is bound at that moment.
     */
    private PlayerCallback mAudioPlayerListener;
    /**
     * Only its pic is used, sent with the voice-list request; a null column sends an empty string
     * instead.
     */
    private PayColumn payColumn;
    /**
     * Values 3, 4 and 5 only choose which analytics events the play button fires; any other value
     * fires none.
     */
    private int type;
    /**
     * Defaults to empty; it names the column for the voice-list request and becomes referId in
     * click tracking.
     */
    private String columnId = "";
    /**
     * 0 counts as not bought in the play access check; any non-zero value skips that check.
     */
    private int boughtStatus;

    public ColumnSmallImageViewHolder(View view) {
        super(view);
        // The bar runs on a 0 to 1000 scale, and the progress callback maps playback onto it as
        // per-mille of the track.
        mProgressBar.setProgress(0);
        mProgressBar.setMax(1000);
        // Attached once in the constructor rather than in bind, so the handlers read the item
        // bound when the button changes.
        setupAudioViewListener();
    }

    private void setupAudioViewListener() {
        psBtn.setOnChangedListener(new PlayerStatusButton.OnChangedListener() {
            // Runs when the user switches the button to playing; each early return resets the
            // button with stopSilently.
            @Override
            public void onStart() {
                switch (type) {
                    case 4:
                        UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击文章播放按钮的次数");
                        break;
                    case 5:
                        UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击文章播放按钮的次数");
                        break;
                }

                // Login is checked first, so a logged-out user never reaches the access check or
                // any playback request.
                if (!LoginUtils.checkLogin(mActivity)) {
                    psBtn.stopSilently();
                    return;
                }
                // Playback is refused only when all four hold; for example, a paid item with
                // is_allow_read true still plays when boughtStatus is 0.
                if (boughtStatus == 0
                        && !mItem.isFree()
                        && !mItem.is_allow_read
                        && !UserManager.getInstance().isMember()) {
                    Toasts.showShort(mActivity.getString(R.string.pay_content_hint));
                    psBtn.stopSilently();
                    switch (type) {
                        case 3:
                            UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "未登录状态下点击付费音频播放按钮的次数");
                            break;
                        case 5:
                            UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "未登录状态下点击付费音频播放按钮的次数");
                            break;
                    }
                    return;
                }

                // Try to play
                boolean hasContains = mItem != null
                        && mItem.audio_info != null
                        && AudioPlayerManager.getInstance().containsUrl(mItem.audio_info.path);
                if (hasContains) {
                    // Play and set current page
                    AudioPlayTrackCore.getInstance().startTracking(mItem.audio_info.audio_id, mContext);
                    AudioPlayerManager.getInstance().playSingle(mItem.audio_info);
                } else {
                    // request url
                    RequestAudioListHelper helper = new RequestAudioListHelper();

                    if (mItem == null) {
                        helper.getColumnVoiceList(mActivity, columnId, "0", payColumn != null ? payColumn.pic : "");
                    } else {
                        helper.getColumnVoiceList(mActivity, columnId, mItem.aid, payColumn != null ? payColumn.pic : "");
                    }
                    // The helper gets 1 when the item is allowed to read or is unlocked, else 0;
                    // the holder's own boughtStatus is not passed on.
                    helper.setBoughtStatus(mItem.is_allow_read || mItem.is_unlocked ? 1 : 0);
                    helper.setRequestStatusListener(ColumnSmallImageViewHolder.this);
                }
            }

            @Override
            public void onStop() {
                // Stopping toggles the shared player, so it acts on whatever track the manager
                // currently holds.
                AudioPlayerManager.getInstance().togglePlayPause();
                switch (type) {
                    case 4:
                        UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击文章暂停按钮的次数");
                        break;
                    case 5:
                        UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击文章暂停按钮的次数");
                        break;
                }
            }
        });
    }

    @Override
    public void bind(FeedItem feedItem) {
        super.bind(feedItem);
        // Cleared after the base bind so a recycled holder does not show the previous item's
        // position before the next progress callback.
        mProgressBar.setProgress(0);
    }

    @Override
    protected void handleTitle() {
        super.handleTitle();
        // The free label appears only for free items outside a bought VIP column; the leading
        // space separates the title text from the label placed before it.
        if (!mItem.is_buy_vip_column && mItem.isFree()) {
            SpannableStringBuilder mSpannableStringBuilder = new SimplifySpanBuild(" " + mItem.title)
                    .appendToFirst(new SpecialLabelUnit(mActivity.getString(R.string.free), ViewUtils.getColor(mContext, R.color.dn_btn_11), ConvertUtils.sp2px(10), ViewUtils.getColor(mContext, R.color.dn_bg_2))
                            .setLabelBgRadius(ConvertUtils.dp2px(2))
                            .setPadding(4)
                            .setPaddingLeft(10)
                            .setPaddingRight(10)
                            .setGravity(2))
                    .build();
            mTitleTv.setText(mSpannableStringBuilder);
        } else {
            mTitleTv.setText(this.mItem.title);
        }

        // Read items with an aid use the second colour; clickItem sets the same flag and colour,
        // so the change shows at once and survives rebinding.
        if (ObjectUtils.isNotEmpty(mItem.aid) && mItem.read) {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }
    }

    /**
     * Left with no action, so a project click does nothing in this holder.
     */
    @Override
    protected void clickProject() {

    }

    @Override
    protected void handleArticle() {
        mItemAdTv.setVisibility(View.GONE);

        // A null user_info gives a null author, which also skips the length check below.
        String author = mItem.user_info == null ? null : mItem.user_info.username;
        mAuthorNameTv.setVisibility(View.VISIBLE);
        mAuthorNameTv.setText(author);

        // Names longer than 8 characters hide the time; a 9-character name hides it, while an
        // 8-character name shows it when dateline is positive.
        if (author != null && author.length() > 8) { //作者名过长时隐藏时间
            mTimeTv.setVisibility(View.GONE);
        } else {
            if (mItem.dateline > 0) {
                mTimeTv.setText(Utils.getDateString(mItem.dateline));
                mTimeTv.setVisibility(View.VISIBLE);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }
        }

        if (mAdLabelIv != null) {
            mAdLabelIv.setVisibility(View.GONE);
        }
        mCollectionAll.setVisibility(View.GONE);
        //如果count_label为空，显示时间
        if (ObjectUtils.isEmpty(mItem.count_label)) {
            mTimeTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleAudio() {
        // Views are hidden and the button reset first, so items without audio (is_audio not "1" or
        // no audio_info) show nothing left over from a recycled holder.
        mProgressBar.setVisibility(View.GONE);
        psBtn.setVisibility(View.GONE);
        psBtn.stopSilently();

        if (!"1".equals(mItem.is_audio) || mItem.audio_info == null) {
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        psBtn.setVisibility(View.VISIBLE);

        // The playable track's id is compared with the item's aid; when either is empty, the url
        // is compared with audio_info.path instead.
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
        String id = null;
        if (mp3Info != null) {
            id = mp3Info.id;
        }
        // 初始化状态(首次进入此页面)
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(mItem.aid)) {
            // Shows playing only when the ids match and play status is 1; any other status shows
            // stopped.
            if (TextUtils.equals(id, mItem.aid) && AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                psBtn.startSilently();
            } else {
                psBtn.stopSilently();
            }
        } else {
            // With no playable url or no item path this returns before the callback is registered,
            // leaving the button stopped.
            String path = mp3Info != null ? mp3Info.getUrl() : null;
            if (TextUtils.isEmpty(path) || mItem.audio_info == null || TextUtils.isEmpty(mItem.audio_info.path)) {
                return;
            }
            if (ObjectUtils.isNotEmpty(path) && !path.equals(mItem.audio_info.path)) {
                // 当前其他音频正在播放
                psBtn.stopSilently();
                return;
            }
            // 入出栈时保持原有状态
            if (AudioPlayerManager.getInstance().getPlayStatus() == 2) {
                psBtn.stopSilently();
            }
            if (AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                psBtn.startSilently();
            }
        }

        // Reached only when the item has audio and no early return in the url branch fired.
        initAudioStatusListener();
    }

    private void initAudioStatusListener() {
        // The callback object is built on the first call only, but it is added to the manager on
        // every call.
        if (mAudioPlayerListener == null) {
            mAudioPlayerListener = new PlayerCallback() {
                @Override
                public void onError(String e) {

                }

                // Moves the bar only for this item's track; another track either pins the bar at
                // 1000 or resets it to 0.
                @Override
                public void onProgress(int current, int max) {
                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
                    String URLfreePlay = null;
                    if (mp3Info != null) {
                        URLfreePlay = mp3Info.getUrl();
                    }
                    String URLplay = null;
                    Mp3Info mp3Info2 = AudioPlayerManager.getInstance().getCurrentTrack();
                    if (mp3Info2 != null) {
                        URLplay = mp3Info2.getUrl();
                    }
                    if (TextUtils.isEmpty(URLfreePlay)) {
                        return;
                    }
                    if (mItem.audio_info == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mItem.audio_info.path)) {
                        return;
                    }
                    // When the current track is another url while this button is still checked,
                    // the bar is pinned at 1000, and the check skips re-setting an unchanged
                    // value.
                    if (!TextUtils.isEmpty(URLplay) && !URLplay.equals(mItem.audio_info.path) && psBtn.isChecked()) {
                        // 避免闪烁
                        if (mProgressBar.getProgress() != 1000) {
                            mProgressBar.setProgress(1000);
                        }
                        return;
                    }
                    if (!URLfreePlay.equals(mItem.audio_info.path)) {
                        // 播放的不是当前这个音频
                        mProgressBar.setProgress(0);
                        return;
                    }
                    // Clamping keeps the result within the bar's maximum of 1000.
                    if (current > max)
                        current = max;
                    mProgressBar.setEnabled(true);
                    // A max of zero or less is skipped, which avoids dividing by zero; the long
                    // product avoids int overflow, e.g. current 3,000,000 and max 4,000,000 gives
                    // 3,000,000,000 / 4,000,000 = 750.
                    if (mProgressBar != null && max > 0) {
                        long p = current * 1000L / max; // 做这步运算保持动画效果
                        mProgressBar.setProgress((int) (p));
                    }
                }

                // Compares the current track's audio_id, as a string, with the item's audio_id; a
                // mismatch resets the button and clears the buffered part of the bar.
                @Override
                public void onDownloaded(File file, String url, int percent) {
                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
                    String id = null;
                    if (mp3Info != null) {
                        id = String.valueOf(mp3Info.audio_id);
                    }
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    if (mItem.audio_info == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mItem.audio_info.audio_id)) {
                        return;
                    }
                    if (!id.equals(mItem.audio_info.audio_id)) {
                        psBtn.stopSilently();
                        mProgressBar.setSecondaryProgress(0);
                        return;
                    }
                    if (mProgressBar != null) {
                        // A percent of 1000 is passed straight through; other values are scaled by
                        // 10, so 50 becomes 500 on the 0 to 1000 bar.
                        if (percent == 1000) {
                            mProgressBar.setSecondaryProgress(1000);
                        } else {
                            mProgressBar.setSecondaryProgress(percent * 10);
                        }
                    }
                }

                // Status 0 clears progress first; the button is then reset and turned back on only
                // when the playable track is this item's and status is 1.
                @Override
                public void onStatusChanged(int status) {
                    if (status == 0) {
                        mProgressBar.setProgress(0);
                    }
                    Mp3Info mp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
                    String URLfreePlay = null;
                    if (mp3Info != null) {
                        URLfreePlay = mp3Info.getUrl();
                    }
                    String URLplay = null;
                    Mp3Info mp3Info2 = AudioPlayerManager.getInstance().getCurrentTrack();
                    if (mp3Info2 != null) {
                        URLplay = mp3Info2.getUrl();
                    }
                    psBtn.stopSilently();
                    if (TextUtils.isEmpty(URLfreePlay)) {
                        // With no playable url, status 4 also clears progress before returning,
                        // and no event is posted.
                        if (status == 4) {
                            psBtn.stopSilently();
                            mProgressBar.setProgress(0);
                        }
                        return;
                    }
                    if (mItem.audio_info == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mItem.audio_info.path)) {
                        return;
                    }
                    // Another track is playable: reset the button and bar, but still post the
                    // notify event.
                    if (!URLfreePlay.equals(mItem.audio_info.path)) {
                        // 播放的不是当前这个音频
                        psBtn.stopSilently();
                        mProgressBar.setProgress(0);
                        EventBus.getDefault().post(new Event("com.galnera.action.notify_column_article"));
                        return;
                    }
                    // Statuses 0, 2, 3 and 4 keep the button stopped and only 1 starts it; any
                    // other status leaves it as reset above.
                    switch (status) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                            if (TextUtils.isEmpty(URLplay) || URLplay.equals(mItem.audio_info.path) || !psBtn.isChecked()) {
                                psBtn.stopSilently();
                            }
                            break;
                        case 1:
                            psBtn.startSilently();
                            break;
                    }
                    EventBus.getDefault().post(new Event("com.galnera.action.notify_column_article"));
                }
            };
        }
        // Added on every call, including each audio bind and each successful request.
        AudioPlayerManager.getInstance().addCallback(mAudioPlayerListener);
    }

    /**
     * Once the voice list loads, the callback is registered so later player updates reach this
     * holder.
     */
    @Override
    public void onRequestStatusSuccess() {
        initAudioStatusListener();
    }

    /**
     * A failed request only resets the button; no callback is registered.
     */
    @Override
    public void onRequestStatusError() {
        psBtn.stopSilently();
    }

    public void setPayColumn(PayColumn payColumn) {
        this.payColumn = payColumn;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setBoughtStatus(int boughtStatus) {
        this.boughtStatus = boughtStatus;
    }

    @Override
    protected void clickItem() {
        if (ObjectUtils.isNotEmpty(mItem.aid)) {
            mItem.read = true;
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }
        Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
        intent.putExtra("article_id", mItem.aid);

        // For items with a video, the title, picture and aid are copied onto the video bean before
        // it goes into the bundle, so the detail screen receives them with the video.
        if (mItem.video != null) {
            mItem.video.title = mItem.title;
            mItem.video.pic_path = mItem.pic_path;
            mItem.video.aid = mItem.aid;

            Bundle bundle = new Bundle();
            bundle.putSerializable("video_bean", mItem.video);
            intent.putExtras(bundle);
            UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-标题");
        }

        mActivity.startActivity(intent);
        // The home article event fires only for items ArticleJudge counts as normal articles.
        if (ArticleJudge.isNormalArticle(mItem)) {
            UMEvent.eventMap(mActivity, "app_home", "文章");
        }

        trackOnClickItem();
    }

    @Override
    protected void clickVideo() {
        UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-图片");
        // Sets the shared Global.mVideoFrom to 4 before the start intent is built.
        Global.mVideoFrom = 4;
        Intent intent = VideoPlayerFullActivity.getStartIntent(mActivity, mItem.video, "home");
        mActivity.startActivity(intent);
    }

    private void trackOnClickItem() {
        // Any exception while building or sending the click log is printed and swallowed, so
        // tracking does not interrupt the click.
        try {
            // Track
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams(mItem.aid));
            // refer 7 with the column id as referId ties the click to this column; both ids are
            // converted with HaUtils.parseInt.
            log.refer = 7;
            log.referId = HaUtils.parseInt(columnId);
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);

            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
