/*
 * Shows up to three moment matches from a search, an empty notice when there are none, and a more
 * row that opens SearchHoursActivity. bind stores the entity and switches visibility among the
 * list, the empty notice and the more row. onClick logs an analytics event and, given search text,
 * starts the activity with it.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.search.adapter.SearchResultMomentAdapter;
import com.galnera.module.search.entity.SearchResultMomentEntity;
import com.galnera.ui.activity.SearchHoursActivity;
import com.galnera.utils.UMEvent;

public class SearchResultMomentViewHolder extends BaseViewHolder implements IViewHolder<SearchResultMomentEntity> {
    public static final int RES_ID = R.layout.item_search_result_moment;
    private Context mContext;

    RecyclerView mRecyclerView;

    TextView mEmpty;

    LinearLayout mMoreMoment;

    private SearchResultMomentEntity mItem;
    private SearchResultMomentAdapter mSearchResultMomentAdapter;

    public SearchResultMomentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        try {
            // If resolving an Activity throws, the view's context is used instead, so mContext is
            // always assigned.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }

        // The adapter is attached once in the constructor, so binds only replace its data.
        mSearchResultMomentAdapter = new SearchResultMomentAdapter();
        mRecyclerView.setAdapter(mSearchResultMomentAdapter);
    }


    @Override
    public void bind(SearchResultMomentEntity item) {
        mItem = item;
        // A null entity and a null or empty datalist both lead to the else branch and the empty
        // notice.
        if (item != null && !ObjectUtils.isEmpty(item.datalist)) {

            if (item.datalist.size() > 3) {
                // At most three moments are shown; for 6 entries, subList(0, 3) keeps indexes 0 to
                // 2.
                mSearchResultMomentAdapter.setNewData(item.datalist.subList(0, 3));
            } else {
                mSearchResultMomentAdapter.setNewData(item.datalist);
            }

            mEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // The more row follows the reported total: total 4 with 3 rows shows it, and total 3
            // hides it.
            if (item.total > 3) {
                mMoreMoment.setVisibility(View.VISIBLE);
            } else {
                mMoreMoment.setVisibility(View.GONE);
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mMoreMoment.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_moment:
                // The event is logged on each more-row click, before the search check.
                UMEvent.eventMap(mContext, "app_home_search_article", "点击24小时-查看更多的数量");
                // The activity starts only when a stored entity has non-empty search text, which
                // is passed under the "search" extra.
                if (mItem != null && !TextUtils.isEmpty(mItem.search)) {
                    Intent intent = new Intent(mContext, SearchHoursActivity.class);
                    intent.putExtra("search", mItem.search);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
