/*
 * Shows album names from a CursorAdapter in a ListPopupWindow that opens from a bound title
 * TextView, in the way a Spinner would. Tapping a row dismisses the popup, reads the Album at that
 * cursor row, shows its display name in the title and then passes the tap on to the optional
 * listener. selectItem runs the same title update from code but does not call the listener.
 * setAdapter and bindTitleView must both be called before the popup opens or an item is selected,
 * since showPopup and applySelection use the adapter and the title view.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.utils.Platform;

/**
 * Widget that looks like a {@link android.widget.Spinner} but bound to the data from a {@link Cursor}.
 * Selection menu is based on a {@link ListPopupWindow}.
 */
public class AlbumSpinner {
    /**
     * Caps the popup height at six rows; longer album lists scroll inside that height.
     */
    private static final int MAX_VISIBLE_ITEMS = 6;

    private ListPopupWindow popupWindow;
    private TextView titleView;
    private CursorAdapter adapter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public AlbumSpinner(@NonNull Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);

        // Sizes are given in dp and scaled to pixels; at density 2.0 the width is 432 px and the
        // popup is shifted up by 96 px.
        float density = context.getResources().getDisplayMetrics().density;
        popupWindow.setContentWidth((int) (216 * density));
        popupWindow.setHorizontalOffset((int) (16 * density));
        popupWindow.setVerticalOffset((int) (-48 * density));

        // The title is updated before the listener runs, so the listener already sees the new
        // album name.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            applySelection(parent.getContext(), position);

            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    /**
     * Height is itemHeight times the smaller of the row count and 6; with a 72 px row, 10 albums
     * give 432 px and 3 albums give 216 px, while an empty adapter gives 0.
     */
    private void showPopup(View v) {
        int itemHeight = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
        int adapterCount = adapter.getCount();
        if (adapterCount > MAX_VISIBLE_ITEMS) {
            popupWindow.setHeight(itemHeight * MAX_VISIBLE_ITEMS);
        } else {
            popupWindow.setHeight(itemHeight * adapterCount);
        }
        popupWindow.show();
    }

    private void applySelection(Context context, int index) {
        popupWindow.dismiss();

        Cursor cursor = adapter.getCursor();
        // Album.valueOf reads the cursor's current row, so the move must happen first.
        cursor.moveToPosition(index);
        Album album = Album.valueOf(cursor);
        String displayName = album.getDisplayName(context);
        // The title stays hidden until the first selection. It then appears, with a fade-in when
        // Platform.hasICS() holds.
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setText(displayName);
        } else {
            if (Platform.hasICS()) {
                titleView.setAlpha(0);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(displayName);
                titleView.animate()
                        .alpha(1f)
                        .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                        .start();
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(displayName);
            }
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        popupWindow.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setAnchorView(View anchorView) {
        popupWindow.setAnchorView(anchorView);
    }

    /**
     * Hides the title until the first selection, opens the popup on click, and adds the popup's
     * drag-to-open touch listener so a press and drag can open the list and pick a row.
     */
    public void bindTitleView(TextView titleView) {
        this.titleView = titleView;
        this.titleView.setVisibility(View.GONE);
        this.titleView.setOnClickListener(this::showPopup);
        this.titleView.setOnTouchListener(popupWindow.createDragToOpenListener(this.titleView));
    }

    /**
     * Highlights the row in the popup list so it matches the title; itemSelectedListener is not
     * notified on this path.
     */
    public void selectItem(Context context, int index) {
        popupWindow.setSelection(index);
        applySelection(context, index);
    }
}
