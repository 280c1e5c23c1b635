/*
 * Binds the abstract expandable behaviour to layout_extra_expandable_view, using tv_content as the
 * folded text and handle as the view hidden when the text fits. The base class attaches no click
 * handling to the handle, so callers wire toggle themselves.
 */
package com.galnera.widget.expandable.extra;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.R;
import com.galnera.widget.expandable.AbsExpandableLayout;

public class ExtraExpandableLayout extends AbsExpandableLayout {

    public ExtraExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtraExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtraExpandableLayout(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_extra_expandable_view;
    }

    @Override
    public int getContentResId() {
        return R.id.tv_content;
    }

    @Override
    public int getHandleResId() {
        return R.id.handle;
    }
}
