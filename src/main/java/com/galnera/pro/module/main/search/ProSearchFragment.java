/*
 * Hosts a search screen made of a text field, a tab strip and a pager of nine result fragments
 * that cannot be swiped. Text changes, debounced by 400 ms, make search read the field and call
 * doSearch. doSearch asks the fragment on the current pager page for an Observable, subscribes to
 * it and hands the response back to that same fragment. Only one request is kept, in
 * searchSubscription, and it is cancelled on every new search, page change or clear tap. The tabs
 * stay hidden and the pager stays locked until a response arrives. onViewCreated runs initViews,
 * which builds the fragments list, before bindListeners, whose callbacks index into that list.
 */
package com.galnera.pro.module.main.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;
import butterknife.Bind;
import butterknife.OnEditorAction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.search.keywords.SearchKeywordManager;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.tracking2.EventTracker;
import app.route.EventMessage;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.ClickConsumer;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProSearchFragment extends BaseFragment implements ProSearchTab {
    /**
     * These values match pager positions, because position 0 holds the complex page. TAB_STOCK=1
     * is therefore the stock page and TAB_NEWS=8 is the news page. trackTabClick switches on these
     * values, and TAB_TREND has no case there.
     */
    public static final int TAB_STOCK = 1; //个股
    public static final int TAB_DEEP = 2; //专栏
    public static final int TAB_TREND = 3; //动态
    public static final int TAB_LIVE = 4; //直播
    public static final int TAB_INVESTMENT_RESEARCH = 5; //投研
    public static final int TAB_QUESTION_ANSWER = 6; //关键回答
    public static final int TAB_CHOICE = 7; // 快点
    public static final int TAB_NEWS = 8; // 资讯

    public static final int PAGE_SIZE_SMALL = 20;
    public static final int PAGE_SIZE_MEDIUM = 30;
    public static final int PAGE_SIZE_LARGE = 40;

    @Bind(R.id.parent)
    View mParent;
    @Bind(R.id.view_status_bar)
    View mStatusBarView;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.fl_tab_layout_parent)
    View mTabLayoutParent;
    @Bind(R.id.view_pager)
    HXViewPager mViewPager;
    @Bind(R.id.et_search)
    EditText mSearchEt;
    @Bind(R.id.tv_cancel)
    View mCancelTv;

    /**
     * Result pages in pager order. A list index is also the pager position and the tab position.
     */
    private List<BaseProSearchResultFragment<?, ?>> fragments;

    /**
     * The single in-flight search request. It is unsubscribed before it is replaced, so an older
     * response is no longer delivered to a page.
     */
    private Subscription searchSubscription;
    /**
     * The tab that trackTabClick last recorded. It is logged as the page the click came from. It
     * starts at 0, the complex page.
     */
    private int currentTabIndex;
    /**
     * Extra width, in dp, added to the left of the clear icon so that taps just beside the icon
     * also clear the field.
     */
    private static final int DRAWABLE_TOUCH_MARGIN_DP = 30;
    private static final int DEFAULT_CHILD_LIMIT = 2;
    /**
     * Used both as the text-change debounce and as the delay before the keyboard is shown on first
     * open.
     */
    private static final int SEARCH_DEBOUNCE_MS = 400;

    /**
     * Returns early without building the tabs when the activity is no longer alive. The status-bar
     * spacer is sized to the system status bar height so that the content starts below it.
     */
    private void initViews() {
        final FragmentActivity activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) return;
        mSearchEt.setHintTextColor(ContextCompat.getColor(activity, R.color.pro_standard_gray_747b89));
        ViewUtils2.setTextColorAll(ContextCompat.getColor(activity, R.color.pro_standard_black_32363e_dark), mSearchEt);
        mParent.getLayoutParams().height = ScreenUtils.getScreenHeight();
        ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(activity);
        mStatusBarView.setLayoutParams(layoutParams);
        // 初始化tab
        setupTabs();
    }

    /**
     * Pages are added in the order of the TAB_ constants. Swiping is disabled, so pages change
     * only through the tab strip or setCurrentItem.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        // 创建 各版块 对应的 fragment
        fragments.add(ProSearchComplexFragment.newInstance());
        fragments.add(ProSearchStockFragment.newInstance());
        fragments.add(ProSearchDeepFragment.newInstance());
        fragments.add(ProSearchTrendFragment.newInstance());
        fragments.add(ProSearchLiveFragment.create());
        fragments.add(ProSearchInvestmentResearchFragment.newInstance());
        fragments.add(ProSearchQuestionAnswerFragment.newInstance());
        fragments.add(ProSearchChoiceFragment.newInstance());
        fragments.add(ProSearchNewsFragment.newInstance());

        //不可以滑动
        mViewPager.setCanScroll(false);
        ProSearchPagerAdapter adapter = new ProSearchPagerAdapter(getChildFragmentManager(), 0, fragments);
        mViewPager.setAdapter(adapter);
        // Cancels any pending request. It then searches only when the field holds non-blank text
        // and the newly selected page has no data. Returning to a page that already has results
        // therefore does not reload it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (searchSubscription != null)
                    searchSubscription.unsubscribe();

                // Two checks: an empty field returns here, and a field such as "   " passes this
                // check but fails the trimmed check below.
                if (ObjectUtils.isEmpty(mSearchEt.getText()))
                    return;
                if (ObjectUtils.isEmpty(mSearchEt.getText().toString().trim()))
                    return;
                BaseProSearchResultFragment<?, ?> parentFragment = fragments.get(position);
                if (parentFragment.isDataEmpty()) {
                    search(true);
                }
            }
        });
        // The strip is hidden until doSearch gets its first successful response and makes it
        // visible.
        mTabLayout.setViewPager(mViewPager);
        mTabLayoutParent.setVisibility(View.GONE);
        // A tap on the tab that is already selected is logged the same way as a tap that changes
        // the tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                trackTabClick(position);
            }

            @Override
            public void onTabReselect(int position) {
                trackTabClick(position);
            }
        });
    }

    /**
     * Logs a per-tab event for the tapped position; positions 0 and 3 have no case. It then sends
     * a module-click log when both the tapped page and the previous page provide titles. content
     * is the tapped title, page_position is the previous title plus a suffix, and subscribe is
     * position+1, so tapping position 2 sends "3". currentTabIndex advances only after that log is
     * sent.
     */
    private void trackTabClick(int position) {
        switch (position) {
            case TAB_STOCK:
                EventTracker.onEvent("search", "股票tab点击次数");
                break;
            case TAB_DEEP:
                EventTracker.onEvent("search", "专栏tab点击次数");
                break;
            case TAB_LIVE:
                EventTracker.onEvent("search", "直播tab点击次数");
                break;
            case TAB_INVESTMENT_RESEARCH:
                EventTracker.onEvent("search", "投研tab点击次数");
                break;
            case TAB_QUESTION_ANSWER:
                EventTracker.onEvent("search", "关键回答tab点击次数");
                break;
            case TAB_CHOICE:
                EventTracker.onEvent("search", "快点tab点击次数");
                break;
            case TAB_NEWS:
                EventTracker.onEvent("search", "新闻tab点击次数");
                break;
        }
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        if (!(fragments.get(position) instanceof TabTitleProvider)) {
            return;
        }
        final String content = ((TabTitleProvider) fragments.get(position)).getTabTitle();
        if (!(fragments.get(currentTabIndex) instanceof TabTitleProvider)) {
            return;
        }
        String page_position = ((TabTitleProvider) fragments.get(currentTabIndex)).getTabTitle() + "_" + "点击跳转";
        HaUploader.addLog(LogBuilderFactory.create()
            .from(this)
            .setActionType(1)
            .setEventName("moduleClick")
            .addCustomParam("content", content)
            .addCustomParam("page_position", page_position)
            .addCustomParam("subscribe", String.valueOf(position + 1))
            .build());
        currentTabIndex = position;
    }

    /**
     * Empties every page so that isDataEmpty returns true. onPageSelected then searches again for
     * the new text when each page is opened.
     */
    private void refreshAllTabs() {
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        for (BaseProSearchResultFragment<?, ?> fragment : fragments) {
            if (ObjectUtils.isEmpty(fragment)) {
                continue;
            }

            fragment.clearData();
        }
    }

    /**
     * Changing the item fires onPageSelected, which may start a search for the new page.
     */
    public void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_search;
    }

    /**
     * Recolors the field after a 300 ms delay. The runnable checks the activity again because it
     * may have been destroyed during the delay.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        final FragmentActivity activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) return;

        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                mSearchEt.setHintTextColor(ContextCompat.getColor(activity, R.color.pro_standard_gray_747b89));
                ViewUtils2.setTextColorAll(ContextCompat.getColor(activity, R.color.pro_standard_black_32363e_dark), mSearchEt);
            }
        }, 300);
    }

    /**
     * onViewCreated reads this key back and puts the keyword into the field, which starts a search
     * through the debounced text watcher.
     */
    public static ProSearchFragment newInstance(String keyword) {

        Bundle args = new Bundle();

        ProSearchFragment fragment = new ProSearchFragment();
        fragment.setArguments(args);

        args.putString("com.galnera.arg_string", keyword);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Handles taps on the clear icon, the right compound drawable (index 2 in left, top,
        // right, bottom order). On ACTION_UP, a tap counts when rawX ≥ right − icon width − 30dp.
        // For example, with right=1000, a 48px icon and 30dp=90px, any rawX from 862 upward clears
        // the field. It then locks the pager, hides the tabs, removes the icon, cancels the
        // request and consumes the event.
        mSearchEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mSearchEt == null) {
                    return false;
                }

                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return false;
                }

                if (ObjectUtils.isEmpty(mSearchEt.getCompoundDrawables())) {
                    return false;
                }

                Drawable drawable = mSearchEt.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                if (event.getRawX() >= (mSearchEt.getRight() - drawable.getBounds().width() - ConvertUtils.dp2px(DRAWABLE_TOUCH_MARGIN_DP))) {
                    mViewPager.setCanScroll(false);
                    ViewUtils2.setVisibilityAll(View.GONE, mTabLayoutParent);
                    ViewUtils2.setTextAll(null, mSearchEt);
                    ViewUtils2.setRightDrawable(null, mSearchEt);

                    if (searchSubscription != null) {
                        searchSubscription.unsubscribe();
                    }
                    return true;
                }

                return false;
            }
        });
        // debouncedClicks limits rapid repeat taps. A tap finishes the host activity only while
        // that activity is alive.
        ViewClickUtils.debouncedClicks(mCancelTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                FragmentActivity activity = getActivity();
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                getActivity().finish();
            }
        });

        // RxTextView emits the current text on subscribe, so the first debounced value arrives
        // about 400 ms after binding. Blank text reloads the complex page's default data, returns
        // to page 0, locks the pager, hides the tabs and removes the clear icon. Non-blank text
        // shows the clear icon, searches the current page and logs the keyword. Both paths then
        // empty every page through refreshAllTabs.
        RxTextView.textChanges(mSearchEt).debounce(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClickConsumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) {
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
                    // Index 0 is the complex page. If that page is a different type, this returns
                    // before the reset and before refreshAllTabs.
                    BaseProSearchResultFragment<?, ?> f = fragments.get(0);
                    if (!(f instanceof ProSearchComplexFragment)) {
                        return;
                    }
                    ProSearchComplexFragment fragment = (ProSearchComplexFragment) f;
                    fragment.loadComplexData();
                    ViewUtils2.setVisibilityAll(View.GONE, mTabLayoutParent);
                    mViewPager.setCanScroll(false);
                    mViewPager.setCurrentItem(0);
                    ViewUtils2.setRightDrawable(null, mSearchEt);
                } else {
                    ViewUtils2.setRightDrawableRes(ColorUtils.resolveResId(getContext(), R.drawable.pro_search_clear_dark), mSearchEt);
                    search(true);
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("keyword", text.toString())
                            .addCustomParam("page_position", "搜索")
                            .addCustomParam("tracking_id", "8c2687a3d290f66e719cb87e9ddc5575")
                            .build());

                }
                refreshAllTabs();
            }
        });

    }

    /**
     * A tap on a search-history keyword fills the field and moves the cursor to the end. The
     * search itself comes from the text watcher, 400 ms later.
     */
    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        if ("com.galnera.actions_click_search_history".equals(message.getAction())) {
            // 搜索历史关键字
            String keyword = message.getBundle().getString("com.galnera.arg_string");
            if (ObjectUtils.isNotEmpty(keyword)) {
                ViewUtils2.setTextAll(keyword, mSearchEt);
                mSearchEt.setSelection(mSearchEt.length());
            }
        }
    }

    /**
     * The IME search key with non-blank text hides the keyboard and searches right away instead of
     * waiting for the debounce, then returns true to consume the action. Any other action, or
     * blank text, returns false so default handling continues.
     */
    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && mSearchEt != null) {
            if (ObjectUtils.isNotEmpty(mSearchEt.getText().toString().trim())) {
                KeyboardUtils.hideSoftInput(mSearchEt);
                search(true);
                return true;
            }
        }
        return false;
    }

    /**
     * A keyword argument is put into the field, which starts a search through the text watcher.
     * Without one, the keyboard is shown after 400 ms, once the view has settled.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
        BaseBundle arguments = getArguments();
        if (arguments != null
                && ObjectUtils.isNotEmpty(arguments.getString("com.galnera.arg_string"))) {
            String keyword = arguments.getString("com.galnera.arg_string");
            mSearchEt.setText(keyword);
        } else {
            //延迟弹出键盘
            mSearchEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSearchEt == null || !ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }
                    KeyboardUtils.showSoftInput(mSearchEt);
                }
            }, SEARCH_DEBOUNCE_MS);
        }

    }

    /**
     * Stops when the context is gone, the views are unbound, or the pages were never built.
     * Otherwise it passes the current field text to doSearch.
     */
    public void search(boolean refresh) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        if (mSearchEt == null || mSearchEt.getText() == null) {
            return;
        }
        doSearch(refresh, mSearchEt.getText().toString());
    }

    /**
     * Works on the fragment at the current pager item. Offline, it sets that fragment's offline
     * state code and sends no request. refresh=true resets the page, and false shows the load-more
     * loading state instead. A success hands the response and the refresh flag back to the same
     * fragment, then unlocks swiping and shows the tabs. An error shows the error view.
     * bindUntilEvent ends the subscription when the view is destroyed.
     */
    public void doSearch(boolean refresh, String keyword) {
        final BaseProSearchResultFragment<?, ?> fragment = fragments.get(mViewPager.getCurrentItem());
        if (!NetworkUtils.isConnected()) {
            fragment.updateState(4);
            return;
        }
        if (refresh) {
            fragment.refresh();
        } else {
            fragment.showLoading();
        }
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = fragment.requestData(mSearchEt.getText().toString()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ClickConsumer<Object>() {
            @Override
            public void accept(Object o1) {
                fragment.handleResponse((HttpResponse) o1, refresh);
                fragment.postRefreshExposure();
                mViewPager.setCanScroll(true);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mTabLayoutParent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fragment.showError();
                fragment.updateState(3);
            }
        });
    }

    /**
     * Saves the current field text through SearchKeywordManager. It does nothing when the activity
     * or the field is gone.
     */
    @Override
    public void scrollToTop() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mSearchEt == null) {
            return;
        }
        if (mSearchEt.getText() == null) {
            return;
        }
        SearchKeywordManager.getInstance().saveKeyword(mSearchEt.getText().toString());
    }

    /**
     * Removes clearIcon from the pager's overlay and sets it to null. It does nothing when no icon
     * is held.
     */
    public void clearOverlay() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (clearIcon == null) {
            return;
        }
        mViewPager.getOverlay().remove(clearIcon);
        clearIcon = null;
    }

    /**
     * The new text passes through the debounced text watcher, so it searches or resets just as
     * typing would.
     */
    public void setKeyword(String keyword) {
        ViewUtils2.setTextAll(keyword, mSearchEt);

    }


    /**
     * The drawable that clearOverlay removes from the pager overlay.
     */
    private Drawable clearIcon;
}
