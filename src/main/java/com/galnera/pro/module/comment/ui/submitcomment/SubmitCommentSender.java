/*
 * Sends a comment or reply described by a ProSubmitCommentInfo and reports the outcome. submit
 * first checks connectivity: offline it saves the text as a draft and shows a toast, and online it
 * dispatches objectType 30 only. dispatchSubmit sends through the live room's connection or
 * through CommentRepository over HTTP, depending on isUseLongConnect. On success both paths reach
 * handleResult, which writes the server id into the shared info, posts a success EventMessage on
 * EventBus and clears the draft. HTTP errors keep the draft, and showFailure toasts the best
 * message available.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.pro.module.comment.info.ProSubmitComment;
import com.galnera.pro.module.comment.info.ProSubmitCommentNew;
import com.galnera.utils.NumberParser;
import com.lzy.okgo.model.Response;

import rx.schedulers.Schedulers;
import com.galnera.db.commentdraft.CommentDraftManager;
import app.activity.ActivityManager2;
import app.route.EventMessage;
import com.galnera.pro.component.keepalive.KeepAliveListener;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.HttpSubscriber;

public class SubmitCommentSender {
    private Context context;
    private ProSubmitCommentInfo info;
    /**
     * Created on the first saveDraft call and reused after that.
     */
    private CommentDraftManager draftDao;

    public SubmitCommentSender(Context context, ProSubmitCommentInfo info) {
        this.context = context;
        this.info = info;
    }

    public static SubmitCommentSender create(@NonNull Context context, @NonNull ProSubmitCommentInfo info) {
        return new SubmitCommentSender(context, info);
    }

    /**
     * When connected but objectType is not 30, nothing is sent and no draft is saved.
     */
    public void submit() {
        if (!NetworkUtils.isConnected()) {
            saveDraft(info);
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        if (info.getObjectType() == 30) {
            dispatchSubmit();
        }
    }

    public void dispatchSubmit() {
        if (info.isUseLongConnect()) {
            submitOverLive();
        } else {
            submitOverNetwork();
        }
    }

    /**
     * replyCommentObjectId and parentCommentId are sent as text even when they are 0, so an add
     * comment sends "0" for both, and a missing toUser sends an empty uid. The request runs on the
     * io scheduler and its callbacks on the main thread, where the toasts are shown and the event
     * is posted.
     */
    private void submitOverNetwork() {
        final ProSubmitCommentInfo info = this.info;
        String content = info.getContent();
        CommentRepository.create()
                .sendComment(
                        String.valueOf(info.getObjectType()),
                        info.getObjectId(),
                        content,
                        String.valueOf(info.getReplyCommentObjectId()),
                        String.valueOf(info.getParentCommentId()),
                        info.getToUser() == null ? "" : info.getToUser().uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProSubmitCommentNew>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<ProSubmitCommentNew>> httpResponse) {
                        ProSubmitComment comment = null;
                        // A success body with null data still counts as success: handleResult gets
                        // null and shows the default success toast. A body marked unsuccessful
                        // goes to showFailure without saving a draft.
                        if (httpResponse != null &&
                                httpResponse.body() != null &&
                                httpResponse.body().success) {
                            ProSubmitCommentNew data = httpResponse.body().data;
                            comment = data != null ? data.transform() : null;
                            handleResult(comment);
                        } else {
                            showFailure(httpResponse, null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors keep the typed text as a draft before the error message
                        // is shown.
                        super.onError(e);
                        saveDraft(info);
                        showFailure(null, e);
                    }
                });
    }

    /**
     * The message is sent only when the top activity is a LiveRoomActivity. toCommentId comes from
     * getReplyObjectId, so it is null if type was never set.
     */
    private void submitOverLive() {
        final ProSubmitCommentInfo info = this.info;
        String content = info.getContent();
        BaseActivity activity = ActivityManager2.getInstance().getTopActivity();
        if (activity instanceof LiveRoomActivity) {
            LiveSendMessage message = new LiveSendMessage();
            message.content = content;
            message.toCommentId = info.getReplyObjectId();
            message.parentCommentId = String.valueOf(info.getParentCommentId());
            message.toUid = (info.getToUser() != null ? info.getToUser().uid: "");
            String aliasUid = info.getToUser() != null ? info.getToUser().uid : "";
            String aliasUserName = info.getToUser() != null ? info.getToUser().username : "";
            ((LiveRoomActivity) activity).sendMessage(message, new KeepAliveListener() {
                // onReady is handled as a message that was not sent: the draft is saved and a
                // toast asks the user to check the network.
                @Override
                public void onReady() {
                    saveDraft(info);
                    ToastHelper.showShortRes(R.string.check_network_mqtt);
                }

                @Override
                public void onTokenUpdated(String s) {
                    // The returned string is parsed as the new comment id. content stays null, so
                    // handleResult stores a null newComment.
                    ProSubmitComment comment = new ProSubmitComment();
                    comment.commentId = NumberParser.parseInt(s);
                    handleResult(comment);
                }
            });
        }
    }

    /**
     * Drafts are keyed by getReplyObjectId and the draft type. When content is null, this is how
     * handleResult clears the draft. Exceptions are printed and otherwise ignored.
     */
    private void saveDraft(ProSubmitCommentInfo info) {
        try {
            if (draftDao == null) {
                draftDao = new CommentDraftManager(context);
            }
            // A parent id of 0 or less gives a null parent key, for example 0 gives null and 88
            // gives "88".
            if (info.getParentCommentId() <= 0) {
                draftDao.addDraft(info.getReplyObjectId(), null, info.getDraftType(), info.getContent());
            } else {
                draftDao.addDraft(info.getReplyObjectId(), String.valueOf(info.getParentCommentId()), info.getDraftType(), info.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one toast, trying in order the response's funnyMessage, its message, then the
     * throwable's message; if all are empty, nothing is shown. The HTTP error path passes a null
     * response, so only the throwable is used there.
     */
    private void showFailure(Response<HttpResponse<ProSubmitCommentNew>> response, Throwable throwable) {
        if (response != null && response.body() != null && response.body().data != null) {
            ProSubmitCommentNew data = response.body().data;
            if (ObjectUtils.isNotEmpty(data.getFunnyMessage())) {
                ToastHelper.showShortText(data.getFunnyMessage());
                return;
            }
            if (ObjectUtils.isNotEmpty(data.getMessage())) {
                ToastHelper.showShortText(data.getMessage());
                return;
            }
        }
        if (throwable != null) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                ToastHelper.showShortText(throwable.getMessage());
                return;
            }
        }
    }


    private void handleResult(ProSubmitComment result) {
        try {
            if (info != null) {
                if (result != null) {
                    info.setNewComment(result.content);
                    info.setNewCommentId(result.commentId);
                }
                // The event is posted before content is cleared, so a subscriber that runs during
                // post still reads the sent text and the new id from info.
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.galnera.arg_data", info);
                EventMessage message = new EventMessage("com.galnera.actions_pro_submit_comment_success", bundle);
                EventBus.getDefault().post(message);
                // Saving with empty content clears the stored draft
                info.setContent(null);
                saveDraft(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even when the try throws, so a toast still appears unless
            // hiddenToast is set. A null result gives the default success string; otherwise
            // funnyMessage is tried, then message, then the default. For example, an empty
            // funnyMessage with message "ok" shows "ok".
            if (info != null && info.isHiddenToast()) return;
            if (result == null) {
                ToastHelper.showShortRes(R.string.pro_comment_success);
            } else if (ObjectUtils.isNotEmpty(result.funnyMessage)) {
                ToastHelper.showShortText(result.funnyMessage);
            } else if (ObjectUtils.isNotEmpty(result.message)) {
                ToastHelper.showShortText(result.message);
            } else {
                ToastHelper.showShortRes(R.string.pro_comment_success);
            }
        }
    }
}
