/*
 * Builds the search landing list with SearchHomeDataController from hot words and saved search
 * history. On view creation it requests hot words. The last non-empty set is kept, so every later
 * rebuild of the list includes it, and the response placeholder is passed to a parent
 * HxSearchFragment as the search hint. Success and failure both end in the content state. The
 * public methods let the parent save a search key, rebuild the list and show or hide a progress
 * dialog.
 */
package com.galnera.module.search.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.search.SearchHotModel;
import com.galnera.module.search.adapter.SearchHomAdapter;
import com.galnera.module.search.controller.SearchHomeDataController;
import com.galnera.module.search.datarepo.SearchDataRepo;
import com.galnera.module.search.entity.HotWordsEntity;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHomeFragment extends BaseFragment {

    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;

    /**
     * Created lazily from the host activity by whichever of saveSearchHistory or initLoadData runs
     * first.
     */
    private SearchHomeDataController mDataController;
    private SearchHomAdapter mAdapter;
    /**
     * Stays null until a response brings a non-empty hot-word list. It is reused by
     * saveSearchHistory and refreshData, so rebuilding the history does not drop the hot words.
     */
    private HotWordsEntity mHotWordsEntity;
    private HXProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The state listener is installed before the request starts, so it is in place for
        // whatever state the request leads to.
        initMultiStateLayout();
        reqData();
    }

    private void initViews() {
        mAdapter = new SearchHomAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_home;
    }

    private void reqData() {
        new SearchDataRepo()
                .reqHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SearchHotModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SearchHotModel>> tContent) {
                        if (tContent != null && tContent.body() != null && tContent.body().data != null) {
                            // An empty datalist leaves both the stored hot words and the list
                            // unchanged. The placeholder is still forwarded.
                            if (ObjectUtils.isNotEmpty(tContent.body().data.datalist)) {
                                mHotWordsEntity = new HotWordsEntity();
                                // 把数组转换单实例
                                mHotWordsEntity.addHotWords(tContent.body().data.datalist);
                                initLoadData(mHotWordsEntity);
                            }

                            // The hint is set only when the parent is an HxSearchFragment; any
                            // other parent ignores the placeholder.
                            if (getParentFragment() instanceof HxSearchFragment) {
                                ((HxSearchFragment) getParentFragment()).setHintString(tContent.body().data.placeholder);
                            }
                        }
                        // The content state is set even when the response or its data is null.
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list is still built, passing null for the hot words.
                        initLoadData(null);
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }
                });
    }

    /**
     * 保存历史记录
     *
     * @param searchKey 关键词
     */
    public void saveSearchHistory(String searchKey) {
        if (mDataController == null) {
            mDataController = new SearchHomeDataController(getActivity());
        }
        // The key is saved first, and the list is then rebuilt with the stored hot words so that
        // the new history entry appears.
        mDataController.saveSearchHistory(searchKey);
        initLoadData(mHotWordsEntity);
    }

    /**
     * 外部显示历史纪录
     */
    public void refreshData() {
        initLoadData(mHotWordsEntity);
    }

    /**
     * Builds the list through the controller and replaces the adapter contents. If initViews has
     * not yet created the adapter, the built list is discarded.
     */
    private void initLoadData(HotWordsEntity hotWordsEntity) {
        if (mDataController == null) {
            mDataController = new SearchHomeDataController(getActivity());
        }
        ArrayList<BaseMultiItemModel> list = mDataController.getData(hotWordsEntity);
        if (mAdapter != null) {
            mAdapter.clearAllData();
            mAdapter.setNewData(list);
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(getContext())) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        reqData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    public void setOrigin(int origin) {

    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgress() {
        // The dialog is created once, and only while attached to an activity. It is shown only
        // when not already showing, so repeated calls do not stack dialogs.
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = new HXProgressDialog(getActivity()).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onDarkModeChange(boolean open) {
        super.onDarkModeChange(open);
        // Clears the recycled view pool so that item views inflated in the old mode are not
        // reused, then rebinds every item.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }
}
