/*
 * Fetches the newest moments for the first news channel and shows the first one in a header row
 * built by a live view binder. The binder and its view are created for the first moment and then
 * reused. The row is added to the adapter once, at the set index, and only when auto-add is on; it
 * is removed when a reply has no moment. The owner forwards resume, pause, destroy and dark-mode
 * changes, and they reach the binder only once it exists.
 */
package com.galnera.module.news.controller;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.news.NewsDataRepo;
import com.galnera.module.news.NewsMomentInfo;
import com.galnera.module.news.viewbinder.NewsVideoLiveViewBinder;
import com.galnera.ui.adapter.NewsListAdapter;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the newest-moment header of the first news channel: fetches the newest moments and shows the
 * first one as a header row of the news list, removing the row when there is none.
 */
public class NewsMomentDataController {
    private final BaseActivity mActivity;
    private NewsListAdapter mAdapter;
    /**
     * When false, the header is never added here; the owner can place getView() itself.
     */
    private boolean mAutoAddHeader;
    private int mHeaderIndex;
    private NewsVideoLiveViewBinder mViewBinder;
    /**
     * True while the view sits in the adapter as a header, so it is never added twice or removed
     * when absent.
     */
    private boolean mHeaderAdded;
    /**
     * Whether the last reply carried a moment; an empty reply clears it, so the next unforced
     * fetch runs again.
     */
    private boolean mHasData;

    public NewsMomentDataController(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * autoAddHeader: add the header row to the adapter as soon as there is a moment to show.
     */
    public void setNewsListAdapter(NewsListAdapter adapter, boolean autoAddHeader) {
        mAdapter = adapter;
        mAutoAddHeader = autoAddHeader;
    }

    public void setAddHeaderViewIndex(int index) {
        mHeaderIndex = index;
    }

    public View getView() {
        return mViewBinder == null ? null : mViewBinder.getView();
    }

    /**
     * force false skips the request once data has been shown.
     */
    public void fetchNewestMoment(boolean force) {
        // Parsed as (!force && mHasData) || activity missing or finishing, so a finishing activity
        // blocks even a forced fetch.
        if (!force && mHasData || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The request runs on an io thread and its reply is handled on the main thread. The
        // subscription ends when the activity is destroyed, so no reply reaches a destroyed page.
        NewsDataRepo.newInstance().reqNewsNewestMomentV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.<Response<HttpResponse<NewsMomentInfo>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NewsMomentInfo>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<NewsMomentInfo>> response) {
                        setData(response);
                    }
                });
    }

    public void setData(Response<HttpResponse<NewsMomentInfo>> response) {
        Moment moment = null;
        if (response != null && response.body() != null && response.body().data != null
                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
            // Only the first moment is shown; the rest of the list is ignored.
            moment = response.body().data.datalist.get(0);
        }
        mHasData = moment != null;
        if (moment == null) {
            removeHeader();
            return;
        }
        if (mViewBinder == null) {
            mViewBinder = new NewsVideoLiveViewBinder();
            mViewBinder.inflate(mActivity, NewsVideoLiveViewBinder.RES_ID, null);
        }
        if (!mHeaderAdded && mAutoAddHeader && mAdapter != null) {
            // mHeaderIndex is read only at this moment, so setAddHeaderViewIndex must be called
            // before the first moment arrives.
            mAdapter.addHeaderView(mViewBinder.getView(), mHeaderIndex);
            mHeaderAdded = true;
        }
        mViewBinder.setData(moment);
    }

    private void removeHeader() {
        // The binder and its view are kept after removal, so a later moment adds the same view
        // again.
        if (mHeaderAdded && mAdapter != null && getView() != null) {
            mAdapter.removeHeaderView(getView());
        }
        mHeaderAdded = false;
    }

    public void onResume() {
        if (mViewBinder != null) mViewBinder.onResume();
    }

    public void onPause() {
        if (mViewBinder != null) mViewBinder.onPause();
    }

    public void onDestroy() {
        if (mViewBinder != null) mViewBinder.onDestroy();
    }

    public void darkModeChange(boolean isDarkMode) {
        if (mViewBinder != null) mViewBinder.onDarkModeChange(isDarkMode);
    }
}
