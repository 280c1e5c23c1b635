/*
 * Shows countries grouped under the keys of a fetched map and lets the user jump to a group from a
 * side slider. When the user taps a country, it posts the chosen code over EventBus and closes.
 * onCreate reads the extras, sets up the views and shows LOADING, then fetches only when the
 * network is up. A successful response fills mParent and mDataMap and only then builds the
 * adapter, which reads both fields for every row. The ERROR and NETWORK_ERROR state views retry
 * the fetch when tapped.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Country;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.user.datarepo.CountryRepository;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.eventbus.ListMessageEvent;
import com.galnera.widget.SlideView;
import com.galnera.widget.titlebar.SimpleLeftMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountryCodeActivity extends BaseActivity implements SlideView.OnTouchListener {

    public static final int RESULT_CODE = 134;

    /**
     * These stay package-private so the view binder in the same package can assign them and null
     * them on unbind.
     */
    TitleBar mTitleBar;
    ExpandableListView mEplListView;
    SlideView mSlideView;
    MultiStateLayout mMultiStateLayout;

    /**
     * Group keys in the map's iteration order; a key's index here is its group position in the
     * list and in onTouch.
     */
    private List<String> mParent;
    /**
     * Maps each group key to the countries listed under it; the adapter assumes every key in
     * mParent has a non-null array here.
     */
    private Map<String, Country.DataBean2[]> mDataMap;
    /**
     * Taken from the "info_type" extra, 0 when absent; the value 6 makes a tap also post a sticky
     * list event.
     */
    private int mType;
    /**
     * Origin extra as text, or null when absent; it is echoed back in the getcountrycode event.
     */
    private String mOrigin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra("info_type", 0);
        Bundle extras = getIntent().getExtras();
        // launchActivity stores the origin as an int, so get returns an Integer and valueOf turns
        // 3 into "3".
        Object origin = extras != null ? extras.get("com.galnera.arg_origin") : null;
        mOrigin = origin != null ? String.valueOf(origin) : null;
        // The state-view listener must be registered here, before any setState call, so the error
        // views get their retry handler.
        initViews();
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkChecker.isNetworkAvailable(this)) {
            reqData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Starts the picker with the type and an int origin; the origin comes back as a string in the
     * selection event.
     */
    public static void launchActivity(Context context, int type, int origin) {
        Intent intent = new Intent(context, CountryCodeActivity.class);
        intent.putExtra("info_type", type);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The immersion bar may not exist, so colouring it is skipped instead of failing.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.pro_standard_black_222429_dark)
                    .navigationBarColor(R.color.pro_standard_black_222429_dark)
                    .init();
        }
    }

    private void initViews() {
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.pro_standard_black_222429_dark));
        mTitleBar.setOnClickMenuListener(new SimpleLeftMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }
        });
        initMultiStateLayout();
    }

    /**
     * Loads the country map on an IO thread and handles it on the main thread. The subscription
     * ends at DESTROY, so callbacks do not touch the views of a destroyed activity.
     */
    private void reqData() {
        new CountryRepository().fetchCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Map<String, Country.DataBean2[]>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Map<String, Country.DataBean2[]>>> response) {
                        // A response counts only when it has a body, the success flag and non-null
                        // data; anything else shows EMPTY instead of an empty list.
                        if (response != null && response.body() != null
                                && response.body().success
                                && response.body().data != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            mSlideView.setVisibility(View.VISIBLE);
                            if (mParent == null) {
                                mParent = new ArrayList<>();
                            }
                            if (mDataMap == null) {
                                mDataMap = new HashMap<>();
                            }
                            mDataMap = response.body().data;
                            // Keys are appended to mParent in the map's iteration order, which
                            // sets the group order.
                            mParent.addAll(mDataMap.keySet());
                            // The adapter is built only after both fields are filled, because
                            // every adapter method reads them.
                            initListview();
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows ERROR, whose view retries when tapped.
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the two error states get a tap handler; it checks the network again and
                // either reloads via LOADING or stays in NETWORK_ERROR.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(CountryCodeActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqData();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initListview() {
        // The slider is wired up only here, so onTouch never runs before mParent is filled.
        mSlideView.setOnTouchListener(this);
        mEplListView.setAdapter(new MyAdapter());
        mEplListView.setGroupIndicator(null);
        // Every group starts expanded.
        for (int i = 0; i < mParent.size(); i++) {
            mEplListView.expandGroup(i);
        }
        mEplListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups cannot be collapsed.
                return true;
            }
        });
    }


    @Override
    public void onTouch(String key) {
        // Keys come from a map, so at most one group matches; an unknown key leaves the selection
        // unchanged.
        for (int i = 0; i < mParent.size(); i++) {
            if (key.equals(mParent.get(i))) {
                mEplListView.setSelectedGroup(i);
            }
        }
    }

    class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mParent.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String key = mParent.get(groupPosition);
            Country.DataBean2[] arr = mDataMap.get(key);
            // The length of the key's country array gives the child count.
            return arr.length;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mParent.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            String key = mParent.get(groupPosition);
            Country.DataBean2[] arr = mDataMap.get(key);
            return arr[childPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view; the text is reset on
            // every call either way.
            if (convertView == null) {
                convertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.country_itme_parent, null);
            }
            TextView textView = convertView.findViewById(R.id.parent_textview);
            textView.setText(mParent.get(groupPosition));

            // The first group's header is given zero height, so it is hidden; every other header
            // is 30dp tall. Both are screen-wide. The cast requires the text view to sit in a
            // LinearLayout in the row layout.
            if (groupPosition == 0) {
                int width = ScreenUtils.getScreenWidth();
                int height = 0;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width = width;
                params.height = height;
                textView.setLayoutParams(params);
            } else {
                int width = ScreenUtils.getScreenWidth();
                //做单位转换
                int height = Utils.dip2px(30.0F);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width = width;
                params.height = height;
                textView.setLayoutParams(params);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            String key = mParent.get(groupPosition);
            final Country.DataBean2[] arr = mDataMap.get(key);
            // The country is looked up fresh for each call, so a recycled row always shows and
            // returns the current entry.
            final Country.DataBean2 info = arr[childPosition];
            if (convertView == null) {
                convertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.country_itme_children, null);
            }
            TextView textView = convertView.findViewById(R.id.second_textview);
            final ImageView selectCountry = convertView.findViewById(R.id.select_country);
            // A name "France" with country "FR" shows as "France(FR)".
            textView.setText(info.name + "(" + info.country + ")");
            // The listener is replaced on every bind, so a recycled row's click uses the country
            // now shown, not the one shown before.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 6, a one-element list with the code is posted as a sticky event, so
                    // it also reaches subscribers that register later.
                    if (mType == 6) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(info.country);
                        EventBus.getDefault().postSticky(new ListMessageEvent(list, 6));
                    }
                    // Two events follow: choose_country carries the code under "guojia_code", and
                    // getcountrycode carries the code plus the origin so a receiver can tell which
                    // caller asked.
                    Bundle bundle = new Bundle();
                    bundle.putString("guojia_code", info.country);
                    Event event = new Event("com.galnera.action.choose_country", bundle);
                    EventBus.getDefault().post(event);
                    Bundle arg = new Bundle();
                    arg.putString("com.galnera.arg_code", info.country);
                    arg.putString("com.galnera.arg_origin", mOrigin);
                    event = new Event("com.galnera.action.getcountrycode", arg);
                    EventBus.getDefault().post(event);
                    // The screen closes right after posting; no activity result is set.
                    finish();
                }
            });
            return convertView;
        }
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain the four ids that the view binder looks up.
        return R.layout.activity_countrycode;
    }
}
