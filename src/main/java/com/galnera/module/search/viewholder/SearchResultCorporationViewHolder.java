/*
 * Displays up to three company matches for a search, plus a more row that opens the full company
 * results. bind fills the adapter, flags the last shown company through its hintLine field, and
 * toggles the list, empty notice and more row. onClick launches HxSearchResultCorporationActivity
 * with the stored search text and records a tracker event.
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
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.search.adapter.SearchResultCorporationAdapter;
import com.galnera.module.search.entity.SearchResultCompanyEntity;
import com.galnera.module.search.ui.HxSearchResultCorporationActivity;

public class SearchResultCorporationViewHolder extends BaseViewHolder implements IViewHolder<SearchResultCompanyEntity> {
    public static final int RES_ID = R.layout.item_search_result_page_corporation;
    private Context mContext;

    RecyclerView mRecyclerView;
    TextView mEmpty;
    LinearLayout mMoreCorporation;

    private SearchResultCompanyEntity mItem;
    private SearchResultCorporationAdapter mSearchResultCorporationAdapter;

    public SearchResultCorporationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        try {
            // If resolving an Activity throws, the view's context is used instead, so mContext is
            // always assigned.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }

        mSearchResultCorporationAdapter = new SearchResultCorporationAdapter();
        mRecyclerView.setAdapter(mSearchResultCorporationAdapter);
    }


    @Override
    public void bind(SearchResultCompanyEntity item) {
        this.mItem = item;
        // Null entity or a null or empty datalist falls to the else branch and shows the empty
        // notice.
        if (mItem != null && !ObjectUtils.isEmpty(item.datalist)) {

            // Only the first three companies are passed; for 7 entries, subList(0, 3) keeps
            // indexes 0 to 2.
            if (item.datalist.size() > 3) {
                mSearchResultCorporationAdapter.setNewData(item.datalist.subList(0, 3));
            } else {
                mSearchResultCorporationAdapter.setNewData(item.datalist);
            }

            // After setNewData the adapter's data holds the shown rows, so the last index is the
            // final visible company. With 5 entries, only 3 are shown and the third gets hintLine
            // true. This branch runs only with a non-empty list, so the index is at least 0.
            Company company = mSearchResultCorporationAdapter.getData().get(mSearchResultCorporationAdapter.getData().size() - 1);
            company.hintLine = true;

            mEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The more row follows total, not the shown count: 3 rows with total 9 show it, while
            // total 2 hides it.
            if (item.total > 3) {
                mMoreCorporation.setVisibility(View.VISIBLE);
            } else {
                mMoreCorporation.setVisibility(View.GONE);
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mMoreCorporation.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_corporation:
                // The launch requires a stored entity with non-empty search text.
                if (mItem != null && !TextUtils.isEmpty(mItem.search)) {
                    HxSearchResultCorporationActivity.launchActivity(mContext, mItem.search);
                }
                // The tracker event is recorded on each more-row click, after the launch check,
                // whether or not an activity was started.
                BaseUMTracker.track("search_company_more", "点击搜索公司-查看更多");
                break;
            default:
                break;
        }
    }

}
