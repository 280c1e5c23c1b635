// Stand-in for the unserved ViewPagerBottomSheet library (biz.laenger.android.vpbs): a material bottom-sheet dialog
// whose sheet (R.id.design_bottom_sheet) carries a ViewPagerBottomSheetBehavior.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Each setContentView override lets BottomSheetDialog build the sheet and then, once per sheet,
 * swaps its behaviour for a ViewPagerBottomSheetBehavior that copies only hideable and peek
 * height; hiding the sheet cancels the dialog.
 */
public class ViewPagerBottomSheetDialog extends BottomSheetDialog {

    public ViewPagerBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        installBehavior();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        installBehavior();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        installBehavior();
    }

    /** Puts a ViewPagerBottomSheetBehavior on the sheet with the dialog's settings; hiding the sheet cancels. */
    private void installBehavior() {
        FrameLayout sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null || !(sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sheet.getLayoutParams();
        if (params.getBehavior() instanceof ViewPagerBottomSheetBehavior) {
            return;
        }
        BottomSheetBehavior<FrameLayout> old = getBehavior();
        ViewPagerBottomSheetBehavior<FrameLayout> behavior = new ViewPagerBottomSheetBehavior<>();
        behavior.setHideable(old.isHideable());
        behavior.setPeekHeight(old.getPeekHeight());
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        params.setBehavior(behavior);
    }
}
