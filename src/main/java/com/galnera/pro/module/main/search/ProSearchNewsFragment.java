/*
 * Shows the news tab of the search results as a paged list. onViewCreated builds a
 * ProSearchNewsAdapter whose load-more asks the parent ProSearchFragment to run the next
 * non-refresh search. requestData fetches the current page for a keyword, and handleResponse
 * either replaces or appends rows and sets the layout state. The page counter and the refresh flag
 * come from the base fragment.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.optional.TabTitleProvider;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class ProSearchNewsFragment extends BaseProSearchResultFragment<ProSearchResultWrapper<News>, News> implements TabTitleProvider {

    public static ProSearchNewsFragment newInstance() {
        return new ProSearchNewsFragment();
    }

    /**
     * Stores the keyword under the shared string-argument key, whereas newInstance leaves the
     * arguments unset.
     */
    public static ProSearchNewsFragment newInstanceWithKeyword(String keyword) {
        ProSearchNewsFragment newsFragment = new ProSearchNewsFragment();
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_string", keyword);
        newsFragment.setArguments(args);
        return newsFragment;
    }

    @Override
    public String getTabTitle() {
        // Reads the title through the application instance, so it does not need the fragment to be
        // attached.
        return App.getInstance().getString(R.string.pro_search_news);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ProSearchNewsAdapter();
        Bundle args = new Bundle();
        args.putBoolean("com.galnera.arg_boolean", true);
        // The adapter gets a boolean flag set to true and this fragment's class name as arguments.
        args.putString("com.galnera.arg_class_name", ProSearchNewsFragment.class.getName());
        ((BaseAdvancedMultiItemAdapter) adapter).setArguments(args);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Fragment parentFragment = getParentFragment();
                // Load-more only proceeds when this fragment is nested in a ProSearchFragment;
                // otherwise the request is dropped.
                if (!(parentFragment instanceof ProSearchFragment)) {
                    return;
                }
                ((ProSearchFragment) parentFragment).search(false);
            }
        });
        // Load-more does not trigger while the first page doesn't fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The layout params are cast to margin params, so the list must sit in a parent whose
        // params support margins; the 24 dp top margin is written into them in place.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        lp.topMargin = ConvertUtils.dp2px(24f);
    }

    @Override
    public void handleResponse(HttpResponse<ProSearchResultWrapper<News>> response, boolean isRefresh) {
        // Responses that arrive before onViewCreated has built the adapter are ignored.
        if (adapter == null) {
            return;
        }
        // A missing response, missing data or empty list ends load-more. State 1 is shown only on
        // a refresh or when the list is still empty, so an empty later page keeps the earlier
        // rows.
        if (response == null || response.data == null || com.blankj.utilcode.util.ObjectUtils.isEmpty(response.data.datalist)) {
            adapter.getLoadMoreModule().loadMoreEnd();
            if (isRefresh || com.blankj.utilcode.util.ObjectUtils.isEmpty(adapter.getData())) {
                updateState(1);
            }
            return;
        }

        // Rows are appended only for a load-more with rows already shown. For example, a refresh
        // with 38 rows replaces the list, and a later page of 38 is added to make 76.
        if (isRefresh || com.blankj.utilcode.util.ObjectUtils.isEmpty(adapter.getData())) {
            adapter.setNewData(response.data.datalist);
            // Lays the state layout out again after the list content is replaced.
            mMultiStateLayout.requestLayout();
        } else {
            adapter.addData(response.data.datalist);
        }
        // Releases the footer for the next load, and state 0 shows the list.
        adapter.getLoadMoreModule().loadMoreComplete();
        updateState(0);
    }

    @Override
    public rx.Observable<HttpResponse<ProSearchResultWrapper<News>>> requestData(String keyword) {
        // page is the base fragment's counter for the next page to fetch.
        return ProSearchApi.create().searchNews(keyword, page);
    }

    @Override
    String getItemId(int position) {
        // The position must index into the adapter's current rows.
        return adapter.getData().get(position).getArticleId();
    }

    @Override
    int getPageSize() {
        // This tab loads 38 items per page.
        return 38;
    }
}
