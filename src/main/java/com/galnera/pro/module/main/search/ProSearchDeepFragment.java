/*
 * Column tab of pro search. It lists column articles converted to FeedItems under a header holding
 * a horizontal list of matching columns. Paging is driven by the parent ProSearchFragment:
 * load-more calls its search(false), and each response comes back through handleResponse, whose
 * refresh flag chooses between replacing and appending. The adapter arguments carry this class
 * name, so rows can tell which tab they are in.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.FeedItemUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.utils.ColorUtils;

import java.util.List;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

// PRO 搜索 Tab - 专栏文章列表
public class ProSearchDeepFragment extends BaseProSearchResultFragment<ProSearchResultWrapper<ProSearchDeep>, FeedItem> implements TabTitleProvider {

    /**
     * Feeds the header's horizontal column list; it is only refilled on refresh responses.
     */
    private ProSearchColumnAdapter mColumnAdapter = new ProSearchColumnAdapter();
    private View mDividerView;

    public static ProSearchDeepFragment newInstance() {
        return new ProSearchDeepFragment();
    }

    public static ProSearchDeepFragment newInstanceWithArg(String arg) {
        ProSearchDeepFragment fragment = new ProSearchDeepFragment();
        Bundle args = new Bundle();
        // The string is stored under "com.galnera.arg_string" for code that reads the arguments.
        args.putString("com.galnera.arg_string", arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);

        // Rebinds every row so that its colors follow the new mode.
        ColorUtils.refreshAdapter(adapter);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_column);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created only here, and handleResponse returns early until this has run.
        adapter = new ProSearchDeepAdapter();

        Bundle bundle = new Bundle();
        // A holder that reads this flag, as ProSearchExternalArticleViewHolder does, applies its
        // fixed padding.
        bundle.putBoolean("com.galnera.arg_boolean", true);
        bundle.putString("com.galnera.arg_class_name", ProSearchDeepFragment.class.getName());
        ((BaseAdvancedAdapter) adapter).setArguments(bundle);

        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Fragment fragment = getParentFragment();
                // Load-more does something only when this fragment is nested in ProSearchFragment.
                if (!(fragment instanceof ProSearchFragment)) {
                    return;
                }
                ((ProSearchFragment) fragment).search(false);
            }
        });
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).topMargin = ConvertUtils.dp2px(24);// 设置头部距离

        // The header is inflated without a parent, and the divider reference is kept so refresh
        // responses can show or hide it.
        View headerView = View.inflate(getContext(), R.layout.pro_header_search_column_horizontal_list, null);
        mDividerView = headerView.findViewById(R.id.view_divider);
        RecyclerView recyclerView = headerView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mColumnAdapter);

        adapter.addHeaderView(headerView);
    }

    @Override
    public void handleResponse(HttpResponse<ProSearchResultWrapper<ProSearchDeep>> response, boolean refresh) {
        if (adapter == null) {
            return;
        }
        // An empty or missing result ends load-more. The state switches to 1 only on refresh or
        // while the list is empty, so a failed later page keeps the rows already shown.
        if (response == null || response.data == null || ObjectUtils.isEmpty(response.data.datalist)) {
            adapter.getLoadMoreModule().loadMoreEnd();

            if (refresh || ObjectUtils.isEmpty(adapter.getData())) {
                updateState(1);

            }
            return;
        }

        // FeedItemUtils.transformAll converts the search models into the FeedItem type the adapter
        // holds.
        List<FeedItem> deepList = FeedItemUtils.transformAll(response.data.datalist);

        // An empty adapter also takes the replace path, so an append into an empty list acts like
        // a first page.
        if (refresh || ObjectUtils.isEmpty(adapter.getData())) {
            adapter.setNewData(deepList);
            mMultiStateLayout.requestLayout();
        } else {
            adapter.addData(deepList);
        }

        adapter.getLoadMoreModule().loadMoreComplete();

        // The header columns and divider change only on refresh; appended pages leave them as they
        // were.
        if (refresh) {
            mColumnAdapter.setNewData(response.data.depthColumnList);
            if (mDividerView != null) {
                mDividerView.setVisibility(ObjectUtils.isEmpty(response.data.depthColumnList) ? View.GONE : View.VISIBLE);
            }
        }

        updateState(0);

    }

    @Override
    public rx.Observable<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>> requestData(String keyword) {
        // The page field comes from the base class and is sent with the keyword.
        return ProSearchApi.create().searchDeepMerged(keyword, page);
    }

    @Override
    int getPageSize() {
        return 1;
    }

    @Override
    String getItemId(int position) {
        // Both lookups index the adapter's data list directly, giving the base class the article
        // id and the column id of that row.
        FeedItem item = adapter.getData().get(position);
        return item.getArticleId();
    }

    @Override
    protected String getItemKey(int position) {
        FeedItem item = adapter.getData().get(position);
        return item.getColumnId();
    }
}
