/*
 * Shows one audio entry of a column list and reacts to taps and to the shared audio player. A tap
 * starts the column's list from this audio when the item is free, the user is a member or the item
 * allows reading; otherwise it posts the event that makes the list fragment show the membership
 * card. bind sets the texts and picks one of three looks: vip-locked, normal, or playing for the
 * player's current track. The player listener repaints the playing row on each status change and
 * has the owning adapter redraw every row.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.module.audio.ProAudioPlayListModel;
import com.galnera.pro.widget.SignalAnimationViewV2;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;

public class ColumnAudioViewHolder extends BaseAdvancedViewHolder<FeedItem> {
    /**
     * Player status values compared with AudioPlayerManager's play status; PLAY is the value that
     * starts the animation.
     */
    public static final int IDLE = 0;
    public static final int PLAY = 1;
    public static final int PROGRESS = 2;
    @Bind(R.id.tv_audio_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.iv_icon)
    ImageView mIvImage;
    @Bind(R.id.audio_loading_view)
    SignalAnimationViewV2 mLoadingView;
    @Bind(R.id.tv_free)
    ImageView mIvFree;

    public ColumnAudioViewHolder(View view) {
        super(view);
        ViewClick.clicks(view, v -> {
            // getData is read at tap time, so the tap acts on whatever item the holder holds then.
            if (getData().isFree() || UserManager.getInstance().isMember()||getData().is_allow_read) {
                // 免费的音频数据携带了权限，可直接播放，无需请求权限
                Mp3Info mp3Info = getData().audio_info;
                // The owning adapter must be a ColumnAudioListAdapter whose column is already set;
                // the fragment sets it before it hands over the rows.
                PayColumn payColumn = ((ColumnAudioListAdapter) getOwnerAdapter()).getPayColumn();
                ProAudioPlayListModel audioPlayListModel = new ProAudioPlayListModel();
                Activity activityByContext = ActivityUtils.getActivityByContext(getContext());
                // The tap does nothing when there is no activity context.
                if (activityByContext == null) return;
                // Plays audio_id within the column's full audio list. The activity is cast to
                // BaseActivity, so the holder has to live in one.
                audioPlayListModel.getAllAudioListByColumnId(mp3Info.audio_id, payColumn.column_id, payColumn, (BaseActivity) activityByContext, true, "audio_column_list_play");
                // Redraws every row so the tapped row can switch to its playing look.
                getOwnerAdapter().notifyDataSetChanged();
            } else {
                // ColumnAudioListFragment.onEvent reacts to this action by making room below the
                // list and sliding in the membership card.
                Event event = new Event("com.galnera.actions_pro_audio_show_permission_dialog");
                EventBus.getDefault().post(event);
            }
        });
        // The player holds the listener only while the row is attached, so a closed list is
        // neither kept nor redrawn by it.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only rows bound to an item with audio data listen to the player.
                if (getData() != null && getData().audio_info != null) {
                    AudioPlayerManager.getInstance().addCallback(mAudioPlayerListener);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AudioPlayerManager.getInstance().removeCallback(mAudioPlayerListener);
            }
        });
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Rows are filled only when the item carries audio_info.
        if (item != null && item.audio_info != null) {
            ViewHelper.setText(item.audio_info.format_length, mTvTime);
            ViewHelper.setText(item.audio_info.name, mTvTitle);
            AudioPlayerManager.getInstance().addCallback(mAudioPlayerListener);
            ViewHelper.setVisibility(View.GONE, mIvFree);
            // Non-members start from the locked look with the animation stopped, then switch to
            // the normal look if the item is free (with the free badge shown) or allows reading.
            // Members always get the normal look.
            if (!UserManager.getInstance().isMember()) {
                showVipStatus();
                mLoadingView.stop();
                if (item.isFree()) {
                    showNormalStatus();
                    ViewHelper.setVisibility(View.VISIBLE, mIvFree);
                } else {
                    ViewHelper.setVisibility(View.GONE, mIvFree);
                }
                if (getData().is_allow_read) {
                    showNormalStatus();
                }
            } else {
                showNormalStatus();
            }
            // The playing look overrides the above only for the item whose audio_id equals the
            // player's current track, and the animation runs only when the status equals PLAY.
            Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (ObjectUtils.isNotEmpty(mp3Info)) {
                boolean isCurrentItem = ObjectUtils.equals(mp3Info.audio_id, item.audio_info.audio_id);
                if (isCurrentItem) {
                    showPlayStatus();
                    if (AudioPlayerManager.getInstance().getPlayStatus() == PLAY) {
                        mLoadingView.start();
                    } else {
                        mLoadingView.stop();
                    }
                }
            }
        }
    }

    /**
     * Used by both the attach listener and bind. It reads getData on every status change, so it
     * follows the holder's current item, whose audio_info must be non-null.
     */
    private EmptyPlayerCallback mAudioPlayerListener = new EmptyPlayerCallback() {
        @Override
        public void onStatusChanged(int status) {
            Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (mp3Info != null) {
                boolean isCurrentItem = ObjectUtils.equals(getData().audio_info.audio_id, mp3Info.audio_id);
                if (isCurrentItem) {
                    showPlayStatus();
                    if (status == PLAY) {
                        mLoadingView.start();
                    } else {
                        mLoadingView.stop();
                    }
                }
            }
            // Each status change redraws the whole adapter, so every row is bound again and rows
            // that are no longer current lose the playing look.
            getOwnerAdapter().notifyDataSetChanged();
        }
    };

    /**
     * Locked look: golden title and vip earphone icon, with the animation hidden and stopped.
     */
    private void showVipStatus() {
        ViewHelper.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_golden_e8c295), mTvTitle);
        ViewHelper.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pro_earphone_vip), mIvImage);
        ViewHelper.setVisibility(View.VISIBLE, mIvImage);
        ViewHelper.setVisibility(View.GONE, mLoadingView);
        mLoadingView.stop();
    }

    /**
     * Playing look: red title, and the icon keeps its space but is invisible while the animation
     * shows in its place.
     */
    private void showPlayStatus() {
        ViewHelper.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452), mTvTitle);
        ViewHelper.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pro_earphone_normal), mIvImage);
        ViewHelper.setVisibility(View.INVISIBLE, mIvImage);
        ViewHelper.setVisibility(View.VISIBLE, mLoadingView);
    }

    /**
     * Normal look: white title, plain earphone icon, and the animation hidden.
     */
    private void showNormalStatus() {
        ViewHelper.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_white_ffffff), mTvTitle);
        ViewHelper.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pro_earphone_normal), mIvImage);
        ViewHelper.setVisibility(View.VISIBLE, mIvImage);
        ViewHelper.setVisibility(View.GONE, mLoadingView);
    }
}
