/*
 * Hosts two child pages in a ViewPager under a tab strip. It passes tab selection, page name,
 * tracking name and scroll-to-top on to whichever page is current. onViewCreated fills the
 * fragments list in tab order: choice at index 0 and circle at 1. The pager adapter and the
 * lookups below share that list, so its indexes must match TAB_CHOICE and TAB_CIRCLE. While the
 * binding is absent or the list is empty, the lookups return null or do nothing.
 */
package com.galnera.pro.module.main.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.scroll.ScrollTopCallback;

import com.galnera.base.BaseFragment;
import com.galnera.base.BaseVBFragment;
import com.galnera.databinding.ProFragmentDynamicContainerBinding;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;
import com.galnera.pro.module.main.search.ProSearchActivity;

import java.util.ArrayList;
import java.util.List;

import tab.TabFragmentDispatchable;

/**
 * The main screen's dynamic tab: the choice page (0) and the circle page (1) under a tab strip,
 * with search and publish buttons.
 */
public class ProDynamicContainerFragment extends BaseVBFragment<ProFragmentDynamicContainerBinding>
        implements TabFragmentDispatchable, ScrollTopCallback {

    public static final int TAB_CHOICE = 0;
    public static final int TAB_CIRCLE = 1;

    private final List<BaseFragment> fragments = new ArrayList<>();

    public static ProDynamicContainerFragment newInstance() {
        return new ProDynamicContainerFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is cleared first because onViewCreated can run again when the view is
        // recreated. Without the clear, the list would grow to four pages, two of them stale.
        fragments.clear();
        fragments.add(ProDynamicTabChoiceFragment.Companion.newInstance());
        fragments.add(ProDynamicTabCircleFragment.Companion.newInstance());
        getBinding().viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        getBinding().tabLayout.setViewPager(getBinding().viewPager);
        getBinding().ivSearch.setOnClickListener(v -> ProSearchActivity.start(v.getContext()));
    }

    /**
     * Shows page tab and hands subTab on to that page.
     */
    @Override
    public void selectTab(int tab, int subTab) {
        // Tabs outside the list are ignored. For example, selectTab(2, 0) does nothing because
        // only indexes 0 and 1 exist.
        if (getBinding() == null || tab < 0 || tab >= fragments.size()) {
            return;
        }
        // Passing false switches pages without the smooth-scroll animation.
        getBinding().viewPager.setCurrentItem(tab, false);
        BaseFragment fragment = fragments.get(tab);
        // The subTab goes on as the child's own tab index, with 0 as its sub-tab. A child that
        // does not implement TabFragmentDispatchable is shown and gets nothing more.
        if (fragment instanceof TabFragmentDispatchable) {
            ((TabFragmentDispatchable) fragment).selectTab(subTab, 0);
        }
    }

    @Nullable
    private BaseFragment getCurrentFragment() {
        if (getBinding() == null || fragments.isEmpty()) {
            return null;
        }
        // getCurrentItem is a valid index into fragments because the pager adapter was built on
        // this same list.
        return fragments.get(getBinding().viewPager.getCurrentItem());
    }

    @Override
    public String getCurrentPageName() {
        BaseFragment fragment = getCurrentFragment();
        return fragment == null ? null : fragment.getCurrentPageName();
    }

    @Override
    public String getTrackingName() {
        BaseFragment fragment = getCurrentFragment();
        return fragment == null ? null : fragment.getTrackingName();
    }

    @Override
    public void onScrollToTop() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment instanceof ScrollTopCallback) {
            ((ScrollTopCallback) fragment).onScrollToTop();
        }
    }
}
