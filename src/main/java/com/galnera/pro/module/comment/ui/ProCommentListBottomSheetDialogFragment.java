/*
 * A full-height bottom sheet that hosts the comment list built by ProCommentListViewBinder.
 * setupDialog creates the binder, passes it the fragment arguments, applies its theme and sets its
 * view as the dialog content. onStart sizes the sheet to the screen minus the status and
 * navigation bars, expands it, and dismisses it once a drag passes 0.7 of the slide range. The
 * fragment is registered on EventBus from onCreateDialog until onDestroyView so it can redraw on
 * dark-mode changes, and it switches to the exit window animation one second after the dialog
 * shows.
 */
package com.galnera.pro.module.comment.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentListViewBinder;
import com.galnera.utils.UserCache;
import com.galnera.utils.SystemVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.route.EventMessage;

public class ProCommentListBottomSheetDialogFragment extends ViewPagerBottomSheetDialogFragment {
    /**
     * Makes the slide callback dismiss only once, since onSlide keeps firing for the rest of the
     * drag.
     */
    private boolean dismissing;
    private ImmersionBar immersionBar;
    private ProCommentListViewBinder listViewBinder;

    public static ProCommentListBottomSheetDialogFragment newInstance(Bundle args) {
        ProCommentListBottomSheetDialogFragment dialogFragment = new ProCommentListBottomSheetDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The check prevents registering twice if the dialog is created again for the same
        // instance; EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return new ViewPagerBottomSheetDialog(getContext(), R.style.NavigationBarDialog);
    }

    private void initImmersionBar() {
        try {
            // Status and navigation bar styling is skipped on EMUI systems, both here and in
            // destroyImmersionBar.
            if (!SystemVersionUtils.isEmui()) {
                immersionBar = ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(!UserCache.isDarkMode)
                        .fitsSystemWindows(false)
                        .navigationBarColor(R.color.pro_color_ffffff);
                if (immersionBar != null) {
                    immersionBar.init();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyImmersionBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                if (immersionBar != null) {
                    immersionBar.destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog or activity, the sheet keeps its default size and behavior.
        if (getDialog() == null || getActivity() == null) {
            return;
        }
        initImmersionBar();

        FrameLayout bottomSheet = ((ViewPagerBottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        // For example, a screen height of 2340 with a navigation bar of 126 and a status bar of 84
        // gives 2130; the navigation bar is subtracted only when the activity has one.
        int dialogHeight = ScreenUtils.getScreenHeight() - (ImmersionBar.hasNavigationBar(getActivity())
                ? ImmersionBar.getNavigationBarHeight(getActivity()) : 0) - BarUtils.getStatusBarHeight();

        // 设置显示
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        params.height = dialogHeight;

        ViewPagerBottomSheetBehavior behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Because the peek height equals the full height, dragging down gives negative
                // offsets; an offset of -0.7, 70% of the way to hidden, triggers the dismissal.
                if (Math.abs(slideOffset) >= 7.0f / 10 && !dismissing) {
                    dismissing = true;
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }
        });
        // Setting the peek height to the full height leaves the sheet no partly open resting
        // state.
        behavior.setPeekHeight(dialogHeight);
        behavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            // A dim amount of 0 leaves the content behind the sheet undimmed.
            window.setDimAmount(0);
        }
        listViewBinder = ProCommentListViewBinder.create(getContext());
        listViewBinder.setCloseListener(new ProCommentListViewBinder.CloseListener() {
            @Override
            public void close() {
                dismissAllowingStateLoss();
            }
        });
        Bundle extras = getArguments();
        listViewBinder.setData(extras);
        // Binding the arguments reads the object and requests the first page; it comes before the theme and the view.
        listViewBinder.applyTheme();
        dialog.setContentView(listViewBinder.getView());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The enter animation stays in place while the sheet opens and is replaced after
                // one second, so the exit style is the one used on dismissal.
                App.getMainHandler().postDelayed(() -> {
                    applyExitAnimation(window);
                }, 1000);
            }

            private void applyExitAnimation(Window window) {
                if (window != null) {
                    window.setWindowAnimations(R.style.BottomDialogExitAnimation);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        destroyImmersionBar();
        // The binder's own subscriptions are released along with the view; the next setupDialog
        // creates a new binder.
        if (listViewBinder != null) {
            listViewBinder.unregisterEvents();
        }
        super.onDestroyView();
        // This pairs with the registration in onCreateDialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // DialogFragment's onStop hides the dialog; showing it again straight away keeps it
        // visible for as long as the fragment stays added.
        if (!isAdded()) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Subscribe
    public void onDarkModeChange(EventMessage message) {
        // Only the dark-mode action is handled, and other EventMessage actions are ignored.
        if ("com.galnera.actions_dark_mode_change".equals(message.getAction())) {
            // The redraw is skipped when the host activity is gone or finishing.
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            // Both the list theme and the bar styling are reapplied, so the status bar text color
            // follows the new mode.
            if (listViewBinder != null) {
                listViewBinder.refreshTheme();
                initImmersionBar();
            }
        }
    }
}
