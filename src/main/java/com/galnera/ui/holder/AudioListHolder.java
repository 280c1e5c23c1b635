/*
 * Draws one row of an audio list and reports taps on it over EventBus. bind reads the shared
 * AudioPlayerManager twice. The playable track decides whether the status icon appears and whether
 * it animates, and the current track can then force the icon visible. Ad rows skip every player
 * check and show only title and duration. onCLick posts the item from the latest bind, so bind
 * must run before the row can be tapped.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.utils.AudioPlayerUtils;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class AudioListHolder extends BaseViewHolder implements IViewHolder<Mp3Info> {

    TextView title;
    TextView time;
    ImageView ivAudioStatus;

    /**
     * This is cast in the constructor, so the holder needs a view whose context is an Activity.
     * Glide and the resource lookups use it.
     */
    Activity activity;

    Mp3Info mItem;

    public AudioListHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        activity = (Activity) view.getContext();
    }

    @Override
    public void bind(Mp3Info itemData) {
        // Ad audio rows show their title and time without the playing indicator.
        mItem = itemData;
        title.setText(itemData.title);
        // An is_ad_audio value of 1 returns early, before either player lookup.
        if (itemData.is_ad_audio == 1) {
            ivAudioStatus.setVisibility(View.GONE);
            time.setText(AudioPlayerUtils.getRecordTimeStyle(itemData.duration));
            return;
        }
        String playUrl = null;
        Mp3Info playInfo = AudioPlayerManager.getInstance().getPlayableTrack();
        if (playInfo != null) {
            playUrl = playInfo.getUrl();
        }
        boolean isContain = false;
        // This first flag only records that both URLs are non-empty. The real match is worked out
        // inside the branch.
        if (!TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(itemData.getUrl())) {
            isContain = true;
        }

        if (isContain || itemData.play) {

            // From here isContain means the playable track is this item. A matching URL gives true
            // and a different URL gives false.
            isContain = (playUrl != null && playUrl.equals(itemData.getUrl()));

            // The playing GIF is decoded only to read its size, so the icon box takes that frame's
            // size whether the GIF or the static image ends up shown.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), ViewUtils.getResource(activity, R.drawable.pro_audio_playing_gif));
            ViewGroup.LayoutParams layoutParams = ivAudioStatus.getLayoutParams();
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            ivAudioStatus.requestLayout();

            if (!isContain && !itemData.play) {
                ivAudioStatus.setVisibility(View.GONE);
            } else {
                ivAudioStatus.setVisibility(View.VISIBLE);
                // A play status of 1 or the item's own play flag picks the animated GIF; any other
                // case shows the static frame.
                if (AudioPlayerManager.getInstance().getPlayStatus() == 1 || itemData.play) {
                    Glide.with(activity).asGif().load(ViewUtils.getResource(activity, R.drawable.pro_audio_playing_gif)).into(ivAudioStatus);
                } else {
                    Glide.with(activity).load(ViewUtils.getResource(activity, R.drawable.pro_audio_playing_static)).into(ivAudioStatus);
                }
            }
        } else {
            ivAudioStatus.setVisibility(View.GONE);
        }

        playInfo = AudioPlayerManager.getInstance().getCurrentTrack();
        String realPlayUrl = "";
        if (playInfo != null) {
            realPlayUrl = playInfo.getUrl();
        }
        // The current track can differ from the playable one. A URL match here shows the icon even
        // if the branch above hid it, but does not resize or reload it.
        if (!TextUtils.isEmpty(realPlayUrl) && realPlayUrl.equals(itemData.getUrl())) {
            ivAudioStatus.setVisibility(View.VISIBLE);
        }

        CharSequence durationText = AudioPlayerUtils.getRecordTimeStyle(itemData.duration);
        time.setText(durationText);
    }

    /**
     * Posts the item bound to this row.
     */
    public void onCLick(View view) {
        if (view.getId() == R.id.rootview) {
            Event event = new Event("com.galnera.action.actions_audio_list_click_item");
            Bundle bundle = new Bundle();
            // The item goes into the bundle as a Serializable under the argument key.
            bundle.putSerializable("com.galnera.arg_data", mItem);
            event.setBundle(bundle);
            EventBus.getDefault().post(event);
        }
    }
}
