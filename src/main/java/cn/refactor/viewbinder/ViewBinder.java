package cn.refactor.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds a data item to a view: {@link #attachView(View)} hands over the view ({@link #onViewCreated(View)} runs once),
 * {@link #setData(Object)} and {@link #notifyDataSetChanged()} bind the item to it ({@link #onDataBinding(View, Object)}).
 *
 * @param <T> the bound item
 */
public abstract class ViewBinder<T> {

    private View mView;
    private T mData;

    /** Inflates the layout (into parent, not attached), attaches it and returns it. */
    public View inflate(Context context, int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        attachView(view);
        return view;
    }

    /** Takes the view; an item set before is bound to it at once. */
    public void attachView(View view) {
        mView = view;
        inflateBinding(view);
        onViewCreated(view);
        if (mData != null) {
            onDataBinding(view, mData);
        }
    }

    /** Keeps the item and binds it when a view is attached. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Binds the current item (which may be null) to the attached view again. */
    public void notifyDataSetChanged() {
        if (mView != null) {
            onDataBinding(mView, mData);
        }
    }

    public T getData() {
        return mData;
    }

    public View getView() {
        return mView;
    }

    public Context getContext() {
        return mView == null ? null : mView.getContext();
    }

    /** The activity of the view's context, or null. */
    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Called with the view before {@link #onViewCreated(View)}, for binders that build a view binding. */
    protected void inflateBinding(View view) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onDataBinding(View view, T data) {
    }
}
