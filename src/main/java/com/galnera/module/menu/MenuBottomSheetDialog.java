/*
 * Presents the menu as a full-height bottom sheet dialog that holds a tabbed view pager.
 * setupDialog builds the content, the tabs and the pager and registers for bus events; onStart
 * sizes the sheet to the screen height minus any navigation bar and expands it; onDestroyView
 * unregisters. Bus actions either dismiss the dialog or switch an edit mode that locks paging and
 * disables the tabs. The window first uses the entry animation style and a second after showing it
 * is switched to the exit style.
 */
package com.galnera.module.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.module.menu.adapter.MenuPagerAdapter;
import com.galnera.utils.Global;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 侧栏菜单，使用 ViewPagerBottomSheetDialogFragment
 */
public class MenuBottomSheetDialog extends ViewPagerBottomSheetDialogFragment {

    /**
     * Kept so that onDismiss can tell the pager adapter the menu has closed.
     */
    private MenuPagerAdapter mMenuPagerAdapter;
    private SlidingTabLayout mTabLayout;
    private HXViewPager mViewPager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the ViewPager-aware dialog, which is the type onStart casts getDialog() to.
        return new ViewPagerBottomSheetDialog(getContext(), R.style.NavigationBarDialog);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final Window window = dialog.getWindow();
        if (window != null) {
            // The entry animation is set before the dialog is shown; the show listener below later
            // replaces it with the exit animation.
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        View view = View.inflate(getContext(), R.layout.layout_sheet_drawer_menu, null);
        dialog.setContentView(view);
        view.findViewById(R.id.fl_close).setOnClickListener(v -> {
            dismiss();
            // Each tap on close is tracked after the dialog is dismissed.
            BaseUMTracker.track("app_index", "在首页栏目菜单点击关闭的次数");
        });
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(mMenuPagerAdapter = new MenuPagerAdapter());
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);

        // 设置 viewpager， dialog 滑动冲突
        BottomSheetUtils.setupViewPager(mViewPager);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 1 秒后切换为退出动画
                App.getMainHandler().postDelayed(() -> {
                    if (window != null) {
                        window.setWindowAnimations(R.style.BottomDialogExitAnimation);
                    }
                }, 1000);
            }
        });
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
        // EventBus rejects a second registration of the same subscriber, so this call must stay
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the fragment is still attached, the dialog is shown again straight after the
        // superclass stop handling.
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing needs both the dialog and an activity for the navigation bar checks; if either is
        // missing nothing is changed.
        if (getDialog() == null || getActivity() == null) {
            return;
        }
        initImmersionBar();
        ViewPagerBottomSheetDialog dialog = (ViewPagerBottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Example: a 2000 px screen with a 120 px navigation bar gives a 1880 px sheet;
            // without a navigation bar the full 2000 px is used.
            int navHeight = ImmersionBar.hasNavigationBar(getActivity()) ? ImmersionBar.getNavigationBarHeight(getActivity()) : 0;
            int screenHeight = ScreenUtils.getScreenHeight() - navHeight;
            params.height = screenHeight;

            ViewPagerBottomSheetBehavior behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            // The peek height equals the full sheet height, so the collapsed position already
            // shows the whole sheet.
            behavior.setPeekHeight(screenHeight);
            // Setup explicit behavior to allow the dialog fully expanded when we slide it up
            behavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroyView() {
        destroyImmersionBar();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mMenuPagerAdapter != null) {
            mMenuPagerAdapter.onClose();
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // Actions are matched by exact string, and any other action is ignored.
        if ("com.galnera.actions_dismiss_menu_dialog".equals(event.getAction())) {
            // Dismissal that tolerates state loss lets a bus event close the dialog even after the
            // host has saved its state.
            dismissAllowingStateLoss();
        } else if ("com.galnera.action_enter_edit_mode".equals(event.getAction())) {
            enterEditMode();
        } else if ("com.galnera.action_exit_edit_mode".equals(event.getAction())) {
            exitEditMode();
        }
    }

    private void initImmersionBar() {
        try {
            // EMUI devices keep their default bars; init and destroy share this check, so destroy
            // is skipped on exactly the devices where init was skipped.
            if (SystemVersionUtils.isEmui()) {
                return;
            }
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarColor(Global.DARK_MODE ? R.color.dn_navigation_bar_color : R.color.dn_navigation_bar_color_night)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyImmersionBar() {
        try {
            if (SystemVersionUtils.isEmui()) {
                return;
            }
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Edit mode stops page swiping, greys the unselected tab titles and disables every tab;
        // the null check skips all of this before setupDialog has run.
        if (mViewPager != null && mTabLayout != null) {
            mViewPager.setCanScroll(false);
            mTabLayout.setTextUnselectColor(ViewUtils.getColor(getContext(), R.color.dn_assist_text_1));
            setEnabled(false);
        }
    }

    /**
     * 退出编辑模式，恢复到正常的展示状态
     */
    private void exitEditMode() {
        // Undoes enterEditMode by restoring the normal unselected color and enabling the tabs
        // again.
        if (mViewPager != null && mTabLayout != null) {
            mViewPager.setCanScroll(true);
            mTabLayout.setTextUnselectColor(ViewUtils.getColor(getContext(), R.color.dn_channel_name_2));
            setEnabled(true);
        }
    }

    private void setEnabled(final boolean isEnabled) {
        // Treats the first child of the tab layout as the strip that holds one view per tab, and
        // switches each of them through ViewHelper.
        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        int count = tabStrip.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = tabStrip.getChildAt(i);
            ViewHelper.setEnabled(isEnabled, view);
        }
    }

}
