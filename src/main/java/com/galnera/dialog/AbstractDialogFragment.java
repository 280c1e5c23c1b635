/*
 * Base class for app dialogs. It inflates the subclass layout, binds it with ButterKnife and
 * registers with EventBus, then builds either a BottomSheetDialog or a plain Dialog. Subclasses
 * supply the layout and initViews and may override the gravity, animation, theme, cancel and
 * window hooks. onDestroy reverses the setup and notifies the dismiss listener.
 */
package com.galnera.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galnera.R;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * App内部使用的弹窗
 */
public abstract class AbstractDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog, so applyPeekHeight does nothing if called before that.
     */
    private View mRootView;

    private DismissListener dismissListener;

    /**
     * Inflated with a null parent, so the dialog supplies the container.
     */
    protected abstract int getLayoutRes();

    protected abstract void initViews(View view);

    protected boolean isBottomSheet() {
        return false;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    protected int getAnimationStyle() {
        return R.style.CustomDialogAnimation;
    }

    protected int getThemeStyle() {
        return R.style.CustomDialogTheme;
    }

    protected boolean canDismissOnTouchOutside() {
        return false;
    }

    protected boolean canDismissOnBack() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(EventMessage event) {

    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Only applies when isBottomSheet() is true, the root view exists and the height is greater
     * than 0. The root view's parent is the bottom-sheet container that BottomSheetBehavior.from
     * expects.
     */
    protected void applyPeekHeight(int peekHeight) {
        if (isBottomSheet()) {
            // 指定底部高度
            if (mRootView != null && peekHeight > 0) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View)mRootView.getParent());
                behavior.setPeekHeight(peekHeight);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mRootView = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        ButterKnife.bind(this, mRootView);
        // In the bottom-sheet branch, getGravity, canDismissOnTouchOutside, canDismissOnBack and
        // configureWindow are not applied.
        if (isBottomSheet()) {
            BottomSheetDialog dialogView = new BottomSheetDialog(getActivity(), getThemeStyle());
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.setContentView(mRootView);
            if (dialogView.getWindow() != null) {
                dialogView.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            Window bottomSheetWindow = dialogView.getWindow();
            if (bottomSheetWindow != null) {
                bottomSheetWindow.setWindowAnimations(getAnimationStyle());
            }
            initViews(mRootView);
            return dialogView;
        } else {
            final Dialog dialogView = new Dialog(getActivity(), getThemeStyle());
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.setContentView(mRootView);
            dialogView.setCanceledOnTouchOutside(canDismissOnTouchOutside());
            // This is set on the fragment, which controls back-press cancelling of the dialog.
            setCancelable(canDismissOnBack());
            Window window = dialogView.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = getGravity();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Runs after gravity and width are set and before setAttributes, so the changes a
                // subclass makes here take effect.
                configureWindow(params);
                window.setAttributes(params);
                window.setWindowAnimations(getAnimationStyle());
            }
            initViews(mRootView);
            return dialogView;
        }

    }


    /**
     * Hook for subclasses, with no effect by default. It is only called for non-bottom-sheet
     * dialogs.
     */
    public void configureWindow(WindowManager.LayoutParams window) {
    }

    /**
     * The listener fires when the fragment is destroyed, not when the dialog itself is dismissed.
     * It runs before the unbind and the EventBus unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    public interface DismissListener {
        void onDismiss();
    }
}
