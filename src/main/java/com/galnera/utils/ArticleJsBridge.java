/*
 * Connects an article page shown in a WebView to native screens, sharing, audio playback and
 * tracking. JavaScript calls the @JavascriptInterface methods, which arrive off the UI thread, so
 * each one moves its work to the main thread by posting to App's main handler or by completing an
 * empty Rx stream there. Native code calls back into the page by loading "javascript:" URLs such
 * as audioToggle, darkModeToggle_android and dyToggle. The host sets the shared state (the
 * article, copy mode, the detail fragment and the share fields), and the handlers read it each
 * time they run. The invite flow runs from fetching the share count, through an optional Weixin
 * account bind, to the share dialog.
 */
package com.galnera.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.analytics.AnalyticsPageTypes;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.auth.galnera.WeixinAuthHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.Audio;
import com.galnera.component.net.model.ShareNum;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.VipColumn;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.sharecard.bean.ArticleTextShare;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.ui.fragments.ArticleDetailFragment;
import com.galnera.widget.ShareBtDialog;
import com.galnera.widget.TwoButtonDialog;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.tracking2.EventTracker;
import app.route.EventMessage;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Bridge object that the host registers with the WebView. The article must be set, here or through
 * setArticle, before most page calls arrive, because several handlers read its fields without
 * checking for null.
 */
public class ArticleJsBridge extends WebJsInterface {

    public  Activity activity;
    public  WebView           webView;
    public  Intent            intent;
    public  ArticleContent    article;
    private ShareBtDialog     shareDialog;
    public  ShareNum          shareNum;
    private TwoButtonDialog   wifiHintDialog;
    public  IWXAPI            wxApi;
    /**
     * When true, text that the page passes to shouText is copied to the clipboard and no share
     * card is built.
     */
    private boolean copyTextMode = false;

    /**
     * shareType picks the kind of text share; only 3 builds one. objectType and shareOrigin are
     * copied as they are onto each share card that gets built.
     */
    public int shareType;
    public int objectType;
    public int shareOrigin;

    /**
     * Held as a plain Fragment; the video expand handler reloads it only when it is an
     * ArticleDetailFragment.
     */
    public Fragment            detailFragment;
    public String              articleUrl;
    /**
     * Becomes true once this article's audio has been put in the player. After that, playAudio
     * pauses instead of queuing the audio again, unless the playlist has changed.
     */
    public boolean             audioListReady;
    public int                 status;

    /**
     * this.webView is read back through the base class's getWebView() instead of the parameter, so
     * it is whatever WebJsInterface stored from the constructor call.
     */
    public ArticleJsBridge(Activity activity, ArticleContent ArticleContent, WebView webView, int shareType) {
        super(activity, webView);
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
        this.activity = activity;
        this.article = ArticleContent;
        this.webView = getWebView();
        this.shareType = shareType;
    }

