/*
 * Opens the company list screen, which hosts a CompanyListFragment in its fragment container and
 * adds the screen chrome around it. onCreate wires the title bar so that back closes the screen
 * and the right button opens the search screen. It then places the fragment and records a
 * page-view event. Status and navigation bar colors are applied in initStatusBar and reapplied
 * when dark mode changes, and page views and viewing time are logged under the page name
 * company_list.
 */
package com.galnera.module.choicev2.corporate.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

import app.tracking2.EventTracker;

/**
 * 公司库
 */
public class CompanyListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    public static void start(@NonNull Context context) {
        start(context, 0);
    }

    /**
     * Flags are set only when positive; with 0, which the one-argument overload passes, the intent
     * keeps its default flags.
     */
    public static void start(@NonNull Context context, int flags) {
        Intent intent = new Intent(context, CompanyListActivity.class);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_company_list_with_permission;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar statusBarHelper = this.statusBarHelper;
        // When the base setup leaves statusBarHelper null, none of the colors below are applied.
        if (statusBarHelper == null) {
            return;
        }
        // A dark status bar font is requested only when UserCache.isDarkMode is false.
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    private void initTitleBar() {
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                ProSearchActivity.start(CompanyListActivity.this);
            }
        });
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // The callback can arrive after the activity is finishing or destroyed, and in that case
        // the status bar is left untouched.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();

    }

    @Override
    public String getPageName() {
        // This name tags the viewing-time log in onPageViewEnd as well as the page identity used
        // by the base class.
        return "company_list";
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onPageViewEnd(long viewingTime) {
        super.onPageViewEnd(viewingTime);
        // Any exception while building or adding the log is printed and swallowed, so the base
        // class's page-end handling, already run above, is unaffected.
        try {
            HaUploader.addLog(GalreNiaFactory.createClickLog(
                    getPageName(),
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(viewingTime)
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitleBar dereferences the bound mTitleBar, so it follows super.onCreate.
        initTitleBar();
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, at the cost of the change being lost if that saved state is
        // restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, CompanyListFragment.newInstance())
                .commitAllowingStateLoss();

        EventTracker.trackEvent("company_list_page", "点击公司列表页浏览量");

        // Each time the stay-time tracking resets, a page-view log with action type 20 is added,
        // and errors while building it are printed and ignored.
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                // 曝光埋点
                try {
                    HaUploader.addLog(
                            LogBuilderFactory.create()
                                    .from(CompanyListActivity.this)
                                    .setActionType(20)
                                    .setEventName("pageView")
                                    .build()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }
}
