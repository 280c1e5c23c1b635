/*
 * Previews every media item of one album, opened with that album and a starting item as intent
 * extras. onCreate sets the check mark for the starting item and starts AlbumMediaCollection
 * loading. onMediaLoaded turns the cursor into Items, appends them to the pager's PreviewAdapter
 * and, on the first non-empty load, jumps to the starting item. The activity cancels at once if
 * SelectionSpec has not been initialised.
 */
package com.galnera.component.matisse;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galnera.component.matisse.adapter.PreviewAdapter;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import com.zhihu.matisse.internal.model.AlbumMediaCollection;

import java.util.ArrayList;
import java.util.List;

public class HxAlbumPreviewActivity extends MediaPreviewActivity implements AlbumMediaCollection.Callback {

    private boolean initialLoaded;

    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";

    private AlbumMediaCollection albumLoader = new AlbumMediaCollection();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SelectionSpec.getInstance().hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        albumLoader.onCreate(this, this);
        Album album = getIntent().getParcelableExtra(EXTRA_ALBUM);
        albumLoader.load(album);

        final Item item = getIntent().getParcelableExtra(EXTRA_ITEM);
        // In countable mode the check view shows the item's selection number, otherwise just a
        // checked state.
        if (spec.countable) {
            checkView.setCheckedNum(selectedCollection.checkedNumOf(item));
        } else {
            checkView.setChecked(selectedCollection.isSelected(item));
        }
        hideSizeAndOriginal(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumLoader.onDestroy();
    }

    @Override
    public void onMediaLoaded(Cursor cursor) {
        List<Item> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(Item.valueOf(cursor));
        }
        // Returning before initialLoaded is set means an empty result leaves the jump to the
        // starting item for a later load.
        if (items.isEmpty()) {
            return;
        }
        PreviewAdapter adapter = (PreviewAdapter) pager.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        if (!initialLoaded) {
            initialLoaded = true;
            // 设定启动游标位置
            final int index = items.indexOf((Item) getIntent().getParcelableExtra("extra_item"));
            pager.setCurrentItem(index, false);
            previousPosition = index;
            refreshCurrentItem();
        }
    }

    @Override
    public void onMediaReset() {

    }
}
