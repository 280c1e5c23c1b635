/*
 * Renders a header with a text toggle that opens or closes comments on the bound article.
 * onDataBinding keeps the ArticleContent and labels the toggle from its allow-comment flag;
 * onClick asks for confirmation in a CommonAlertDialog and, on confirm, sends the negated flag
 * through CommentModel. Only a successful response flips the local flag, rebinds the view, posts
 * an Event and shows a toast. The toggle stays disabled while the dialog is up.
 */
package com.galnera.module.article;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentInfo;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.utils.UserManager;
import com.galnera.widget.CommonAlertDialog;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class CommentSwitchHeadViewBinder extends ViewBinder<ArticleContent> {
    TextView mCommentSwitch;

    private Context context;
    private ArticleContent mArticleContent;

    @Override
    protected void onViewCreated(View view) {
        // The context is kept for string lookups and for building the dialog in onClick.
        context = view.getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDataBinding(View view, ArticleContent data) {
        mArticleContent = data;
        // The label names the action, not the state: an article that allows comments shows the
        // close text.
        if (mArticleContent.isAllowComment()) {
            mCommentSwitch.setText(R.string.close_comment);
        } else {
            mCommentSwitch.setText(R.string.open_comment);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_switch:
                // Clicks from a logged-out user or one with an empty uid do nothing, not even a
                // prompt.
                if (!UserManager.getInstance().isLoggedIn()) {
                    return;
                }
                String currentUid = UserManager.getInstance().getUid();
                if (TextUtils.isEmpty(currentUid)) {
                    return;
                }
                // Disabled so repeat taps cannot open more dialogs; the cancel branch and the
                // dismiss listener turn it back on.
                mCommentSwitch.setEnabled(false);
                String dialogContent = context.getString(R.string.close_comment_message);
                // The message follows the same rule as the label and describes the change about to
                // be made.
                if (!mArticleContent.isAllowComment()) {
                    dialogContent = context.getString(R.string.open_comment_message);
                }
                CommonAlertDialog dialog = new CommonAlertDialog(context);
                dialog.setData(dialogContent, null, null)
                        .setButtonString(context.getString(R.string.cancel), context.getString(R.string.hx_ok))
                        .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                            @Override
                            public void itemClick(AlertDialog dialog, int position) {
                                // Position 0 is the first button string set above (cancel), 1 the
                                // second (ok).
                                switch (position) {
                                    case 0:
                                        mCommentSwitch.setEnabled(true);
                                        return;
                                    case 1: // 确定操作
                                        // Sends the opposite of the flag as it is at confirm time,
                                        // since mArticleContent is read here and not at click
                                        // time.
                                        new CommentModel().reqCommentSwitch(currentUid, mArticleContent.aid, !mArticleContent.isAllowComment())
                                                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommentInfo>>>() {

                                                    @Override
                                                    public void onNext(Response<HttpResponse<CommentInfo>> response) {
                                                        // Local state changes only on a success body; a null
                                                        // or failed response leaves flag and label as they
                                                        // were. Example: allow is true, the request asks for
                                                        // false, success flips the flag to false, the rebind
                                                        // shows the open text and the close toast appears.
                                                        if (response != null && response.body() != null && response.body().success) {
                                                            mArticleContent.changeAllowCommentStatus();
                                                            notifyDataSetChanged();
                                                            // Other subscribers learn of the change through this
                                                            // EventBus action string.
                                                            EventBus.getDefault().post(new Event("com.galnera.actions_comment_switch_change"));
                                                            if (mArticleContent.isAllowComment()) {
                                                                Toasts.showShort(context.getString(R.string.article_comment_open));
                                                            } else {
                                                                Toasts.showShort(context.getString(R.string.article_comment_close));
                                                            }
                                                        }
                                                    }
                                                });
                                        break;
                                }
                            }
                        });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Re-enables the toggle whenever the dialog closes, even while a confirmed
                        // request may still be pending.
                        mCommentSwitch.setEnabled(true);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
