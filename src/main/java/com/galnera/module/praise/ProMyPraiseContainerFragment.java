/*
 * Top level of the praise screen. It sets the title, makes the left title-bar action finish the
 * activity, and pages three praise lists (column, expert answers, trend) in a ViewPager linked to
 * a sliding tab strip. initTabs runs only once the view exists, because it uses the bound views.
 * Page changes and tab selections both log a tab click carrying the tab's title.
 */
package com.galnera.module.praise;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;
import com.galnera.pro.module.main.optional.SafeFragmentPagerAdapter;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ProMyPraiseContainerFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    public static ProMyPraiseContainerFragment newInstance() {
        return new ProMyPraiseContainerFragment();
    }

    private void initTabs() {
        mTitleBar.setTitleText(R.string.pro_my_praise);
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Does nothing when the activity is no longer alive, instead of calling finish on
                // a gone host.
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The order here sets the page index (0 column, 1 expert answers, 2 trend) that
        // trackTabClick receives.
        List<BaseFragment> list = new ArrayList<>();
        list.add(PraiseColumnFragment.newInstance());//专栏
        list.add(PraiseExpertAnswersFragment.newInstance());//专家问答
        list.add(PraiseTrendFragment.newInstance());//动态
        // The child fragment manager makes the tab pages children of this fragment, so they follow
        // its lifecycle.
        SafeFragmentPagerAdapter adapter = new SafeFragmentPagerAdapter<>(
                getChildFragmentManager(),
                1, list);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackTabClick(position);
            }
        });
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                trackTabClick(position);
            }
        });
    }

    private void trackTabClick(int position) {
        try {
            // Logs only when the pager's adapter is a FragmentListPagerAdapter, since the tab
            // title comes from its getPageTitle. A null title is sent as null.
            if (!(mViewPager.getAdapter() instanceof FragmentListPagerAdapter)) {
                return;
            }
            FragmentListPagerAdapter adapter = (FragmentListPagerAdapter) mViewPager.getAdapter();
            String title = adapter.getPageTitle(position) == null ? null : adapter.getPageTitle(position).toString();
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tab_name", title)
                    .addParam("page_position", "顶部tab")
                    .addParam("tracking_id", "16b9ef4e571a320b2f138860ddcdef7d")
                    .build());
        } catch (Exception e) {
            // Any failure while building or sending the log is caught and printed, so tab
            // switching carries on.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_my_favorite_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
    }
}
