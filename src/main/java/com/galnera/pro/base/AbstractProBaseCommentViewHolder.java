/*
 * Base view holder for comment rows. It registers itself with the default EventBus as it is built,
 * stores the item view in rootView, then calls initView. Subclasses may extend onMessageEvent for
 * EventMessage events and must call release when done.
 */
package com.galnera.pro.base;

import android.view.View;

import butterknife.ButterKnife;

import app.route.EventMessage;

import androidx.annotation.CallSuper;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.component.viewholder.DataBindable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AbstractProBaseCommentViewHolder<T> extends BaseAdvancedViewHolder<T> implements DataBindable<T> {
    protected View rootView;

    public AbstractProBaseCommentViewHolder(View itemView) {
        super(itemView);
        // 事件监听器
        EventBus.getDefault().register(this);
        rootView = itemView;
        initView();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    @Subscribe
    @CallSuper
    public void onMessageEvent(EventMessage event) {

    }

    /**
     * Undoes the constructor's registration and the view bindings; overrides must call this
     * through super.
     */
    @CallSuper
    public void release() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
