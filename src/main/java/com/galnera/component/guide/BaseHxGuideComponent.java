package com.galnera.component.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide overlay: inflates its layout, lets the subclass wire its views, and tells the listener
 * when the user closes it.
 */
public abstract class BaseHxGuideComponent {

    protected Context mContext;
    protected View mView;
    protected BaseDialogDismissListener mOnDialogDismissListener;

    public View inflate(Context context, int layoutId, ViewGroup parent) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        onViewCreated(mView);
        return mView;
    }

    public View getView() {
        return mView;
    }

    public void setDialogDismissListener(BaseDialogDismissListener listener) {
        mOnDialogDismissListener = listener;
    }

    protected abstract void onViewCreated(View view);

    public abstract static class BaseDialogDismissListener {

        public abstract void onDismiss();

        /**
         * type tells which control closed the guide; by default it is handled as a plain dismiss.
         */
        public void onDismiss(int type) {
            onDismiss();
        }
    }
}
