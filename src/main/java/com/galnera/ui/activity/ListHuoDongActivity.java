/*
 * Shows a list of events fetched from the server, with a share button in the header,
 * pull-to-refresh and a reload view. onCreate arms a timeout runnable on a Handler and starts the
 * first request. A usable response cancels that runnable, hides the loading view, fills the shared
 * lists field and rebuilds the ListView adapter; if the timeout fires first, the loading view
 * becomes the reload view. The latest response body is also kept as shareBean, which the share
 * dialog reads for its title, text, link and picture. The isRefresh and isLoadMore flags record
 * which kind of request is in flight so the callbacks end the matching UI state.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ActivityList;
import com.galnera.module.menu.event.EventModel;
import com.galnera.ui.holder.HuoDongHolder;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.Constants;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ListHuoDongActivity extends BaseActivity {

    /**
     * Together with runnable this forms the load timeout: posted in initData, removed on a usable
     * response, in onDestroy, and in the error path when items are already shown.
     */
    private Handler handler;
    private Runnable runnable;

    TextView header_title;
    ImageView header_share;
    RelativeLayout loading;
    HXRefreshLayout mRefreshLayout;
    LinearLayout reLoadView;

    /**
     * Set from the most recent usable response; taps on the share icon are ignored while it is
     * still null.
     */
    ActivityList shareBean = null;

    /**
     * isRefresh is true from the start of a pull-to-refresh until its response or error arrives,
     * and tells the callbacks to stop the refresh animation.
     */
    private boolean isRefresh = false;
    /**
     * Read by parseListJson to choose between rebuilding the adapter and only notifying it.
     */
    private boolean isLoadMore = false;
    SpareAdapter adapter;

    /**
     * Backing data for SpareAdapter; cleared when page 0 arrives and then appended with each
     * page's items.
     */
    private List<ActivityList.ActivityItem> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right away, so they must already be set by the time
        // super.onCreate returns.
        header_title.setText(R.string.menu_activity);
        header_share.setVisibility(View.VISIBLE);
        handler = new Handler();
        // Runs only if no usable response cancels it within Constants.TIME_RELOAD, turning the
        // spinner into the reload prompt.
        runnable = new Runnable() {
            @Override
            public void run() {
                reLoadView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.INVISIBLE);
            }
        };
        initData();
        setupViews();
    }

    /**
     * Each call shows the current network state, sends a page-0 request and arms the timeout
     * again; the reload view calls it a second time.
     */
    public void initData() {
        checkNet();
        // 加载数据
        getDataFromServer();
        handler.postDelayed(runnable, Constants.TIME_RELOAD);
    }

    public void mOnClick(View view) {
        // Single handler for every view wired in the view binder, chosen by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.header_share:
                // Taps within 1000 ms of the previous one are dropped, as judged by
                // Utils.isFastClick.
                if (Utils.isFastClick(1000)) {
                    return;
                }
                // Nothing has loaded yet, so there is no title, link or picture to share.
                if (shareBean == null) {
                    return;
                }
                share();
                break;
            case R.id.reLoadView:
                // Shows the spinner before retrying; checkNet inside initData switches straight
                // back to the reload view if the network is down.
                reLoadView.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }

    /**
     * The dialog's listener builds the share from shareBean each time a platform is picked, then
     * dismisses the dialog.
     */
    private void share() {
        ShareBottomDialog dialog = new ShareBottomDialog(this);
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                ShareHelper helper = new ShareHelper(ListHuoDongActivity.this);
                helper.setTitle(shareBean.title);
                helper.setContent(Utils.subString(shareBean.desc));
                helper.setLink(shareBean.share_url);
                helper.setImageUrl(shareBean.share_pic);
                helper.setPlatform(platform);
                helper.setShareType(14);
                helper.shareLink();
                // Reported right after shareLink returns, using the same share type 14 set on the
                // helper.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 14);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setupViews() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline: stop the refresh animation at once and keep the current list instead of
                // sending a request.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                // Set before the request so the response or error callback knows to finish the
                // refresh animation.
                isRefresh = true;
                getDataFromServer();
            }
        });
    }


    private void getDataFromServer() {
        // Always asks for page 0, so the result replaces the list rather than adding to it.
        loadList(0);
    }

    private void loadList(final int page) {
        // The request runs on the io scheduler, its result is delivered on the main thread, and
        // the subscription ends when the activity reaches DESTROY, so the callbacks stop touching
        // views after that.
        new EventModel().getEventListOldEventList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<ActivityList>>>() {
                    @Override
                    public void call(Response<HttpResponse<ActivityList>> responseResponse) {
                        // A missing body or data only ends the refresh state; the timeout stays
                        // armed, so the reload view still appears if nothing else arrives.
                        if (responseResponse == null
                                || responseResponse.body() == null
                                || responseResponse.body().data == null) {
                            if (isRefresh) {
                                mRefreshLayout.finishRefresh();
                                isRefresh = false;
                            } else if (isLoadMore) {
                                isLoadMore = false;
                            }
                            return;
                        }
                        // A usable response cancels the timeout and hides both the spinner and the
                        // reload view.
                        handler.removeCallbacks(runnable);
                        loading.setVisibility(View.INVISIBLE);
                        reLoadView.setVisibility(View.GONE);
                        // Page 0 replaces earlier items; any other page is appended after them.
                        if (page == 0) {
                            lists.clear();
                        }
                        if (responseResponse.body().data == null) {
                            return;
                        }
                        shareBean = responseResponse.body().data;
                        // datalist is an array whose items are copied onto the end of lists.
                        Collections.addAll(lists, responseResponse.body().data.datalist);
                        parseListJson();
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                            isRefresh = false;
                        } else if (isLoadMore) {
                            isLoadMore = false;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The timeout is cancelled only when items are already displayed, so an
                        // empty screen still falls back to the reload view.
                        if (lists != null && lists.size() > 0) {
                            handler.removeCallbacks(runnable);
                        }
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                            isRefresh = false;
                        } else if (isLoadMore) {
                            isLoadMore = false;
                        }
                    }
                });

    }

    /**
     * When not loading more, a new adapter is set on the ListView, which makes it read lists
     * afresh; otherwise the existing adapter is notified of the change.
     */
    private void parseListJson() {
        if (!isLoadMore) {
            adapter = new SpareAdapter();
            ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_huodong;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from touching views after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Reads straight from the activity's lists field, so every change to lists must be followed by
     * a notify or a new adapter.
     */
    private class SpareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated once and its HuoDongHolder stored in the tag, then reused when
            // the ListView recycles that view.
            if (convertView == null) {
                convertView = View.inflate(ListHuoDongActivity.this, R.layout.item_huodong, null);
                convertView.setTag(new HuoDongHolder(convertView, ListHuoDongActivity.this));
            }
            HuoDongHolder holder = (HuoDongHolder) convertView.getTag();
            ActivityList.ActivityItem articleItem = lists.get(position);
            // Each bind hands the holder the adapter currently in use before filling it with the
            // item.
            holder.setAdapter(adapter);
            holder.bindItem(articleItem);
            return convertView;

        }
    }

    /**
     * Sets the starting view state: offline shows a toast and the reload view, online shows the
     * spinner.
     */
    public void checkNet() {
        if (!NetworkChecker.isNetworkAvailable(ListHuoDongActivity.this)) {
            Toasts.showShort(R.string.generic_check);
            reLoadView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        } else {
            reLoadView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }
    }

}
