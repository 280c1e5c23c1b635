/*
 * Receives the result of the request sent by DeleteClickListener, reaching the holder, item and
 * tracking code through that listener. A successful body tracks the delete and posts the list
 * event, shows a success toast, then posts actions_remove_comment with the comment id and the
 * holder's origin. A failed body shows a server-busy toast, and a thrown error shows the
 * delete-failed toast.
 */
package com.galnera.component.comment;

import android.os.Bundle;

import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.lzy.okgo.model.Response;

import app.route.EventMessage;
import org.greenrobot.eventbus.EventBus;
import subscriber.HttpSubscriber;

class DeleteCallback extends HttpSubscriber<Response<HttpResponse<CommunalEntity>>> {
    final DeleteClickListener listener;

    DeleteCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<HttpResponse<CommunalEntity>> response) {
        // A null response, a null body or success == false all count as failure: only the toast is
        // shown and no event is posted.
        if (response == null || response.body() == null || !response.body().success) {
            ToastHelper.showShortText(listener.holder.context.getString(R.string.server_busy));
            return;
        }

        // This runs before the toast and the removal event, so the delcomment event is always
        // posted first.
        listener.holder.notifyCommentDeleted(listener.code);
        ToastHelper.showShortText(listener.holder.context.getString(R.string.del_success));
        Bundle bundle = new Bundle();
        // The id comes from listener.item, not from the holder's current data.
        bundle.putString("com.galnera.arg_id", listener.item.comment_id);
        bundle.putString("com.galnera.arg_origin", listener.holder.origin);
        EventMessage eventMessage = new EventMessage("com.galnera.actions_remove_comment", bundle);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastHelper.showShortText(listener.holder.context.getString(R.string.del_error));
    }
}
