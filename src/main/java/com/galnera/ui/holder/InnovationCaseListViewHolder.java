/*
 * Shows one feed article in a list row and plays its audio from the row. bind fills texts, images,
 * badges and audio controls from a FeedItem and syncs the play button with the track held by the
 * shared AudioPlayerManager. A single PlayerCallback, registered in the constructor, then keeps
 * the button and a 0–1000 progress bar in step with player events. The play button either replays
 * a track already loaded or requests the column's voice list. Tapping the row opens the article
 * and posts a ReadEvent that dims matching rows. addColumn must run before bind, which reads the
 * column id.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.RequestAudioListHelper;
import com.galnera.component.event.Event;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.base.ProUtils;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.playerstatusbutton.PlayerStatusButton;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InnovationCaseListViewHolder extends BaseAdvancedViewHolder<FeedItem>
        implements IViewHolder<FeedItem>, RequestAudioListHelper.RequestStatusListener {

    ImageView avatar;
    TextView  title;
    ImageView vip_image;
    TextView  name;
    ImageView imgage;
    TextView  home_item_zan_num;
    TextView  pingLunNum;
    TextView  item_sign;
    LinearLayout item_all;
    TextView  label_vip_zhuanxiang;
    PlayerStatusButton psBtn;
    ProgressBar progress;
    TextView  tvFree;
    TextView  mAlreadyUnlockTv;

    /**
     * Cast from the row view's context, so the holder only works in rows inflated with an Activity
     * context. It starts the detail screen, and tracking reads page names from it.
     */
    Activity mContext;
    /**
     * The item from the last bind. It is null until the first bind, and the click, read-event and
     * player callbacks all read it.
     */
    FeedItem mItem;
    /**
     * Set by addColumn. It is sent with the voice-list request, parsed as the refer id in click
     * tracking, and compared in bind to hide the comment count.
     */
    private String     columnId;
    /**
     * Only its pic is read, as the cover argument of the voice-list request.
     */
    private PayColumn  payColumn;
    private int        boughtStatus;
    /**
     * Set by setType. The value 3 turns on the column-list analytics events around the play
     * button.
     */
    private int type;
    /**
     * Lets initListener see that a callback is already registered with the player and skip adding
     * another.
     */
    private PlayerCallback mPlayerCallback;

    public InnovationCaseListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = (Activity) itemView.getContext();
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();
        progress.setProgress(0);
        progress.setMax(1000);

        // Called here, so each holder adds one callback to the shared player for its whole life;
        // later calls return early.
        initListener();

        // onStart runs when the user switches the button to playing. Each path that refuses
        // playback reverts the button with stopSilently.
        psBtn.setOnChangedListener(new PlayerStatusButton.OnChangedListener() {
            @Override
            public void onStart() {
                if(type == 3) {
                    UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击文章播放按钮的次数");
                }

                if (LoginUtils.checkLogin(mContext)) {
                    // Playback is allowed when the article is free, readable by this user, or
                    // already unlocked; anything else shows the pay hint.
                    if (mItem.isFree() || mItem.is_allow_read || mItem.is_unlocked) {
                        boolean found = mItem != null
                                && mItem.audio_info != null
                                && AudioPlayerManager.getInstance().containsUrl(mItem.audio_info.path);
                        // If the player already holds this audio's URL, it is played directly with
                        // no request.
                        if (found) {
                            AudioPlayerManager.getInstance().playSingle(mItem.audio_info);
                        } else {
                            // Otherwise the column's voice list is requested with this article's
                            // id. The outcome reaches onRequestStatusSuccess or
                            // onRequestStatusError on this holder.
                            RequestAudioListHelper helper = new RequestAudioListHelper();
                            if (mItem == null) {
                                helper.getColumnVoiceList(mContext, columnId, "0", payColumn != null ? payColumn.pic : "");
                            } else {
                                helper.getColumnVoiceList(mContext, columnId, mItem.aid, payColumn != null ? payColumn.pic : "");
                            }
                            // The flag is 1 when the item is readable or unlocked, and 0 for a
                            // free item the user has neither.
                            helper.setBoughtStatus(mItem.is_allow_read || mItem.is_unlocked ? 1 : 0);
                            helper.setRequestStatusListener(InnovationCaseListViewHolder.this);
                        }
                        EventBus.getDefault().post(new Event("com.galnera.action.notify_innovation"));
                    } else {
                        Toasts.showShort(mContext.getString(R.string.pay_content_hint));
                        psBtn.stopSilently();
                        if(type == 3) {
                            UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "未登录状态下点击付费音频播放按钮的次数");
                        }
                    }
                } else {
                    psBtn.stopSilently();
                }
            }

            @Override
            public void onStop() {
                AudioPlayerManager.getInstance().pause();
                if(type == 3) {
                    UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击文章暂停按钮的次数");
                }
            }
        });
        // 添加点击事件
        ViewClick.clicks(itemView, view -> {
            if (mItem == null) {
                return;
            }

            UMEvent.eventMap(App.getInstance(), "list_chuangxinanli", "列表-创新案例详情" );

            // The detail screen is started before tracking and before the ReadEvent, so a caught
            // tracking failure cannot keep it from opening.
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("article_id", mItem.aid);
            intent.putExtra("vip_qiangxian", "vipQiangxian");
            mContext.startActivity(intent);
            trackOnClickItem();
            // Comes back to onReceivedReadEvent in each registered holder of this type, which dims
            // every row showing the same article.
            EventBus.getDefault().post(new ReadEvent(mItem.aid, ObjectType.ARTICLE));
        });
    }

    /**
     * Runs on the main thread because it changes view alpha. Rows bound to other articles or
     * object types ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedReadEvent(ReadEvent event) {
        if (event == null) {
            return;
        }
        if (mItem == null) {
            return;
        }
        if (event.equalsObject(mItem.aid, ObjectType.ARTICLE)) {
            mItem.setRead(true);
            handleReadStatus();
        }
    }

    /**
     * The alpha comes from ProUtils according to the read flag; the null checks cover events that
     * arrive before bind.
     */
    private void handleReadStatus() {
        if (item_all != null && mItem != null) {
            item_all.setAlpha(ProUtils.getReadItemViewAlphaValue(mItem.isRead()));
        }
    }

    @Override
    public void bind(FeedItem item) {
        // Reset because the holder is recycled; the player callbacks refill the bar only for the
        // track matching this item.
        progress.setProgress(0);
        mItem = item;
        title.setText(item.title);
        handleReadStatus();
        if (TextUtils.isEmpty(mItem.report_tag)) {
            item_sign.setText("");
        } else {
            item_sign.setText(mItem.report_tag);
        }
        // Counts above 999 are capped as text: 1000 shows as 999+, while 999 shows as 999.
        if (mItem.agree_num > 999) {
            home_item_zan_num.setText("999+");
        } else {
            home_item_zan_num.setText(String.valueOf(mItem.agree_num));
        }
        if (mItem.commentnum > 999) {
            pingLunNum.setText("999+");
        } else {
            pingLunNum.setText(String.valueOf(mItem.commentnum));
        }

        name.setText(mItem.user_info.username);
        // bind requires user_info to be present. INVISIBLE keeps the badge's space in the layout,
        // unlike GONE.
        if (mItem.user_info.is_vip == 1) {
            vip_image.setVisibility(View.VISIBLE);
        } else {
            vip_image.setVisibility(View.INVISIBLE);
        }


        Options options = new Options().scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayImage(mContext, avatar, CDNImageArguments.getSmallAvatarUrl(mItem.user_info.avatar), options);

        // The cover is requested from the CDN at the pixel size of a 92 by 122 dp box.
        int imageWidth = ConvertUtils.dp2px(92);
        int imageHeight = ConvertUtils.dp2px(122);
        Options imgOptions = new Options()
                .diskCacheStrategy(2)
                .placeholder(R.color.pro_standard_black_222429_40_dark)
                .error(R.color.pro_standard_black_222429_40_dark);
        ImageLoader.displayImage(mContext, imgage, CDNImageArguments.getUrlBySpec(mItem.pic_path, imageWidth, imageHeight), imgOptions);

        //是否已经解锁
        if (mItem.is_unlocked && !UserManager.getInstance().isMember()) {
            // An unlocked article shows the unlocked label only to non-members, and that label
            // replaces the free label. Members see neither label.
            ViewHelper.setVisibility(View.VISIBLE, mAlreadyUnlockTv);
            ViewHelper.setVisibility(View.GONE, tvFree);
        } else {
            ViewHelper.setVisibility(View.GONE, mAlreadyUnlockTv);
            //免费图标
            if (mItem.isFree()) {
                // Reached for members or for articles that are not unlocked. The free label
                // appears only for a free article and a non-member.
                ViewHelper.setVisibility(UserManager.getInstance().isMember() ? View.GONE : View.VISIBLE, tvFree);
            } else {
                ViewHelper.setVisibility(View.GONE, tvFree);
            }
        }

        // label_vip_zhuanxiang is hidden for every item in this list.
        ViewHelper.setVisibility(View.GONE, label_vip_zhuanxiang);

        // 栏目 3 隐藏评论数量
        if (String.valueOf(3).endsWith(columnId)) {
            // The test is "3".endsWith(columnId), which is true for column id 3. A null columnId
            // throws there, so addColumn must run before bind.
            pingLunNum.setVisibility(View.GONE);
        } else {
            pingLunNum.setVisibility(View.VISIBLE);
        }

        // Audio controls start hidden on each bind and are shown only for items with is_audio "1"
        // and audio info, so a recycled row never keeps another item's controls.
        progress.setVisibility(View.GONE);
        psBtn.setVisibility(View.GONE);

        if ("1".equals(item.is_audio)) {
            if (item.audio_info != null) {
                progress.setVisibility(View.VISIBLE);
                psBtn.setVisibility(View.VISIBLE);

                // The button is synced only when the player's playable track has this item's audio
                // path. Status 2 shows it stopped, status 1 shows it playing, and other statuses
                // leave it as it was.
                Mp3Info info = AudioPlayerManager.getInstance().getPlayableTrack();
                String currentPlayingUrl = info == null ? null : info.getUrl();
                if (!TextUtils.isEmpty(currentPlayingUrl)) {
                    if (!TextUtils.isEmpty(mItem.audio_info.path) && currentPlayingUrl.equals(mItem.audio_info.path)) {
                        if (AudioPlayerManager.getInstance().getPlayStatus() == 2) {
                            psBtn.stopSilently();
                        }
                        if (AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                            psBtn.startSilently();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a click log with refer 7 and the parsed column id. Any exception is caught and
     * printed, so a failure while building or sending the log does not reach the click handler.
     */
    private void trackOnClickItem() {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams(mItem.aid));
            log.refer = 7;
            log.referId = HaUtils.parseInt(columnId);
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            HaAgent.onEvent(log);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void addColumn(String columnId) {
        this.columnId = columnId;
    }

    public void setBoughtStatus(int status) {
        this.boughtStatus = status;
    }

    /**
     * Builds the callback that maps shared-player events onto this row and registers it with
     * AudioPlayerManager. The early return keeps repeated calls from stacking callbacks.
     */
    private void initListener() {
        if (mPlayerCallback != null) {
            return;
        }
        PlayerCallback listener = new PlayerCallback() {
            @Override
            public void onStatusChanged(int status) {
                if (status == 0) {
                    progress.setProgress(0);
                }

                Mp3Info info = AudioPlayerManager.getInstance().getPlayableTrack();
                String freeUrl = info == null ? null : info.getUrl();
                // With no playable track there is nothing to match, and only status 4 resets the
                // button and the bar.
                if (TextUtils.isEmpty(freeUrl)) {
                    if (status == 4) {
                        psBtn.stopSilently();
                        progress.setProgress(0);
                    }
                    return;
                }
                if (mItem.audio_info != null && !TextUtils.isEmpty(mItem.audio_info.path)) {
                    // Another track is the playable one, so this row shows stopped and empty, and
                    // the bus is told to refresh.
                    if (!freeUrl.equals(mItem.audio_info.path)) {
                        psBtn.stopSilently();
                        progress.setProgress(0);
                        EventBus.getDefault().post(new Event("com.galnera.action.notify_innovation"));
                        return;
                    }
                    // For this row's own track, status 1 shows playing and statuses 0, 2, 3 and 4
                    // show stopped; other values leave the button unchanged.
                    switch (status) {
                        case 1:
                            psBtn.startSilently();
                            break;
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                            psBtn.stopSilently();
                            break;
                    }
                    EventBus.getDefault().post(new Event("com.galnera.action.notify_innovation"));
                }
            }

            // The progress parameter shadows the bar field, so the bar is reached through
            // InnovationCaseListViewHolder.this.progress.
            @Override
            public void onProgress(int progress, int total) {
                Mp3Info info = AudioPlayerManager.getInstance().getPlayableTrack();
                String freeUrl = info == null ? null : info.getUrl();

                Mp3Info pInfo = AudioPlayerManager.getInstance().getCurrentTrack();
                String currentPlayUrl = pInfo == null ? null : pInfo.getUrl();
                if (TextUtils.isEmpty(freeUrl)) {
                    return;
                }
                if (mItem.audio_info == null) {
                    return;
                }
                if (TextUtils.isEmpty(mItem.audio_info.path)) {
                    return;
                }

                // When the current track is another URL while this button is still checked, the
                // bar is filled to 1000; otherwise it follows this row's track.
                if (!TextUtils.isEmpty(currentPlayUrl) && !currentPlayUrl.equals(mItem.audio_info.path) && psBtn.isChecked()) {
                    if (InnovationCaseListViewHolder.this.progress.getProgress() != 1000) {
                        InnovationCaseListViewHolder.this.progress.setProgress(1000);
                    }
                } else {
                    if (!freeUrl.equals(mItem.audio_info.path)) {
                        InnovationCaseListViewHolder.this.progress.setProgress(0);
                        return;
                    }
                    if (!freeUrl.equals(mItem.audio_info.path)) {
                        InnovationCaseListViewHolder.this.progress.setProgress(0);
                        return;
                    }
                    if (progress > total) {
                        progress = total;
                    }
                    InnovationCaseListViewHolder.this.progress.setEnabled(true);
                    if (InnovationCaseListViewHolder.this.progress != null && total > 0) {
                        // Positions past total are first clamped to total, then scaled to per
                        // mille with a long product to avoid int overflow. For example, 30 of 120
                        // gives 30*1000/120 = 250. A total of 0 is skipped to avoid dividing by
                        // zero.
                        long result = (long) progress * 1000 / total;
                        InnovationCaseListViewHolder.this.progress.setProgress((int) result);
                    }
                }
            }

            // Mirrors buffered audio into the secondary progress, matching tracks by audio id as a
            // string rather than by URL.
            @Override
            public void onDownloaded(File file, String localProxyUrl, int percentsAvailable) {
                Mp3Info info = AudioPlayerManager.getInstance().getPlayableTrack();
                String currentId = info == null ? null : String.valueOf(info.audio_id);
                if (TextUtils.isEmpty(currentId)) {
                    return;
                }
                if (mItem.audio_info == null) {
                    return;
                }
                if (TextUtils.isEmpty(mItem.audio_info.audio_id)) {
                    return;
                }
                if (!currentId.equals(mItem.audio_info.audio_id)) {
                    InnovationCaseListViewHolder.this.progress.setSecondaryProgress(0);
                    return;
                }
                if (InnovationCaseListViewHolder.this.progress != null) {
                    // percentsAvailable is scaled by 10 onto the 0–1000 bar, so 45 gives 450; the
                    // value 1000 is set as full.
                    if (percentsAvailable == 1000) {
                        InnovationCaseListViewHolder.this.progress.setSecondaryProgress(1000);
                    } else {
                        InnovationCaseListViewHolder.this.progress.setSecondaryProgress(percentsAvailable * 10);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        };
        mPlayerCallback = listener;
        AudioPlayerManager.getInstance().addCallback(listener);
    }


    public void setPayColumn(PayColumn payColumn) {
        this.payColumn = payColumn;
    }

    @Override
    public void onRequestStatusSuccess() {
        // The player listener is attached only once per holder.
        initListener();
    }

    /**
     * A failed voice-list request puts the play button back to stopped.
     */
    @Override
    public void onRequestStatusError() {
        psBtn.stopSilently();
    }

    /**
     * Stores the list type; the value 3 enables the v48_case_column_list analytics events.
     */
    public void setType(int type) {
        this.type = type;
    }
}
