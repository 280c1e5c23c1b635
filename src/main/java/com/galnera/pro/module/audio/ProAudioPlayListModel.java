/*
 * Fetches a column's audio items on an IO thread, converts them to Mp3Info on the main thread,
 * and, when the requested audio is among them, plays it and hands the player the whole list. The
 * sort order saved for the column decides the order of the list the server sends back. The request
 * is bound to the activity, so once it is destroyed the response is dropped. Tracking starts only
 * after the player holds the list.
 */
package com.galnera.pro.module.audio;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.deep.audiocolumn.datarepo.ColumnInfoAndListWrapper;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * Loads a column's audio list in its saved sort order, makes it the play list and plays the chosen audio.
 */
public class ProAudioPlayListModel {

    /**
     * Nothing plays when the list lacks audioId. pageName names the calling page.
     */
    public void getAllAudioListByColumnId(String audioId, String columnId, PayColumn columnInfo, BaseActivity activity, boolean autoPlay, String pageName) {
        // The sort is saved per column in the "sp_column_sort" preferences; column 42, for
        // example, reads key "column_id_42" and gets "desc" when nothing was saved.
        String sort = SPUtils.getInstance("sp_column_sort").getString("column_id_" + columnId, "desc");
        // The request runs on an IO thread and results come back on the main thread, where the
        // success handler drives the player.
        ProDataApi.newInstance().getColumnInfoAndListByType(1, columnId, "2", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ColumnInfoAndListWrapper>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ColumnInfoAndListWrapper>> response) {
                        // A missing response, body or data ends here with no playback and no
                        // change to the playlist.
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        // The whole converted list is kept, so the playlist handed over later
                        // includes every item, not only the chosen one.
                        List<Mp3Info> list = AudioColumnLoader.newInstance().toMp3Infos(response.body().data.datalist, columnInfo);
                        for (Mp3Info audio : list) {
                            // TextUtils.equals also counts two nulls as equal, and only the first
                            // matching item is used.
                            if (TextUtils.equals(audio.audio_id, audioId)) {
                                // Plays it alone under the column's source, then swaps in the whole list keeping it current.
                                AudioPlayerManager.getInstance().playWithSource(audio, columnId, autoPlay);
                                AudioPlayerManager.getInstance().setPlaylistKeepCurrent(list);
                                // Tracking is keyed by the requested audioId and starts only once
                                // the player holds both the audio and the list.
                                AudioPlayTrackCore.getInstance().startTracking(audioId, activity);
                                // Returning ends the loop, so later items with the same id are
                                // ignored.
                                return;
                            }
                        }
                    }
                });
    }
}
