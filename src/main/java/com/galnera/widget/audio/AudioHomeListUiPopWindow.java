/*
 * Shows the audio playlist in a bottom sheet, hiding ad entries, with a "current/total" counter
 * and a button that switches between two play orders. The constructor inflates the layout, binds
 * its views, sizes the sheet and adapter, and registers a callback with the shared
 * AudioPlayerManager; that callback refreshes the counter and list when playback status changes.
 * addData sets both the listed items and adNum, which setupCurNum subtracts from the playlist
 * size, so addData should get the same playlist before the counter is shown. dismiss closes the
 * sheet, clears the bound views and unregisters the callback.
 */
package com.galnera.widget.audio;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.event.Event;
import com.galnera.ui.adapter.AudioListAdapter;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.bottomsheet.AdvancedBottomSheetDialog;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioHomeListUiPopWindow {

    RecyclerView recyclerview;
    LinearLayout sequenceRoot;
    ImageView sequence;
    TextView cur;
    ImageView close;
    TextView audioPlayerOrderTv;
    private Context context;
    private AdvancedBottomSheetDialog mBottomSheet;
    private AudioListAdapter mAdpater;
    /**
     * Number of ad entries skipped by the last addData call; it is subtracted from the player's
     * playlist size to get the visible total.
     */
    private int adNum = 0;
    //播放相关监听
    EmptyPlayerCallback listener = new EmptyPlayerCallback() {

        // Every status first updates the counter; status 1 also clears every item's play flag,
        // statuses 0, 2, 3 and 4 only redraw the list, and any other value changes nothing beyond
        // the counter.
        @Override
        public void onStatusChanged(int status) {
            setupCurNum();
            switch (status) {

                case 1:

                    if (mAdpater != null) {

                        for (int i = 0; i < mAdpater.getData().size(); i++) {
                            if (mAdpater.getData().get(i) != null)
                                mAdpater.getData().get(i).play = false;
                        }
                        mAdpater.notifyDataSetChanged();
                    }
                    break;
                case 0:
                case 2:
                case 3:
                case 4:

                    if (mAdpater != null) {
                        mAdpater.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    public AudioHomeListUiPopWindow(Context context) {
        this.context = context;
        initPopwindow(context);
    }

    /**
     * Rebuilds the adapter data from scratch: null entries are dropped, entries with is_ad_audio 0
     * are listed and every other entry only increments adNum; e.g. [A, ad, null, B] lists A and B
     * and sets adNum to 1.
     */
    public void addData(List<Mp3Info> list) {
        adNum = 0;
        List<Mp3Info> mData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Mp3Info mp3Info = list.get(i);
            if (mp3Info != null) {
                if (mp3Info.is_ad_audio == 0) {
                    mData.add(mp3Info);
                } else {
                    adNum++;
                }
            }
        }
        if (mAdpater != null)
            mAdpater.setNewData(mData);
    }

    private void initPopwindow(Context context) {
        if (context == null) {
            return;
        }
        View mPopMenu = LayoutInflater.from(context).inflate(R.layout.view_audio_home_list_ui_pop, null);
        ButterKnife.bind(this, mPopMenu);

        // The sheet height is 80% of the screen height, passed as both size arguments of the
        // dialog.
        int mWeight = (int) (ScreenUtils.getScreenHeight() * 0.8);
        mBottomSheet = new AdvancedBottomSheetDialog(context, mWeight, mWeight);
        mBottomSheet.setContentView(mPopMenu);
        initRecyclerView();

        // Registration happens only when the context is non-null; dismiss removes this same
        // listener.
        AudioPlayerManager.getInstance().addCallback(listener);
    }

    /**
     * Dispatched by the generated binder for the close and order-toggle views. Toggling sets loop
     * mode 3 only when the current mode is 2, and turns any other mode into 2. It then posts an
     * event with a fixed action string on the default EventBus.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.sequence_root:
                if (AudioPlayerManager.getInstance().getPlayMode() == 2) {
                    AudioPlayerManager.getInstance().setLoopMode(3);
                    audioPlayerOrderTv.setText(R.string.audio_palyer_order_up_string);
                    sequence.setImageDrawable(ContextCompat.getDrawable(context, ViewUtils.getResource(context, R.drawable.pro_ic_audio_player_order_up)));
                    UMEvent.eventMap(App.getInstance(), "audio_home", "点击音频列表中倒序播放按钮的次数");
                } else {
                    AudioPlayerManager.getInstance().setLoopMode(2);
                    audioPlayerOrderTv.setText(R.string.audio_palyer_order_string);
                    sequence.setImageDrawable(ContextCompat.getDrawable(context, ViewUtils.getResource(context, R.drawable.pro_ic_audio_player_order_down)));
                    UMEvent.eventMap(App.getInstance(), "audio_home", "点击音频列表中顺序播放按钮的次数");

                }

                EventBus.getDefault().post(new Event("com.galnera.action.audio_audio_activity_audio_list_sequence"));
                break;

        }

    }

    private void initRecyclerView() {
        RecyclerViewDivider viewDivider = new RecyclerViewDivider.Builder(context)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.pro_standard_black_32363e_dark)
                .setSize(1f)
                .build();
        recyclerview.addItemDecoration(viewDivider);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        mAdpater = new AudioListAdapter();
        recyclerview.setAdapter(mAdpater);

    }

    public void show() {
        if (mBottomSheet != null) {
            mBottomSheet.show();
        }

        setupCurNum();
        // Mode 3 shows the "up" order text and icon and any other mode shows the default ones,
        // matching the choices onClick makes.
        if (AudioPlayerManager.getInstance().getPlayMode() == 3) {
            audioPlayerOrderTv.setText(R.string.audio_palyer_order_up_string);
            sequence.setImageDrawable(ContextCompat.getDrawable(context, ViewUtils.getResource(context, R.drawable.pro_ic_audio_player_order_up)));
        } else {
            audioPlayerOrderTv.setText(R.string.audio_palyer_order_string);
            sequence.setImageDrawable(ContextCompat.getDrawable(context, ViewUtils.getResource(context, R.drawable.pro_ic_audio_player_order_down)));
        }

    }

    /**
     * Leaves the counter unchanged when there is no playlist or no current track; tracks are
     * matched by URL.
     */
    private void setupCurNum() {
        List<Mp3Info> mData = AudioPlayerManager.getInstance().getPlaylist();
        if (mData == null) {
            return;
        }

        Mp3Info cur_play_mp3_info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (cur_play_mp3_info == null)
            return;

        int currentPlayInfoIndex = -1;
        int adsBefore = 0;
        // Counts ads before the match so the position ignores them; for playlist [A, ad, B, C]
        // playing C, the match at i = 3 with one ad before gives 3, and with adNum 1 the text
        // reads 3/3.
        for (int i = 0; i < mData.size(); i++) {
            if (cur_play_mp3_info.getUrl().equals(mData.get(i).getUrl())) {
                currentPlayInfoIndex = i + 1 - adsBefore;
                break;
            }
            if (mData.get(i).is_ad_audio != 0) {
                adsBefore++;
            }
        }

        // A track not found in the playlist is shown as position 1.
        currentPlayInfoIndex = currentPlayInfoIndex == -1 ? 1 : currentPlayInfoIndex;
        if (cur_play_mp3_info.is_ad_audio == 0) {
            cur.setText(currentPlayInfoIndex + "/".concat("" + (mData.size() - adNum)));
        } else {
            // When an ad is playing, the number is reduced by one, giving the count of listed
            // tracks before it; an ad at index 1 after A yields 2 - 1, shown as 1/3.
            cur.setText((currentPlayInfoIndex - 1) + "/".concat("" + (mData.size() - adNum)));
        }

    }

    public void dismiss() {
        // Any exception from closing, unbinding or unregistering is printed and swallowed, so the
        // later steps are skipped once one throws.
        try {
            if (mBottomSheet != null) {
                mBottomSheet.dismiss();
            }
            ButterKnife.unbind(this);
            AudioPlayerManager.getInstance().removeCallback(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Marks as playing only the items whose non-empty URL equals the given track's URL, clears the
     * flag on the rest, then redraws the whole list.
     */
    public void refreshUi(Mp3Info mp3info) {
        if (mAdpater != null && mp3info != null) {
            for (int i = 0; i < mAdpater.getData().size(); i++) {
                mAdpater.getData().get(i).play = !TextUtils.isEmpty(mAdpater.getData().get(i).getUrl()) && mAdpater.getData().get(i).getUrl().equals(mp3info.getUrl());
            }
            mAdpater.notifyDataSetChanged();
        }
    }
}
