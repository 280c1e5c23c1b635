/*
 * Provides a load-more footer for a BaseQuickAdapter-style list using the same layout_hx_load_more
 * layout and child-view mapping as LoadMoreAdapter, but with caller-set end text and a dark
 * default background. convert reads the context from the bound item view, so no constructor needs
 * one. It applies the background, an optional fixed height and, when endText is set, the end
 * label. It has no End-status height override, so a fixed height applies in every state.
 */
package app.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.utils.ColorUtils;

import java.util.Objects;

public class TextLoadMoreAdapter extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

    // 设置加载完成之后展示的文本
    private String endText;
    /**
     * Pixels; only positive values override the layout height.
     */
    private int footerHeight;
    private boolean transparentBackground;

    public TextLoadMoreAdapter() {
        this(false);
    }

    /**
     * Leaves transparentBackground at its false default, so this footer gets the dark background.
     */
    public TextLoadMoreAdapter(String endText) {
        this.endText = endText;
    }

    public TextLoadMoreAdapter(boolean transparent) {
        this.transparentBackground = transparent;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, int position, @NonNull com.chad.library.adapter.base.loadmore.LoadMoreStatus loadMoreStatus) {
        super.convert(viewHolder, position, loadMoreStatus);
        // The item view supplies the context, which is present whichever constructor was used.
        Context context = viewHolder.itemView.getContext();
        viewHolder.setBackgroundColor(R.id.fl_refresh_footer_root, transparentBackground ? Color.TRANSPARENT : ColorUtils.getColor(context, R.color.pro_standard_black_121212_dark));
        // For example, setFooterHeight(96) fixes the row at 96 px in every status, the end state
        // included.
        if (footerHeight > 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.getView(R.id.fl_refresh_footer_root).getLayoutParams();
            params.height = footerHeight;
            viewHolder.getView(R.id.fl_refresh_footer_root).setLayoutParams(params);
        }
        // Any exception from the lookup, cast or setText is printed, and the bind still completes
        // with the background and height already applied.
        try {
            // Set only when ObjectUtils.isNotEmpty accepts endText. Otherwise tv_end keeps the text it already
            // had, which on a reused holder may come from an earlier bind.
            if (ObjectUtils.isNotEmpty(endText)) {
                TextView textView = (TextView) viewHolder.getView(R.id.tv_end);
                textView.setText(endText);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        Objects.requireNonNull(view);
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        // Fails fast with NullPointerException when the layout has no ll_retry child.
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

    public void setFooterHeight(int height) {
        this.footerHeight = height;
    }

    /**
     * Used on the next bind; null or empty leaves tv_end unchanged.
     */
    public void setEndText(String text) {
        this.endText = text;
    }

    public boolean isTransparent() {
        return transparentBackground;
    }

    /**
     * Read on each convert, so a change shows on the next bind of the footer.
     */
    public void setTransparent(boolean transparent) {
        this.transparentBackground = transparent;
    }

}
