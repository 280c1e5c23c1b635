/*
 * Binds one playlist row for an Mp3Info and keeps it in step with the shared AudioPlayerManager.
 * setData fills the title and duration, picks the normal, locked or playing colours, sets the free
 * and new tags, then fixes the title margin and read alpha. A row-owned EmptyPlayerCallback is
 * added on attach and on bind and removed on detach. On each status change it re-applies the
 * playing state if this row holds the current track, then asks the owner adapter to redraw every
 * row. A click either posts a permission event for a locked item, or plays the row's position,
 * asks the list dialog to close and records the item as read.
 */
package com.galnera.pro.module.audio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.widget.SignalAnimationViewV2;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;

public class ProAudioPlayerListHolder extends BaseAdvancedViewHolder<Mp3Info> {

    @Bind(R.id.last_tips_text)
    TextView mLastTextTips;
    @Bind(R.id.tv_new)
    TextView mNewTv;
    @Bind(R.id.tv_audio_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.audio_loading_view)
    SignalAnimationViewV2 mLoadingView;
    @Bind(R.id.tv_free)
    ImageView mIvFree;

    /**
     * Compares audio_id values with ObjectUtils.equals, which accepts nulls. Rows that are not the
     * current track get only the adapter redraw.
     */
    private final EmptyPlayerCallback playerCallback = new EmptyPlayerCallback() {
        @Override
        public void onStatusChanged(@AudioPlayerManager.PlayStatus int status) {
            Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (mp3Info != null) {
                if (ObjectUtils.equals(data.audio_id, mp3Info.audio_id)) {
                    setPlayingState();
                    updateTitleMargin();
                    // Status 1 runs the signal animation; any other status stops it.
                    if (status == 1) {
                        mLoadingView.start();
                    } else {
                        mLoadingView.stop();
                    }
                }
            }
            getOwnerAdapter().notifyDataSetChanged();
        }
    };

