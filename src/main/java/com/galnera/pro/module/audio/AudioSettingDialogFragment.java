/*
 * Shows the audio settings panel as a bottom sheet over a host activity. The static show methods
 * add a new instance through a fragment transaction that tolerates state loss, and they do so only
 * while the activity is alive. showWithPlayer also hands over the player controller first. When
 * the dialog is set up, an AudioSettingViewBinder is built with that controller, and its close
 * request dismisses this fragment. onStart styles the system bars and expands the sheet, and
 * onDestroyView undoes the bar styling before telling the dismiss listener.
 */
package com.galnera.pro.module.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.BottomSheetUtils;
import com.galnera.utils.DialogWindowAnimator;
import com.galnera.utils.SystemVersionUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class AudioSettingDialogFragment extends BottomSheetDialogFragment {

    private OnDismissListener dismissListener;

    /**
     * Stays null when the panel is opened through show(); the binder then keeps the 1x gear and
     * ignores gear changes.
     */
    private AudioPlayerController audioPlayer;

    public static AudioSettingDialogFragment newInstance() {
        return new AudioSettingDialogFragment();
    }

    private void setStatusBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                com.gyf.barlibrary.ImmersionBar.with(this).transparentBar().navigationBarColor(R.color.pro_standard_white_ffffff_dark).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetStatusBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                com.gyf.barlibrary.ImmersionBar.with(this).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(BaseActivity activity) {
        if (ActivityUtils.isActivityAlive(activity)) {
            AudioSettingDialogFragment fragment = newInstance();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, AudioSettingDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The player is set before the fragment is added because setupDialog reads this field when it
     * builds the panel.
     */
    public static void showWithPlayer(BaseActivity activity, AudioPlayerController audioPlayer) {
        if (ActivityUtils.isActivityAlive(activity)) {
            AudioSettingDialogFragment fragment = newInstance();
            fragment.setAudioPlayer(audioPlayer);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, AudioSettingDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAudioPlayer(AudioPlayerController audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public int getTheme() {
        return R.style.NavigationBarDialog;
    }

    @Override
    public void onDestroyView() {
        // Pairs with setStatusBar in onStart; both are skipped on EMUI, and both print and swallow
        // any exception.
        resetStatusBar();
        super.onDestroyView();
        // Runs whenever the view is destroyed, whether the sheet was closed by the close icon, by
        // an outside touch or in any other way.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or no activity there is nothing to style or expand, so both steps are
        // skipped.
        if (getDialog() == null || getActivity() == null) {
            return;
        }
        setStatusBar();
        BottomSheetUtils.expandSheetAfterLayout(this);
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

        // If the binder ends up with no view, this method sets no content view on the dialog.
        AudioSettingViewBinder viewBinder = AudioSettingViewBinder.createWithPlayer(getContext(), audioPlayer);
        viewBinder.setAudioPlayer(audioPlayer);
        viewBinder.setDismissListener(new AudioSettingViewBinder.DismissListener() {
            @Override
            public void onDismissRequested() {
                // Uses the state-loss tolerant dismiss, to match the commitAllowingStateLoss used
                // when showing.
                dismissAllowingStateLoss();
            }
        });
        viewBinder.notifyDataSetChanged();
        if (viewBinder.getView() != null) {
            dialog.setContentView(viewBinder.getView());
        }
        DialogWindowAnimator.applyExitAnimationDelayed(dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
