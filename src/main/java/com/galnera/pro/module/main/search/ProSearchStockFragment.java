/*
 * Shows stock search results as a paged list inside a parent ProSearchFragment. requestData
 * fetches one page for the search text and the current page number. handleResponse then marks
 * companies already chosen, either replaces or appends the rows, and drives the load-more footer
 * and the view state. Reaching the end of the list asks the parent to search again, so paging
 * requests go through the parent rather than this fragment.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.optional.TabTitleProvider;

import java.util.List;

import rx.Observable;

public class ProSearchStockFragment extends BaseProSearchResultFragment<ProSearchResultWrapper<Company>, Company> implements TabTitleProvider {

    public static ProSearchStockFragment newInstance() {
        return new ProSearchStockFragment();
    }

    public static ProSearchStockFragment newInstanceWithArg(String data) {
        ProSearchStockFragment fragment = new ProSearchStockFragment();
        Bundle arg = new Bundle();
        // The string is stored under the generic string-argument key; nothing in this class reads
        // it back.
        arg.putString("com.galnera.arg_string", data);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_search_stock);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ProSearchStockAdapter();
        // The class name tagged here is what lets each row's click tracking tell the stock tab
        // apart from the combined results list.
        Bundle arg = new Bundle();
        arg.putString("com.galnera.arg_class_name", ProSearchStockFragment.class.getName());
        ((BaseAdvancedAdapter) adapter).setArguments(arg);

        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Outside a ProSearchFragment parent, reaching the end of the list sends no
                // request.
                if (getParentFragment() instanceof com.galnera.pro.module.main.search.ProSearchFragment) {
                    ((ProSearchFragment) getParentFragment()).search(false);
                }
            }
        });
        // Load more starts disabled, and nothing in this file turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The cast holds only while the list's parent supplies margin layout params; the 24dp top
        // margin is written into the existing params object.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        mlp.topMargin = SizeUtils.dp2px(24f);
    }

    @Override
    public void handleResponse(HttpResponse<ProSearchResultWrapper<Company>> response, boolean refresh) {
        // A response that arrives before onViewCreated has created the adapter is dropped.
        if (adapter == null) {
            return;
        }

        // newData stays null for a null response, null data or an empty datalist, and all three
        // are treated as the end of results.
        List<Company> newData = null;
        if (response != null && response.data != null && !ObjectUtils.isEmpty(response.data.datalist)) {
            newData = response.data.datalist;
            // 标记已选择项
            OptionalCompanyManager.newInstance().markSelectedAll(newData);
        }

        if (newData == null) {
            // Example: a second page coming back empty keeps the rows already shown and only ends
            // paging; state 1 is applied just when this was a refresh or the list was already
            // empty.
            adapter.getLoadMoreModule().loadMoreEnd();
            if (refresh || ObjectUtils.isEmpty(adapter.getData())) {
                updateState(1);
            }
        } else {
            // An empty adapter is replaced even when refresh is false, so a first page arriving
            // through load more still shows up.
            if (refresh || ObjectUtils.isEmpty(adapter.getData())) {
                adapter.setNewData(newData);
                mMultiStateLayout.requestLayout();
            } else {
                adapter.addData(newData);
            }
            adapter.getLoadMoreModule().loadMoreComplete();
            updateState(0);
        }
    }

    @Override
    public Observable<HttpResponse<ProSearchResultWrapper<Company>>> requestData(String searchText) {
        return ProSearchApi.create().searchCompany(searchText, page);
    }

    @Override
    String getItemId(int position) {
        // The id is the row's companyId; a position outside the current data list throws.
        return adapter.getData().get(position).companyId;
    }

    @Override
    int getPageSize() {
        // Expected rows per page; the combined results row passes the same 23 to its tracker.
        return 23;
    }
}
