/*
 * Base holder for rows of BaseAdvancedAdapter and BaseAdvancedMultiItemAdapter. The constructor
 * binds ButterKnife fields and keeps the view's Context, the adapter's convert injects arguments,
 * the owner adapter and the RecyclerView, and bind stores the item through setData. Until convert
 * runs, the owner adapter and RecyclerView are null and getArguments returns an empty Bundle.
 */
package com.galnera.component.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.galnera.component.viewholderv2.AbstractViewHolder;

public abstract class BaseAdvancedViewHolder<T> extends BaseViewHolder implements DataBindable<T>, Bindable<T> {

    private Bundle arguments;
    public   Context context;
    public   T       data;
    @Nullable
    private  BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    @Nullable
    private RecyclerView                                   recyclerView;

    public BaseAdvancedViewHolder(View view) {
        super(view);
        context = view.getContext();
        // Annotated fields are bound at construction, so subclasses can use them from the first
        // setData on.
        ButterKnife.bind(this, view);
    }

    @CallSuper
    @Override
    public void setData(T data) {
        // Overrides must call super so data and getData hold the current item.
        this.data = data;
    }

    /** Adapters bind each row through this; it is setData. */
    @Override
    public void bind(T item) {
        setData(item);
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    public BaseQuickAdapter<T, ? extends BaseViewHolder> getOwnerAdapter() {
        return adapter;
    }

    @NonNull
    public Bundle getArguments() {
        // With no arguments set, this returns a new empty Bundle on each call, so values put into
        // it are lost.
        return arguments == null ?  new Bundle() : arguments;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOwnerAdapter(@Nullable BaseQuickAdapter<T, ? extends BaseViewHolder> advancedMultiItemAdapter) {
        this.adapter = advancedMultiItemAdapter;
    }

    public void setArguments(@NonNull Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Keeps this holder on the event bus only while its view is attached to a window, so the bus
     * holds no detached holder.
     */
    protected final void registerEventBusWhileAttached() {
        // Uses the same attach and detach registration as the other holder base.
        AbstractViewHolder.registerEventBusWhileAttached(itemView, this);
    }
}
