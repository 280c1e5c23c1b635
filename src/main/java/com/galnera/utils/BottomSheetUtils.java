/*
 * Expands the sheet of a BottomSheetDialogFragment, either at once or by handing the work to
 * ViewUtils2.runWhenMeasured, and re-lays out a ViewPager on each page change. Both expand paths
 * find the sheet container by the Material design_bottom_sheet id through the dialog's delegate
 * and return when it is missing. The fragment's dialog must already exist and be a
 * BottomSheetDialog, since it is cast without a check.
 */
package com.galnera.utils;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnera.R;

public class BottomSheetUtils {

    /**
     * Setting the peek height to the measured height makes the collapsed and expanded states the
     * same height. Before measurement that height is 0.
     */
    private static void expandToMeasuredHeight(FrameLayout bottomSheet,
                                               BottomSheetBehavior bottomSheetBehavior) {
        if (bottomSheet == null) return;
        int peekHeight = bottomSheet.getMeasuredHeight();
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Skipping the collapsed state and fitting to contents makes the sheet open and stay at its
     * content height instead of stopping at a peek height.
     */
    public static void expandSheet(BottomSheetDialogFragment bottomSheetDialogFragment) {
        FrameLayout bottomSheet = ((BottomSheetDialog) bottomSheetDialogFragment.getDialog()).getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setFitToContents(true);
    }


    /**
     * 在 bottom sheet 测量完成后，按其测量高度展开
     */
    public static void expandSheetAfterLayout(BottomSheetDialogFragment bottomSheetDialogFragment) {
        FrameLayout bottomSheet = ((BottomSheetDialog) bottomSheetDialogFragment.getDialog()).getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet and its behavior are looked up now, and the expansion is passed to
        // ViewUtils2.runWhenMeasured with the sheet.
        ViewUtils2.runWhenMeasured(bottomSheet, () -> expandToMeasuredHeight(bottomSheet, bottomSheetBehavior));
    }

    /**
     * Only delegates to expandSheet.
     */
    public static void setup(BottomSheetDialogFragment bottomSheetDialogFragment) {
        expandSheet(bottomSheetDialogFragment);
    }

    /**
     * A bottom sheet finds its scrolling child once; on each page change the sheet is laid out again so
     * that it finds the scrolling list of the page now shown.
     */
    public static void setupViewPager(androidx.viewpager.widget.ViewPager viewPager) {
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(viewPager::requestLayout);
            }
        });
    }
}
