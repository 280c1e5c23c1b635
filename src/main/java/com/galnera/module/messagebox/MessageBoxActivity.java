/*
 * Hosts a three-tab message box: a ViewPager filled by MessagePagerAdapter and linked to a
 * SlidingTabLayout, opened on the tab given in the launch intent. On create it reads that tab and
 * wires the pager and tab listeners. It then fetches red-dot status through MessagePointRepository
 * and shows small dots on the replies or follows tab from ProfileRedDotManager's state. Selecting
 * a tab hides its badge and clears its status. On destroy it posts two EventBus events, one to
 * refresh unread messages and one carrying a number of 0.
 */
package com.galnera.module.messagebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.profile.ProfileRedDotManager;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.galnera.module.redpoint.MessagePointRepository;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;
import app.messagebox.MessagePagerAdapter;
import app.route.EventMessage;
import app.tracking2.EventTracker;

public class MessageBoxActivity extends BaseActivity {

    /**
     * Annotation whose int constants are the tab positions 0 to 2, compared directly against pager
     * and tab positions.
     */
    public @interface TabType {
        int TAB_MESSAGES = 0;
        int TAB_REPLIES = 1;
        int TAB_FOLLOWS = 2;
    }

    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Set only from the launch intent in readPrePageExtra. Tab switches never update it, so the
     * dot checks below compare against the starting tab.
     */
    @TabType
    private int tabIndex;

    private void readPrePageExtra() {
        Intent intent = getIntent();
        // A missing extra gives 0, the messages tab.
        tabIndex = intent.getIntExtra("com.galnera.arg_index", 0);
    }

