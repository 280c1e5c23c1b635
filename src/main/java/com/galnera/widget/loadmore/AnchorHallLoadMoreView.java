/*
 * Supplies the footer item that the adapter library shows under a RecyclerView list while more
 * items load, after a load fails, or when the list has ended. It does this by naming one layout
 * and the child ids for each of those states. convert styles the footer each time it is bound: the
 * background, an optional fixed height, and the end-of-list text and colour.
 */
package com.galnera.widget.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galnera.R;
import com.galnera.utils.ViewUtils;

public class AnchorHallLoadMoreView extends LoadMoreView {

    /***空view*/
    private boolean isTransparent;
    /**
     * Footer height in pixels; 0 or less keeps the layout's own height.
     */
    private int height;

    private String endString;
    private Context mContext;

    /**
     * Leaves isTransparent false; endString replaces the end-of-list text only when it is
     * non-empty.
     */
    public AnchorHallLoadMoreView(Context context,String endString) {
        mContext=context;
        this.endString=endString;
    }


    public AnchorHallLoadMoreView() {
        this(false);
    }

    /**
     * 是否显示透明View
     *
     * @param isTransparent
     */
    public AnchorHallLoadMoreView(boolean isTransparent) {
        this.isTransparent = isTransparent;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
    }


    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        Context context = holder.itemView.getContext();
        // Transparent wins; otherwise the colour comes from a resource looked up with the item's
        // own context.
        holder.setBackgroundColor(R.id.fl_refresh_footer_root, isTransparent ? Color.TRANSPARENT : ViewUtils.getColor(context, R.color.dn_white));
        if (height > 0) {
            // The cast expects the footer root to be the item view itself, laid out by the
            // RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.fl_refresh_footer_root).getLayoutParams();
            layoutParams.height = height;
            holder.getView(R.id.fl_refresh_footer_root).setLayoutParams(layoutParams);
        }
        // Any failure while finding or styling the end text is printed and ignored, so the rest of
        // the binding still stands.
        try {
            TextView tv_end = holder.itemView.findViewById(R.id.tv_end);
            if(ObjectUtils.isNotEmpty(endString)){
                tv_end.setText(endString);
            }
            // The text colour is set on every bind, whether or not endString replaced the text.
            tv_end.setTextColor(ContextCompat.getColor(context, R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hx_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ll_retry;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.ll_end;
    }
}
