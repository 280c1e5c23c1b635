package com.galnera.widget.loadmore;

import android.content.Context;

import com.galnera.R;

/**
 * Load-more footer of article comment lists: once no more data comes, the end view says so.
 */
public class HXArticleLoadMoreView extends HXLoadMoreView {

    private final Context context;

    public HXArticleLoadMoreView(Context context) {
        this.context = context;
    }

    public void setNoMoreData(boolean noMoreData) {
        setEndString(noMoreData && context != null ? context.getString(R.string.load_more_end_bottom_line) : null);
    }
}
