/*
 * A FrameLayout that inflates a layout holding a RecyclerView and shows MomentImageEntity images
 * in a grid through NineGridAdapter. It hands its own images list to the adapter at construction,
 * and updateData clears and refills that same list. Four images get two columns and the width
 * fourImageWidth; other counts get three columns and imageRegionWidth. Both widths are stored by
 * setImageRegionWidth, so it needs to run before data arrives for the recycler width to be set.
 * Origin and the ImageStateListener switches are forwarded to the adapter.
 */
package com.galnera.widget.ninegridview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.module.moment.info.MomentImageEntity;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends FrameLayout implements ImageStateListener {

    /**
     * The same instance the adapter holds; updateData mutates it in place so the adapter keeps
     * seeing its contents.
     */
    private List<MomentImageEntity> images = new ArrayList<>();
    private NineGridAdapter adapter;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Computed in setImageRegionWidth and zero until then.
     */
    private int fourImageWidth;
    private int imageRegionWidth;
    /**
     * Still null when setupRecyclerView runs, so the adapter first gets null; setOrigin later
     * pushes the real value.
     */
    private String origin;

    public NineGridView(@NonNull Context context) {
        this(context, null);
    }

    public NineGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NineGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(attrs);
    }

    private void inflateLayout(@Nullable AttributeSet attrs) {
        // Attaches the layout to this view; the recycler lookup in setupRecyclerView depends on it
        // running first.
        inflate(getContext(), R.layout.layout_nine_grid_view, this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new NineGridAdapter(images, getContext());
        // Starts at three columns; updateData switches to two for exactly four images.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        adapter.setOrigin(origin);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling leaves scrolling to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<MomentImageEntity> data) {
        // Always passes gifVisible as true.
        updateData(data, true);
    }

    public void updateData(List<MomentImageEntity> data, boolean gifVisible) {
        // Null or empty input returns early and leaves the previous images on screen.
        if (data == null || data.size() == 0) {
            return;
        }
        // Clearing and notifying first drops the old cells before the new ones are added.
        if (images != null && images.size() > 0) {
            images.clear();
            adapter.notifyDataSetChanged();
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        images.addAll(data);
        adapter.setGifVisible(gifVisible);
        // Example: 4 images give 2 spans and fourImageWidth; 5 images give 3 spans and
        // imageRegionWidth.
        layoutManager.setSpanCount(images.size() == 4 ? 2 : 3);
        LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = images.size() == 4 ? fourImageWidth : imageRegionWidth;
        recyclerView.setLayoutParams(layoutParams);
        adapter.notifyDataSetChanged();
    }

    public void setImageRegionWidth(int imageRegionWidth) {
        // Example for fourImageWidth: with dp2px(2f) = 6 px and a 900 px region, (900 - 36) / 3 *
        // 2 + 24 = 288 * 2 + 24 = 600 px.
        this.imageRegionWidth = imageRegionWidth;
        // 四张图时按两列计算宽度
        this.fourImageWidth = (this.imageRegionWidth - ConvertUtils.dp2px(2f) * 6) / 3 * 2 + ConvertUtils.dp2px(2f) * 4;
        // The adapter reads this width on each bind; no refresh is triggered here.
        adapter.setRegionWidth(this.imageRegionWidth);
    }

    public void setOrigin(String origin) {
        this.origin = origin;
        adapter.setOrigin(origin);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setStaticImageEnable(boolean enable) {
        // Forwarded to the adapter; nothing is stored in this view.
        if (null != adapter) {
            adapter.setStaticImageEnable(enable);
        }
    }

    @Override
    public void setClickEnable(boolean enable) {
        if (null != adapter) {
            adapter.setClickEnable(enable);
        }
    }
}
