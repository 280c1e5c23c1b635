package com.galnera.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout of the user's own labels: tags are not selected by a tap, the tap only reports the tag
 * (the screens remove it).
 */
public class TagAddOrDelFlowLayout extends TagFlowLayout {

    public TagAddOrDelFlowLayout(Context context) {
        super(context);
    }

    public TagAddOrDelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }
}
