/*
 * Container screen for the browsing history. It hosts five record pages in a ViewPager behind a
 * sliding tab strip, and the first page is the default. Switching pages logs a tab-click event and
 * a pageView, then refreshes the newly selected page. The title bar's right button clears every
 * page's records together with the stored reading history, after a confirmation dialog, and only
 * when some page still shows data. The fragment list built in initViews is shared by the pager,
 * the tab tracking, the emptiness check and the clearing, so its order is the tab order.
 */
package com.galnera.module.browserecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

import app.tracking2.EventTracker;
import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.List;

public class ProBrowseRecordContainerFragment extends BaseFragment implements BrowseIdListener {

    @Bind(R.id.title_bar)
    TitleBar    mTitleBar;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager   mViewPager;

    private ProCommonDialog clearDialog;
    /**
     * The order matches the pager and tab indices, and it stays null until initViews runs.
     */
    private List<BaseBrowseRecordFragment<?>> fragments;

    /**
     * These hold the page before the last one and the last page reported. getPreviousPageName
     * prefers previousPageId over the base class value.
     */
    private String previousPageId;
    private String currentPageId;

    /**
     * Moves the last reported page into previousPageId, then records the page resolved for this
     * fragment as current and logs a pageView with action type 20. On the first call,
     * previousPageId stays null, so the previous page comes from the base class.
     */
    private void reportPageView() {
        String page = HaUtils.getFragmentPage(this);
        if (currentPageId != null || previousPageId != null) {
            previousPageId = currentPageId;
        }
        currentPageId = page;
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage(page)
                .setPrePage(getPreviousPageName())
                .setActionType(20)
                .setEventName("pageView")
                .build());
    }

    /**
     * This runs both from the pager's page change and from a tab tap. An index that is negative,
     * past the list, or used before the list exists is ignored.
     */
    private void trackTabClick(int position) {
        if (position >= 0 &&
                !ObjectUtils.isEmpty(fragments) &&
                position < fragments.size()) {
            TabTitleProvider fragment = fragments.get(position);
            if (fragment == null) return;
            String name = fragment.getTabTitle();
            String desc;
            // Tab 0 gets an extra suffix so that manual returns to it are told apart from the
            // default-open event logged in initViews. For example, position 2 with title T logs
            // "Ttab点击", with no suffix.
            if (position == 0) {
                desc = name + "tab点击" + "（非默认打开）";
            } else {
                desc = name + "tab点击";
            }
            EventTracker.onEvent("miaotou_history", desc);
        }
    }

    /**
     * Each page clears its own list first. Then the shared reading record is deleted away from the
     * main thread.
     */
    private void clearHistory() {
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        for (BaseBrowseRecordFragment<?> fragment : fragments) {
            if (fragment == null) continue;
            fragment.clearRecords();
        }
        // 同时清除阅读记录
        rx.Observable.just(null)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ClickConsumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The fragment may have been detached by the time the IO task runs, so a
                        // missing context skips the deletion.
                        if (getContext() != null) {
                            HxReadRecorder.newInstance(getContext()).deleteBrowsingHistory();
                        }
                    }
                });
    }

    /**
     * Returns false as soon as any page's adapter holds data. Null adapters count as empty. It
     * iterates fragments without a null check, so it relies on initViews having built the list.
     */
    private boolean isHistoryEmpty() {
        for (BaseBrowseRecordFragment<?> fragment : fragments) {
            BaseQuickAdapter<?, ?> adapter = fragment.adapter;
            if (!(adapter == null || ObjectUtils.isEmpty(adapter.getData()))) {
                return false;
            }
        }
        return true;
    }

    public static ProBrowseRecordContainerFragment newInstance() {
        return new ProBrowseRecordContainerFragment();
    }

    private void initViews() {
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Both click events are logged before the emptiness check, so taps on an already
                // empty history are counted too.
                EventTracker.trackEvent("me_browsing_history", "在浏览记录点击清空记录的次数");
                EventTracker.onEvent("miaotou_history", "清空浏览记录按钮点击");
                if (isHistoryEmpty()) {
                    return;
                }
                showClearDialog();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(ProBrowseInvestmentResearchFragment.newInstance()); // 默认首页
        fragments.add(ProBrowseColumnFragment.newInstance());
        fragments.add(ProBrowseAnswerFragment.newInstance());
        fragments.add(ProBrowseLiveFragment.newInstance());
        fragments.add(ProBrowseAnnouncementFragment.newInstance());

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), 1, fragments);
        mViewPager.setAdapter(adapter);
        // A limit of size minus one (here 4) keeps all five pages alive. Their adapters stay
        // around for isHistoryEmpty and clearHistory, and are refreshed on selection instead of
        // being rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackTabClick(position);
                // The pageView is reported before the refresh, so the new tab is logged even if
                // reloading it is slow.
                reportPageView();
                // 切换后刷新
                if (!ObjectUtils.isEmpty(fragments) && fragments.get(position) != null) {
                    fragments.get(position).refresh();
                }
            }
        });

        // This is called after setAdapter because the tab strip builds its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                trackTabClick(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // This is logged once per view creation, for the first tab being opened by default.
        EventTracker.onEvent("miaotou_history", "投研tab点击（仅包含默认打开）");
    }

    /**
     * The dialog is built on first use and reused afterwards. Its positive button dismisses it,
     * clears the history and logs the event, while the negative button only dismisses and logs.
     */
    private void showClearDialog() {
        if (clearDialog == null) {
            clearDialog = new ProCommonDialog.Builder(getContext())
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setTitleRes(R.string.browser_record_delete_dialog_title)
                    .setMessageRes(R.string.browser_record_delete_dialog_message)
                    .setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearDialog.dismiss();
                            clearHistory();
                            EventTracker.trackEvent("me_browsing_history", "在浏览记录点击清空记录-清空的次数");
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearDialog.dismiss();
                            EventTracker.trackEvent("me_browsing_history", "在浏览记录点击清空记录-取消的次数");
                        }
                    })
                    .create();
        }
        clearDialog.showDialog();
    }

    @Override
    public void onIdChanged(String id) {
        if (TextUtils.equals(id, getPageName())) {
            //上报pageview
            currentPageId = getPageName();
            HaUploader.addLog(LogBuilderFactory.create()
                    .newBuilder()
                    .setCurPage(currentPageId)
                    .setPrePage(getPreviousPageName())
                    .setActionType(20)
                    .setEventName("pageView")
                    .build());
        }
    }

    @Override
    public String getPageName() {
        if (mViewPager == null) {
            return null;
        }
        if (ObjectUtils.isEmpty(fragments)) {
            return null;
        }
        return fragments.get(mViewPager.getCurrentItem()).getPageName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_browse_record_container;
    }

    public boolean isContainer() {
        return true;
    }

    @Override
    public String getPreviousPageName() {
        return TextUtils.isEmpty(previousPageId) ? super.getPreviousPageName() : previousPageId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
