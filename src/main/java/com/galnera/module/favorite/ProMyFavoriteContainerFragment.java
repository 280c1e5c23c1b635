/*
 * Hosts the favorites screen: a title bar whose left button goes back, and a tab strip over a
 * pager of six favorite list fragments. onViewCreated calls initViewPager after the base setup.
 * initViewPager builds the fragment list in tab order and hands it to SafeFragmentPagerAdapter
 * with the resume-only-current behavior. The tab strip is tied to the pager only after the pager
 * has its adapter.
 */
package com.galnera.module.favorite;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.pro.module.main.optional.SafeFragmentPagerAdapter;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ProMyFavoriteContainerFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    public static ProMyFavoriteContainerFragment newInstance() {
        return new ProMyFavoriteContainerFragment();
    }

    private void initViewPager() {
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back is pressed only when the ActivityUtils.isActivityAlive check on the host activity passes.
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The order of the additions is the tab order: research, column, choice, interpretation,
        // trend, live.
        List fragments = new ArrayList<>();
        fragments.add(ProFavoriteInvestmentResearchFragment.newInstance());
        fragments.add(ProFavoriteColumnFragment.newInstance());
        fragments.add(ProFavoriteChoiceFragment.newInstance());
        fragments.add(ProFavoriteInterpretationFragment.newInstance());
        fragments.add(ProFavoriteTrendFragment.newInstance());
        fragments.add(ProFavoriteLiveFragment.newInstance());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page reaches the resumed
        // state; the other pages stop at started.
        SafeFragmentPagerAdapter adapter = new SafeFragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                fragments);
        mViewPager.setAdapter(adapter);
        // This must follow setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_my_favorite_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewPager uses the bound title bar, tab strip and pager, so it runs from
        // onViewCreated once the view exists.
        initViewPager();
    }
}
