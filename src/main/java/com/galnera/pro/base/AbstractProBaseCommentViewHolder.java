package com.galnera.pro.base;

import android.view.View;

import butterknife.ButterKnife;

import app.route.EventMessage;

import annotation.MustCallSuper;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.component.viewholder.DataBindable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AbstractProBaseCommentViewHolder<T> extends BaseAdvancedViewHolder<T> implements DataBindable<T> {
    protected View rootView;

    /**
     * Registers on EventBus in the constructor; release must be called, or the holder stays
     * registered.
     */
    public AbstractProBaseCommentViewHolder(View itemView) {
        super(itemView);
        // 事件监听器
        EventBus.f().t(this);
        rootView = itemView;
        // Runs during construction, before subclass field initializers have run.
        initView();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * Overrides must call super.
     */
    @Subscribe
    @MustCallSuper
    public void onMessageEvent(EventMessage event) {

    }

    /**
     * Unregisters from EventBus; call once per holder.
     */
    @MustCallSuper
    public void release() {
        EventBus.f().y(this);
        ButterKnife.p(this);
    }

}
