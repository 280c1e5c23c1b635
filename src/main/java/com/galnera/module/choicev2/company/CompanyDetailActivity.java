/*
 * Hosts a company detail screen. The static start helpers all end in an intent carrying the
 * company id, the opening tab, optional launch flags and an optional visit source. onCreate places
 * a CompanyDetailFragment in the content area unless one survived recreation, and that fragment is
 * built from the id and tab in the intent. The status bar helpers switch between the themed
 * default bar and a hidden status bar, colored by the dark-mode setting in UserCache.
 */
package com.galnera.module.choicev2.company;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.BarHide;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.chart.ProChartLandscapeFragment;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.UserCache;

import java.util.List;

public class CompanyDetailActivity extends BaseActivity {

    private Company company;
    private CompanyDetailFragment detailFragment;
    private ProChartLandscapeFragment chartFragment;
    private boolean isFirstLaunch = true;
    private boolean isLandscape = false;


    /**
     * The convenience starters all delegate down to startWithParams, so every intent is built in
     * one place with tab 0 and no flags by default.
     */
    public static void start(@NonNull Context context,
                             @NonNull String companyId) {
        startWithTabAndFlags(context, companyId, 0, 0);
    }

    public static void startWithTab(@NonNull Context context,
                                    @NonNull String companyId,
                                    int tabIndex) {
        startWithTabAndFlags(context, companyId, tabIndex, 0);
    }

    public static void startWithTabAndFlags(@NonNull Context context,
                                            @NonNull String companyId,
                                            int tabIndex,
                                            int flags) {
        startWithParams(context, companyId, tabIndex, flags, null);
    }

    public static void startWithParams(@NonNull Context context,
                                       @NonNull String companyId,
                                       int tabIndex,
                                       int flags,
                                       String visitSource) {
        Intent intent = new Intent(context, CompanyDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", companyId);
        // Flags are applied only when positive, so 0 keeps the default launch behaviour; setFlags
        // replaces any flags rather than adding to them.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        // The visit source extra is added only when it is non-empty, so the null passed by
        // startWithTabAndFlags adds nothing.
        if (ObjectUtils.isNotEmpty(visitSource)) {
            intent.putExtra("com.galnera.arg_visit_source", visitSource);
        }
        intent.putExtra("com.galnera.arg_tab", tabIndex);
        context.startActivity(intent);
    }

    public static void startWithSharedElements(@NonNull Context context,
                                               @NonNull String companyId,
                                               @NonNull List<Pair<View, String>> sharedElements) {
        // A scene transition needs an Activity context and at least one shared element; otherwise
        // the screen opens the plain way on tab 0.
        if (context instanceof Activity && !sharedElements.isEmpty()) {
            Intent intent = new Intent(context, CompanyDetailActivity.class);
            intent.putExtra("com.galnera.arg_id", companyId);
            intent.putExtra("com.galnera.arg_tab", 0);
            Bundle options = ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                    sharedElements.toArray(new Pair[0])).toBundle();
            context.startActivity(intent, options);
            return;
        }
        startWithTabAndFlags(context, companyId, 0, 0);
    }

    @Override
    public void applyNightMode(boolean isNightMode) {
        // Re-runs the status bar setup so the bar colors follow the new mode.
        initStatusBar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores its fragments itself; reusing the
        // restored detail fragment avoids adding a second one on top of it.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CompanyDetailFragment) {
                    detailFragment = (CompanyDetailFragment) f;
                }
            }
        }
        if (detailFragment == null) {
            showDetailFragment();
        }
        isFirstLaunch = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    public boolean isFragmentLoading() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        // When statusBarHelper is null nothing is applied; otherwise the light or dark colors are
        // chosen from UserCache.isDarkMode.
        super.initStatusBar();
        if (statusBarHelper != null) {
            statusBarHelper
                    .fitsSystemWindows(false)
                    .navigationBarDarkIcon(!UserCache.isDarkMode)
                    .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                    .statusBarColor(!UserCache.isDarkMode ? R.color.pro_color_special1_light : R.color.pro_color_special1_dark)
                    .navigationBarColor(!UserCache.isDarkMode ? R.color.pro_standard_black_121212_light : R.color.pro_standard_black_121212_dark)
                    .init();
        }
    }


    public void showDetailFragment() {
        applyDefaultStatusBar();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // An existing fragment is shown again and its chart is released. Otherwise a new one is
        // created from the intent's id and tab (default 0) and added to android.R.id.content.
        if (detailFragment != null) {
            fragmentTransaction = fragmentTransaction.show(detailFragment);
            detailFragment.releaseChart();
        } else {
            detailFragment = CompanyDetailFragment.newInstance(getIntent().getStringExtra("com.galnera.arg_id"), getIntent().getIntExtra("com.galnera.arg_tab", 0));
            fragmentTransaction = fragmentTransaction.add(android.R.id.content, detailFragment);
        }
        // commitAllowingStateLoss lets this run even after the activity state has been saved, at
        // the cost that the change may be lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides the status bar and uses a different navigation bar color; applyDefaultStatusBar shows
     * the bar again. Both do nothing when the helper is null.
     */
    public void hideStatusBar() {
        if (statusBarHelper == null) return;
        statusBarHelper
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(!UserCache.isDarkMode ? R.color.pro_color_25_light : R.color.pro_color_25_dark)
                .init();
    }

    public void applyDefaultStatusBar() {
        if (statusBarHelper == null) return;
        statusBarHelper
                .fitsSystemWindows(false)
                .navigationBarColor(!UserCache.isDarkMode ? R.color.pro_standard_black_121212_light : R.color.pro_standard_black_121212_dark)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    public void onDataReady() {

    }

    public void onCompanyChanged(Company company, boolean useCache) {

    }

    public Company getCompany() {
        return company;
    }

    @IdRes
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getPageName() {
        return "share_details";
    }
}
