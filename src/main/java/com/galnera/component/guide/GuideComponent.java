/*
 * Base for the content of a guide overlay, where each inflate method and bind end in attachView.
 * attachView records the view and its context and then calls the subclass hook onViewBound. The
 * listener receives progress and dismiss events, and SimpleGuideListener supplies empty handlers
 * so a subclass overrides only what it needs.
 */
package com.galnera.component.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import org.xmlpull.v1.XmlPullParser;

public abstract class GuideComponent {

    protected Context context;
    protected GuideListener listener;

    private boolean cancelable;
    private View view;

    /**
     * context is set before onViewBound runs, so subclasses can use it inside the hook. Binding
     * again replaces both the view and the context.
     */
    private View attachView(@NonNull View itemView) {
        view = itemView;
        context = itemView.getContext();
        onViewBound(view);
        return itemView;
    }

    public void bind(@NonNull View itemView) {
        attachView(itemView);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public View getView() {
        return view;
    }

    /**
     * With a non-null parent, LayoutInflater.inflate(id, parent) adds the layout to parent and
     * returns parent, so parent becomes the bound view.
     */
    public View inflateLayout(Context context, int rootId, ViewGroup parent) {
        return attachView(LayoutInflater.from(context).inflate(rootId, parent));
    }

    public View inflateLayoutAttached(Context context, int rootId, ViewGroup parent, boolean attachToParent) {
        return attachView(LayoutInflater.from(context).inflate(rootId, parent, attachToParent));
    }

    public View inflateXml(Context context, XmlPullParser resource, ViewGroup parent) {
        return attachView(LayoutInflater.from(context).inflate(resource, parent));
    }

    public View inflateXmlAttached(Context context, XmlPullParser resource, ViewGroup parent, boolean attachToParent) {
        return attachView(LayoutInflater.from(context).inflate(resource, parent, attachToParent));
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    public abstract static class SimpleGuideListener implements GuideListener {
        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDismiss() {

        }
    }

    protected abstract void onViewBound(@NonNull View view);

    public interface GuideListener {
        void onProgress(int progress);

        void onDismiss();
    }
}
