/*
 * Turns a column's feed items into a playlist for AudioPlayerManager. playColumn and refreshColumn
 * both read the column's saved sort order from SharedPreferences and fetch the column list on an
 * io thread. Each handles the reply on the main thread, bound to the activity's destroy event.
 * playColumn uses the caller's PayColumn and sets the source before the playlist. refreshColumn
 * takes column_info from the reply, sets the playlist before the source, and posts an
 * actions_audio_player_refresh event. Both convert the items through toMp3Infos.
 */
package com.galnera.pro.module.audio;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.deep.audiocolumn.datarepo.ColumnInfoAndListWrapper;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;
import subscriber.HttpSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AudioColumnLoader {

    /**
     * The loader has no fields, so each call is independent.
     */
    public static AudioColumnLoader newInstance() {
        return new AudioColumnLoader();
    }

    /**
     * Never returns null; it returns an empty list when data fails the ObjectUtils.isNotEmpty check. Null items
     * and items without audio_info are skipped. Each added Mp3Info is the item's own audio_info,
     * changed in place.
     */
    public List<Mp3Info> toMp3Infos(List<FeedItem> data, PayColumn column_info) {
        List<Mp3Info> mp3Infos = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                FeedItem item = data.get(i);
                if (item != null) {
                    Mp3Info audio_info = item.audio_info;
                    if (audio_info != null) {

                        // The feed item's values are copied onto its audio_info, so the player
                        // entry carries the article id, counts, flags, author and column.
                        audio_info.aid = item.aid;
                        // The playable url is taken from the audio's own path field.
                        audio_info.setUrl(audio_info.path);
                        // A chained assignment that gives name and title the same item title.
                        audio_info.name = audio_info.title = item.title;
                        audio_info.agree_num = item.agree_num;
                        audio_info.comment_num = item.commentnum;
                        audio_info.isFree = item.is_free;
                        audio_info.is_agree = item.is_agree;
                        audio_info.is_allow_read = item.is_allow_read;
                        //专栏文章增加字段
                        audio_info.columnInfo = column_info;

                        audio_info.artist = item.getAuthor();
                        // data.get(i) is the same element as item.
                        audio_info.setAlbum(data.get(i).pic_path);
                        audio_info.is_external_article = item.is_external_article;
                        audio_info.isNew = item.isNew();

                        mp3Infos.add(audio_info);
                    }
                }

            }
        }

        return mp3Infos;

    }

    /**
     * Returns null unless the response, body, data, column_info and a non-empty datalist are all
     * present. column_info is required even though only datalist is returned.
     */
    private static List<FeedItem> extractDataList(Response<HttpResponse<ColumnInfoAndListWrapper>> response) {
        return (response != null && response.body() != null && response.body().data != null
                && response.body().data.column_info != null && response.body().data.datalist != null && response.body().data.datalist.size() > 0) ? response.body().data.datalist : null;
    }

    public void playColumn(String columnId, PayColumn columnInfo, BaseActivity activity) {
        // The sort key is per column, for example column_id_42 for columnId "42". It defaults to
        // "desc" when nothing is saved.
        String sort = SPUtils.getInstance("sp_column_sort").getString("column_id_" + columnId, "desc");
        ProDataApi.newInstance().getColumnInfoAndListByType(1, columnId, "2", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> extractDataList(response))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<FeedItem>>() {
                    @Override
                    public void onSuccess(List<FeedItem> data) {
                        if (ObjectUtils.isNotEmpty(data)) {
                            // The source is set to the column id before the playlist, the reverse
                            // of the order refreshColumn uses.
                            AudioPlayerManager.getInstance().setSource(columnId);
                            List<Mp3Info> audioInfos = toMp3Infos(data, columnInfo);
                            AudioPlayerManager.getInstance().setPlaylist(audioInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void refreshColumn(String columnId, BaseActivity activity) {
        String sort = SPUtils.getInstance("sp_column_sort").getString("column_id_" + columnId, "desc");
        ProDataApi.newInstance().getColumnInfoAndListByType(1, columnId, "2", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ColumnInfoAndListWrapper>>>(true) {

                    @Override
                    public void onSuccess(Response<HttpResponse<ColumnInfoAndListWrapper>> response) {
                        // These are the same checks as extractDataList, done inline. Here
                        // column_info comes from the response rather than from the caller.
                        if (response != null && response.body() != null && response.body().data != null
                                && response.body().data.column_info != null && !ObjectUtils.isEmpty(response.body().data.datalist)) {
                            List<FeedItem> data = response.body().data.datalist;
                            PayColumn columnInfo = response.body().data.column_info;
                            List<Mp3Info> audioInfos = toMp3Infos(data, columnInfo);
                            // toMp3Infos drops items without audio_info. If the result is empty,
                            // the current playlist and source stay as they were and no event is
                            // posted.
                            if (ObjectUtils.isNotEmpty(audioInfos)) {
                                AudioPlayerManager.getInstance().setPlaylist(audioInfos);
                                AudioPlayerManager.getInstance().setSource(columnId);
                                // Listeners of actions_audio_player_refresh hear about it only
                                // after both the playlist and the source are replaced.
                                EventBus.getDefault().post(new EventMessage("actions_audio_player_refresh"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
