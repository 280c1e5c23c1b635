/*
 * Shows a confirm dialog for deleting one of the user's own moments, and on confirmation posts the
 * delete request with the common params and the moment id. The request runs on an io thread and
 * its reply is handled on the main thread. Only a successful body goes on: it shows the server's
 * message when there is one, then posts the delete event with the id as an int so moment lists can
 * drop the row.
 */
package com.galnera.module.moment.controller;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.utils.ParseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Deletes one of the user's own moments after a confirm dialog; the lists drop it on the
 * "com.adapter.MomentAdapter.del" event.
 */
public class MomentRemoveController {

    public void showRemoveMomentDialog(Activity activity, String momentId) {
        // A finishing or missing activity gets no dialog, so nothing can be deleted from it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Deletion sits on the negative button and cancel on the positive one; cancel has no
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.remove_this_moment)
                .setMessage(R.string.remove_no_recovery)
                .setNegativeButton(R.string.delet_sure, (dialog, which) -> removeMoment(momentId))
                .setPositiveButton(R.string.cancel, null)
                .show();
    }

    private void removeMoment(String momentId) {
        OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeleteMyMoment()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // A null response, an empty body or an unsuccessful result stops here
                        // without a message, so no event is posted and the lists keep the row.
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        if (response.body().data != null && response.body().data.message != null) {
                            Toasts.showShort(response.body().data.message);
                        }
                        Event event = new Event("com.adapter.MomentAdapter.del");
                        // The string id is parsed to an int for the event, so the delete request
                        // and the event carry the same moment in two forms.
                        event.getBundle().putInt("com.galnera.arg_id", ParseUtils.parseInt(momentId));
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
