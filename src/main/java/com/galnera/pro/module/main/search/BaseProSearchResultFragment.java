/*
 * Base for the search result tabs. Subclasses supply the page size, the request, the response
 * handling and the item ids, and they assign adapter. The base holds the list, the state layout
 * and the page counter. Every state change goes through updateState, which moves onto the main
 * thread when needed. On that path an ERROR or NETWORK_ERROR state becomes a load-more failure
 * when rows are already shown. Exposure tracking starts in onViewCreated. A tap on a retry view
 * runs the parent ProSearchFragment's search(true).
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.ColorUtils;

import com.galnera.base.lifecycle.SharePricePageVisibility;

/**
 * WRAPPER is the response payload type and T is the row type of the adapter.
 */
public abstract class BaseProSearchResultFragment<WRAPPER, T> extends BaseFragment implements ProSearchView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    /**
     * Starts at 1. showLoading adds one, showError takes one back and refresh resets to 1. These
     * calls must stay paired so the next request asks for the right page.
     */
    protected int page = 1;
    /**
     * Left null here; subclasses assign it in their own onViewCreated after calling super.
     * clearData, isDataEmpty and handleEmptyOrState treat null as having no rows.
     */
    protected BaseQuickAdapter<T, ? extends BaseAdvancedViewHolder<T>> adapter;
    /**
     * Created in onViewCreated, so it is null before the view exists; refreshExposure checks for
     * that.
     */
    protected ProSearchExposureTracker exposureHelper;

    /**
     * Fed from setUserVisibleHint, with hidden as the inverse of visible.
     */
    private final SharePricePageVisibility visibilityTracker = new SharePricePageVisibility();

    abstract int getPageSize();

    abstract rx.Observable<HttpResponse<WRAPPER>> requestData(String keyword);

    abstract void handleResponse(HttpResponse<WRAPPER> response, boolean isRefresh);

    abstract String getItemId(int position);

    private void onRetryClick(View v) {
        // Without a network the error view stays and no request is made.
        if ( !NetworkUtils.isConnected() ) {
            mMultiStateLayout.setState( MultiStateLayout.State.NETWORK_ERROR );
            return;
        }
        mMultiStateLayout.setState( MultiStateLayout.State.LOADING );
        Fragment parentFragment = getParentFragment();
        // If the parent is not a ProSearchFragment, the layout is left in LOADING with no request
        // sent.
        if ( !( parentFragment instanceof ProSearchFragment ) ) return;
        ( (ProSearchFragment) parentFragment ).search( true );
    }

    /**
     * Called each time the state layout builds a state view. Views for any other state get no
     * click listener.
     */
    private void bindStateListener(View stateView, int state) {
        // the state views of 3 and 4 retry the search when tapped
        if ( state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR ) {
            stateView.setOnClickListener( this::onRetryClick );
        }
    }

    /**
     * Posted from updateState when the caller is off the main thread; it goes through the same
     * checks as a direct call.
     */
    private void setStateOnMain(int state) {
        setStateSafely( state );
    }

    private void handleEmptyOrState(int state) {
        // With no adapter yet, an error state is dropped and the layout keeps its current view.
        if ( adapter == null ) return;
        // Outside ProSearchComplexFragment, when ObjectUtils.isNotEmpty(adapter.getData()) is true, the state
        // goes through getLoadMoreModule().loadMoreFail() and the state layout keeps its current view.
        if ( !( this instanceof ProSearchComplexFragment ) && ObjectUtils.isNotEmpty( adapter.getData() ) ) {
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            mMultiStateLayout.setState( state );
        }
    }

    private void setStateSafely(int state) {
        // A null layout means the view is unbound. A repeated state is skipped so the view is not
        // rebuilt.
        if ( mMultiStateLayout == null ) return;
        if ( mMultiStateLayout.getState() == state ) return;
        boolean isStateEmptyOrError = state == MultiStateLayout.State.ERROR
                || state == MultiStateLayout.State.NETWORK_ERROR;
        // For example, LOADING is applied directly. ERROR in a tab that shows five rows, and is
        // not ProSearchComplexFragment, only marks load-more as failed.
        if ( !isStateEmptyOrError ) {
            mMultiStateLayout.setState( state );
            return;
        }
        handleEmptyOrState( state );
    }

    private void refreshExposure() {
        if ( ObjectUtils.isNotEmpty( exposureHelper ) ) {
            // Pausing and resuming in one step restarts tracking over the rows now on screen.
            exposureHelper.pauseTracking();
            exposureHelper.resumeTracking();
        }
    }

    protected void postRefreshExposure() {
        if ( mMultiStateLayout == null ) return;
        // Posting through the view runs the restart on the main thread 600 ms later. Nothing is
        // scheduled once the layout is unbound.
        mMultiStateLayout.postDelayed( this::refreshExposure, 600L );
    }

    @Override
    public void showLoading() {
        page++;
    }

    protected void updateState(int state) {
        Looper currLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the state is applied now; otherwise it is posted and applied later,
        // after the checks run again.
        if ( currLooper == mainLooper ) {
            setStateSafely( state );
            return;
        }
        App.getMainHandler().post( () -> setStateOnMain( state ) );
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_search_result;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skipped once the activity is gone. Otherwise the list, its items and the adapter views
        // are recoloured for the new mode.
        if ( !ActivityUtils.isActivityAlive( getContext() ) ) return;
        ColorUtils.refreshRecyclerView( mRecyclerView );
        ColorUtils.refreshAdapterItems( adapter );
        ColorUtils.refreshAdapterViews( adapter );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // Registered before any state change, so error views built later get their retry listener.
        mMultiStateLayout.setOnStateViewCreatedListener( this::bindStateListener );
        exposureHelper = ProSearchExposureTracker.create( mRecyclerView );
        // Exposure is tracked with the subclass page size. getSecondaryId uses getItemKey, which
        // is null unless overridden, and getItemId is delegated to the subclass.
        exposureHelper.startTracking( getPageSize(), new SectionTextProvider() {
            @Override
            public String getSecondaryId(int position) {
                return getItemKey( position );
            }

            @Override
            public String getItemId(int position) {
                return BaseProSearchResultFragment.this.getItemId( position );
            }
        } );
    }

    @Override
    public void showError() {
        page--;
    }

    @Override
    public void refresh() {
        page = 1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint( isVisibleToUser );
        visibilityTracker.onHiddenChanged( !isVisibleToUser, this );
    }

    public void clearData() {
        if ( adapter == null )return;
        // Rows are cleared in place and the whole list is redrawn. page is not reset here; refresh
        // does that.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    protected String getItemKey(int position){
        return null;
    }

    public boolean isDataEmpty(){
        // True both when no adapter is set and when it has no rows.
        return adapter == null || ObjectUtils.isEmpty(adapter.getData());
    }
}
