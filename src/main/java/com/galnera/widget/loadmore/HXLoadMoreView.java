package com.galnera.widget.loadmore;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;

/**
 * Load-more footer of the list screens (layout_hx_load_more), with an optional end text.
 */
public class HXLoadMoreView extends HXMomentTopicLoadMoreView {

    private String endString;

    public HXLoadMoreView() {
        this(false);
    }

    public HXLoadMoreView(boolean isTransparent) {
        super(isTransparent);
    }

    /** Shown in the end view in place of the layout's text; null or empty keeps the layout's text. */
    public void setEndString(String endString) {
        this.endString = endString;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        if (!TextUtils.isEmpty(endString)) {
            holder.setText(R.id.tv_end, endString);
        }
    }
}
