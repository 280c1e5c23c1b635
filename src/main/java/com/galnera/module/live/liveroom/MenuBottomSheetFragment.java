/*
 * Shows the portrait live menu as a bottom dialog, with a SlidingTabLayout over a ViewPager of the
 * fragments passed in. setupDialog pins the window to the bottom at full width and 0.618 of the
 * screen height, and starts with an enter animation. Shortly after the dialog shows, it swaps to
 * the exit animation. onViewCreated wires the pager and logs each selected page to EventTracker
 * and HaUploader. onStart styles the status and navigation bars and onDestroyView undoes it, both
 * skipped on EMUI.
 */
package com.galnera.module.live.liveroom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.module.live.liveroom.adapter.LiveTabsAdapter;
import com.galnera.module.live.liveroom.bean.LiveTab;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.SystemVersionUtils;

import app.tracking2.EventTracker;

import java.util.List;

/**
 * Description：竖屏直播菜单 bottom sheet
 */
public class MenuBottomSheetFragment extends DialogFragment {

    /**
     * Tabs and fragments are paired by position: the adapter gets both lists, and onPageSelected
     * looks up the tab by page position. Both are null when the no-argument constructor was used.
     */
    private List<LiveTab> tabs;
    private List<BaseFragment> fragments;

    public MenuBottomSheetFragment(List<LiveTab> tabs, List<BaseFragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
    }

    /**
     * Used by the fragment manager when the host is recreated. Tabs and fragments are not restored,
     * so the sheet closes itself in that case.
     */
    public MenuBottomSheetFragment() {
    }

    @Override
    public int getTheme() {
        return R.style.NavigationBarDialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the window size set in setupDialog controls the sheet's
        // size.
        return View.inflate(getContext(), R.layout.fragment_vertical_live_menu, null);
    }

    @Override
    public void onDestroyView() {
        destroyImmersionBar();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bar styling needs a live dialog and host activity.
        if (getDialog() != null && ActivityUtils.isActivityAlive(getActivity())) {
            initImmersionBar();
        }
    }

    private void destroyImmersionBar() {
        // Skipped on EMUI. Failures are only printed, so teardown continues.
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImmersionBar() {
        // Any exception here is printed, so a styling error cannot stop the dialog from showing.
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .navigationBarColor(R.color.pro_color_ffffff)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the fragment was built with the no-argument constructor and has no
        // pages. It dismisses before the adapter would get null lists, and allows state loss
        // because the host state may already be saved.
        if (fragments == null && savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissDialog(v));

        SlidingTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);

        viewPager.setAdapter(new LiveTabsAdapter(getChildFragmentManager(), fragments, tabs));
        // Keeps three pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //点击了竖屏Tab的自定义打点
                if (ObjectUtils.isEmpty(tabs)) {
                    return;
                }

                // Relies on tabs having an entry for every position the pager can select.
                LiveTab tab = tabs.get(position);
                if (tab == null) {
                    return;
                }
                EventTracker.onEvent("miaotou_live_detail", "竖屏直播" + tab.tabTitle + "tab点击");

                //点击了竖屏Tab的HA打点
                LiveRoomFragment liveRoomFragment = FragmentUtils.findFragment(getContext(), LiveRoomFragment.class);
                LiveInfo liveInfo = liveRoomFragment != null ? liveRoomFragment.liveInfo : null;
                GalreNia log = LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("live_id", liveInfo != null ? String.valueOf(liveInfo.moment_live_id) : null)
                        .addCustomParam("tab_name", tab.tabTitle)
                        .addCustomParam("page_position", "tab点击")
                        .addCustomParam("tracking_id", "b0d991445b99b5980aa9f95720806746")
                        .addCustomParam("screen_mode", "竖屏")
                        .build();
                HaUploader.addLog(log);
            }
        });
    }

    private void dismissDialog(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The sheet closes on back or on a tap outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Without a window the gravity, size and animations cannot be set, so setup stops here.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.BottomDialogEnterAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth();
        // Full width at the bottom, with height 0.618 of ScreenUtils.getScreenHeight(). For example, 2000 gives
        // 1236.
        params.height = Math.round(ScreenUtils.getScreenHeight() * 0.618f);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 显示完成后切换为退出动画
                App.getMainHandler().postDelayed(() -> {
                    if (!ActivityUtils.isActivityAlive(ActivityUtils.getActivityByContext(getContext()))) {
                        return;
                    }
                    if (!ActivityUtils.isActivityAlive(dialog.getOwnerActivity())) {
                        return;
                    }
                    if (dialog.getWindow() == null) {
                        return;
                    }
                    dialog.getWindow().setWindowAnimations(R.style.BottomDialogExitAnimation);
                }, 16);
            }
        });
    }


}
