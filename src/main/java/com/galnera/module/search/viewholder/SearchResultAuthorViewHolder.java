/*
 * Shows up to three author matches from a search, an empty notice when there are none, and a more
 * row that opens the full author list. bind stores the entity and switches visibility among these
 * three views. onClick uses the stored search text to start SearchUserListActivity.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.search.adapter.SearchResultAuthorListAdapter;
import com.galnera.module.search.entity.SearchResultAuthorListEntity;
import com.galnera.ui.activity.SearchUserListActivity;
import com.galnera.utils.UMEvent;

public class SearchResultAuthorViewHolder extends BaseViewHolder implements IViewHolder<SearchResultAuthorListEntity> {
    public static final int RES_ID = R.layout.item_search_result_author;
    private Context mContext;

    RecyclerView mRecyclerView;

    TextView mEmpty;

    LinearLayout mMoreAuthor;

    private SearchResultAuthorListEntity mItem;
    private SearchResultAuthorListAdapter mSearchResultAuthorListAdapter;

    public SearchResultAuthorViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        try {
            // If resolving an Activity throws, the view's context is used instead, so mContext is
            // always assigned.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }

        // Created and attached once, so each bind only replaces the adapter's data.
        mSearchResultAuthorListAdapter = new SearchResultAuthorListAdapter();
        mRecyclerView.setAdapter(mSearchResultAuthorListAdapter);
    }


    @Override
    public void bind(SearchResultAuthorListEntity item) {
        mItem = item;
        // A null entity and a null or empty datalist both take the else branch, which shows the
        // empty notice.
        if (item != null && !ObjectUtils.isEmpty(item.datalist)) {
            // At most three authors are passed on; for 5 entries, subList(0, 3) keeps indexes 0 to
            // 2.
            if (item.datalist.size() > 3) {
                mSearchResultAuthorListAdapter.setNewData(item.datalist.subList(0, 3));
            } else {
                mSearchResultAuthorListAdapter.setNewData(item.datalist);
            }

            mEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The more row follows total: 3 shown rows with total 12 show it, while total 3 hides
            // it.
            if (item.total > 3) {
                mMoreAuthor.setVisibility(View.VISIBLE);
            } else {
                mMoreAuthor.setVisibility(View.GONE);
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mMoreAuthor.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_author:
                // The event is logged with the application instance as context, and it is logged
                // whether or not navigation follows.
                UMEvent.eventMap(App.getInstance(), "app_home_search_article", "在搜索结果中点击查看更多作者的数量");
                // Navigation needs a stored entity with non-empty search text and a non-null
                // context; otherwise the click only logs.
                if (mItem != null && !TextUtils.isEmpty(mItem.search)) {
                    if (mContext != null) {
                        // The intent comes from SearchUserListActivity.createIntent, with the
                        // search value passed through toString.
                        mContext.startActivity(SearchUserListActivity.createIntent(mContext, mItem.search.toString()));

                    }
                }
                break;
            default:
                break;
        }
    }

}
