/*
 * Sends a live-room comment and handles its outcome. handle() is the entry point. Offline, it
 * saves the text as a draft. Online, only object type 30 is posted, either over the live room's
 * long connection or over HTTP, depending on isUseLongConnect. Both paths end in
 * submitCommentSuccess, which posts a success Event carrying the info on EventBus, clears the
 * content, overwrites the draft with it and then toasts a server or default message. On an HTTP
 * error or a not-ready connection the text is saved as a draft. The draft manager is created
 * lazily on the first save.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.db.commentdraft.HXCommentDraftManager;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.pro.component.keepalive.KeepAliveListener;
import com.galnera.pro.module.comment.datarepo.ProCommentDataRepo;
import com.galnera.pro.module.comment.info.ProSubmitComment;
import com.galnera.utils.ParseUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProPostCommentManger {


    private Context mContext;
    private ProSubmitCommentInfo mProSubmitCommentInfo;
    private HXCommentDraftManager mHxCommentDraftManager;

    public static ProPostCommentManger newInstance(Context context, ProSubmitCommentInfo proSubmitCommentInfo) {
        return new ProPostCommentManger(context, proSubmitCommentInfo);
    }

    public ProPostCommentManger(Context context, ProSubmitCommentInfo proSubmitCommentInfo) {
        this.mContext = context;
        this.mProSubmitCommentInfo = proSubmitCommentInfo;
    }


    /**
     * 发送直播评论
     */
    public void postLiveComment() {

        // The channel is chosen by the info; both paths report success through
        // submitCommentSuccess.
        if (mProSubmitCommentInfo.isUseLongConnect()) {
            reqVideoLiveCommentLongConnect();
        } else {
            reqVideoLiveComment();
        }
    }

    // 直播评论
    private void reqVideoLiveComment() {
        // Captured once so the callbacks below work on the same info object.
        final ProSubmitCommentInfo info = mProSubmitCommentInfo;
        final String content = info.getContent();

        // Object type, reply comment object id and parent id are sent as strings; a missing reply
        // target is sent as an empty uid.
        ProCommentDataRepo.newInstance()
                .reqLiveComment(String.valueOf(info.getObjectType()), info.getObjectId(),
                        content, String.valueOf(info.getReplyCommentObjectId()),
                        String.valueOf(info.getParentCommentId()),
                        info.getToUser() == null ? "" : info.getToUser().uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ProSubmitComment>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ProSubmitComment>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            submitCommentSuccess(response.body().data);
                        } else {
                            // A null or unsuccessful response only shows a message here; no draft
                            // is saved on this branch.
                            submitCommentFail(response, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the unsent text is kept as a draft and then the
                        // error's message is toasted.
                        super.onError(e);
                        saveDraft(info);
                        submitCommentFail(null, e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    // 长连接发送直播评论
    private void reqVideoLiveCommentLongConnect() {
        final ProSubmitCommentInfo info = mProSubmitCommentInfo;
        final String content = info.getContent();
        // This path works only when the top activity is a LiveRoomActivity; otherwise nothing is
        // sent, saved or shown.
        BaseActivity activity = ActivityManager.getInstance().getStackTopActivity();
        if (activity instanceof LiveRoomActivity) {
            LiveSendMessage liveSendMessage = new LiveSendMessage();
            liveSendMessage.content = content;
            // The reply target here comes from getReplyObjectId, while the HTTP path sends
            // getReplyCommentObjectId.
            liveSendMessage.toCommentId = info.getReplyObjectId();
            liveSendMessage.parentCommentId = String.valueOf(info.getParentCommentId());
            liveSendMessage.toUid = info.getToUser() != null ? info.getToUser().uid : "";

            if (info.getToUser() != null) {
                String toUid = info.getToUser().uid;
            }
            if (info.getToUser() != null) {
                String toUserName = info.getToUser().username;
            }
            ((LiveRoomActivity) activity).sendMessage(liveSendMessage, new KeepAliveListener() {
                @Override
                public void onTokenUpdated(String mid) {
                    // The mid string from the connection is parsed to an int and becomes the id of
                    // a fresh ProSubmitComment, which is then handled as a success.
                    ProSubmitComment proSubmitComment = new ProSubmitComment();
                    proSubmitComment.commentId = ParseUtils.parseInt(mid);
                    submitCommentSuccess(proSubmitComment);
                }

                @Override
                public void onReady() {
                    // onReady is handled as a failed send: the text is kept as a draft and a
                    // network warning is shown.
                    saveDraft(info);
                    Toasts.showShort(R.string.check_network_mqtt);
                }
            });

        }
    }

    // 提交评论成功
    private void submitCommentSuccess(ProSubmitComment comment) {
        try {
            if (mProSubmitCommentInfo != null) {
                // A null comment leaves the new comment fields unset, and finally shows the
                // default toast.
                if (comment != null) {
                    mProSubmitCommentInfo.setNewComment(comment.content);
                    mProSubmitCommentInfo.setNewCommentId(comment.commentId);
                }
                Bundle bundle = new Bundle();
                // Subscribers receive the whole info, including the new comment text and id when
                // the server returned them.
                bundle.putSerializable("com.galnera.arg_data", mProSubmitCommentInfo);
                Event event = new Event("com.galnera.actions_pro_submit_comment_success", bundle);
                EventBus.getDefault().post(event);
                // Content is set to null before saveDraft, so the draft stored under this reply
                // and parent key is overwritten with null, which clears it.
                mProSubmitCommentInfo.setContent(null);
                saveDraft(mProSubmitCommentInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // When hidden toasts are requested, the method ends here and no toast of any kind is
            // shown.
            if (mProSubmitCommentInfo != null && mProSubmitCommentInfo.isHiddenToast()) {
                return;
            }
            // Toast choice: funnyMessage first, then message, otherwise the default success
            // string; a null comment goes straight to the default.
            if (comment == null) {
                Toasts.showShort(R.string.pro_comment_success);
            } else {
                if (ObjectUtils.isNotEmpty(comment.funnyMessage)) {
                    Toasts.showShort(comment.funnyMessage);
                } else if (ObjectUtils.isNotEmpty(comment.message)) {
                    Toasts.showShort(comment.message);
                } else {
                    Toasts.showShort(R.string.pro_comment_success);
                }
            }
        }
    }


    // 提交评论失败
    private void submitCommentFail(Response<HttpResponse<ProSubmitComment>> response, Throwable throwable) {
        // Server messages win in the same order as on success: funnyMessage, then message. Only
        // when neither exists is the error's message shown. With no source at all, nothing is
        // shown.
        if (response != null && response.body() != null && response.body().data != null) {
            ProSubmitComment proSubmitComment = response.body().data;
            if (ObjectUtils.isNotEmpty(proSubmitComment.funnyMessage)) {
                Toasts.showShort(proSubmitComment.funnyMessage);
                return;
            } else if (ObjectUtils.isNotEmpty(proSubmitComment.message)) {
                Toasts.showShort(proSubmitComment.message);
                return;
            }
        }

        if (throwable != null && ObjectUtils.isNotEmpty(throwable.getMessage())) {
            Toasts.showShort(throwable.getMessage());
        }
    }


    //保存草稿
    private void saveDraft(ProSubmitCommentInfo info) {
        try {
            // Created on the first save with the stored context, then reused.
            if (mHxCommentDraftManager == null) {
                mHxCommentDraftManager = new HXCommentDraftManager(mContext);
            }
            // A parent id of zero or below marks a top-level comment, stored with a null parent
            // key. For example, parent 0 gives (replyObjectId, null), while parent 15 gives
            // (replyObjectId, "15").
            if (info.getParentCommentId() <= 0) {
                mHxCommentDraftManager.insertOrReplace(info.getReplyObjectId(), null, info.getDraftType(), info.getContent());
            } else {
                mHxCommentDraftManager.insertOrReplace(info.getReplyObjectId(), String.valueOf(info.getParentCommentId()), info.getDraftType(), info.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handle() {
        // Offline, nothing is sent: the text is kept as a draft and a connection hint is shown.
        if (!NetworkUtils.isConnected()) {
            saveDraft(mProSubmitCommentInfo);
            Toasts.showShort(R.string.generic_check);
            return;
        }

        // Only object type 30 is posted; any other type returns without sending, saving or showing
        // anything.
        if (mProSubmitCommentInfo.getObjectType() == 30) {
            // 发送视频直播评论
            postLiveComment();
        }
    }
}
