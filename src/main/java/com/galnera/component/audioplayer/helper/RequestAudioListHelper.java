/*
 * Builds an audio playlist from a server list and starts it in AudioPlayerManager, first showing a
 * mobile-data prompt when the device is not on Wi-Fi. getColumnVoiceList loads one column's tracks
 * and drops paid ones unless boughtStatus is set. getSubscriptionVoiceList loads the user's
 * subscribed audio, sets boughtStatus to 1 and takes each track's cover from its VIP column. Both
 * paths convert entries to Mp3Info, find the index of the requested article and pass the list
 * through checkNet to the list-taking startPlay. The listener hears success once playback starts,
 * and an error on a failed request, a response without data or a stop choice in the prompt.
 */
package com.galnera.component.audioplayer.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.AllVoiceAudioList;
import com.galnera.component.net.model.AllVoiceListModel;
import com.galnera.component.net.model.AudioDataList;
import com.galnera.component.net.model.ColumnVoice;
import com.galnera.component.net.model.ColumnVoiceModel;
import com.galnera.component.net.model.VoiceVipColumn;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.column.datarepo.ColumnArticleDataRepo;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.AlertDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestAudioListHelper {
    /**
     * Set by each request method and read later by checkNet and the prompt, so it always belongs
     * to the latest request.
     */
    private Context context;
    private ColumnVoiceModel columnVoiceModel;
    private AllVoiceListModel allVoiceListModel;
    /**
     * A value of 0 means not bought, so startPlay(aid, imageUrl) skips paid non-ad tracks. The
     * subscription path sets it to 1, and it stays 1 for later calls on this helper.
     */
    private int boughtStatus = 0;
    /**
     * Kept in a field so the prompt's button handlers can dismiss the dialog they belong to.
     */
    private AlertDialog netWiFiDialog;
    private RequestStatusListener requestStatusListener;
    /**
     * Callbacks for the outcome of a list request; the listener is optional, since a null listener
     * is skipped.
     */
    public interface RequestStatusListener{
        void onRequestStatusSuccess();

        void onRequestStatusError();
    }

    public void setBoughtStatus(int boughtStatus) {
        this.boughtStatus = boughtStatus;
    }

    public void getSubscriptionVoiceList(Context context, String vipColumnId, String articleId) {
        this.context = context;
        Observable<Response<HttpResponse<AllVoiceListModel>>> observable = ColumnArticleDataRepo.newInstance()
                .reqSubscriptionVoiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (context instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        }

        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<AllVoiceListModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<AllVoiceListModel>> httpResponseResponse) {

                if (httpResponseResponse != null &&
                        httpResponseResponse.body() != null &&
                        httpResponseResponse.body().data != null) {
                    allVoiceListModel = httpResponseResponse.body().data;
                    boughtStatus = 1;
                    startAllMyOrderVoiceListPlay(vipColumnId, articleId);

                } else {
                    // A response without data counts as a failure: a server-busy toast and the
                    // error callback, with no playback.
                    Toasts.showShort(R.string.server_busy);
                    if (requestStatusListener != null) {
                        requestStatusListener.onRequestStatusError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first; the message is toasted only when it
                // is non-empty.
                super.onError(e);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Toasts.showShort(e.getMessage());
                }
                if (requestStatusListener != null) {
                    requestStatusListener.onRequestStatusError();
                }
            }


        });
    }

    // 请求音频专栏整个音频列表
    public void getColumnVoiceList(Context context, String id, String articleId, String imageUrl) {
        this.context = context;
        Observable<Response<HttpResponse<ColumnVoiceModel>>> observable = ColumnArticleDataRepo.newInstance()
                .reqVoiceList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (context instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        }

        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<ColumnVoiceModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<ColumnVoiceModel>> httpResponseResponse) {

                if (httpResponseResponse != null &&
                        httpResponseResponse.body() != null &&
                        httpResponseResponse.body().data != null) {
                    columnVoiceModel = httpResponseResponse.body().data;
                    startPlay(articleId, imageUrl);

                } else {
                    Toasts.showShort(R.string.server_busy);
                    if (requestStatusListener != null) {
                        requestStatusListener.onRequestStatusError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Toasts.showShort(e.getMessage());
                }
                if (requestStatusListener != null) {
                    requestStatusListener.onRequestStatusError();
                }
            }
        });
    }

    private void startPlay(String aid, String imageUrl) {
        if (columnVoiceModel == null) return;
        // Stays 0 when no non-ad entry matches aid, so playback then starts at the first track; if
        // several entries match, the last one wins.
        int startIndex = 0;
        List<ColumnVoice> voiceList = columnVoiceModel.datalist;
        if (voiceList == null) return;
        List<Mp3Info> tracks = new ArrayList<>();
        for (int i = 0; i < voiceList.size(); i++) {
            ColumnVoice voice = voiceList.get(i);
            // 未购买时跳过收费的非广告音频
            if (TextUtils.isEmpty(voice.audio_path) ||
                    (boughtStatus == 0 &&
                            !TextUtils.isEmpty(voice.is_free) && "0".equals(voice.is_free)&&
                            voice.is_ad_audio == 0)) {
                continue;
            }
            Mp3Info track = new Mp3Info(
                    voice.aid,
                    voice.audio_id,
                    voice.audio_path,
                    imageUrl,
                    voice.title,
                    voice.author_name,
                    voice.audio_length * 1000,
                    voice.is_free,
                    true,
                    ""
            );
            tracks.add(track);
            // Ad tracks are flagged and never chosen as the start. The index is read after the
            // add, so it is the track's position in the filtered list: entries [A paid, B free, C
            // free] with aid C and boughtStatus 0 give tracks [B, C] and startIndex 1.
            if(voice.is_ad_audio==1){
                track.is_ad_audio=1;
            }else if (aid != null && voice.aid.equals(aid)) {
                startIndex = tracks.size() - 1;
            }
        }
        checkNet(tracks, startIndex);
    }

    private void startAllMyOrderVoiceListPlay(String vipColumnId, String aid) {
        if (allVoiceListModel == null) return;
        int startIndex = 0;
        List<Mp3Info> tracks = new ArrayList<>();
        AllVoiceAudioList audioAllVoiceList = allVoiceListModel.audio_list;
        List<VoiceVipColumn> vipColumns = allVoiceListModel.vip_column;
        if (audioAllVoiceList == null) return;
        List<AudioDataList> voiceList = audioAllVoiceList.datalist;
        if (voiceList == null) return;
        // An empty or missing list returns without calling checkNet, so neither playback nor a
        // listener callback follows.
        if (voiceList.size() <= 0) return;
        for (int i = 0; i < voiceList.size(); i++) {
            AudioDataList voice = voiceList.get(i);
            if (voice == null) continue;
            String headImg = "";
            if (vipColumns != null) {
                // The cover image comes from the first VIP column whose id equals the entry's
                // vip_column_id, and otherwise stays empty.
                for (int j = 0; j < vipColumns.size(); j++) {
                    if (voice.vip_column_id == vipColumns.get(j).id) {
                        headImg = vipColumns.get(j).head_img;
                        break;
                    }
                }
            }
            // Checked after the cover lookup. Entries with no audio path are dropped, while paid
            // entries are kept, as this path does no is_free check.
            if (TextUtils.isEmpty(voice.audio_path)) {
                continue;
            }
            Mp3Info track = new Mp3Info(
                    String.valueOf(voice.aid),
                    voice.audio_id,
                    voice.audio_path,
                    headImg,
                    voice.title,
                    voice.author_name,
                    1000L * voice.audio_length,
                    voice.is_free,
                    true,
                    ""
            );
            if(voice.is_ad_audio==1){
                track.is_ad_audio=1;
            }else if (aid.equals(String.valueOf(voice.aid))) {
                // Taken before the add, so it equals the position the track gets. Ad tracks are
                // never chosen, and with no match the start stays 0.
                startIndex = tracks.size();
            }
            tracks.add(track);
        }
        checkNet(tracks,startIndex);
    }


    private void checkNet(List<Mp3Info> mp3Infos, int playIndex) {
        // On Wi-Fi, playback starts at once; otherwise the prompt decides.
        if (!NetworkChecker.isWifiNetwork(context)) {
            showNetHint(context,mp3Infos,playIndex);
        } else {
            startPlay(mp3Infos, playIndex);
        }
    }

    private void startPlay(List<Mp3Info> mp3Infos, int playIndex) {
        // The playlist is set before playAt so the index refers to the new list.
        AudioPlayerManager.getInstance().setPlaylist(mp3Infos);
        AudioPlayerManager.getInstance().playAt(playIndex);
        if (requestStatusListener != null) {
            // Success is reported only after playback has been asked to start.
            requestStatusListener.onRequestStatusSuccess();
        }
    }


    public void setRequestStatusListener(RequestStatusListener requestStatusListener) {
        this.requestStatusListener = requestStatusListener;
    }


    private void showNetHint(Context context, List<Mp3Info> mp3Infos, int position) {
        // Any non-empty stored value means the user has already answered the prompt, so playback
        // starts without asking.
        String audioNetStatus = CacheUtils.getString(context, "audio_net_hint", "");
        if (!TextUtils.isEmpty(audioNetStatus)) {
            startPlay(mp3Infos, position);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.wifi_hint_title));
        builder.setMessage(context.getString(R.string.wifi_hint_message))
                .setNegativeButton(context.getString(R.string.goon_play), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        netWiFiDialog.dismiss();
                        startPlay(mp3Infos, position);
                        CacheUtils.putString(context, "audio_net_hint", "audio_net_hint");
                    }
                })
                .setPositiveButton(context.getString(R.string.stop_play), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        netWiFiDialog.dismiss();
                        CacheUtils.putString(context, "audio_net_hint", "audio_net_hint");
                        if (requestStatusListener != null) {
                            // Stopping is reported to the listener as an error.
                            requestStatusListener.onRequestStatusError();
                        }
                    }
                });
        // Assigned before show, so the button handlers find it when they dismiss it. It is not
        // cancelable, so the user must pick a button.
        netWiFiDialog = builder.create();
        netWiFiDialog.setCancelable(false);
        netWiFiDialog.show();
    }
}
