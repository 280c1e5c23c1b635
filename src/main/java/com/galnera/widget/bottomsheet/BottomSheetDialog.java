/*
 * Stores a peek height and an expanded height and pushes them into the Material sheet on create,
 * and again whenever either setter runs. The peek height goes to the BottomSheetBehavior, and the
 * expanded height becomes the layout height of the design_bottom_sheet view.
 */
package com.galnera.widget.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Material bottom sheet with a given peek height and expanded (sheet) height.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    private int peekHeight;
    private int expandedHeight;

    public BottomSheetDialog(Context context, int peekHeight, int expandedHeight) {
        // Theme 0 leaves the choice of theme to the Material dialog.
        this(context, 0, peekHeight, expandedHeight);
    }

    public BottomSheetDialog(Context context, int theme, int peekHeight, int expandedHeight) {
        super(context, theme);
        this.peekHeight = peekHeight;
        this.expandedHeight = expandedHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate so the heights given to the constructor reach the behavior
        // once the dialog is created.
        applyHeights();
    }

    private void applyHeights() {
        getBehavior().setPeekHeight(peekHeight);
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // A zero or negative expandedHeight keeps the sheet's own layout height, and a missing
        // sheet view is skipped.
        if (sheet != null && expandedHeight > 0) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = expandedHeight;
            sheet.setLayoutParams(params);
        }
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        applyHeights();
    }

    public void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;
        applyHeights();
    }

    public void setDimAmount(float dimAmount) {
        Window window = getWindow();
        // getWindow can return null; in that case nothing is dimmed.
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
    }

    public void expand() {
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