    /**
     * Loads on an io thread, delivers on the main thread, and ends the subscription at DESTROY;
     * onSuccess also rechecks that the activity is alive.
     */
    private void fetchMessagePoint() {
        new MessagePointRepository()
                .fetchMessagePoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<MessagePointEntity>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MessagePointEntity>> data) {
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(MessageBoxActivity.this)) {
                            return;
                        }
                        // If any layer of the response is missing, the tabs are left untouched.
                        if (data == null || data.body() == null || data.body().data == null) {
                            return;
                        }
                        MessagePointEntity messagePointEntity = data.body().data;
                        // comment_status is forced to 0 before the statuses are stored, so this
                        // fetch never passes a nonzero comment status to ProfileRedDotManager.
                        messagePointEntity.comment_status = 0;
                        ProfileRedDotManager.getInstance().updateStatuses(messagePointEntity);
                        // show a small red dot on a tab that is not the current one
                        if (ProfileRedDotManager.getInstance().hasSystemStatus() &&
                                tabIndex != TabType.TAB_FOLLOWS) {
                            if (mTabLayout != null) {
                                // Index 2 here must equal TabType.TAB_FOLLOWS. The tab's view is
                                // then sized to SizeUtils.dp2px(8) in both directions.
                                View view = mTabLayout.getMsgView(2);
                                mTabLayout.showDot(2);
                                mTabLayout.setMsgMargin(TabType.TAB_FOLLOWS, -3, 0);
                                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                layoutParams.width = SizeUtils.dp2px(8);
                                layoutParams.height = SizeUtils.dp2px(8);
                            }
                        }
                        // Same as the follows dot above, but driven by the vip status and shown on
                        // the replies tab at index 1, unless the screen opened on that tab.
                        if (ProfileRedDotManager.getInstance().hasVipStatus() &&
                                tabIndex != TabType.TAB_REPLIES) {
                            if (mTabLayout != null) {
                                View view = mTabLayout.getMsgView(1);
                                mTabLayout.showDot(1);
                                mTabLayout.setMsgMargin(TabType.TAB_REPLIES, -3, 0);
                                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                layoutParams.width = SizeUtils.dp2px(8);
                                layoutParams.height = SizeUtils.dp2px(8);
                            }
                        }
                    }
                });
    }

    /**
     * Hides the badge on the given tab and clears the matching status: messages clears comment,
     * replies clears vip, follows clears system.
     */
    private void selectTab(@TabType int position) {
        mTabLayout.hideMsg(position);
        switch (position) {
            case TabType.TAB_MESSAGES:
                ProfileRedDotManager.getInstance().clearCommentStatus();
                break;
            case TabType.TAB_REPLIES:
                ProfileRedDotManager.getInstance().clearVipStatus();
                break;
            case TabType.TAB_FOLLOWS:
                ProfileRedDotManager.getInstance().clearSystemStatus();
                break;
        }
    }

    public static void start(@NonNull Context context) {
        start(context, TabType.TAB_MESSAGES);
    }

    public static void start(@NonNull Context context, @TabType int pageType) {
        start(context, pageType, 0);
    }

    /**
     * flags is applied only when positive; 0 or a negative value keeps the intent's default flags.
     * Example: start(ctx) becomes start(ctx, TAB_MESSAGES, 0), which sets no flags.
     */
    public static void start(@NonNull Context context, @TabType int pageType, int flags) {
        Intent intent = new Intent(context, MessageBoxActivity.class);
        intent.putExtra("com.galnera.arg_index", pageType);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    private void initViews() {
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });

        // The adapter is set before setViewPager, so the tab layout has pages to build its tabs
        // from.
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Only the replies and follows pages clear status here. Swiping to the messages page
            // leaves its comment status alone; it is cleared only when the screen opens on that
            // tab.
            @Override
            public void onPageSelected(int position) {
                if (position == TabType.TAB_FOLLOWS) {
                    selectTab(TabType.TAB_FOLLOWS);
                }

                if (position == TabType.TAB_REPLIES) {
                    selectTab(TabType.TAB_REPLIES);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == TabType.TAB_FOLLOWS) {
                    selectTab(TabType.TAB_FOLLOWS);
                }

                if (position == TabType.TAB_REPLIES) {
                    selectTab(TabType.TAB_REPLIES);
                }

                // Position 1 is TAB_REPLIES; selecting it also records a tracking event.
                if (position == 1) {
                    EventTracker.trackEvent("member_message_list_page",
                            "\u70b9\u51fb\u6216\u6ed1\u52a8\u4f1a\u5458\u6d88\u606f\u5217\u8868\u9875");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Jumps to the launch tab, then calls selectTab directly, since the page listener may not
        // fire when the current item does not change, as with the default tab 0.
        mViewPager.setCurrentItem(tabIndex);
        selectTab(tabIndex);
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skips the status bar refresh once the activity is finishing or destroyed.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
    }


    /**
     * Returns the adapter's title for the current page, or null when the pager, its adapter or the
     * title is missing.
     */
    public String getCurrentPageTitle() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            CharSequence charSequence = ((MessagePagerAdapter) mViewPager.getAdapter()).getPageTitle
                    (mViewPager.getCurrentItem());
            return charSequence == null ? null : charSequence.toString();
        }
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabIndex must be read before initViews uses it, and the dots are fetched only after the
        // tab layout is wired.
        readPrePageExtra();
        initViews();
        fetchMessagePoint();
    }

    @Override
    protected void onDestroy() {
        // Both events are posted before super.onDestroy; the second carries arg_number 0 in its
        // bundle.
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_refresh_unread_message"));

        Bundle data = new Bundle();
        data.putInt("com.galnera.arg_number", 0);
        EventMessage dot = new EventMessage("com.galnera.actions_finish_moment_message", data);
        EventBus.getDefault().post(dot);
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_box;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Nothing more is applied when the base class set no helper.
        if (statusBarHelper == null) {
            return;
        }
        // Dark status bar icons are used only when dark mode is off; the 0.2f is passed through to
        // the helper.
        statusBarHelper
                .statusBarColor(ColorUtils.statusBarColor())
                .navigationBarColor(ColorUtils.navigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }
}
