/*
 * The choice tab of the search results. It builds a ProSearchChoiceAdapter whose load-more asks
 * the parent ProSearchFragment for the next page through search(false). requestData fetches the
 * current page, and handleResponse replaces or appends rows before setting the state through
 * updateState.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.optional.TabTitleProvider;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Pro 搜索精选视图
 */
public class ProSearchChoiceFragment extends BaseProSearchResultFragment<ProSearchResultWrapper<ProChoice>, ProChoice> implements TabTitleProvider {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created after super.onViewCreated, which has already started exposure
        // tracking. Until then, getItemId cannot read rows.
        adapter = new ProSearchChoiceAdapter();
        Bundle arguments = new Bundle();
        // The adapter receives this fragment's class name in its arguments.
        arguments.putString("com.galnera.arg_class_name", getClass().getName());
        ((BaseAdvancedAdapter) adapter).setArguments(arguments);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Fragment parentFragment = getParentFragment();
                // Load-more does nothing unless the fragment sits inside a ProSearchFragment.
                if (!(parentFragment instanceof ProSearchFragment)) return;
                ((ProSearchFragment) parentFragment).search(false);
            }
        });
        // When the first page does not fill the screen, load-more is not triggered.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        // The margin is changed on the existing layout params object and not set again.
        layoutParams.topMargin = SizeUtils.dp2px(24.0F);
    }

    public static ProSearchChoiceFragment newInstance() {
        return new ProSearchChoiceFragment();
    }

    public static ProSearchChoiceFragment newInstanceWithKeyword(String keyword) {
        final ProSearchChoiceFragment fragment = new ProSearchChoiceFragment();
        final Bundle b = new Bundle();
        // The keyword is stored under the arg_string key; this class does not read it back.
        b.putString("com.galnera.arg_string", keyword);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    int getPageSize() {
        // Passed to the exposure tracker as its page size in onViewCreated.
        return 36;
    }

    @Override
    public rx.Observable<HttpResponse<ProSearchResultWrapper<ProChoice>>> requestData(String keyword) {
        // page is read when the request is built, so showLoading, showError and refresh must have
        // adjusted it before this call.
        return ProSearchApi.create().searchChoice(keyword, page);
    }

    @Override
    public void handleResponse(HttpResponse<ProSearchResultWrapper<ProChoice>> response, boolean isRefresh) {
        if (adapter == null) return;
        // A missing or empty list ends load-more. updateState(1) runs only on a refresh or when no
        // rows are shown. For example, an empty third page with 72 rows loaded only ends the
        // footer.
        if (response == null || response.data == null || ObjectUtils.isEmpty(response.data.datalist)) {
            adapter.getLoadMoreModule().loadMoreEnd();
            if (isRefresh || ObjectUtils.isEmpty(adapter.getData())) {
                updateState(1);
            }
            return;
        }
        // A refresh, or a first page arriving into an empty list, replaces the rows; later pages
        // are appended.
        if (isRefresh || ObjectUtils.isEmpty(adapter.getData())) {
            adapter.setNewData(response.data.datalist);
            mMultiStateLayout.requestLayout();
        } else {
            adapter.addData(response.data.datalist);
        }
        adapter.getLoadMoreModule().loadMoreComplete();
        updateState(0);
    }

    @Override
    String getItemId(int position) {
        // Throws for a position outside the loaded rows.
        return adapter.getData().get(position).id;
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_search_choice);
    }
}
