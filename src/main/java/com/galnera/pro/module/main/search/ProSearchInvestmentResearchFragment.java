/*
 * Investment-research results page. ProSearchFragment calls requestData with the keyword and the
 * current page, then passes the response to handleResponse. When a fresh search finds nothing, the
 * page turns off load-more and fetches a general research list, shown under a not-found header.
 * Load-more calls back into the parent's search(false), which appends results. The adapter starts
 * with load-more disabled, and only a non-empty keyword result enables it.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import subscriber.HttpSubscriber;
import rx.Observable;

import java.util.List;

public class ProSearchInvestmentResearchFragment extends BaseProSearchResultFragment<ProSearchResultWrapper<ProSearchInvestmentResearch>, ProSearchInvestmentResearch> implements TabTitleProvider {

    /**
     * On success it replaces the list and adds the not-found header only when none is present, so
     * two empty searches in a row still show one header. An empty or null response sets state code
     * 1, and an error sets state code 3.
     */
    private void fetchResearchList() {
        ProDataApi.newInstance().getSearchInvestmentResearch()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<HttpResponse<List<ProSearchInvestmentResearch>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<ProSearchInvestmentResearch>> httpResponse) {

                        if (httpResponse == null || ObjectUtils.isEmpty(httpResponse.data)) {
                            updateState(1);
                            return;
                        }
                        // Checked after the empty test, so an empty response still updates the
                        // state even when there is no adapter.
                        if (adapter == null) return;
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.setNewData(httpResponse.data);
                        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayoutCount() == 0) {
                            View view = View.inflate(getContext(), R.layout.pro_header_investment_research_not_found, null);
                            adapter.addHeaderView(view);
                        }
                        updateState(0);
                        mMultiStateLayout.requestLayout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateState(3);
                    }
                });
    }

    /**
     * An empty or missing result list ends load-more. On a fresh search it also turns load-more
     * off and shows the fallback list. On a load-more page it only stops further paging.
     */
    @Override
    public void handleResponse(HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>> response, boolean refresh) {
        if (adapter == null) return;
        if (response == null
          || response.data == null
          || ObjectUtils.isEmpty(response.data.datalist)) {
            adapter.getLoadMoreModule().loadMoreEnd();
            if (refresh) {
                // 无搜索结果时加载投研列表并展示未找到提示
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                fetchResearchList();
            }
            return;
        }
        // A fresh search, or an empty adapter, replaces the list. A later page, such as page 2, is
        // appended to the list.
        if (refresh || ObjectUtils.isEmpty(adapter.getData())) {
            adapter.setNewData(response.data.datalist);
            mMultiStateLayout.requestLayout();
        } else {
            adapter.addData(response.data.datalist);
        }
        // Removes the not-found header that an earlier fallback may have added, since keyword
        // results are now shown.
        adapter.removeAllHeaderView();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreComplete();
        updateState(0);
    }


    /**
     * Uses the item's moment_id at that adapter position as its identifier.
     */
    @Override
    String getItemId(int position) {
        return ((ProSearchInvestmentResearch)(adapter.getData()).get(position)).moment_id;
    }

    /**
     * This page requests 25 items per page.
     */
    @Override
    int getPageSize() {
        return 25;
    }

    public static ProSearchInvestmentResearchFragment newInstance() {
        return new ProSearchInvestmentResearchFragment();
    }

    /**
     * Stores the keyword under the same key that ProSearchFragment uses for its own argument.
     */
    public static ProSearchInvestmentResearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_string", keyword);
        ProSearchInvestmentResearchFragment fragment = new ProSearchInvestmentResearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_investment_research);
    }

    /**
     * Load-more starts disabled, so nothing pages until handleResponse gets keyword results. The
     * list's top margin is set to 24dp on its existing layout params.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ProSearchInvestmentResearchAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging goes through the parent so that it uses the shared subscription and the
                // current pager page. It is ignored when the parent is not a ProSearchFragment.
                Fragment parentFragment = getParentFragment();
                if (!(parentFragment instanceof ProSearchFragment)) {
                    return;
                }
                ((ProSearchFragment) parentFragment).search(false);
            }
        });
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(24.0F);
    }

    /**
     * page is the page counter held by the base class.
     */
    @Override
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>> requestData(String keyword) {
        return ProSearchApi.create().searchInvestmentResearch(keyword, page);
    }
}
