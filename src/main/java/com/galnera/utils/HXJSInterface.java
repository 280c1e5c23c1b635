/*
 * Bridges an article or event page's JavaScript to native code. Methods marked for JavaScript open
 * the picture viewer, copy or share selected text, start login, open the column page and post
 * pause or refresh events. Plain public methods push state back into the page by loading
 * javascript: URLs on the same WebView. Calls from the page arrive off the main thread, so each
 * handler that touches the UI either posts to the main handler or routes its work through an empty
 * Observable observed on the main thread. The article content, share text, fragment and player
 * flag are shared state set by the constructor or setters and read by the handlers. Inviting
 * friends to read fetches share text, then shows a share dialog whose interceptor first asks for
 * WeChat authorisation and account binding when the user is not bound.
 */
package com.galnera.utils;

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
import com.galnera.common.Toasts;
import com.galnera.component.analytics.UA;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.auth.galnera.WeixinAuthHelper;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.jsinterface.BaseJavascriptInterface;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.Audio;
import com.galnera.component.net.model.ShareNum;
import com.galnera.component.net.model.VipColumn;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.sharecard.bean.ArticleTextShare;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.ui.fragments.ArticleDetailFragment;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.ShareBtDialog;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HXJSInterface extends BaseJavascriptInterface {

    /**
     * Set once playOrPause has loaded a single track into the shared player. Later calls only
     * toggle play and pause, unless the playlist no longer starts with this article's audio.
     */
    public boolean isInitPlayer;
    public Intent intent;
    public int mCollapseWebViewHeight;
    public Activity mContext;
    /**
     * Null after the event-page constructor. Handlers that read it without a null check
     * (vipInviteRead, playOrPause, rewardTextEdit) need it set through setArticleContent first.
     */
    public ArticleContent mArticleContent;
    /**
     * Last dialog built by shareDia, kept so a new request is ignored while this one is still
     * showing.
     */
    private ShareBtDialog mShareBtDialog;
    /**
     * Share text from the last successful fetch; shareDia does nothing until it is set.
     */
    public ShareNum shareNum;
    /**
     * The Wi-Fi warning dialog; both of its buttons dismiss it through this field.
     */
    private AlertDialog netWiFiDialog;
    public IWXAPI mWechatApi;
    public WebView webview;
    public Fragment mFragment;
    /**
     * When true, text sent by the page is copied to the clipboard instead of opening a share card.
     */
    private boolean canCopy = false;
    /**
     * Only the value 3 lets shouText build a text share card.
     */
    public int shareType;
    /**
     * objectType and origin are copied onto each text share card that shouText builds.
     */
    public int objectType;
    public String hid;
    public int origin;

    /**
     * Creates the WeChat API handle, keeps the WebView stored by the base class and stores type as
     * shareType.
     */
    public HXJSInterface(Activity context, ArticleContent articleContent, WebView webView, int type) {
        super(context, webView);
        mWechatApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        mContext = context;
        mArticleContent = articleContent;
        webview = getWebView();
        shareType = type;
    }

    /**
     * For an event page, which has an id (hid) but no article content.
     */
    public HXJSInterface(Activity context, String hid, WebView webView, int type) {
        // Passes a null article, so mArticleContent stays null until setArticleContent is called.
        this(context, (ArticleContent) null, webView, type);
        this.hid = hid;
    }

    /**
     * Only an ArticleDetailFragment is acted on, in onClickVideoArticleSpreadOut.
     */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @JavascriptInterface
    public void onClickFooterAdBanner() {
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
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

    @JavascriptInterface
    public void clickPic(String[] responeurl, int position) {
        // A null or empty array only logs. Otherwise each URL becomes a Picture in page order, and
        // position picks the one shown first.
        if (responeurl != null && responeurl.length > 0) {
            ArrayList<Picture> result = new ArrayList<>(responeurl.length);
            for (int i = 0; i < responeurl.length; i++) {
                result.add(new Picture(responeurl[i]));
            }
            // The viewer starts on the main thread and is skipped if the activity was destroyed
            // before the post ran.
            App.getMainHandler().post(() -> {
                if (Utils.isActivityDestroyed(mContext)) {
                    return;
                }
                PictureActivity.startAt(mContext, result, position, null);
            });
        } else {
            LogUtil.e("JavascriptInterface", "没有数据");
        }
    }

    public void setArticleContent(ArticleContent articleContent) {
        mArticleContent = articleContent;
    }

    @JavascriptInterface
    public void vipInviteRead() {
        // Requires a logged-in user and ignores taps within 2000 ms of the previous one, before
        // any tracking or fetch happens.
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }

        if (Utils.isFastClick(2000)) {
            return;
        }

        // report_type selects the analytics event: 1, 2 and 3 each log their own page event, and
        // any other value logs none. The share-text fetch follows in every case.
        if (!Utils.isEmpty(mArticleContent.report_type) && mArticleContent.report_type == 1) {//创新案例
            UMEvent.eventMap(mContext, "chuangxinanli_page", "案例详情-邀请好友阅读按钮");

        } else if (!Utils.isEmpty(mArticleContent.report_type) && mArticleContent.report_type == 2) {//会员周报
            UMEvent.eventMap(mContext, "zhoubaoxiangqing_page", "周报详情-会员邀请好友阅读按钮");

        } else if (!Utils.isEmpty(mArticleContent.report_type) && mArticleContent.report_type == 3) {
            UMEvent.eventMap(mContext, "guanfangbiji_page", "笔记详情-会员邀请好友阅读按钮");
        }

        vipInviteNum();
    }

    /**
     * 获取文章的vip邀请阅读的分享语句
     */
    public void vipInviteNum() {
        // Fetches the article's share text on the IO scheduler and handles the reply on the main
        // thread. Only a successful body with data stores shareNum and opens the dialog; any other
        // reply changes nothing.
        new ArticleRepository()
                .fetchShareNum(mArticleContent.aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ShareNum>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ShareNum>> response) {
                        if (response != null && response.body() != null && response.body().data != null && response.body().success) {
                            shareNum = response.body().data;
                            shareDia();
                        }
                    }
                });
    }

    /**
     * Asks the social SDK for the WeChat user info. On completion it binds the account with the
     * returned openid and access_token. On error, on cancel, or if reading the map throws, it
     * shows the share dialog anyway.
     */
    private void reqWXAuth() {
        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    String openId = map.get("openid");
                    String accessToken = map.get("access_token");
                    reqBindWXAccount(openId, accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                    shareDia();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                shareDia();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                shareDia();
            }
        });
    }

    private void reqBindWXAccount(String openId, String accessToken) {
        // Forces the bind, which requires the activity to be a BaseActivity. True reopens the
        // share dialog, false shows a toast and stops, and an error falls back to the dialog.
        new WeixinAuthHelper()
                .bindWeixinForced((BaseActivity) mContext, openId, accessToken, true)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            shareDia();
                        } else {
                            Utils.showToast(mContext.getString(R.string.fail_bind_account));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        shareDia();
                    }
                });
    }

    private void shareDia() {
        // Nothing is shown before the share text arrives, once the activity is gone, or while an
        // earlier dialog is still showing.
        if (shareNum == null || !ActivityUtils.isActivityAlive(mContext)) return;
        if (mShareBtDialog != null && mShareBtDialog.getDialog() != null && mShareBtDialog
                .getDialog().isShowing()) return;
        mShareBtDialog = new ShareBtDialog(mContext, shareNum.text, mContext.getResources()
                .getString(R.string.invist_firend_read), mArticleContent);
        // The interceptor returns true and starts WeChat authorisation when there is no current
        // user, or when that user's is_bind_weixin is not 1. It returns false for a bound user.
        mShareBtDialog.setShareParams(mArticleContent.aid, mArticleContent.report_type, 2)
                .setInterceptor(new ShareBtDialog.ShareInterceptor() {
                    @Override
                    public boolean intercept() {
                        if (UserCache.currentUser == null || (UserCache.currentUser != null && UserCache.currentUser
                                .is_bind_weixin != 1)) {
                            reqWXAuth();
                            return true;
                        }
                        return false;
                    }
                }).show();
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    @JavascriptInterface
    public void shouText(String content) {
        // Empty text is ignored. With canCopy set, the text goes to the clipboard as plain text
        // and no share card is built.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (canCopy) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(mClipData);
            return;
        }
        ArticleTextShare textShare = null;
        // A card is built only when article content is present and shareType is 3; otherwise the
        // call ends having done nothing.
        if (mArticleContent != null && shareType == 3) {
            textShare = new ArticleTextShare(mArticleContent.user_info, content, mArticleContent.getShareUrl());
            textShare.shareType = mArticleContent.report_type;
            textShare.bgImage = mArticleContent.pic_path;
            textShare.title = mArticleContent.getShareTitle();
            textShare.time = mArticleContent.dateline;
            textShare.user = mArticleContent.user_info;
            textShare.objectId = mArticleContent.aid;
            textShare.isColumnArticle = mArticleContent.shouldApplyBlackSkin();
        }
        if (textShare != null) {
            textShare.origin = origin;
            textShare.objectType = objectType;
            // Copied into a final local so the lambda can capture it; the preview screen starts on
            // the main thread.
            ArticleTextShare finalTextShare = textShare;
            App.getMainHandler().post(() -> SharePreviewActivity.startWithArgs(mContext, finalTextShare, 7));
        }
    }

    @JavascriptInterface
    public void gotoLogin() {
        // Observable.empty emits no items, only completion, so onCompleted is the one callback
        // that runs, delivered on the main thread. This is how the bridge call reaches the UI
        // thread.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                LoginUtils.startLogin(mContext);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    @JavascriptInterface
    public void onClickColumnDetail() {
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                try {
                    // Returns quietly when there is no related VIP column; otherwise only the
                    // first column in the list is used.
                    if (mArticleContent == null
                            || mArticleContent.relation_info == null
                            || ObjectUtils.isEmpty(mArticleContent.relation_info.vip_column)) {
                        return;
                    }
                    VipColumn vipColumn = mArticleContent.relation_info.vip_column.get(0);
                    // An off-shelf column shows a toast. A bought column opens its article list;
                    // otherwise the column introduction page opens.
                    if (vipColumn.isOffShelf()) {
                        Toasts.showShort(R.string.pro_this_column_is_off_shelf);
                        return;
                    }
                    if (mArticleContent.is_buy_vip_column) {
                        ProColumnArticleListActivity.start(mContext, vipColumn.id, vipColumn.short_name);
                    } else {
                        Intent intent = ColumnIntroduceActivity.createIntent(mContext, vipColumn.id, 0, null);
                        mContext.startActivity(intent);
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
        // 埋点
        if (mArticleContent != null && mArticleContent.isColumnArticle()) {
            // Tracking runs directly on the calling thread and does not wait for the main-thread
            // navigation scheduled above. It runs only for column articles.
            ProUmTracker.track("article_details", "“所属专栏”，点击次数");
            trackOnClick();
        }
    }

    /**
     * 点击计算
     */
    private void trackOnClick() {
        // Logs a module click carrying the article id, only when the article has a column id. Any
        // exception is printed and ignored.
        try {
            if (mArticleContent == null
                    || ObjectUtils.isEmpty(mArticleContent.getColumnId())) return;
            HaAgent.onEvent(HXLog.builder().attachPage(mContext)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("aid", mArticleContent.aid)
                    .addCustomParam("page_position", "栏目介绍入口")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the page's audioToggle which state to show, 0 when playing and 1 when paused, and
     * mirrors that flag on the article's audio info.
     */
    private void handlePlayerStatus(boolean isPlay) {
        if (isPlay) {
            webview.loadUrl("javascript:audioToggle(0)");
        } else {
            webview.loadUrl("javascript:audioToggle(1)");
        }
        if (mArticleContent != null && mArticleContent.audio_info != null) {
            mArticleContent.audio_info.isPlay = isPlay;
        }
    }

    /**
     * Off Wi-Fi, the user is asked first through the warning dialog; on Wi-Fi, playback goes ahead
     * directly.
     */
    private void checkNet(final boolean isPlay) {
        if (!NetworkChecker.isWifiNetwork(mContext)) {
            showNetHint(isPlay);
        } else {
            playOrPause(isPlay);
        }
    }

    private void playOrPause(boolean isPlay) {
        // Needs mArticleContent set; an article without audio info returns here.
        Audio audioInfo = mArticleContent.audio_info;
        if (audioInfo == null) {
            return;
        }

        Mp3Info freeAudioInfo = AudioPlayerManager.getInstance().getCurrentTrack();
        Mp3Info currentFreeMp3Info = AudioPlayerManager.getInstance().getPlayableTrack();
        String currentFreeAudioPath = currentFreeMp3Info == null ? null : currentFreeMp3Info.getUrl();
        Mp3Info currentMp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        String currentAudioPath = currentMp3Info == null ? null : currentMp3Info.getUrl();
        // Leaves the player alone when all of these hold: the article path is non-empty, the
        // current track has a URL, the article path equals the playable track's URL, the current
        // track has is_ad_audio 1, and the play status is 1.
        if (!TextUtils.isEmpty(audioInfo.path) && !TextUtils.isEmpty(currentAudioPath) && audioInfo.path.equals(currentFreeAudioPath) && freeAudioInfo != null && freeAudioInfo.is_ad_audio == 1 && AudioPlayerManager.getInstance().getPlayStatus() == 1) {
            return;
        }

        String audioPath = audioInfo.path;
        String audioTitle = mArticleContent.title;
        String audioAuthor = mArticleContent.user_info == null ? null : mArticleContent.user_info.username;
        PayColumn columnInfo = null;
        // Column details come from the first VIP column. An article with no VIP column returns
        // before reaching the player.
        if (mArticleContent.relation_info != null && !ObjectUtils.isEmpty(mArticleContent.relation_info.vip_column)) {
            VipColumn vipColumn = mArticleContent.relation_info.vip_column.get(0);
            columnInfo = new PayColumn();
            columnInfo.column_id = vipColumn.id;
            columnInfo.column_name = vipColumn.short_name;
            columnInfo.user_buy_status = vipColumn.user_buy_status;
            columnInfo.is_allow_read = mArticleContent.is_allow_read;
            columnInfo.is_audio_column = vipColumn.is_audio_column;
            columnInfo.short_name = vipColumn.short_name;
            columnInfo.pic = vipColumn.head_img;
        }

        if (columnInfo == null) {
            return;
        }

        long audioDuration = audioInfo.length;
        // The duration passed is length times 1000, so a length of 90 becomes 90000. The audio id
        // is parsed to an int.
        Mp3Info mp3Info = new Mp3Info(mArticleContent.aid, ParseUtils.parseInt(mArticleContent.audio_info.audio_id), audioPath, "", audioTitle, audioAuthor, audioDuration * 1000, mArticleContent.is_free, mArticleContent.is_allow_read, columnInfo.short_name);
        mp3Info.audioColumnId = ParseUtils.parseInt(columnInfo.column_id);
        mp3Info.columnInfo = columnInfo;
        // 判断是否需要重新拉取信息
        boolean needRefresh = false;
        List<Mp3Info> curPlayList = AudioPlayerManager.getInstance().getPlaylist();
        // A reload is forced when the playlist has more than one track and its first URL differs
        // from this audio path. For example, two queued tracks starting with another article's
        // audio set needRefresh even after an earlier init.
        if (ObjectUtils.isNotEmpty(curPlayList) && curPlayList.size() > 1 && !TextUtils.isEmpty(audioPath) && !audioPath.equals(curPlayList.get(0).getUrl())) {
            // 列表有变化
            needRefresh = true;
        }

        // Toggles the loaded track when already initialised and nothing changed. Otherwise it
        // replaces the playlist with this single track, plays index 0, marks the player
        // initialised and posts an event for article audio listeners.
        if (isInitPlayer && !needRefresh) {
            AudioPlayerManager.getInstance().togglePlayPause();
        } else {
            AudioPlayerManager.getInstance().setSingleTrack(mp3Info);
            AudioPlayerManager.getInstance().playAt(0);
            isInitPlayer = true;
            EventBus.getDefault().post(new Event("com.galnera.action.actions_init_article_audio_listener"));

        }
        // The page state follows isPlay as passed in, not a value read back from the player.
        handlePlayerStatus(isPlay);
    }

    private void showNetHint(final boolean status) {
        // The dialog is not cancelable, so a button must be chosen. Continue plays through
        // playOrPause, while stop only dismisses; either choice stores the audio_net_hint flag in
        // the cache.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.wifi_hint_title));
        builder.setMessage(mContext.getString(R.string.wifi_hint_message)).setNegativeButton(mContext.getString(R.string.goon_play), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Dismisses through the field assigned by create below; any exception is
                    // printed so the rest of the handler still runs.
                    netWiFiDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playOrPause(status);
                CacheUtils.putString(mContext, "audio_net_hint", "audio_net_hint");
            }
        }).setPositiveButton(mContext.getString(R.string.stop_play), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    netWiFiDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CacheUtils.putString(mContext, "audio_net_hint", "audio_net_hint");
            }
        });
        netWiFiDialog = builder.create();
        netWiFiDialog.setCancelable(false);
        netWiFiDialog.show();
    }

    @JavascriptInterface
    public void rewardTextEdit() {
        // Only the article's author, whose uid equals user_info.uid, opens the comment screen with
        // object type 1 and 6028, and that tap is logged. Everyone else gets nothing.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        String uid = UserManager.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid) && mArticleContent.user_info != null && uid.equals(mArticleContent.user_info.uid)) {
                            SubmitCommentActivity.startWithObjectTypeAndId(mContext, mArticleContent.aid, String.valueOf(1), 6028);
                            UMEvent.eventMap(App.getInstance(), UA.getRewardContentEventId(mArticleContent), "点击编辑赞赏引导文案按钮的数量");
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

    @JavascriptInterface
    public void onPauseNativeVideo() {
        // Posts a pause event for the native article video on the main thread; the page's own
        // video is paused through pauseVideoInWebView.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        EventBus.getDefault().post(new Event("com.galnera.actions_pause_article_detail_video"));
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
     * Calls the page's stopVideoPlay; does nothing without a WebView.
     */
    public void pauseVideoInWebView() {
        if (webview == null) return;
        webview.loadUrl("javascript:stopVideoPlay()");
    }

    /**
     * Updates the cached follow flag first, then calls dyToggle with 1 for followed and 0
     * otherwise.
     */
    public void setFollowed(boolean isFollow) {
        if (mArticleContent != null && mArticleContent.user_info != null) {
            mArticleContent.user_info.is_follow = isFollow;
        }
        if (webview == null) return;
        webview.loadUrl(String.format("javascript:dyToggle(%d)", isFollow ? 1 : 0));
    }

    public void setDarkMode(boolean isDarkMode) {
        if (webview == null) return;
        // Dark mode passes 1 and light mode passes 2 to darkModeToggle_android.
        webview.loadUrl(String.format("javascript:darkModeToggle_android(%d)", !isDarkMode ? 2 : 1));
    }

    @JavascriptInterface
    public void onClickVideoArticleSpreadOut() {
        // After tracking the tap, waits 200 ms on the WebView's queue, then asks an
        // ArticleDetailFragment to re-initialise share monitoring. This is skipped if the activity
        // is null or finishing.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        BaseUMTracker.track("article_detail", "视频文章-点击展开折叠的次数");
                        webview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mContext != null && !mContext.isFinishing()) {
                                    if (mFragment instanceof ArticleDetailFragment) {
                                        ((ArticleDetailFragment) mFragment).initShareMonitor();
                                    }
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
     * The event (activity) the page shows; kept for the page's share and sign-up calls.
     */
    public com.galnera.component.net.model.ActivityInfo activityInfo;

    public void setActivityInfo(com.galnera.component.net.model.ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }
}