    public ProAudioPlayerListHolder(View itemView) {
        super(itemView);
        // Debounced, so rapid repeated taps do not each trigger onItemClick.
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, this::onItemClick);
        // The player holds the callback only while the row is attached, so a closed list is
        // neither kept nor redrawn by it.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A row that was never bound, or has no owner adapter, is not registered, because
                // the callback reads both data and getOwnerAdapter.
                if (data != null && getOwnerAdapter() != null) {
                    AudioPlayerManager.getInstance().addCallback(playerCallback);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AudioPlayerManager.getInstance().removeCallback(playerCallback);
            }
        });
    }

    private void onItemClick(View v) {
        // When the item is neither free nor readable, only the permission-dialog event is posted;
        // nothing plays and the row is not marked read.
        if (!(data.isFree() || data.is_allow_read)) {
            EventMessage eventMessage = new EventMessage("com.galnera.actions_pro_audio_show_permission_dialog");
            EventBus.getDefault().post(eventMessage);
            return;
        }
        if (data != null && data.isNew) {
            data.isNew = false;
        }
        // playAt takes the adapter position, so the player's playlist order must match the rows of
        // this adapter.
        AudioPlayerManager.getInstance().playAt(getAdapterPosition());
        getOwnerAdapter().notifyDataSetChanged();
        // Asks the player list dialog, through EventBus, to close once a track is picked.
        EventMessage message = new EventMessage("com.ralletia.actions_close_player_list_dialog");
        EventBus.getDefault().post(message);
        recordRead();
    }

    /**
     * Marks data as read and stores a read record holding the audio_id, the read object type and
     * the title, then re-applies the title alpha.
     */
    private void recordRead() {
        if (data == null) {
            return;
        }
        data.setRead(true);
        HxReadRecord readRecord = HxReadRecord.newInstance(data.audio_id, data.getReadObjectType(), data.getReadObjectType(), data.title);
        HxReadRecorder.newInstance(context).insertOrReplaceTx(readRecord);
        refreshTitleState();
    }

    /**
     * The current track's row always uses getAlphaForState(false), even if it has been read; other
     * rows use their own read flag.
     */
    private void refreshTitleState() {
        boolean read = false;
        boolean isPlaying = false;
        if (data != null) {
            read = data.isRead();
            Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (info != null && info.audio_id != null && info.audio_id.equals(data.audio_id)) {
                isPlaying = true;
            }
        }
        if (isPlaying) {
            ViewUtils2.setAlphaAll(ProDetailUtils.getAlphaForState(false), mTvTitle, mTvTime, mIvFree, mNewTv, mLoadingView);
        } else {
            ViewUtils2.setAlphaAll(ProDetailUtils.getAlphaForState(read), mTvTitle, mTvTime, mIvFree, mNewTv, mLoadingView);
        }
    }

    /**
     * The margin is 0 only when the loading view, free tag and new tag are all gone; otherwise it
     * is ConvertUtils.dp2px(6.0F).
     */
    private void updateTitleMargin() {
        boolean isFreeOrNew = mLoadingView.getVisibility() == View.GONE && mIvFree.getVisibility() == View.GONE && mNewTv.getVisibility() == View.GONE;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
        params.setMarginStart(isFreeOrNew ? 0 : ConvertUtils.dp2px(6.0F));
        mTvTitle.requestLayout();
    }

    private void setNormalState() {
        ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), R.color.pro_standard_black_121212_dark), mTvTitle);
        ViewUtils2.setVisibilityAll(View.GONE, mLoadingView);
    }

    private void setPlayingState() {
        ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452), mTvTitle);
        ViewUtils2.setVisibilityAll(View.VISIBLE, mLoadingView);
    }

    /**
     * Used for rows with is_allow_read false: golden title, and the signal view hidden and
     * stopped.
     */
    private void setLockedState() {
        ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), R.color.pro_standard_golden_e8c295_dark), mTvTitle);
        ViewUtils2.setVisibilityAll(View.GONE, mLoadingView);
        mLoadingView.stop();
    }

    @Override
    public void setData(Mp3Info data) {
        super.setData(data);
        if (data == null || getOwnerAdapter() == null) {
            return;
        } else {
            ViewUtils2.setTextAll(data.format_length, mTvTime);
            ViewUtils2.setTextAll(data.name, mTvTitle);
            AudioPlayerManager.getInstance().addCallback(playerCallback);
            // The free tag and last-tips text start hidden on every bind, so a recycled row shows
            // no leftover tags.
            ViewUtils2.setVisibilityAll(View.GONE, mIvFree, mLastTextTips);
            // Readable rows look normal. Otherwise the locked look is applied first and replaced
            // by the normal one when the item is free; a free item also shows a tag, the plain
            // free one for external articles and the limited-time one for the rest.
            if (data.is_allow_read) {
                setNormalState();
            } else {
                setLockedState();
                mLoadingView.stop();
                if (data.isFree()) {
                    setNormalState();
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mIvFree);
                    mIvFree.setImageResource(data.is_external_article ? R.drawable.ic_pro_free_tag : R.drawable.ic_pro_limited_time_free_tag);
                } else {
                    ViewUtils2.setVisibilityAll(View.GONE, mIvFree);
                }
            }
            // The current track overrides the colour with the playing state and clears isNew, so
            // the new tag never shows on the playing row.
            Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (ObjectUtils.isNotEmpty(mp3Info)) {
                if (ObjectUtils.equals(mp3Info.audio_id, data.audio_id)) {
                    data.isNew = false;
                    setPlayingState();
                    int status = AudioPlayerManager.getInstance().getPlayStatus();
                    if (status == 1) {
                        mLoadingView.start();
                    } else {
                        mLoadingView.stop();
                    }
                }
            }

            // Tag visibility must be final before updateTitleMargin reads it, and
            // refreshTitleState runs last to set the alpha.
            ViewUtils2.setVisibilityAll(data.isNew ? View.VISIBLE : View.GONE, mNewTv);
            updateTitleMargin();
            refreshTitleState();
        }
    }

}
