/*
 * Hosts the tab fragments in one container, showing one and hiding the others, and routes start
 * requests to them. Every static starter builds its intent through createIntent; onCreate and
 * onNewIntent pass the intent to handleIntent, which selects the tab and posts the sub-tab, link,
 * search and push handling to the tab bar. Selecting a tab in ProTabBar calls showTab, which adds
 * each fragment under a tag so a recreated activity can find it again. The fragments array is the
 * shared state read by tab lookups, page-name queries and sub-tab dispatch.
 */
package com.galnera.pro.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.push.PushDispatcher;
import app.ui.scroll.ScrollTopCallback;

import cn.refactor.columbus.Columbus;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.pro.module.main.deep.ProDeepContainerFragment;
import com.galnera.pro.module.main.dynamic.ProDynamicContainerFragment;
import com.galnera.pro.module.main.mine.ProMineFragment;
import com.galnera.pro.module.main.optional.ProOptionalFragment;
import com.galnera.module.user.IndexSettingChecker;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.main.track.ProMainPageNameLoader;
import com.galnera.pro.widget.tabbar.ProTabBar;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import tab.TabFragmentDispatchable;

/**
 * The main screen: four tabs under ProTabBar, 0 deep, 1 choice and circle, 2 optional, 3 mine.
 * Each tab's fragment is created when the tab is first shown. An intent may ask for a tab and a
 * sub-page of it (a page index, or a request code of 1000 and up handed to the tab's fragment),
 * a link to open through the router, a search keyword or a push message.
 */
public class ProMainActivity extends BaseActivity {

    /**
     * These indices are also positions in fragments and in ProTabBar; createTabFragment maps each
     * one to its fragment class.
     */
    public static final int TAB_DEEP = 0;
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_OPTIONAL = 2;
    public static final int TAB_MINE = 3;

    /**
     * EXTRA_TAB also keys the current tab in the saved instance state.
     */
    private static final String EXTRA_TAB = "com.galnera.arg_tab";
    private static final String EXTRA_SUB_TAB = "com.galnera.arg_index";
    private static final String EXTRA_ID = "com.galnera.arg_id";
    private static final String EXTRA_URL = "com.galnera.arg_url";
    private static final String EXTRA_KEYWORD = "com.galnera.arg_keyword";
    private static final String EXTRA_MESSAGE = "com.galnera.arg_message";
    /**
     * Tab 2's fragment, for example, is tagged "pro_main_tab_2", which onCreate looks up after
     * recreation.
     */
    private static final String TAG_TAB = "pro_main_tab_";

    /**
     * One slot per tab, null until that tab is first shown or a tagged fragment is restored.
     */
    private final BaseFragment[] fragments = new BaseFragment[4];
    private ProTabBar tabBar;
    private View container;

    public static void start(Context context) {
        startIntent(context, createIntent(context));
    }

    public static void launchActivity(Activity activity) {
        start(activity);
    }

    public static void startAtDefaultTab(Context context) {
        startAtTab(context, TAB_DEEP);
    }

    public static void startAtTab(Context context, int tab) {
        startIntent(context, createIntent(context).putExtra(EXTRA_TAB, tab));
    }

    public static void startAtTabAndIndex(Context context, int tab, int subTab) {
        startIntent(context, createIntent(context).putExtra(EXTRA_TAB, tab).putExtra(EXTRA_SUB_TAB, subTab));
    }

    public static void launchActivityClearTop(Context context) {
        start(context);
    }

    public static void launchActivityClearTop(Context context, int tab) {
        startAtTab(context, tab);
    }

    public static void launchActivityClearTop(Context context, int tab, int subTab) {
        startAtTabAndIndex(context, tab, subTab);
    }

    /**
     * The id goes along with the sub-tab to the fragment through dispatchSubTab; when it is
     * absent, handleIntent reads 0.
     */
    public static void launchActivityClearTop(Context context, int tab, int subTab, int id) {
        startIntent(context, createIntent(context).putExtra(EXTRA_TAB, tab).putExtra(EXTRA_SUB_TAB, subTab)
                .putExtra(EXTRA_ID, id));
    }

    /**
     * Opens the main screen at tab, then url through the router.
     */
    public static void launchActivityClearTop(Context context, int tab, String url) {
        // handleIntent uses this url extra in preference to the intent's data.
        startIntent(context, createIntent(context).putExtra(EXTRA_TAB, tab).putExtra(EXTRA_URL, url));
    }

    public static void startWithUMessage(Context context, String message) {
        startIntent(context, createIntent(context).putExtra(EXTRA_MESSAGE, message));
    }

    public static void startWithKeyword(Context context, String keyword) {
        startIntent(context, createIntent(context).putExtra(EXTRA_KEYWORD, keyword));
    }

    /**
     * An intent to the main screen that brings a running one to the top with the new request.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above a running instance and hands it
        // the intent through onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Only builds the intent; the caller starts it.
     */
    public static Intent createIntent(Context context, int tab) {
        return createIntent(context).putExtra(EXTRA_TAB, tab);
    }

