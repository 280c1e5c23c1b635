/*
 * Keeps one bottom-divider HotSpotItemDecoration on a RecyclerView and replaces it whenever the
 * adapter reports new data or a load-more result. Each attach method stores the RecyclerView and
 * adapter, removes the previous decoration, adds a new one and registers two adapter listeners.
 * The data listener calls attach(), which goes back through the attach method matching the stored
 * adapter; the load-more listener swaps in a decoration that leaves one more trailing item
 * undivided. The plain-adapter path indents dividers by 24dp, the multi-item path does not.
 */
package com.galnera.pro.module.main.deep.hotspot.list.divider;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.utils.ColorUtils;

public class HotSpotDividerManager {

    /**
     * The single decoration this manager has added; every rebuild removes it first so decorations
     * do not stack on the RecyclerView.
     */
    private HotSpotItemDecoration decoration;
    private RecyclerView recyclerView;

    @Nullable
    private BaseAdvancedAdapter<?, ?> quickAdapter;
    @Nullable
    private BaseAdvancedMultiItemAdapter<?, ?> baseAdapter;


    public static HotSpotDividerManager create() {
        return new HotSpotDividerManager();
    }

    public HotSpotItemDecoration getItemDecoration() {
        return decoration;
    }

    public void attach() {
        if (recyclerView == null) {
            return;
        }
        // quickAdapter is checked first, so if both adapters are stored the plain path wins; with
        // neither, attachDefault rebuilds the indented divider without registering listeners.
        if (quickAdapter != null) {
            attachAdapter(recyclerView, quickAdapter);
        } else if (baseAdapter != null) {
            attachMultiItemAdapter(recyclerView, baseAdapter);
        } else {
            attachDefault(recyclerView);
        }
    }


    public void attachMultiItemAdapter(RecyclerView recyclerView, BaseAdvancedMultiItemAdapter<?, ?> adapter) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        Context context = recyclerView.getContext();
        // When the activity is no longer alive, recyclerView is already updated but the
        // decoration, listeners and stored adapter stay as they were.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        if (decoration != null) {
            this.recyclerView.removeItemDecoration(decoration);
        }
        decoration = new HotSpotItemDecoration.Builder(context)
                .setLayoutType(HotSpotItemDecoration.Side.BOTTOM)
                .setDrawableRes(ColorUtils.getDividerDrawableRes())
                .setSizeDp(1)
                .build();
        this.recyclerView.addItemDecoration(decoration);
        if (adapter != null) {
            // Load-more rebuilds without a start offset; data changes re-run attach, which
            // rebuilds the base decoration and registers these same listeners again.
            adapter.setLoadMoreListener(isLoadMore -> rebuildDivider(context, isLoadMore));
            adapter.setDataListener(this::attach);
        }
        this.baseAdapter = adapter;
    }

    public void attachDefault(RecyclerView recyclerView) {
        attachAdapter(recyclerView, null);
    }

    public void attachAdapter(RecyclerView recyclerView, @Nullable BaseAdvancedAdapter<?, ?> adapter) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;

        Context context = recyclerView.getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (decoration != null) {
            this.recyclerView.removeItemDecoration(decoration);
        }
        decoration = new HotSpotItemDecoration.Builder(context)
                .setLayoutType(HotSpotItemDecoration.Side.BOTTOM)
                .setDrawableRes(ColorUtils.getDividerDrawableRes())
                .setSizeDp(1)
                .setStartOffsetDp(24)
                .build();
        this.recyclerView.addItemDecoration(decoration);


        if (adapter != null) {
            adapter.setLoadMoreListener(isLoadMore -> rebuildAdapterDivider(context, isLoadMore));
            adapter.setDataListener(this::attach);
        }
        // Assigned even when null, so attachDefault clears a stored plain adapter and a later
        // attach() falls through to the multi-item or default path.
        this.quickAdapter = adapter;
    }


    private void rebuildDivider(Context context, boolean isLoadMoreSuccess) {
        // isLoadMoreSuccess is ignored, so every load-more callback rebuilds. setFooterCount(1)
        // plus the Side.BOTTOM bump in build() gives footerCount 2, so the last two items get no
        // divider, against only the last one after attach.
        recyclerView.removeItemDecoration(decoration);
        decoration = new HotSpotItemDecoration.Builder(context)
                .setLayoutType(HotSpotItemDecoration.Side.BOTTOM)
                .setDrawableRes(ColorUtils.getDividerDrawableRes())
                .setSizeDp(1)
                .setFooterCount(1)
                .build();
        recyclerView.addItemDecoration(decoration);
    }


    private void rebuildAdapterDivider(Context context, boolean isLoadMoreSuccess) {
        // Same as rebuildDivider but keeps the 24dp start offset used on the plain-adapter path.
        recyclerView.removeItemDecoration(decoration);
        decoration = new HotSpotItemDecoration.Builder(context)
                .setLayoutType(HotSpotItemDecoration.Side.BOTTOM)
                .setDrawableRes(ColorUtils.getDividerDrawableRes())
                .setSizeDp(1)
                .setStartOffsetDp(24)
                .setFooterCount(1)
                .build();
        recyclerView.addItemDecoration(decoration);
    }


}
