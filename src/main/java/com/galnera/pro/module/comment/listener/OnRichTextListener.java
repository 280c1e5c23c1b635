package com.galnera.pro.module.comment.listener;

import android.view.View;

/**
 * Callback for a click on a collapse control, passing the clicked view.
 */
public interface OnRichTextListener {
    /**
     * 收起点击回调
     */
    void onCollapseClick(View view);
}