    private static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = findViewById(R.id.fl_container);
        tabBar = findViewById(R.id.tab_bar);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment manager re-adds tagged fragments after recreation; putting them back in the
        // array keeps showTab from adding a second copy.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = manager.findFragmentByTag(TAG_TAB + i);
            if (restored instanceof BaseFragment) {
                fragments[i] = (BaseFragment) restored;
            }
        }
        tabBar.addOnTabSelectedListener(new ProTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                showTab(index);
            }

            @Override
            public void onTabReselected(int index) {
                // Tapping the shown tab again scrolls its page to the top when the fragment
                // supports it; a tab that was never shown gives null and is ignored.
                BaseFragment fragment = getTabFragment(index);
                if (fragment instanceof ScrollTopCallback) {
                    ((ScrollTopCallback) fragment).onScrollToTop();
                }
            }
        });
        // Only a fresh start reads the launch intent and schedules the index setting check, so
        // recreation does not run the launch request again.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
            IndexSettingChecker.create(this).scheduleIndexSetting();
        } else {
            // After recreation the saved tab is selected again, with the deep tab as the default.
            tabBar.setCurrentIndex(savedInstanceState.getInt(EXTRA_TAB, TAB_DEEP));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TAB, tabBar.getCurrentIndex());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest request.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabBar.onResume();
    }

    @Override
    protected void onPause() {
        // The tab bar pauses before super.onPause, the reverse of the order in onResume.
        tabBar.onPause();
        super.onPause();
    }

    private void handleIntent(Intent intent) {
        int current = tabBar.getCurrentIndex();
        // Without a tab extra the current tab stays: with current 2 and no extra, tab 2 is used,
        // and a negative current index falls back to the deep tab.
        int tab = intent.getIntExtra(EXTRA_TAB, current < 0 ? TAB_DEEP : current);
        tabBar.setCurrentIndex(tab);
        final int subTab = intent.getIntExtra(EXTRA_SUB_TAB, -1);
        final int id = intent.getIntExtra(EXTRA_ID, 0);
        // When there is no url extra, the intent's data string is used, as a link that opens the
        // activity would supply.
        final String url = intent.hasExtra(EXTRA_URL) ? intent.getStringExtra(EXTRA_URL) : intent.getDataString();
        final String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        final String message = intent.getStringExtra(EXTRA_MESSAGE);
        // The handled extras and data are removed so that reading the same intent again does not
        // repeat the navigation; the tab and id extras stay.
        intent.removeExtra(EXTRA_SUB_TAB);
        intent.removeExtra(EXTRA_URL);
        intent.removeExtra(EXTRA_KEYWORD);
        intent.removeExtra(EXTRA_MESSAGE);
        intent.setData(null);
        // The tab's fragment gets its views after this activity starts, so the rest waits for it.
        tabBar.post(() -> {
            // A subTab of -1, the default, means no sub-page was asked for.
            if (subTab >= 0) {
                dispatchSubTab(getTabFragment(tab), subTab, id);
            }
            if (!TextUtils.isEmpty(url)) {
                Columbus.navigation(this, url).start();
            }
            // An empty keyword still opens search, unlike an empty url or message, which are
            // skipped.
            if (keyword != null) {
                ProSearchActivity.startWithKeyword(this, keyword);
            }
            if (!TextUtils.isEmpty(message)) {
                dispatchMessage(message);
            }
        });
    }

    private void dispatchSubTab(BaseFragment fragment, int subTab, int id) {
        // A fragment that is null or not dispatchable drops the request.
        if (!(fragment instanceof TabFragmentDispatchable)) {
            return;
        }
        TabFragmentDispatchable dispatchable = (TabFragmentDispatchable) fragment;
        // For example, 1001 calls onRequestAction(1001, id), while 2 calls selectTab(2, id).
        if (subTab >= 1000) {
            dispatchable.onRequestAction(subTab, id);
        } else {
            dispatchable.selectTab(subTab, id);
        }
    }

    private void dispatchMessage(String message) {
        try {
            // The message is push JSON turned into a UMessage; a parse or dispatch failure is only
            // logged.
            new PushDispatcher(this).handle(new UMessage(new JSONObject(message)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BaseFragment createTabFragment(int index) {
        switch (index) {
            case TAB_DEEP:
                return ProDeepContainerFragment.newInstance(true);
            case TAB_DYNAMIC:
                return ProDynamicContainerFragment.newInstance();
            case TAB_OPTIONAL:
                return ProOptionalFragment.newInstance();
            case TAB_MINE:
                return ProMineFragment.newInstance();
            default:
                return null;
        }
    }

    @Nullable
    private BaseFragment getTabFragment(int index) {
        // An index out of range, or a tab not yet shown, gives null.
        return index >= 0 && index < fragments.length ? fragments[index] : null;
    }

    /**
     * Shows the fragment of tab index, creating it on first use, and hides the others.
     */
    private void showTab(int index) {
        // A finishing activity commits nothing.
        if (index < 0 || index >= fragments.length || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only once; after that, show and hide keep it and its state.
        if (fragments[index] == null) {
            fragments[index] = createTabFragment(index);
            transaction.add(R.id.fl_container, fragments[index], TAG_TAB + index);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // The transaction runs at once and does not throw when state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

    public ProTabBar getTabBar() {
        return tabBar;
    }

    /**
     * The page name of the page shown on the current tab.
     */
    @Override
    public String getCurrentPageName() {
        // Tabs not yet shown pass null fragments to the loader.
        return ProMainPageNameLoader.getCurrentPageName(tabBar, fragments[TAB_DYNAMIC], fragments[TAB_OPTIONAL],
                fragments[TAB_DEEP], fragments[TAB_MINE]);
    }

    /**
     * The tracking name of the page shown on the current tab, or null before a tab is shown.
     */
    public String getTrackingPageName() {
        // Before any tab is selected, a negative current index makes getTabFragment return null.
        BaseFragment fragment = tabBar == null ? null : getTabFragment(tabBar.getCurrentIndex());
        return fragment == null ? null : fragment.getTrackingName();
    }

    /**
     * Keeps margin free below the pages, for a guide shown above the tab bar.
     */
    public void setContainerMargin(int margin) {
        if (container == null) {
            return;
        }
        // The container's parent must give it margin layout params for this cast to hold.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.bottomMargin = margin;
        container.setLayoutParams(params);
    }
}
