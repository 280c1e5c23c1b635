/*
 * Acts as the positive button of the delete confirmation dialog. It closes the dialog and sends
 * CommentApi.reportComment for item.comment_id on the io scheduler, with results delivered on the
 * main thread. The result goes to DeleteCallback, which reads holder, item and code back from this
 * object.
 */
package com.galnera.component.comment;

import android.content.DialogInterface;

import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.pro.widget.ProCommonDialog;
import com.lzy.okgo.model.Response;

import com.trello.rxlifecycle.android.ActivityEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class DeleteClickListener implements DialogInterface.OnClickListener {

    final MyCommentViewHolder holder;
    final CommentItem item;
    /**
     * The tracking source passed in as from; DeleteCallback hands it to notifyCommentDeleted.
     */
    final int code;

    DeleteClickListener(MyCommentViewHolder holder, CommentItem item, final int from) {
        this.holder = holder;
        this.item = item;
        this.code = from;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProCommonDialog.dismissCurrentDialog();

        Observable<Response<HttpResponse<CommunalEntity>>> observable = new CommentApi()
                .reportComment(item.comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Only a BaseActivity context gets bindUntilEvent(DESTROY), which ends the subscription
        // when the activity is destroyed. Any other context keeps the subscription until the
        // request completes.
        if (holder.context instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) holder.context).<Response<HttpResponse<CommunalEntity>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable
                .subscribe(new DeleteCallback(this));
    }
}
