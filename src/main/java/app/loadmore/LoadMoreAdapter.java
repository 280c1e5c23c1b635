/*
 * Provides the footer row for a BaseQuickAdapter-style list. getRootView inflates
 * layout_hx_load_more, the four view getters map loading, failed, ended and complete states to its
 * children, and convert restyles the root on each bind. convert sets the end text, a white or
 * transparent background, an optional fixed height, and in End status a height of 64 dp or 0,
 * which replaces any fixed height.
 */
package app.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.utils.ColorUtils;

import java.util.Objects;

public class LoadMoreAdapter extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

    /**
     * Read only in End status: true keeps a 64 dp row, false collapses it to 0.
     */
    private boolean showEndPadding;
    /**
     * Pixels; 0, the default, keeps the layout's own height.
     */
    private int footerHeight;
    private boolean transparentBackground;
    private Context context;

    /**
     * Only this constructor stores a context. convert passes it to ColorUtils.getColor when the
     * background is opaque.
     */
    public LoadMoreAdapter(Context context) {
        this(false);
        this.context = context;
    }

    public LoadMoreAdapter(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, int position, @NonNull com.chad.library.adapter.base.loadmore.LoadMoreStatus loadMoreStatus) {
        super.convert(viewHolder, position, loadMoreStatus);
        viewHolder.setText(R.id.tv_end, R.string.load_more_end_bottom_line);
        viewHolder.setBackgroundColor(R.id.fl_refresh_footer_root, transparentBackground ? Color.TRANSPARENT : ColorUtils.getColor(context, R.color.dn_white));
        // For example, after setFooterHeight(120) the root row becomes 120 px on every bind. The
        // cast relies on the inflated root being a RecyclerView item.
        if (footerHeight > 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.getView(R.id.fl_refresh_footer_root).getLayoutParams();
            params.height = footerHeight;
            viewHolder.getView(R.id.fl_refresh_footer_root).setLayoutParams(params);
        }
        // Runs after the footerHeight step, so in End status this height wins. It is ConvertUtils.dp2px(64.0F)
        // with showEndPadding, otherwise 0, which collapses the row.
        if (loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.getView(R.id.fl_refresh_footer_root).getLayoutParams();
            params.height = showEndPadding ? ConvertUtils.dp2px(64.0F) : 0;
            viewHolder.getView(R.id.fl_refresh_footer_root).setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hx_load_more, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.ll_loading);
        // Throws NullPointerException at once if the layout lacks the id, so the @NonNull return
        // is never null.
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.ll_retry);
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.ll_end);
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        View view = holder.findView(R.id.ll_complete);
        Objects.requireNonNull(view);
        return view;
    }

    /**
     * Takes effect on the next convert of the footer.
     */
    public void setShowEndPadding(boolean showEndPadding) {
        this.showEndPadding = showEndPadding;
    }

    /**
     * Applied on the next bind; negative values and 0 are ignored by the footerHeight > 0 check.
     */
    public void setFooterHeight(int height) {
        this.footerHeight = height;
    }

}
