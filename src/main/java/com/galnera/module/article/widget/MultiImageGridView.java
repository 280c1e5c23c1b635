/*
 * Hosts a RecyclerView, inflated from a layout, as a three-column grid, and passes settings to a
 * MultiImageAdapter it creates during construction. The settings are max count, touch ban, parent
 * width, listener and origin. setDataList replaces the adapter's contents in two steps, clearing
 * and notifying first, then adding the new list. As a result, a null or empty list leaves the grid
 * blank instead of showing the old images. setMaxImageCount skips the null check the other setters
 * use and returns this for chaining.
 */
package com.galnera.module.article.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;

import com.galnera.module.moment.info.BaseMultiImageModel;
import imageload.OnImageLoadListener;

import java.util.List;

public class MultiImageGridView extends FrameLayout {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MultiImageAdapter adapter;
    private OnImageLoadListener listener;

    public MultiImageGridView(@NonNull Context context) {
        this(context, null);
    }

    public MultiImageGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both constructor chains end in init, so the adapter and grid exist before any setter can
        // be called.
        init(attrs);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API 21, hence the TargetApi
     * marker.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiImageGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Inflating into this view must come before setupRecyclerView, because recycler_view is
        // looked up inside the inflated layout.
        inflate(getContext(), R.layout.multi_image_grid_view, this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new MultiImageAdapter(getContext());
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView = findViewById(R.id.recycler_view);
        // The grid is made non-focusable so it does not take focus when it appears inside a larger
        // page.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid does not scroll on its own and lets an enclosing
        // scroller handle gestures.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public MultiImageGridView setMaxImageCount(int maxImageCount) {
        adapter.setMaxImageCount(maxImageCount);
        return this;
    }

    public void setBanTouch(boolean banTouch) {
        if (adapter != null) {
            adapter.setBanTouch(banTouch);
        }
    }

    public void setDataList(List<BaseMultiImageModel> imageList) {
        if (adapter == null) {
            return;
        }
        // Clearing and notifying before the empty check ensures old cells disappear even when no
        // new images arrive.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        if (ObjectUtils.isEmpty(imageList)) {
            return;
        }

        adapter.addData(imageList);
    }

    /**
     * 设置Adapter父控件宽度
     *
     * @param parentWidth
     */
    public void setImageParentWidth(int parentWidth) {
        if (adapter != null) {
            adapter.setParentWidth(parentWidth);
        }
    }

    public void setListener(OnImageLoadListener listener) {
        this.listener = listener;

        // The listener field is always updated, but null is never forwarded, so passing null
        // leaves the adapter's previous listener in place.
        if (adapter != null && listener != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * 设置图片来源
     *
     * @param origin
     */
    public void setOrigin(int origin) {
        if (adapter != null) {
            adapter.setOrigin(origin);
        }

    }
}
