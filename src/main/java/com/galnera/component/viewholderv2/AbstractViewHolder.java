package com.galnera.component.viewholderv2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.common.ContextCompactUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder that can send adapter notifications for its own list; every helper does nothing until
 * setAdapter has been called.
 */
public abstract class AbstractViewHolder<T> extends BaseViewHolder implements AdapterBindable<T> {

    protected BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    protected RecyclerView      recyclerView;
    protected Activity          activity;
    protected Context           context;
    protected T                 data;
    protected String            name;
    /**
     * These keep whatever setPosition and setViewType last stored; nothing here updates them when
     * the list changes.
     */
    protected int               position;
    protected int               viewType;
    private   Bundle            arguments;
    // Older holders read these: the bound item, its context and activity, the screen origin code, the
    // list adapter and list, and the item position the adapter hands in.
    protected T                 mItem;
    protected Context           mContext;
    protected int               mOrigin;
    protected BaseQuickAdapter  mParentAdapter;
    protected RecyclerView      mParentRecyclerView;
    protected Activity          mActivity;
    protected int               mItemPosition;


    public AbstractViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        mContext = context;
        activity = ContextCompactUtils.getActivity(view);
        mActivity = activity;
    }

    /**
     * Only notifies; the caller must already have changed the adapter data to match, and positions
     * are not checked.
     */
    public final void insertRange(int positionStart, int itemCount) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void removeRange(int positionStart, int itemCount) {
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * The data must already be shrunk; positions beyond its new size are ignored, so a stale index
     * after an earlier removal reaches no notification.
     */
    public final void removeAt(int position) {
        if (adapter != null) {
            if (position >= 0 && position <= adapter.getData().size()) {
                adapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * Keeps this holder on the event bus only while its view is attached to a window, so the bus
     * holds no detached holder.
     */
    protected final void registerEventBusWhileAttached() {
        registerEventBusWhileAttached(itemView, this);
    }

    /**
     * Keeps the subscriber on the event bus only while the view is attached to a window. EventBus
     * throws on a second register, hence the checks.
     */
    public static void registerEventBusWhileAttached(View view, Object subscriber) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().register(subscriber);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        });
    }

    public void setArguments(@NonNull Bundle arguments) {
        this.arguments = arguments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Called when the list goes away: holders that registered listeners remove them here.
     */
    public void unregister() {
    }

    /**
     * 需要释放资源等收尾工作可在此方法中处理
     */
    @CallSuper
    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * Overrides must call super so data holds the bound item.
     */
    @CallSuper
    @Override
    public void setData(T data) {
        this.data = data;
    }

    public void bindOrigin(int origin) {
        mOrigin = origin;
    }

    public void bindAdapter(BaseQuickAdapter adapter) {
        mParentAdapter = adapter;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        mParentRecyclerView = recyclerView;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    /**
     * Binds an item: keeps it as mItem and as data. Overrides call super first.
     */
    @CallSuper
    public void bind(T item) {
        mItem = item;
        setData(item);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Null until setArguments is called, unlike the advanced adapters' getters, which never return
     * null.
     */
    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 刷新所有
     */
    public final void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新
     */
    public final void changeAt(int position) {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            if (position >= 0 && position < adapter.getData().size()) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 局部刷新
     */
    public final void changeAtWithPayload(int position, Object payload) {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            if (position >= 0 && position < adapter.getData().size()) {
                adapter.notifyItemChanged(position, payload);
            }
        }
    }

    /**
     * Positions are passed straight through; the data list must already contain the new item.
     */
    public final void insertAt(int position) {
        if (adapter != null) {
            adapter.notifyItemInserted(position);
        }
    }

    public final void moveItem(int fromPosition, int toPosition) {
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Positions are not range-checked here, unlike changeAt.
     */
    public final void changeRange(int positionStart, int itemCount) {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    public final void changeRangeWithPayload(int positionStart, int itemCount, Object payload) {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }
}
