/*
 * A bottom-sheet dialog that hosts the audio playlist view made by ProAudioPlayerListViewBinder.
 * setupDialog enables cancelling by touching outside, sets the window animation and a 0.6 dim, and
 * installs the binder's view; the binder's close action dismisses while allowing state loss.
 * onStart styles the bars through ImmersionBar and expands the sheet. onDestroyView undoes that
 * styling and notifies the dismiss listener.
 */
package com.galnera.pro.module.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.utils.BottomSheetUtils;
import com.galnera.utils.DialogWindowAnimator;
import com.galnera.utils.SystemVersionUtils;

/**
 * 有声列表弹窗
 */
public class ProAudioPlayerListDialog extends BottomSheetDialogFragment {

    private OnDismissListener listener;

    /**
     * Skipped on EMUI, as initStatusBar is. Any exception from ImmersionBar is only printed, so
     * teardown carries on.
     */
    private void resetStatusBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProAudioPlayerListDialog newInstance() {
        return new ProAudioPlayerListDialog();
    }

    private void initStatusBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this)
                        .transparentBar()
                        .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.NavigationBarDialog;
    }

    @Override
    public void onDestroyView() {
        // Bars are reset before super tears down the view. The listener is called whenever the
        // view is destroyed, not only when the user closes the sheet.
        resetStatusBar();
        super.onDestroyView();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or activity there is nothing to style or expand yet, so both steps are
        // skipped.
        if (getDialog() == null || getActivity() == null) {
            return;
        }
        initStatusBar();
        BottomSheetUtils.expandSheet(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setDimAmount(0.6f);
        }

        ProAudioPlayerListViewBinder viewBinder = ProAudioPlayerListViewBinder.create(getContext());
        // dismissAllowingStateLoss lets the close action work even after the activity state has
        // been saved.
        viewBinder.setCloseListener(this::dismissAllowingStateLoss);
        // If the binder produced no view, the dialog keeps its default content.
        if (viewBinder.getView() != null) {
            dialog.setContentView(viewBinder.getView());
        }
        DialogWindowAnimator.applyExitAnimationDelayed(dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
