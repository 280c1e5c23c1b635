// Stand-in for the unserved BaseRecyclerViewAdapterHelper library (3.x API plus the 2.x members the code still calls):
// a RecyclerView adapter over a data list with one layout (or one per view type), bound through convert(), with
// header, footer, empty and load-more rows and item/child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;

    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView recyclerView;
    private BaseLoadMoreModule loadMoreModule;
    private com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    private final java.util.LinkedHashSet<Integer> childClickViewIds = new java.util.LinkedHashSet<>();
    private final java.util.LinkedHashSet<Integer> childLongClickViewIds = new java.util.LinkedHashSet<>();
    private int animationType;
    private int duration = 300;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(VH holder, T item);

    /** Partial rebinding; by default nothing beyond the full bind. */
    protected void convert(VH holder, T item, List<Object> payloads) {
    }

    // ---- rows: [header] data... [footer] [load more], or the empty row alone

    @Override
    public int getItemCount() {
        if (hasEmptyView()) return 1;
        int count = getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
        if (loadMoreModule != null && loadMoreModule.hasLoadMoreView()) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) return EMPTY_VIEW;
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        if (index < mData.size()) return getDefItemViewType(index);
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOAD_MORE_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(mEmptyLayout));
            case LOAD_MORE_VIEW: {
                VH holder = createBaseViewHolder(getLoadMoreModule().getLoadMoreView().getRootView(parent));
                holder.itemView.setOnClickListener(v -> getLoadMoreModule().onFooterClick());
                return holder;
            }
            default: {
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder, viewType);
                onItemViewHolderCreated(holder, viewType);
                return holder;
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Builds the holder class named by this adapter's type argument, else a plain BaseViewHolder. */
    protected VH createBaseViewHolder(View view) {
        VH holder = null;
        Class<?> type = holderClass();
        if (type != null && !Modifier.isAbstract(type.getModifiers())) {
            try {
                if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                    Constructor<?> c = type.getDeclaredConstructor(type.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    holder = (VH) c.newInstance(this, view);
                } else {
                    Constructor<?> c = type.getDeclaredConstructor(View.class);
                    c.setAccessible(true);
                    holder = (VH) c.newInstance(view);
                }
            } catch (Exception ignored) {
                holder = null;
            }
        }
        if (holder == null) holder = (VH) new com.chad.library.adapter.base.BaseViewHolder(view);
        if (holder instanceof com.chad.library.adapter.base.BaseViewHolder) {
            ((com.chad.library.adapter.base.BaseViewHolder) holder).setAdapter(this);
        }
        return holder;
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                Class<?> raw = arg instanceof Class ? (Class<?>) arg
                        : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) return raw;
            }
        }
        return null;
    }

    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {
    }

    /** Item and long clicks are wired when their listeners are already set as the holder is created. */
    protected void bindViewClickListener(VH holder, int viewType) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemClickListener == null) return;
                onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemLongClickListener == null) return false;
                return onItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
            });
        }
    }

    /** Hands a child view click (position in the data list) to the OnItemChildClickListener. */
    public void dispatchChildClick(View view, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (loadMoreModule != null) loadMoreModule.autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            getLoadMoreModule().convert(holder);
        } else if (!isFixedViewType(type)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
            bindChildClicks(holder);
        }
    }

    /** 3.x: the views with these ids (found in each row) report to the child click listeners. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    public void addChildLongClickViewIds(int... viewIds) {
        for (int id : viewIds) childLongClickViewIds.add(id);
    }

    /** Wired on each bind, so ids added in convert reach the row being bound too. */
    private void bindChildClicks(VH holder) {
        // The 3.x library wires child views once, when the holder is created, and only if a child
        // click listener is already set then. This stub sets them on every bind, and a click with
        // no listener set ends in dispatchChildClick without effect.
        for (int id : childClickViewIds) {
            View view = holder.itemView.findViewById(id);
            if (view == null) continue;
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) dispatchChildClick(v, position - getHeaderLayoutCount());
            });
        }
        for (int id : childLongClickViewIds) {
            View view = holder.itemView.findViewById(id);
            if (view == null) continue;
            view.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && onItemChildLongClickListener != null
                        && onItemChildLongClickListener.onItemChildLongClick(this, v, position - getHeaderLayoutCount());
            });
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || isFixedViewType(holder.getItemViewType())) {
            onBindViewHolder(holder, position);
            return;
        }
        if (loadMoreModule != null) loadMoreModule.autoLoadMore(position);
        convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    // ---- 2.x item animation: each data row animates in once, the first time it is shown

    public void openLoadAnimation() {
        openLoadAnimation(ALPHAIN);
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Fixed rows (header, footer, empty, load more) get no animation and nothing else here.
        // The 3.x library also marks them full-span under a StaggeredGridLayoutManager, which this
        // stub never does, so there such rows take a single column.
        if (animationType == 0 || isFixedViewType(holder.getItemViewType()) || position <= lastAnimatedPosition) return;
        lastAnimatedPosition = position;
        View view = holder.itemView;
        android.animation.Animator animator;
        switch (animationType) {
            case SCALEIN:
                animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(view,
                        android.animation.PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                        android.animation.PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
                break;
            case SLIDEIN_BOTTOM:
                animator = android.animation.ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
                break;
            case SLIDEIN_LEFT:
                animator = android.animation.ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
                break;
            case SLIDEIN_RIGHT:
                animator = android.animation.ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
                break;
            default:
                animator = android.animation.ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
        }
        // The animator keeps its default interpolator; the 2.x library gives these item animations
        // a LinearInterpolator.
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        // Gives null while the adapter is not attached, just as getRecyclerViewOrNull does; the
        // 3.x library's recyclerView getter throws an IllegalStateException in that case.
        return recyclerView;
    }

    public RecyclerView getRecyclerViewOrNull() {
        return recyclerView;
    }

    public Context getContext() {
        return recyclerView != null ? recyclerView.getContext() : mContext;
    }

    /** A view inside the row shown at this adapter position, or null when that row is not laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getViewOrNull(viewId) : null;
    }

    /** 2.x: attaches this adapter to the list. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding again to the list already held is ignored, and any other list simply takes this
        // adapter; the 2.x library throws a RuntimeException whenever a list is already bound.
        if (this.recyclerView == recyclerView) return;
        recyclerView.setAdapter(this);
    }

    // ---- diff

    private com.chad.library.adapter.base.diff.BrvahAsyncDiffer<T> differ;

    public void setDiffCallback(androidx.recyclerview.widget.DiffUtil.ItemCallback<T> callback) {
        differ = new com.chad.library.adapter.base.diff.BrvahAsyncDiffer<>(this, callback);
    }

    public com.chad.library.adapter.base.diff.BrvahAsyncDiffer<T> getDiffer() {
        return differ;
    }

    /** Diffs the new list against the shown one; without a diff callback it is setList. */
    public void setDiffNewData(List<T> list) {
        // Without a diff callback this falls back to setList; in the 3.x library, with no differ
        // set and no empty row shown, the call changes nothing.
        if (differ == null) setList(list);
        else differ.submitList(list);
    }

    // ---- data

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null outside the list. */
    public T getItem(int position) {
        // Out-of-range positions give null here, as in 2.x; the 3.x getItem indexes the list
        // directly and throws IndexOutOfBoundsException instead.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Uses the given list itself as the data. */
    public void setNewInstance(List<T> list) {
        mData = list == null ? new ArrayList<>() : list;
        lastAnimatedPosition = -1;
        if (loadMoreModule != null) loadMoreModule.reset();
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        setNewInstance(data);
    }

    /** Replaces the content of the data list with a copy of the given items. */
    public void setList(Collection<? extends T> list) {
        if (list != mData) {
            mData.clear();
            if (list != null) mData.addAll(list);
        }
        // Unlike setNewInstance here, and the 3.x library's setList, the animation position is not
        // reset, so rows that already animated in do not animate again after the data is replaced.
        if (loadMoreModule != null) loadMoreModule.reset();
        notifyDataSetChanged();
    }

    /** 2.x name of setList. */
    public void replaceData(Collection<? extends T> data) {
        setList(data);
    }

    public void setData(int index, T data) {
        if (index >= mData.size()) return;
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /** 2.x name of removeAt. */
    public void remove(int position) {
        removeAt(position);
    }

    /** When the list was empty (or is now) the empty row comes or goes, so everything is redrawn. */
    protected void compatibilityDataSizeChanged(int size) {
        if (mData.size() == size) notifyDataSetChanged();
    }

    // ---- header, footer, empty

    private LinearLayout newLinear(View child, int orientation) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(orientation);
        layout.setLayoutParams(orientation == LinearLayout.VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) mHeaderLayout = newLinear(header, orientation);
        int count = mHeaderLayout.getChildCount();
        if (index < 0 || index > count) index = count;
        mHeaderLayout.addView(detach(header), index);
        // Row 0 is announced even while the empty row stands alone and getItemCount stays 1. The
        // 3.x library announces no header insert or removal in that case unless headers are set to
        // show with the empty view.
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
        return index;
    }

    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    public int setHeaderView(View header, int index) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) return addHeaderView(header, index);
        mHeaderLayout.removeViewAt(index);
        mHeaderLayout.addView(detach(header), index);
        return index;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) notifyItemRemoved(0);
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) mFooterLayout = newLinear(footer, orientation);
        int count = mFooterLayout.getChildCount();
        if (index < 0 || index > count) index = count;
        mFooterLayout.addView(detach(footer), index);
        if (mFooterLayout.getChildCount() == 1 && !hasEmptyView()) notifyItemInserted(footerPosition());
        return index;
    }

    public int setFooterView(View footer) {
        return setFooterView(footer, 0);
    }

    public int setFooterView(View footer, int index) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() <= index) return addFooterView(footer, index);
        mFooterLayout.removeViewAt(index);
        mFooterLayout.addView(detach(footer), index);
        return index;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0 && !hasEmptyView()) notifyItemRemoved(footerPosition());
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        if (!hasEmptyView()) notifyItemRemoved(footerPosition());
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId) {
        // With no list attached, the layout is silently not inflated; the 3.x library reads its
        // recyclerView here, which throws an IllegalStateException before
        // onAttachedToRecyclerView.
        if (recyclerView == null) return;
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    /** The empty row stands alone while the data list is empty and an empty view is set. */
    public boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- clicks

    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---- load more (3.x module; the 2.x adapter methods hand on to it)

    public BaseLoadMoreModule getLoadMoreModule() {
        // Made on first use for any adapter. The 3.x library throws an IllegalStateException here
        // unless the adapter implements LoadMoreModule, and it creates the module only in its
        // constructor.
        if (loadMoreModule == null) loadMoreModule = new BaseLoadMoreModule(this);
        return loadMoreModule;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        OnLoadMoreListener l = listener == null ? null : listener::onLoadMoreRequested;
        getLoadMoreModule().setOnLoadMoreListener(l);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (recyclerView != null && recyclerView.getAdapter() != this) recyclerView.setAdapter(this);
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        getLoadMoreModule().setLoadMoreView(loadMoreView);
    }

    public void setEnableLoadMore(boolean enable) {
        getLoadMoreModule().setEnableLoadMore(enable);
    }

    public void setPreLoadNumber(int preLoadNumber) {
        getLoadMoreModule().setPreLoadNumber(preLoadNumber);
    }

    /** 2.x: whether the load-more footer is in use. */
    public boolean isLoadMoreEnable() {
        return getLoadMoreModule().isEnableLoadMore();
    }

    /** 2.x: once laid out, turns load-more off when the rows do not fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        disableLoadMoreIfNotFullPage(getRecyclerViewOrNull());
    }

    public void disableLoadMoreIfNotFullPage(RecyclerView list) {
        if (list == null) return;
        // Only a list that cannot scroll either way turns load-more off. The 2.x library turns it
        // off at once, then after 50 ms turns it back on when the last fully visible row shows the
        // page is full.
        list.post(() -> {
            if (!list.canScrollVertically(1) && !list.canScrollVertically(-1)) getLoadMoreModule().setEnableLoadMore(false);
        });
    }

    public boolean isLoading() {
        return getLoadMoreModule().isLoading();
    }

    public void loadMoreComplete() {
        getLoadMoreModule().loadMoreComplete();
    }

    public void loadMoreEnd() {
        getLoadMoreModule().loadMoreEnd();
    }

    public void loadMoreEnd(boolean gone) {
        getLoadMoreModule().loadMoreEnd(gone);
    }

    public void loadMoreFail() {
        getLoadMoreModule().loadMoreFail();
    }
}
