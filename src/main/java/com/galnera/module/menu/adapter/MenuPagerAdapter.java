/*
 * Pages the side menu's four screens, each with a view owned by a ViewBinder that lives as long as
 * the adapter. instantiateItem reuses a binder's view once it has been inflated, so leaving a page
 * only detaches the view, and coming back attaches the same view with its state. TITLES, LAYOUTS
 * and mViewBinders are read with the same position, so they must keep the same length and order.
 */
package com.galnera.module.menu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.module.menu.viewbinder.MenuAnthologyViewBinder;
import com.galnera.module.menu.viewbinder.MenuChannelViewBinder;
import com.galnera.module.menu.viewbinder.MenuEventViewBinder;
import com.galnera.module.menu.viewbinder.MenuTimelineViewBinder;

/**
 * 侧栏菜单的页面：频道、时间线、文集、活动，每页一个 ViewBinder，视图只创建一次
 */
public class MenuPagerAdapter extends PagerAdapter {

    private static final String[] TITLES = {"频道", "时间线", "文集", "活动"};
    /**
     * The last three pages share the timeline list layout; the channel page alone has its own.
     */
    private static final int[] LAYOUTS = {R.layout.fragment_menu_channel_list, R.layout.fragment_menu_timeline_list,
            R.layout.fragment_menu_timeline_list, R.layout.fragment_menu_timeline_list};

    /**
     * Kept in a field of its own so onClose can reach the channel binder without a cast from the
     * array.
     */
    private final MenuChannelViewBinder mChannelViewBinder = new MenuChannelViewBinder();
    private final ViewBinder[] mViewBinders = {mChannelViewBinder, new MenuTimelineViewBinder(),
            new MenuAnthologyViewBinder(), new MenuEventViewBinder()};

    @Override
    public int getCount() {
        return mViewBinders.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewBinder binder = mViewBinders[position];
        View view = binder.getView();
        // Only the first visit inflates; afterwards getView returns the earlier view, which is
        // added back to the container.
        if (view == null) {
            view = binder.inflate(container.getContext(), LAYOUTS[position], container);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, since instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /**
     * 菜单关闭时由频道页发出频道变更
     */
    public void onClose() {
        mChannelViewBinder.setClosed();
    }
}
