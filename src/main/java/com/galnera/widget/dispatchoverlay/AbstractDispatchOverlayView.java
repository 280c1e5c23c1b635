/*
 * Builds an overlay view that fills its parent and shows one layout given by the subclass. Every
 * constructor leads to initView exactly once, and initView sets match-parent params, inflates
 * getLayoutResId(), adds the result as the only child and calls onViewInflated. Both abstract
 * hooks run from the superclass constructor, before subclass field initializers have run. Callers
 * can attach a Bundle that subclasses read back through getArguments.
 */
package com.galnera.widget.dispatchoverlay;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.widget.base.DnFrameLayout;

abstract public class AbstractDispatchOverlayView extends DnFrameLayout {

    private Bundle arguments;

    public AbstractDispatchOverlayView( Context context ) {
        this(context, null);
    }

    public AbstractDispatchOverlayView( Context context, @Nullable AttributeSet attrs ) {
        super(context, attrs);
        initView();
    }

    public AbstractDispatchOverlayView( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        View layout = View.inflate(getContext(), getLayoutResId(), null);
        addView(layout);
        // The root passed on is this overlay view, not the inflated child, so subclasses can look
        // up views anywhere under it.
        onViewInflated(this);
    }


    abstract public void onViewInflated( View root );

    @LayoutRes
    abstract public int getLayoutResId();

    @NonNull
    public Bundle getArguments() {
        // When no Bundle has been set, a new empty one is returned on each call, so writes to it
        // are not kept.
        return arguments == null ? new Bundle() : arguments;
    }

    public void setArguments(@NonNull Bundle arguments) {
        this.arguments = arguments;
    }

}
