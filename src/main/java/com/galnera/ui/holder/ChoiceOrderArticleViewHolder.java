/*
 * Renders one subscribed-column article row and handles its taps and its audio play button. bind
 * copies text, images and read state from a ChoiceOrder into the views and syncs the play button
 * with the shared AudioPlayerManager. The item click opens the article and marks it read. The play
 * button either plays the audio directly or requests the column's audio list, with this holder as
 * the result listener. The handlers read mItem, which only bind sets, so bind must run before any
 * tap.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.RequestAudioListHelper;
import com.galnera.component.event.Event;
import com.galnera.component.readtracker.ReadProxy;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.db.ReadTrackerDatabaseManager;
import com.galnera.module.choice.bean.ChoiceOrder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.widget.playerstatusbutton.ChoicePlayerStatusButton;

import org.greenrobot.eventbus.EventBus;

public class ChoiceOrderArticleViewHolder extends BaseViewHolder<ChoiceOrder> implements RequestAudioListHelper.RequestStatusListener {
    TextView mTitleTv;
    TextView mContentTv;
    TextView mAuthorTv;
    ImageView mIconIv;
    ImageView mImageIv;
    TextView mUpdateTimeTv;
    ChoicePlayerStatusButton mPlayerStatusBtn;


    private Context mContext;

    /**
     * The item last bound. The handlers change its read and audioPlay flags on this same object,
     * and bind reads those flags back when the row is rebound.
     */
    private ChoiceOrder mItem;

    public ChoiceOrderArticleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        mContext = view.getContext();
        // Item点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("article_id", mItem.item_id);
                mContext.startActivity(intent);

                // Setting read keeps the title gray on later binds, because bind picks the title
                // color from this flag. The ReadProxy is also written through insertOrReplace.
                mItem.read = true;
                mTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_909090));
                ReadProxy readProxy = new ReadProxy(mItem.item_id, mItem.column_type);
                new ReadTrackerDatabaseManager(mContext)
                        .insertOrReplace(readProxy);

                // 统计点击栏目内容进入内容详情页的数量
                UMEvent.eventMap(mContext, "app_choice_order_login", String.format("点击栏目（%s）内容进入内容详情页的数量", mItem.column_name));
            }
        });

        mPlayerStatusBtn.setOnChangedListener(new ChoicePlayerStatusButton.OnChangedListener() {
            @Override
            public void onStart() {
                // 统计点击文章播放按钮开始播放音频的次数
                UMEvent.eventMap(mContext, "app_choice_order_logout", "点击文章播放按钮开始播放音频的次数");
                // The start event is counted before the login check, so taps by logged-out users
                // are counted too. When checkLogin returns false, nothing is played.
                if (!LoginUtils.checkLogin(mContext)) {
                    return;
                }
                boolean isContainsUrl = false;
                // isContainsUrl stays false when the item has no audio path, which sends it to the
                // request branch.
                if (mItem != null && mItem.audio_info != null && !TextUtils.isEmpty(mItem.audio_info.path)) {
                    isContainsUrl = AudioPlayerManager.getInstance().containsUrl(mItem.audio_info.path);
                }
                // The flag is set before playback starts or the request completes. bind later
                // shows the playing icon only if this flag, the current track id and a play status
                // of 1 all agree.
                mItem.audioPlay = true;

                if (isContainsUrl) {
                    // When the player already holds this URL, it plays the single track and posts
                    // the play-status event for subscribers to refresh.
                    AudioPlayerManager.getInstance().playSingle(mItem.audio_info);
                    Event event = new Event("com.galnera.actions_choice_audio_play_status");
                    EventBus.getDefault().post(event);
                } else {
                    // setRequestStatusListener runs after getSubscriptionVoiceList, so the result
                    // reaches this holder only if it arrives after that call returns.
                    RequestAudioListHelper helper = new RequestAudioListHelper();
                    helper.getSubscriptionVoiceList(mContext, mItem.column_id, mItem.item_id);
                    helper.setRequestStatusListener(ChoiceOrderArticleViewHolder.this);
                }
            }

            @Override
            public void onStop() {
                // onStop toggles play/pause rather than stopping, and it clears the flag so a
                // rebind shows the stopped icon.
                mItem.audioPlay = false;
                AudioPlayerManager.getInstance().togglePlayPause();
                // 统计点击文章暂停按钮停止播放音频的数量
                UMEvent.eventMap(mContext, "app_choice_order_logout", "点击文章暂停按钮停止播放音频的数量");
                Event event = new Event("com.galnera.actions_choice_audio_play_status");
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void bind(ChoiceOrder item) {
        mItem = item;
        mTitleTv.setText(item.item_title);
        // The title color depends only on the in-memory read flag.
        mTitleTv.setTextColor(ContextCompat.getColor(mContext, mItem.read ? R.color.gray_909090 : R.color.balack));
        mContentTv.setText(mItem.summary);
        mAuthorTv.setText(mItem.author);
        // The update time is shown, with time_text, only for types 3, 4 and 5. Other types hide
        // the view and clear its text, so a recycled row keeps no old time. For example, type 2
        // gets GONE and null text.
        mUpdateTimeTv.setVisibility(mItem.getType() == 5 ||
                mItem.getType() == 3 ||
                mItem.getType() == 4 ? View.VISIBLE : View.GONE);
        mUpdateTimeTv.setText(mItem.getType() == 5 ||
                mItem.getType() == 3 ||
                mItem.getType() == 4 ? mItem.time_text : null);
        // dontTransform stops Glide from adding a crop or fit transformation based on the
        // ImageView's scale type, for both the icon and the image.
        RequestOptions options = new RequestOptions().dontTransform();
        // 栏目信息图标
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(mItem.column_icon)
                .into(mIconIv);
        // 栏目信息图片
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(mItem.column_name_img)
                .into(mImageIv);

        if (mItem.is_audio == 1) {
            mPlayerStatusBtn.setVisibility(View.VISIBLE);
            // 判断当前是否有在播放的音频
            Mp3Info audioInfo = AudioPlayerManager.getInstance().getCurrentTrack();
            // A row counts as playing only when the current track has this item's id, the item's
            // flag is set and the player status equals 1. Any mismatch resets the flag and shows
            // the stop image.
            if (audioInfo != null
                    && TextUtils.equals(audioInfo.getId(), mItem.item_id)
                    && mItem.audioPlay
                    && AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                // 说明当前Item的音频正在播放
                mPlayerStatusBtn.showStartImageWithNeedNotCallback();
            } else {
                mItem.audioPlay = false;
                mPlayerStatusBtn.showStopImageWithNeedNotCallback();
            }
        } else {
            // Rows without audio hide the button and clear the flag, so the item never reports
            // itself as playing.
            mItem.audioPlay = false;
            mPlayerStatusBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Taps on the column icon or image open that column's article list, and other ids are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
            case R.id.iv_image:
                Intent intent = PayColumnArticleListActivity.createIntent(mContext, mItem.column_id,
                        mItem.column_type, mItem.column_name);
                mContext.startActivity(intent);

                // 统计点击栏目图标进入栏目列表页的数量
                UMEvent.eventMap(mContext, "app_choice_order_login", String.format("点击栏目（%s）图标进入栏目列表页的数量", mItem.column_name));
                break;
        }
    }

    @Override
    public void onRequestStatusSuccess() {

    }

    @Override
    public void onRequestStatusError() {
        // A failed audio-list request returns the button to its stop image.
        mPlayerStatusBtn.showStopImageWithNeedNotCallback();
    }
}
