/*
 * Binds the abstract expandable behaviour to collapse_v_two_layout, using tv_content as the folded
 * text.
 */
package com.galnera.widget.expandable.moment;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.R;
import com.galnera.widget.expandable.AbsExpandableLayout;

public class MomentContentExpandableLayout extends AbsExpandableLayout {

    public MomentContentExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MomentContentExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentContentExpandableLayout(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.collapse_v_two_layout;
    }

    @Override
    public int getContentResId() {
        return R.id.tv_content;
    }

    @Override
    public int getHandleResId() {
        // The ll_look_more container acts as the handle: the base class hides it when no folding
        // is needed, and callers reach it through getHandleView to wire toggle.
        return R.id.ll_look_more;
    }
}
