/*
 * Base class for comment-list binders that subscribe to EventBus once their view exists and must
 * be released through onDestroy; subclasses implement showComments and appendComments.
 */
package com.galnera.pro.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import app.route.EventMessage;

import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ProCommentViewBinder<E> extends cn.refactor.viewbinder.ViewBinder<E> {

    protected Context context;

    @Override
    protected void onViewCreated(@NonNull View view) {
        context = view.getContext();
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onViewCreated from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventReceived(EventMessage event) {

    }

    public void onDestroy() {
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void showComments(List<ProComment> datas);

    public abstract void appendComments(List<ProComment> datas);

}
