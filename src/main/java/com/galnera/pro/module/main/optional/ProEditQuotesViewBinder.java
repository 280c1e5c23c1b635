/*
 * Shows one tag's companies for reordering and selection. onDataBinding stores the ProTag and
 * calls loadData, which fetches that tag's companies on the io scheduler and fills a
 * ProEditQuotesAdapter. While it does so, the MultiStateLayout switches between the loading,
 * content, empty and network-error views. onViewCreated must run before any data is bound, because
 * it binds the views, creates the adapter and ItemTouchHelper, and installs the retry listener. A
 * drag starts from an EventBus message posted by a row's long-press: onEventMessage checks that
 * the message belongs to this tag and this row, then starts the drag, tints the row and vibrates.
 */
package com.galnera.pro.module.main.optional;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import drag.ItemTouchCallback;

import app.route.EventMessage;

import subscriber.HttpSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProEditQuotesViewBinder extends LifecycleViewBinder<ProTag> {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created and attached to mRecyclerView in initRecyclerView; onEventMessage starts drags
     * through it with startDrag.
     */
    private ItemTouchHelper itemTouchHelper;
    private ProEditQuotesAdapter adapter;
    /**
     * Set only by onDataBinding. loadData, onEventMessage and the arguments handed to the adapter
     * all read tag.id, so they expect a tag to be bound first.
     */
    private ProTag tag;

    private ProEditQuotesViewBinder() {
    }

    public static ProEditQuotesViewBinder create() {
        return new ProEditQuotesViewBinder();
    }

    /**
     * Builds a comma-joined id string with a trailing comma and hands it to ObjectUtils.isEmpty, e.g. ids 12
     * and 34 give "12,34,". Nothing is written when there is no adapter or ObjectUtils.isEmpty reports the
     * list.
     */
    final private void saveCompanyIds() {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        for (Company company : adapter.getData()) {
            sb.append(company.companyId);
            sb.append(",");
        }

        ObjectUtils.isEmpty(sb);
    }

    /**
     * Each of the four state setters returns early once the view fields are unbound or the hosting
     * activity is no longer alive, so a network callback that arrives after teardown changes
     * nothing.
     */
    final private void showContent() {
        if (mMultiStateLayout == null) {
            return;
        }

        final Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    /**
     * Reports the adapter's own order-changed flag; the adapter is read without a null check, so
     * initRecyclerView must have run.
     */
    final public boolean hasChanges() {
        return adapter.isOrderChanged();
    }

    /**
     * Public, unlike the other three state setters, so code outside this class can force the empty
     * view.
     */
    final public void showEmpty() {
        if (mMultiStateLayout == null) {
            return;
        }

        final Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
    }

    final private void showError() {
        if (mMultiStateLayout == null) {
            return;
        }

        final Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
    }

    final private void showLoading() {
        if (mMultiStateLayout == null) {
            return;
        }

        final Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
    }

    /**
     * The listener runs as each state's view is created, so only the error and network-error views
     * get a tap handler; the loading, content and empty views get none.
     */
    private void setupStateViewListener() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View childView, int stateType) {
                // the views of states 3 and 4 reload the list when tapped
                if (stateType == MultiStateLayout.State.ERROR || stateType == MultiStateLayout.State.NETWORK_ERROR) {
                    // A retry goes through loadData, which shows the loading view again only when
                    // the adapter still has no rows.
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Load-more is turned off, so rows change only through loadData's setNewData or its clearing
     * of the list.
     */
    private void initRecyclerView() {
        adapter = new ProEditQuotesAdapter();
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager;
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(true);
        final ItemTouchHelper.Callback callback = new ItemTouchCallback();
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Gives a short haptic pulse when a drag starts: 40 ms from P, 60 ms on O, 80 ms on N and 100
     * ms below N. VibrationEffect is used only from O, the first level that has it. Nothing
     * happens without a context or a vibrator service.
     */
    private void vibrate() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vibrator.vibrate(80);
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Binding must come first, because initRecyclerView and setupStateViewListener both use the
     * bound views.
     */
    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
        setupStateViewListener();
    }

    @Override
    public void onEventMessage(final EventMessage event) {
        super.onEventMessage(event);
        // The drag message reaches every binder, one per tag. The checks below start the drag only
        // in the binder whose tag id equals arg_index and whose row at arg_position still holds
        // company arg_id. For example, index "7", position 2 and id "A" start a drag only if
        // tag.id is "7" and row 2 is company "A".
        if ("com.galnera.actions_optional_quotes_edit_drag".equals(event.getAction())) {
            if (getAdapter() == null || ObjectUtils.isEmpty(getAdapter().getData())) {
                return;
            }
            final String index = event.getBundle().getString("com.galnera.arg_index");
            final String id = event.getBundle().getString("com.galnera.arg_id");
            final int position = event.getBundle().getInt("com.galnera.arg_position");
            if (tag.id.equals(index) && getAdapter().getData().get(position).companyId.equals(id)) {
                // findViewHolderForAdapterPosition gives null for a row that is not laid out, such
                // as one scrolled off screen, and the instanceof check turns that into an early
                // return.
                final RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (!(vh instanceof ProEditQuotesViewHolder)) {
                    return;
                }
                final ProEditQuotesViewHolder holder = (ProEditQuotesViewHolder) vh;
                itemTouchHelper.startDrag(holder);
                // Marks the dragged row with a darker tint in dark mode and a light grey
                // otherwise; ProEditQuotesViewHolder.resetColor sets it back to transparent.
                ViewUtils2.setBackgroundColorRes(UserCache.isDarkMode ? R.color.pro_standard_black_000000_60 : R.color.pro_standard_black_CCCCCC_50, holder.itemView);
                vibrate();
            }
        }
    }

    /**
     * Needs a live BaseActivity host, because the request is bound to that activity's DESTROY
     * event, which stops the callbacks once it is destroyed.
     */
    public void loadData() {
        final Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;
        if (!ActivityUtils.isActivityAlive(baseActivity)) {
            return;
        }
        // When offline, the error view replaces the list only if there is nothing to show; a list
        // that already has rows is left as it is.
        if (!NetworkUtils.isConnected()) {
            if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                showError();
            }
            return;
        }
        // Loading is shown only for an empty list, so a refresh over existing rows keeps them
        // visible.
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            showLoading();
        }
        // The request runs on the io scheduler and results come back on the main thread, where the
        // adapter and views are changed.
        CorporateDataRepo.getInstance()
                .getProUserCompanyList(null, tag.id, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Company>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProResponseWrapper<Company>>> responseResult) {
                        // A null response, body or data, or an empty datalist, all count as empty:
                        // the empty view is shown, old rows are cleared and load-more is marked
                        // ended.
                        if (responseResult == null || responseResult.body() == null || responseResult.body().data == null || ObjectUtils.isEmpty(responseResult.body().data.datalist)) {
                            showEmpty();
                            if (adapter != null) {
                                if (ObjectUtils.isNotEmpty(adapter.getData())) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        List<Company> list = responseResult.body().data.datalist;
                        adapter.setNewData(list);

                        // The tag id reaches the rows as arg_index; each ProEditQuotesViewHolder
                        // puts it into its drag message, and onEventMessage matches it against
                        // tag.id.
                        final Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_index", tag.id);
                        adapter.setArguments(bundle);

                        showContent();
                        adapter.getLoadMoreModule().loadMoreComplete();
                        saveCompanyIds();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Shows the empty view whenever the stream finishes with zero rows in the
                        // adapter.
                        if (adapter != null && adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure shows the network-error view, whose tap handler retries.
                        super.onError(throwable);
                        showError();
                    }
                });
    }

    public ProEditQuotesAdapter getAdapter() {
        return adapter;
    }

    public void resetViews() {
        ColorUtils.refreshRecyclerView(mRecyclerView);
        ColorUtils.refreshAdapter(adapter);
        ColorUtils.refreshAdapterViews(adapter);
    }

    /**
     * Each bind replaces the tag and reloads, so binding a different ProTag shows that tag's
     * companies.
     */
    @Override
    protected void onDataBinding(@NonNull View view, ProTag data) {
        tag = data;
        loadData();
    }

    /**
     * Unbinding nulls the view fields, and the state setters rely on those null checks afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
