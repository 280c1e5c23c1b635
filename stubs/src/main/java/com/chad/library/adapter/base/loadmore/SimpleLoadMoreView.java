// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: the default load-more footer, built in code
// (a spinner while loading, a tap-to-retry word on failure, a short line at the end).
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SimpleLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Unlike the library, which inflates a layout and finds these views by id, this stub
        // builds them in code, and the getters below find them by child index, so this order
        // (loading, complete, end, fail) must match indices 0 to 3.
        root.addView(new ProgressBar(context), center);
        root.addView(new View(context), center);
        root.addView(text(context, "—"), center);
        root.addView(text(context, "Retry"), center);
        return root;
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        return view;
    }

    private static View child(BaseViewHolder holder, int index) {
        return ((ViewGroup) holder.itemView).getChildAt(index);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return child(holder, 0);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return child(holder, 1);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return child(holder, 2);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return child(holder, 3);
    }
}
