/*
 * Shows the companies under one tag in a draggable, selectable list and lets selected rows be
 * deleted on the server. The tag is passed in as a serialized argument, but mProTag is read from
 * it only in getPageTitle, so onViewCreated sets nothing up unless the title was requested first.
 * fetchData loads the tag's companies and moves the state layout through loading, empty, error and
 * content, and a tap on a failure state fetches again. A drag starts when an event arrives
 * carrying an adapter position. Deletion goes through a confirm dialog and then a server call
 * before the selected rows are dropped locally.
 */
package com.galnera.pro.module.main.optional;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.menu.viewbinder.ItemDragHelperCallback;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ViewHelper;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProEditQuotesFragmentBak extends BaseFragment implements IPageTitle {


    /**
     * Both view fields are package-private so the generated binder can assign and clear them.
     */
    MultiStateLayout            mMultiStateLayout;
    RecyclerView                mRecyclerView;

    private ProEditQuotesAdapter mAdapter;
    /**
     * Kept in a field so onEvent can start a drag on the helper that setupViews attached.
     */
    private ItemTouchHelper      mItemTouchHelper;
    /**
     * Set only inside getPageTitle, and null until that runs.
     */
    private ProTag              mProTag;

    /**
     * 是否全选
     */
    private boolean mAllSelected;
    private String  mAllSortIds;
    private String  mUsaSortIds;
    private String  mShangHaiShenZhenSortIds;
    private String  mHongKongSortIds;

    public static ProEditQuotesFragmentBak newInstance(ProTag proTag) {
        ProEditQuotesFragmentBak fragment = new ProEditQuotesFragmentBak();
        Bundle args = new Bundle();
        // getPageTitle reads the tag back from the arguments under this same key.
        args.putSerializable("com.galnera.arg_data", proTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_edit_quotes_view_binder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a tag, the adapter and touch helper are never created, so later calls that use
        // them would find them null.
        if (mProTag == null) return;
        // Views come first because fetchData checks the adapter's data to decide whether to show
        // the loading state.
        setupViews();
        setupListeners();
        fetchData();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_optional_quotes_edit_drag".equals(event.getAction())) {
            int position = event.getBundle().getInt("com.galnera.arg_position");
            // A row that is not currently laid out yields null, which also fails the instanceof
            // check, so such events are ignored.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (!(viewHolder instanceof ProEditQuotesViewHolder)) {
                return;
            }
            ProEditQuotesViewHolder holder = (ProEditQuotesViewHolder) viewHolder;
            // The row is given to the touch helper, then highlighted in red and marked with a
            // short vibration as feedback.
            mItemTouchHelper.startDrag(holder);
            ViewHelper.setBackgroundResource(R.color.red,holder.itemView);
            vibrator();
        }
    }

    @Override
    public String getPageTitle() {
        // Besides returning the title, this has the side effect of loading mProTag, which
        // onViewCreated depends on.
        mProTag = getArguments() == null ? null : (ProTag) getArguments().getSerializable("com.galnera.arg_data");
        return mProTag == null ? null : mProTag.tag;
    }

    /**
     * Gives a 20 ms one-shot vibration: VibrationEffect on API 26 and above, and the plain
     * duration overload below that.
     */
    private void vibrator() {
        Context context = getContext();
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20L);
        }
    }

    private void setupViews() {
        mAdapter = new ProEditQuotesAdapter();
        // Load more ends up disabled because the whole list arrives in a single request.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(true);

        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void setupListeners() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int i) {
                // 3 and 4 are the failure states: tap to retry
                if (i == 3 || i == 4) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchData();
                        }
                    });
                }
            }
        });

    }


    /**
     * Joins the ids of the selected rows with commas; for example, selected ids 12 and 40 become
     * "12,40," and then "12,40" once the trailing comma is removed.
     */
    private void deleteOptionalCompany() {
        StringBuilder builder = new StringBuilder();
        List<Company> data = mAdapter.getData();
        for (Company company : data) {
            if (company.selected) {
                builder.append(company.companyId);
                builder.append(",");
            }
        }
        // An empty builder means nothing was selected, so no request is sent.
        if (ObjectUtils.isEmpty(builder)) {
            return;
        }

        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance()
                .getUserCompanyManagementObservable(
                        builder.deleteCharAt(builder.length() - 1).toString(),
                        false
                );
        // The request is tied to activity destruction only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getActivity()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<BaseModel>> response) {
                // 选中的全删除
                Iterator<Company> iterator = data.iterator();
                while (iterator.hasNext()) {
                    Company company = iterator.next();
                    if (company.selected) {
                        iterator.remove();
                    }
                }
                if (mAdapter == null) return;
                mAdapter.notifyDataSetChanged();
                Toasts.showShort(R.string.optional_add_remove_success);
            }
        });
    }

    /**
     * Both buttons only dismiss the dialog.
     */
    private void showCloseDialog() {
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_close_title)
                .setPositiveButton(R.string.pro_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .setNegativeButton(R.string.pro_not_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .create()
                .showDialog();
    }

    /**
     * Shows no dialog when the activity is gone, the list is empty, or no row is selected. On
     * confirm, the dialog is dismissed before the delete request is made.
     */
    private void showDeleteDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        boolean selected = false;
        for (Company company : mAdapter.getData()) {
            if (company.selected) {
                selected = true;
                break;
            }
        }

        if (!selected) {
            return;
        }
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_delete_title)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        deleteOptionalCompany();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }


    /**
     * Needs a live BaseActivity, because the request is bound to that activity's destruction.
     */
    private void fetchData() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!ActivityUtils.isActivityAlive(baseActivity)) return;

        if (!NetworkUtils.isConnected()) {
            // When offline, the error state is shown only if nothing is listed yet, so rows
            // already on screen stay visible.
            if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
                setErrorLayout();
            }
            return;
        }
        // Likewise, the loading state replaces the list only when it is empty, so a refresh keeps
        // the current content showing.
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            setLoadingLayout();
        }

        Observable<Response<HttpResponse<ProResponseWrapper<Company>>>> proUserCompanyList =
                CorporateDataRepo.getInstance().getProUserCompanyList(null,
                        mProTag.id, null);
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription ends when the activity is destroyed.
        proUserCompanyList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<Company>>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ProResponseWrapper<Company>>> response) {
                        // A missing response, body or payload counts the same as an empty list:
                        // the empty state is shown and load more is marked ended.
                        if (response == null || response.body() == null || response.body().data == null ||
                        ObjectUtils.isEmpty(response.body().data.datalist)) {
                            setEmptyLayout();
                            if (mAdapter != null) {
                                mAdapter.loadMoreEnd();
                            }
                            return;
                        }

                        List<Company> data = response.body().data.datalist;
                        // setNewData replaces any earlier rows rather than appending to them.
                        mAdapter.setNewData(data);
                        setContentLayout();
                        mAdapter.loadMoreComplete();
                        recordSortIds();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error state is one of the two states the listener makes tappable, so
                        // the user can retry from here.
                        setErrorLayout();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion checks the adapter again, so a list that is still empty at
                        // the end always shows the empty state.
                        if (mAdapter != null && mAdapter.getItemCount() == 0) {
                            setEmptyLayout();
                        }
                    }
                });
    }

    private void recordSortIds() {

        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (Company company : mAdapter.getData()) {
            builder.append(company.companyId);
            builder.append(",");
        }

        if (ObjectUtils.isEmpty(builder)) {
            return;
        }
    }

    /**
     * Each of these four state setters does nothing once the layout is unbound or the activity is
     * gone, so late network callbacks after teardown have no effect.
     */
    private void setLoadingLayout() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(2);
    }

    private void setErrorLayout() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(4);
    }

    private void setEmptyLayout() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(1);
    }

    private void setContentLayout() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(0);
    }
}