    /**
     * Receives the page's image URLs and the index of the tapped one, and opens the native picture
     * viewer at that index.
     */
    @JavascriptInterface
    public void clickPic(String[] arr, final int position) {
        // A null or empty array opens nothing and only logs an error; a position outside the list
        // is passed on unchecked.
        if (arr != null && arr.length > 0) {
            final ArrayList<Picture> picturesArrayList = new ArrayList<>(arr.length);
            for (int i = 0; i < arr.length; i++) {
                picturesArrayList.add(new Picture(arr[i]));
            }
            // PictureActivity is started on the main thread, because JavaScript interface calls
            // run on a WebView background thread.
            App.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    openPictureViewer(picturesArrayList, position);
                }
            });
        } else {
            // The message text says that no data was received.
            DebugLog.logError("JavascriptInterface", "没有数据");
        }
    }

    /**
     * Starts the native login flow when the page asks for it.
     */
    @JavascriptInterface
    public void gotoLogin() {
        // An empty Observable completes at once, so observing it on the main thread just runs
        // onCompleted on the UI thread. The same pattern appears in several handlers below.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                LoginUtils.startLogin(activity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });

    }

    /**
     * Opens the article's paid column: the column's article list if the user has bought it,
     * otherwise its introduction page.
     */
    @JavascriptInterface
    public void onClickColumnDetail() {
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                try {
                    // Only the first vip_column entry is used. Articles without relation info or
                    // without any vip column do nothing here.
                    if (article != null && article.relation_info != null && !ObjectUtils.isEmpty(article.relation_info.vip_column)) {
                        VipColumn column = article.relation_info.vip_column.get(0);

                        // A column taken off sale shows a toast and goes no further.
                        if (column.isOffShelf()) {
                            ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
                            return;
                        }

                        // is_buy_vip_column on the article decides the target screen, not the
                        // column's own user_buy_status.
                        if (article.is_buy_vip_column) {
                            ProColumnArticleListActivity.start(activity, column.id, column.short_name);
                        } else {
                            Intent intent = ColumnIntroduceActivity.createIntent(activity, column.id, 0, null);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });

        // Runs on the calling thread right away, before the deferred navigation, and only for
        // column articles. Both the event tracker and the HA module-click log are recorded.
        if (article != null && article.isColumnArticle()) {
            //所属专栏点击次数
            EventTracker.track("article_details", "“所属专栏”，点击次数");
            //专栏详情入口点击
            reportColumnEntryClick();
        }
    }

    @JavascriptInterface
    public void onClickFooterAdBanner() {
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });

    }

    //点击了视频展开
    @JavascriptInterface
    public void onClickVideoArticleSpreadOut() {
        // The 1-second delay sits after observeOn, so onCompleted runs about one second after the
        // tap. It records the expand event and then schedules the reload.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).delay(1, TimeUnit.SECONDS).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                EventTracker.trackEvent("article_detail", "视频文章-点击展开折叠的次数");
                // View.postDelayed runs the reload on the UI thread 200 ms later. By then the
                // activity may be finishing, which is why it checks first.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload is skipped once the activity is gone or finishing, so the
                        // fragment is not touched after teardown.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (detailFragment instanceof ArticleDetailFragment) {
                            ((ArticleDetailFragment) detailFragment).reloadArticle();
                        }
                    }
                }, 200);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * After a one-second delay, broadcasts the event that pauses the article detail video through
     * EventBus, so whoever listens for that action does the pausing.
     */
    @JavascriptInterface
    public void onPauseNativeVideo() {
        // Completion only, with no items; the delay pushes the EventBus post about one second past
        // the JavaScript call.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).delay(1, TimeUnit.SECONDS).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                EventBus.getDefault().post(new EventMessage("com.galnera.actions_pause_article_detail_video"));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Asks the page to stop its video by calling the page's stopVideoPlay function. It does
     * nothing when no WebView is attached.
     */
    public void stopVideo() {
        if (webView != null) {
            webView.loadUrl("javascript:stopVideoPlay()");
        }

    }

    /**
     * Lets the article's author edit the reward guide text, one second after the page asks.
     */
    @JavascriptInterface
    public void rewardTextEdit() {
        Observable.empty().observeOn(AndroidSchedulers
                .mainThread()).delay(1, TimeUnit.SECONDS).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                String uid = UserManager.getInstance().getUid();
                // Runs only when a user is logged in and their uid equals the article author's
                // uid. Anyone else gets no screen and no log. The call passes the aid, object type
                // "1" and the code 6028.
                if (!TextUtils.isEmpty(uid) && article.user_info != null && uid.equals(article.user_info.uid)) {
                    SubmitCommentActivity.startWithObjectTypeAndId(activity, article.aid, String.valueOf(1), 6028);
                    TrackingUtils.logEvent(App.getInstance(), AnalyticsPageTypes.getPageName(article), "点击编辑赞赏引导文案按钮的数量");
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });

    }

    /**
     * Receives text the reader selected in the page and either copies it or turns it into a share
     * card preview.
     */
    @JavascriptInterface
    public void shouText(String content) {

        // Null or empty text is ignored before copy mode is even checked.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Copy mode puts the text on the clipboard and returns, so no share card is built.
        if(copyTextMode) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clip);
            return;
        }

        ArticleTextShare share = null;
        if (article != null) {
            // Only shareType 3 fills a card, from the article's author, share URL, image, title,
            // time and id. Any other shareType, or a null article, leaves share null and nothing
            // opens.
            if (shareType == 3) {
                share = new ArticleTextShare(article.user_info, content, article.getShareUrl());
                share.shareType = article.report_type;
                share.bgImage = article.pic_path;
                share.title = article.getShareTitle();
                share.time = article.dateline;
                share.user = article.user_info;
                share.objectId = article.aid;
                share.isColumnArticle = article.shouldApplyBlackSkin();
            }
        }
        if (null != share) {
            share.origin = shareOrigin;
            share.objectType = objectType;
            final ArticleTextShare finalShare = share;
            // The preview activity is started from the main thread. The card is captured in a
            // final local for the Runnable.
            App.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    openSharePreview(finalShare);
                }
            });
        }
    }

    /**
     * Swaps the article that later page calls and share or audio actions read. Already built share
     * cards and queued audio are not changed.
     */
    public void setArticle(ArticleContent ArticleContent) {
        this.article = ArticleContent;
    }

    /**
     * 显示wifi提示
     */
    private void showWifiHintDialog(final boolean auto) {
        // Both buttons dismiss the dialog and write the audio_net_hint preference, so either
        // choice records that the user has seen the prompt.
        TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder(
                activity);
        builder.setTitle(activity.getString(R.string.wifi_hint_title));
        builder.setMessage(activity.getString(R.string.wifi_hint_message)).setQuitButton(
                activity.getString(R.string.goon_play),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            wifiHintDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the continue-playing button goes on to play, keeping the auto flag
                        // the caller passed.
                        playAudio(auto);
                        PreferenceHelper.putString(activity, "audio_net_hint", "audio_net_hint");
                    }
                }).setSureButton(activity.getString(R.string.stop_play), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    wifiHintDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stop button writes the same preference but does not play.
                PreferenceHelper.putString(activity, "audio_net_hint", "audio_net_hint");
            }
        });

        wifiHintDialog = builder.build();
        // The dialog cannot be cancelled, so the user has to pick one of the two buttons.
        wifiHintDialog.setCancelable(false);
        wifiHintDialog.show();
    }

    /**
     * Queues the article's audio in AudioPlayerManager as a single track or pauses it, then tells
     * the page what state to show. Articles without audio_info do nothing.
     */
    private void playAudio(boolean auto) {
        Audio audio = article.audio_info;

        if (audio != null) {

            // The early return further down needs all of these: the article's audio path equals
            // the playable track's URL, the current track has a URL, the current track is flagged
            // as ad audio, and the play status is 1. Then the call returns without queuing,
            // pausing or syncing the page.
            Mp3Info oldMp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            Mp3Info lastMp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
            String lastPath = lastMp3Info == null ? null : lastMp3Info.getUrl();
            Mp3Info currentInfo = AudioPlayerManager.getInstance().getCurrentTrack();
            String newPath = currentInfo == null ? null : currentInfo.getUrl();
            //避免同一个音频文件进行多次添加

            if (!TextUtils.isEmpty(audio.path) && !TextUtils.isEmpty(newPath) && audio.path.equals(
                    lastPath) && (currentInfo != null && oldMp3Info != null && oldMp3Info.is_ad_audio == 1)) {
                if (AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                    return;
                }
            }

            String path = audio.path;
            String title = article.title;
            String name = article.user_info == null ? null : article.user_info.username;
            PayColumn columnInfo = null;
            ArticleContent.RelationInfo relationInfo = article.relation_info;
            if (relationInfo != null) {
                if (!ObjectUtils.isEmpty(relationInfo.vip_column)) {
                    VipColumn vipColumn = relationInfo.vip_column.get(0);
                    columnInfo = new PayColumn();
                    columnInfo.column_id = vipColumn.id;
                    columnInfo.column_name = vipColumn.short_name;
                    columnInfo.user_buy_status = vipColumn.user_buy_status;
                    columnInfo.is_allow_read = article.is_allow_read;
                    columnInfo.is_audio_column = vipColumn.is_audio_column;
                    columnInfo.short_name = vipColumn.short_name;
                    columnInfo.pic = vipColumn.head_img;
                }
            }

            // Audio is only queued for articles tied to a vip column. Without one the method
            // returns and the page is not synced.
            if (columnInfo == null) {
                return;
            }

            // audio.length is multiplied by 1000 before it goes into Mp3Info; for example, a
            // length of 90 becomes 90000.
            long duration = audio.length;
            Mp3Info mp3Info = new Mp3Info(article.aid, ParseUtils.parseInt(article.audio_info.audio_id), path, "", title, name, duration * 1000,
                    article.is_free, article.is_allow_read, columnInfo.short_name);
            mp3Info.audioColumnId = ParseUtils.parseInt(columnInfo.column_id);
            mp3Info.columnInfo = columnInfo;

            List<Mp3Info> mp3InfoList = AudioPlayerManager.getInstance().getPlaylist();
            // needUpdate is true when the playlist has more than one entry and its first entry's
            // URL differs from this audio's path. A playlist of one entry never forces a re-queue.
            boolean needUpdate = ObjectUtils.isNotEmpty(mp3InfoList) && mp3InfoList.size() > 1 && !TextUtils.isEmpty(path) && !path.equals(
                    mp3InfoList.get(0).getUrl());

            // The first call for this article, or a changed playlist, replaces the playlist with
            // this single track, seeks to 0, marks the list ready and posts the event that
            // initialises the audio listener.
            if (!audioListReady || needUpdate) {
                // 添加音频到音频列表
                AudioPlayerManager.getInstance().playSingle(mp3Info);
                // 跳转进度
                AudioPlayerManager.getInstance().seekTo(0);

                audioListReady = true;
                EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_init_article_audio_listener"));
            } else {
                // Any later call takes this branch and pauses, whatever the auto flag is.
                AudioPlayerManager.getInstance().pause();
            }
            // Always runs after either branch, so the page button and audio_info.isPlay follow the
            // auto flag.
            syncAudioPlayState(auto);
        }
    }

    /**
     * Set by the host to switch shouText between copying to the clipboard and sharing.
     */
    public void setCopyTextMode(boolean copyTextMode){
        this.copyTextMode = copyTextMode;
    }

    //控制js与webview同步音频状态
    @androidx.annotation.UiThread
    private void syncAudioPlayState(boolean isCanAutoPlay) {
        // The page's audioToggle takes 0 to show playing and 1 to show paused.
        if (isCanAutoPlay) {//播放
            webView.loadUrl("javascript:audioToggle(0)");
        } else {//暂停
            webView.loadUrl("javascript:audioToggle(1)");
        }
        // The flag is mirrored into the article's audio_info so native code can read the state the
        // page was given.
        if (article != null && article.audio_info != null) {
            article.audio_info.isPlay = isCanAutoPlay;
        }
    }

    /**
     * 播放或者暂停
     *
     * @param auto 是否自动播放
     */
    private void togglePlayAudio(boolean auto) {
        // On any network other than Wi-Fi the confirmation dialog comes first; playAudio runs only
        // if the user chooses to continue.
        if (!NetworkChecker.isWifiNetwork(activity)) {
            showWifiHintDialog(auto);
        } else {
            playAudio(auto);
        }
    }

    /**
     * Starts the invite-a-friend-to-read share for members.
     */
    @JavascriptInterface
    public void vipInviteRead() {
        // checkLogin returning false ends the call, so a guest triggers no tracking and no
        // request.
        if (!LoginUtils.checkLogin(activity)) {
            return;
        }
        // Taps within 2000 ms of an earlier throttled action are dropped.
        if (CommonUtils.isThrottled(2000L)) {
            return;
        }
        // report_type 1, 2 and 3 each log a different page's invite event; any other value logs
        // nothing but still loads the share count.
        if (!CommonUtils.isEmptyObject(article.report_type) && article.report_type == 1) {
            TrackingUtils.logEvent(activity, "chuangxinanli_page", "案例详情-邀请好友阅读按钮");
        } else if (!CommonUtils.isEmptyObject(article.report_type) && article.report_type == 2) {
            TrackingUtils.logEvent(activity, "zhoubaoxiangqing_page", "周报详情-会员邀请好友阅读按钮");
        } else if (!CommonUtils.isEmptyObject(article.report_type) && article.report_type == 3) {
            TrackingUtils.logEvent(activity, "guanfangbiji_page", "笔记详情-会员邀请好友阅读按钮");
        }

        // The share dialog opens only after the share count has been fetched.
        loadShareNum();
    }

    /**
     * Fetches the article's share count on the IO scheduler and, on the main thread, stores it in
     * shareNum and opens the share dialog.
     */
    public void loadShareNum() {
        final ArticleRepository repository = new ArticleRepository();
        repository.fetchShareNum(article.aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<ShareNum>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ShareNum>> parseResponseEntity) {
                        // A missing body, null data or success false leaves shareNum unchanged and
                        // opens no dialog; the reply is simply dropped.
                        if (parseResponseEntity != null && parseResponseEntity.body() != null) {
                            HttpResponse<ShareNum> response = parseResponseEntity.body();
                            if (response.data != null && response.success) {
                                shareNum = response.data;
                                showShareDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing if the activity was destroyed before the posted Runnable ran.
     */
    private void openPictureViewer(ArrayList<Picture> arrayList, int position) {
        if (Utils.isActivityDestroyed(activity)) {
            return;
        }
        PictureActivity.startAt(activity, arrayList, position, null);
    }

    /**
     * Starts the share preview with the prepared card and the fixed argument 7.
     */
    private void openSharePreview(ArticleTextShare share) {
        SharePreviewActivity.startWithArgs(activity, share, 7);
    }

    /**
     * Binds the given Weixin openid and token to the current account, then brings the share dialog
     * back.
     */
    private void bindWeixinAccount(@androidx.annotation.NonNull String openId, @androidx.annotation.NonNull String accessToken) {
        // The activity is cast to BaseActivity, so this path needs the host to be one.
        new WeixinAuthHelper().bindWeixinForced((BaseActivity) activity, openId, accessToken, true)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // Only a successful bind reopens the dialog; a false result shows the
                        // bind-failed toast instead.
                        if (result) {
                            showShareDialog();
                        } else {
                            CommonUtils.showToast(activity.getString(R.string.fail_bind_account));
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error during binding still reopens the share dialog, so the invite flow
                    // is not left hanging.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showShareDialog();
                    }
                });
    }

    /**
     * Gets the user's Weixin profile through UMShareAPI and passes its openid and access_token on
     * to the bind.
     */
    private void authorizeWeixin() {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Any exception while reading the result map or starting the bind falls back to
                // reopening the share dialog.
                try {
                    String openId = data.get("openid");
                    String accessToken = data.get("access_token");
                    bindWeixinAccount(openId, accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShareDialog();
                }
            }

            // Errors and cancels also go back to the share dialog, so every outcome of
            // authorisation returns the user to it.
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showShareDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showShareDialog();
            }
        });
    }

    /**
     * Opens the invite share dialog. Several paths call it, including the share-count reply, bind
     * results and authorisation callbacks.
     */
    private void showShareDialog() {
        // Opens only when a share count exists, the activity is alive and no earlier dialog is
        // still showing, so repeated callbacks do not stack dialogs.
        if (shareNum != null && ActivityUtils.isActivityAlive(activity) && !(shareDialog != null && shareDialog.getDialog() != null && shareDialog.getDialog().isShowing())) {
            // shareNum.text is the dialog's message and the invite-friend string is its button or
            // title text.
            shareDialog = new ShareBtDialog(activity, shareNum.text, activity.getResources().getString(R.string.invist_firend_read), article);
            shareDialog.setShareParams(article.aid, article.report_type, 2)
                    .setInterceptor(new ShareBtDialog.ShareInterceptor() {
                        // Runs when the user picks a share target. Returning true stops the share
                        // and starts Weixin authorisation, which ends by calling showShareDialog
                        // again.
                        @Override public boolean intercept() {
                            // 判定是否绑定微信号
                            if (UserCache.currentUser == null || UserCache.currentUser.is_bind_weixin != 1) {
                                // A user with no cached account, or with is_bind_weixin other than
                                // 1, counts as not bound.
                                authorizeWeixin();
                                return true;
                            }
                            return false;
                        }
                    })
                    .show();
        }
    }

    /**
     * Tells the page to switch its colour scheme.
     */
    @SuppressLint("DefaultLocale")
    public void setDarkMode(boolean isOpenDarkMode) {
        if (webView == null) {
            return;
        }
        // The page's darkModeToggle_android takes 1 for dark mode on and 2 for off.
        webView.loadUrl(String.format("javascript:darkModeToggle_android(%d)", !isOpenDarkMode ? 2 : 1));
    }

    /**
     * Keeps the author's follow flag in the article and on the page's follow button the same.
     */
    @SuppressLint("DefaultLocale")
    public void updateFollowState(boolean is_follow) {
        // The cached article is updated even when no WebView is attached, so a later page load
        // sees the new state.
        if (article != null && article.user_info != null) {
            article.user_info.is_follow = is_follow;
        }

        if (webView != null) {
            // dyToggle takes 1 for following and 0 for not following.
            webView.loadUrl(String.format("javascript:dyToggle(%d)", is_follow ? 1 : 0));
        }
    }

    /**
     * The fragment that the video expand handler reloads.
     */
    public void setDetailFragment(Fragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    /**
     * 点击专栏入口的ha上报
     */
    private void reportColumnEntryClick() {
        try {
            // Articles with no column id send no log.
            if (this.article == null || ObjectUtils.isEmpty(this.article.getColumnId())) {
                return;
            }
            // Logs a module-click event with the aid and the column intro entry position. Any
            // exception is only printed, so logging can never break the tap.
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(activity)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("aid", this.article.aid)
                    .addCustomParam("page_position", "栏目介绍入口")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
