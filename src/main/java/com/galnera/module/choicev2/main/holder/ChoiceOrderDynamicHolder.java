/*
 * Shows one article or event card in a RecyclerView list and handles taps on the card and on its
 * audio button. bind fills the text, tags, icon, audio state and margins from a ChoiceItem. Its
 * layout choices depend on the item's object_type and on mOrigin, the list's origin code. Card
 * taps open a detail screen, mark the item read, and may post an EventBus event or a tracking
 * call. Audio taps go through AudioPlayerManager, a shared singleton. The holder registers a
 * status callback with it when built and removes that callback in unregister. Each player status
 * change, and each local play or pause, calls notifyItemChanged, so bind redraws the play or pause
 * icon.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.event.Event;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.bean.ChoiceMain;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class ChoiceOrderDynamicHolder extends AbstractViewHolder<ChoiceItem> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choice_order_article_new;
    TextView mTitleTv;

    TextView mContentTv;

    TextView mTagGoldTv;

    TextView mTagBlackTv;

    TextView mAuthorTv;

    TextView mTimeTv;

    ImageView mIconIv;
    ImageView mIconAudioIv;
    ImageView mTagIv;
    RelativeLayout mRootLayout;


    /**
     * mActivity is resolved once from the item view. It serves as the context for colours, image
     * loading and screen launches.
     */
    private Activity mActivity;
    /**
     * mAudioInfo is the audio attached to the last bound item. It is set in bind only when
     * is_audio is "1". playAudio does nothing while it is null.
     */
    private Mp3Info mAudioInfo;
    /**
     * mIsFree is true when is_free was "1" at bind time. It decides whether origin 7005 allows
     * playback.
     */
    private boolean mIsFree;

    public ChoiceOrderDynamicHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        // setupListeners subscribes to mRootLayout and mIconAudioIv, so those fields must already
        // be set when super(itemView) returns.
        setupListeners();
    }

    @Override
    public void unregister() {
        // Pairs with the addCallback in setupListeners, so the shared player manager stops calling
        // this holder's listener once it is unregistered.
        super.unregister();
        AudioPlayerManager.getInstance().removeCallback(listener);
    }

    private void setupListeners() {
        // throttleFirst lets through only the first tap in each one-second window. This keeps a
        // double tap from opening the detail screen twice.
        RxView.clicks(mRootLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Taps that arrive before any bind are ignored.
                        if (mItem == null) return;

                        if(ObjectType.ROUND_TABLE == mItem.object_type){
                            TigerRunEventActivity.launchActivity(mActivity, String.valueOf(mItem.object_id));
                        }else if (mItem.object_type == ObjectType.ARTICLE || mOrigin == 7006) {
                            String articleId = mOrigin == 7006 ? mItem.aid : String.valueOf(mItem.object_id);
                            ArticleDetailActivity.startArticle(mActivity, articleId);
                            // The read flag and the grey colours are applied at once. bind reads
                            // the same flag, so a later rebind keeps the grey.
                            mItem.read = true;
                            mTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_c0c0c0));
                            mContentTv.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_c0c0c0));
                            // Only origins 7002 and 7005 broadcast the read event, carrying the
                            // item's object_id and object_type.
                            if(7002 == mOrigin || 7005 == mOrigin){
                                Bundle bundle = new Bundle();
                                bundle.putInt("com.galnera.arg_id", mItem.object_id);
                                bundle.putInt("com.galnera.arg_type", mItem.object_type);
                                Event event = new Event("com.galnera.actions_choice_click_read_article", bundle);
                                EventBus.getDefault().post(event);
                            }
                        }
                        // These tracking calls run after, and apart from, the launch branch. For
                        // example, a tapped round-table item under origin 7007 is still counted.
                        if (mItem.object_type == ObjectType.ARTICLE && mOrigin == 7002) {
                            BaseUMTracker.track("featured_my_Dynamic_list", "我的精选动态页 点击文章数量");
                        }


                        if ( mOrigin == 7007) {
                            BaseUMTracker.track("featured_my_order_Dynamic", "点击文章数量");
                        }
                    }

                });

        RxView.clicks(mIconAudioIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Only origin 7005 gates playback. A free item of object_type 6 plays
                        // without login. Otherwise the user must be logged in, and a paid item
                        // shows a VIP toast instead of playing. Every other origin plays directly.
                        if (mOrigin == 7005) {
                            if (6 == mItem.object_type && mIsFree) {
                                playAudio();
                            } else {
                                if (UserManager.getInstance().isLoggedIn()) {
                                    if (mIsFree) {
                                        playAudio();
                                    } else {
                                        Toasts.showShort(R.string.choice_audio_vip);
                                    }
                                } else {
                                    LoginUtils.startLogin(mActivity);
                                }
                            }
                        }else{
                            playAudio();
                        }

                    }
                });

        AudioPlayerManager.getInstance().addCallback(listener);
    }

    /**
     * Status values 0 through 7 each redraw this row through notifyItemChanged. Other values are
     * ignored. The position check skips holders that currently have no adapter position.
     */
    EmptyPlayerCallback listener = new EmptyPlayerCallback() {
        @Override
        public void onStatusChanged(int status) {
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    if (mParentAdapter != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        mParentAdapter.notifyItemChanged(getLayoutPosition());
                    }
                    break;
            }
        }
    };

    /**
     * Toggles playback for this row. With no current track, it plays. If the current track is this
     * row's audio and is playing, it pauses. Otherwise play replaces whatever track was loaded.
     */
    private void playAudio() {
        final Mp3Info data = AudioPlayerManager.getInstance().getCurrentTrack();
        if (mAudioInfo != null) {
            if(data==null){
                play();
            }else{
                if (isPlaying(data)) {
                    pause();
                } else {
                    play();
                }
            }
        }
    }

    /**
     * 判断当前播放状态的
     */
    private boolean isPlaying(Mp3Info info) {
        // True only when the player's track URL equals mAudioInfo.path and the player status is 1.
        // Callers must ensure mAudioInfo is non-null.
        return info != null && ObjectUtils.isNotEmpty(info.getUrl())
                && info.getUrl().equals(mAudioInfo.path)
                && AudioPlayerManager.getInstance().getPlayStatus() == 1;
    }

    private void play() {
        // The queue becomes a single track built from this row, and playback starts at index 0.
        AudioPlayerManager.getInstance().setSingleTrack(audioInfoToMp3Info());
        AudioPlayerManager.getInstance().playAt(0);
        if (mParentAdapter != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
            mParentAdapter.notifyItemChanged(getLayoutPosition());
        }
    }

    private void pause() {
        AudioPlayerManager.getInstance().pause();
        if (mParentAdapter != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
            mParentAdapter.notifyItemChanged(getLayoutPosition());
        }
    }

    /**
     * Builds the track from the item's title and is_free, plus the audio's length, aid and URL. It
     * needs both mItem and mAudioInfo to be set.
     */
    private Mp3Info audioInfoToMp3Info() {
        Mp3Info mp3Info = new Mp3Info();
        mp3Info.title = mItem.title;
        mp3Info.duration = mAudioInfo.length;
        mp3Info.id = mAudioInfo.aid;
        mp3Info.setUrl(mAudioInfo.getUrl());
        mp3Info.isFree = String.valueOf(mItem.is_free);
        return mp3Info;
    }

    @Override
    public void bind(ChoiceItem data) {
        super.bind(data);
        // mIsFree is set here for every item. The origin 7005 branch below may set it again from
        // the same field.
        mIsFree = "1".equals(data.is_free);
        mTitleTv.setText(data.title);
        mContentTv.setText(data.summary);
        mTitleTv.setTextColor(ContextCompat.getColor(mActivity, mItem.read ? R.color.gray_c0c0c0 : R.color.black_303030));
        mContentTv.setTextColor(ContextCompat.getColor(mActivity, !mItem.read ? R.color.gray_606060 : R.color.gray_c0c0c0));

        ChoiceMain.VipColumnInfo vipColumnInfo = data.vip_column_info;
        // Items of object_type 1, and every item under origin 7006, use the black privilege tag
        // and the gold-outlined tag. They also show the author and a date formatted from dateline.
        if (1 == data.object_type || mOrigin == 7006) {
            mTagBlackTv.setBackgroundResource(R.drawable.bg_black_vip_corners_9);
            mTagBlackTv.setTextColor(ContextCompat.getColor(mActivity, R.color.gold_d2));
            mTagGoldTv.setBackgroundResource(R.drawable.bg_gold_e3_stroke_corners_9);
            mTagGoldTv.setTextColor(ContextCompat.getColor(mActivity, R.color.black_303030));
            mAuthorTv.setVisibility(View.VISIBLE);
            mAuthorTv.setText(data.author);
            mTimeTv.setText(Utils.getDateString(data.dateline));
            if (mOrigin == 7005) {
                if ("1".equals(data.is_free)) {
                    mTagGoldTv.setVisibility(View.VISIBLE);
                    mTagGoldTv.setText(R.string.choice_article_time_free);
                    mIsFree = true;
                } else {
                    mTagGoldTv.setVisibility(View.GONE);
                    mIsFree = false;
                }
            } else {
                mTagGoldTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.vip_privilege)) {
                mTagBlackTv.setVisibility(View.VISIBLE);
                mTagBlackTv.setText(data.vip_privilege);
            } else {
                mTagBlackTv.setVisibility(View.GONE);
            }

            // The cast assumes the author view sits in a LinearLayout. When both tags are GONE,
            // the author aligns to the start with a 0 margin. Otherwise it aligns to the end with
            // a 16dp margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAuthorTv.getLayoutParams();
            if (mTagGoldTv.getVisibility() == View.GONE && mTagBlackTv.getVisibility() == View.GONE) {
                mAuthorTv.setGravity(Gravity.START);
                layoutParams.leftMargin = Utils.dip2px(0);
            } else {
                mAuthorTv.setGravity(Gravity.END);
                layoutParams.leftMargin = Utils.dip2px(16);
            }
            mAuthorTv.setLayoutParams(layoutParams);

        } else if (9 == data.object_type) {
            mTagGoldTv.setBackgroundResource(R.drawable.bg_black_vip_corners_9);
            mTagGoldTv.setTextColor(ContextCompat.getColor(mActivity, R.color.gold_d2));
            mTagBlackTv.setBackgroundResource(R.drawable.bg_gold_e3_stroke_corners_9);
            mTagBlackTv.setTextColor(ContextCompat.getColor(mActivity, R.color.black_303030));
            mAuthorTv.setGravity(Gravity.END);

            if (!TextUtils.isEmpty(data.remind_time)) {
                mAuthorTv.setVisibility(View.VISIBLE);
                mAuthorTv.setText(data.remind_time);
            }else{
                mAuthorTv.setVisibility(View.INVISIBLE);
            }

            mTimeTv.setText(data.city);
            if (!TextUtils.isEmpty(data.state)) {
                mTagBlackTv.setVisibility(View.VISIBLE);
                mTagBlackTv.setText(data.state);
            } else {
                mTagBlackTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.type)) {
                mTagGoldTv.setVisibility(View.VISIBLE);
                mTagGoldTv.setText(data.type);
            } else {
                mTagGoldTv.setVisibility(View.GONE);
            }
        }

        // The column icon and name image load only when vip_column_info is present. The icon URL
        // asks the CDN for a 32dp square and is drawn as a circle, with the avatar placeholder for
        // loading and errors.
        if (vipColumnInfo != null) {
            Options options = new Options();
            options.dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
            String iconUrl = CDNImageArguments.getUrlBySpec(vipColumnInfo.icon, Utils.dip2px(32), Utils.dip2px(32));
            ImageLoader.displayCircleImage(mActivity, mIconIv, iconUrl, options);
            Glide.with(mActivity).load(vipColumnInfo.name_img).into(mTagIv);
        }


        // The pause icon shows only when this row's audio is the current track and the player
        // status is 1. Every other case shows the default icon.
        if ("1".equals(data.is_audio)) {
            mIconAudioIv.setVisibility(View.VISIBLE);
            mAudioInfo = data.audio_info;
            Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            int iconRedId = R.drawable.ic_audio_default;
            if (mAudioInfo != null && mp3Info != null) {
                if(isPlaying(mp3Info)){
                    iconRedId = R.drawable.ic_audio_pause;
                }
                mIconAudioIv.setImageResource(iconRedId);
            }else{
                mIconAudioIv.setImageResource(R.drawable.ic_audio_default);
            }
        } else {
            mIconAudioIv.setVisibility(View.GONE);
        }

        // These origins set only the top margin: 16dp for the item at itemPosition 0 and 8dp for
        // the rest.
        if ( mOrigin == 7005 || mOrigin == 7002 || mOrigin == 7006) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            if (mItem.itemPosition == 0) {//首个item
                layoutParams.topMargin = Utils.dip2px(16);
            } else {
                layoutParams.topMargin = Utils.dip2px(8);
            }
            mRootLayout.setLayoutParams(layoutParams);
        } else if (mOrigin == 7007) {

            // Origin 7007 uses 16dp side margins. Items after the first get 8dp (margins / 2)
            // above and below, so neighbouring cards sit 16dp apart. The first item gets no top
            // margin.
            int margins = ConvertUtils.dp2px(16);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            if (mItem.itemPosition == 0) {//首个item
                layoutParams.setMargins(margins, 0, margins, margins / 2);
            } else {
                layoutParams.setMargins(margins, margins / 2, margins, margins / 2);
            }
            mRootLayout.setLayoutParams(layoutParams);
        }
    }
}
