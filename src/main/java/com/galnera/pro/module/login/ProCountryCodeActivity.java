/*
 * Shows countries or regions in groups, fetched from CountryRepository, in an ExpandableListView
 * whose groups stay expanded, beside a SlideView index. Tapping a country sends its code through
 * EventBus and closes the screen. The origin extra decides whether a sticky ListMessageEvent or an
 * EventMessage is sent. MultiStateLayout switches between loading, content, empty, error and
 * network-error views, and tapping either error view retries the request. countryMap and
 * string_key are filled on a successful load and read by the adapter and by scrollToCountry.
 */
package com.galnera.pro.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Country;
import com.galnera.component.user.datarepo.CountryRepository;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.SlideView;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.galnera.utils.eventbus.ListMessageEvent;
import subscriber.HttpSubscriber;
import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProCountryCodeActivity extends BaseActivity implements SlideView.OnLetterTouchListener {

    public static final String ORIGIN_FROM_LOGIN = "from_login";
    public static final String TYPE_COUNTRY_CODE = "country_code";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.epl_listView)
    ExpandableListView mEplListView;
    @Bind(R.id.slide)
    SlideView mSlideView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    /**
     * Country arrays keyed by group name, as returned by the server.
     */
    private Map<String, Country.DataBean2[]> countryMap;
    /**
     * Group names in the order the adapter shows them, taken from countryMap's key set; stays null
     * until the first successful load.
     */
    private List<String> string_key;
    /**
     * Read from the start intent; it decides which event a country tap sends, and it is null when
     * the screen is started without the extra.
     */
    private String origin;

    private void initTitleBar() {
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void initCountryList() {
        // The index listener is set only here, after string_key is filled, so scrollToCountry
        // never runs before the data is loaded.
        mSlideView.setOnTouchListener(this);
        // A new adapter each call makes the list build all rows again, which onDarkModeChanged
        // relies on to pick up new colors.
        mEplListView.setAdapter(new CountryAdapter());
        mEplListView.setGroupIndicator(null);
        for (int i = 0; i < string_key.size(); i++) {
            mEplListView.expandGroup(i);// 初始化打开expandableListView
        }

        mEplListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the header click, so groups can't be collapsed.
                return true;
            }
        });
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View childView, int state) {
                // Only the error and network-error views get a retry click; a retry loads only
                // when the network is available and otherwise shows the network-error view again.
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (NetworkChecker.isNetworkAvailable(ProCountryCodeActivity.this)) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    loadCountryCodes();
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    private void initViews() {
        mSlideView.setFollowDarkMode(true);
        initMultiStateLayout();
    }

    public static void start(@NonNull Context context) {
        // Starts with ORIGIN_FROM_LOGIN, so a tap sends an EventMessage rather than the sticky
        // list event.
        startWithOrigin(context, ORIGIN_FROM_LOGIN);
    }

    public static void startWithOrigin(@NonNull Context context, String origin) {
        Intent intent = new Intent(context, ProCountryCodeActivity.class);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    private void loadCountryCodes() {
        CountryRepository loginRepository = new CountryRepository();
        // Requested on the io scheduler and delivered on the main thread, and delivery stops once
        // the activity is destroyed.
        loginRepository.fetchCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Map<String, Country.DataBean2[]>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Map<String, Country.DataBean2[]>>> response) {
                        // Content is shown only when the response, its body, its success flag and
                        // its data are all present; anything else shows the empty view.
                        if (response != null && response.body() != null && response.body().success && response.body().data != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            mSlideView.setVisibility(View.VISIBLE);
                            if (string_key == null) {
                                string_key = new ArrayList<>();
                            }
                            if (countryMap == null) {
                                countryMap = new HashMap<>();
                            }
                            countryMap = response.body().data;
                            // Group order follows the key order of the map returned by the server.
                            string_key.addAll(countryMap.keySet());
                            initCountryList();
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    @Override
    public void onDarkModeChanged(boolean isDarkModeOn) {
        initImmersionBar();
        if (string_key != null) {
            // The list is rebuilt only if it was loaded, because the adapter reads string_key.
            initCountryList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after super.onCreate, so they must already be bound by then.
        mTitleBar.setTitleText(R.string.select_the_country_or_region);
        initViews();
        initTitleBar();
        // Loading is shown first; without a network connection the screen goes straight to the
        // network-error view.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkChecker.isNetworkAvailable(this)) {
            loadCountryCodes();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public int getLayoutResId() {
        // Besides choosing the layout, this reads the origin extra for later taps.
        origin = getIntent().getStringExtra("com.galnera.arg_origin");
        return R.layout.pro_activity_country_code_light;
    }

    @Override
    public void scrollToCountry(String country) {
        for (int i = 0; i < string_key.size(); i++) {
            // Map keys are unique, so at most one group matches the touched letter.
            if (country.equals(string_key.get(i))) {
                mEplListView.setSelectedGroup(i);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        // In light mode the status bar text and navigation icons are dark, and in dark mode they
        // are light; onDarkModeChanged runs this again.
        statusBarHelper = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .transparentNavigationBar()
                .transparentBar()
                .statusBarColor(ColorUtils.getStatusBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .navigationBarDarkIcon(!UserCache.isDarkMode)
                .fullScreen(false);
        statusBarHelper.init();
    }

    protected boolean isSupportDarkMode() {
        return true;
    }

    class CountryAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return string_key.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's child count is the length of its country array.
            return countryMap.get(string_key.get(groupPosition)).length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return string_key.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return countryMap.get(string_key.get(groupPosition))[childPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; hasStableIds returns true for these ids.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View itemView, ViewGroup viewGroup) {
            // A recycled row is reused; a new one is inflated only when none is given.
            if (itemView == null) {
                itemView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.pro_country_itme_parent_light, null);
            }
            TextView textView = (TextView) itemView.findViewById(R.id.parent_textview);
            textView.setText(string_key.get(groupPosition));
            // The first group's header gets height 0, so it is hidden, while the other headers are
            // 30 dp high and as wide as the screen.
            if (groupPosition == 0) {//第一个分组
                int width = ScreenUtils.getScreenWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.width = width;
                lp.height = 0;
                textView.setLayoutParams(lp);
            } else {
                int width = ScreenUtils.getScreenWidth();
                int dp30 = CommonUtils.dpToPx(30.0F);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.width = width;
                lp.height = dp30;
                textView.setLayoutParams(lp);
            }
            return itemView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View itemView, ViewGroup viewGroup) {

            Country.DataBean2 child = countryMap.get(string_key.get(groupPosition))[childPosition];

            if (itemView == null) {
                itemView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.pro_country_itme_children_light, null);
            }
            TextView textView = (TextView) itemView.findViewById(R.id.second_textview);
            ImageView select_country = itemView.findViewById(R.id.select_country);
            textView.setTextColor(ColorUtils.getColor(ProCountryCodeActivity.this, R.color.pro_standard_gray_e2e2e3_dark));
            // The row shows the name followed by the country value in parentheses.
            textView.setText(child.name +"(" + child.country  + ")");


            // The listener is set again on every bind, so a reused row always sends the country it
            // currently shows.
            textView.setOnClickListener(view -> {

                // Callers that opened the screen with TYPE_COUNTRY_CODE get a sticky
                // ListMessageEvent holding one code; all other origins get an EventMessage with
                // the code and the origin.
                if (TextUtils.equals(TYPE_COUNTRY_CODE, origin)) {
                    ArrayList<String> text = new ArrayList<>();
                    text.add(child.country);
                    EventBus.getDefault().postSticky(new ListMessageEvent(text, 6));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.arg_code", child.country);
                    bundle.putString("com.galnera.arg_origin", origin);
                    EventBus.getDefault().post(new EventMessage("com.ralletia.action.get_country_code", bundle));
                }

                // The screen closes after the event is sent, whatever the origin.
                finish();
            });


            return itemView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }
}
