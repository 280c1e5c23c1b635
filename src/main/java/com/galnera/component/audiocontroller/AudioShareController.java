/*
 * Fetches an article's detail for the audio player screen and opens a share dialog for it. init
 * stores the loaded ArticleContent, which doShare and the bottom sheet read. doShare(aid) reloads
 * first when the stored article is missing or belongs to another aid, then shares once the load
 * arrives. A paid audio-column article the user has bought gets an invite-friends dialog. Every
 * other article gets a platform bottom sheet, whose clicks build the share link and log the share.
 */
package com.galnera.component.audiocontroller;

import android.text.TextUtils;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.activity.AudioPlayerActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.widget.ShareBtDialog;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioShareController {

    /**
     * Holds the last article loaded by init; it is null until a load succeeds, and doShare does
     * nothing while it is null.
     */
    private ArticleContent mArticleContent;

    private AudioPlayerActivity mContext;

    public AudioShareController(AudioPlayerActivity context) {
        this.mContext = context;
    }


    public void init(String aid) {
        init(aid, false);
    }

    public void init(String aid, final boolean showShareDialogNow) {
        Observable<Response<HttpResponse<ArticleContent>>> observable = new ArticleRepository()
                .fetchArticleDetail(aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (mContext != null) {
            // Ends the request when the activity is destroyed, so the callback never runs against
            // a destroyed screen.
            observable = observable.compose(mContext.bindUntilEvent(ActivityEvent.DESTROY));
        }

        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleContent>>>() {
            @Override
            public void onNext(Response<HttpResponse<ArticleContent>> data) {
                if (data != null
                        && data.body() != null
                        && data.body().data != null) {
                    mArticleContent = data.body().data;
                    // Only this block opens the dialog, so a load that returns no data leaves a
                    // pending share request unanswered.
                    if (showShareDialogNow) {
                        doShare();
                    }
                }

                // hold 缓存数据
                if (data != null && data.isFromCache()) {
                    if (data.body() == null) {
                        return;
                    }
                    mArticleContent = data.body().data;
                }
            }
        });
    }


    public void doShare() {

        // Returns early when Utils.isFastClick reports a repeat within the 1000 ms window.
        if (Utils.isFastClick(1000L)) return;
        if (mArticleContent == null) return;
        // 已购付费音频专栏文章显示邀请好友免费读弹窗
        if ("1".equals(mArticleContent.is_audio)
                && mArticleContent.audio_info != null
                && !"1".equals(mArticleContent.is_free)
                && mArticleContent.is_buy_vip_column
        ) {
            // The invite dialog is for a bought paid audio-column article: is_audio is "1",
            // audio_info exists, is_free is not "1" and is_buy_vip_column is set. The share params
            // pass the article's aid and report_type.
            new ShareBtDialog(mContext,
                    mContext.getString(R.string.share_first_20_friend_could_read),
                    mContext.getString(R.string.invite_friend_free_read), mArticleContent)
                    .setShareParams(mArticleContent.aid, mArticleContent.report_type, 1)
                    .show();
        } else {
            showShareBottomSheetDialog();
        }
    }

    public void doShare(String aid) {
        // Reloads when nothing is stored, when the stored aid is empty or when it differs from the
        // requested one; init then calls doShare itself after the load.
        if (mArticleContent == null || TextUtils.isEmpty(mArticleContent.aid) || (!mArticleContent.aid.equals(aid))) {
            init(aid, true);
        } else {
            doShare();
        }
    }


    private void showShareBottomSheetDialog() {
        if (mArticleContent == null) return;
        ShareBottomDialog shareDialog = new ShareBottomDialog(mContext);
        shareDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                // Share type maps report_type 1, 2 and 3 to 4, 5 and 6. Any other report_type
                // gives 7 when the article has a video, else 1; for example, report_type 0 with a
                // video gives 7.
                int shareType = 1;
                if (mArticleContent.report_type == 1) {
                    shareType = 4;
                } else if (mArticleContent.report_type == 2) {
                    shareType = 5;
                } else if (mArticleContent.report_type == 3) {
                    shareType = 6;
                } else if (mArticleContent.video != null) {
                    shareType = 7;
                }
                // The dispatcher is told of the share before shareLink runs, with the same
                // platform and type.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, shareType);
                ShareHelper shareHelper = new ShareHelper(mContext);
                shareHelper.setTitle(mArticleContent.getShareTitle());
                shareHelper.setContent(Utils.subString(mArticleContent.getShareDesc()));
                shareHelper.setLink(mArticleContent.getShareUrl());
                shareHelper.setImageUrl(mArticleContent.getShareImg());
                shareHelper.setPlatform(platform);
                shareHelper.setShareType(shareType);
                shareHelper.shareLink();
                // Only the two WEIXIN platforms log a click event under audio_home; other
                // platforms log nothing.
                switch (platform) {
                    case WEIXIN:
                        UMEvent.eventMap(App.getInstance(), "audio_home",
                                "\u70b9\u51fb\u5206\u4eab\u5230\u5fae\u4fe1\u7684\u6b21\u6570");
                        break;
                    case WEIXIN_CIRCLE:
                        UMEvent.eventMap(App.getInstance(), "audio_home",
                                "\u70b9\u51fb\u5206\u4eab\u5230\u5fae\u4fe1\u670b\u53cb\u5708\u7684\u6b21\u6570");
                        break;
                    default:
                        break;
                }
                dialog.dismiss();

            }
        });
        shareDialog.show();
    }

}
