/*
 * Renders one article section of search results, titled as charge content or as withdraw articles
 * depending on the entity's type. bind stores the entity and sets the title, VIP tag and adapter
 * content type from that type. It then shows up to three rows or an empty notice, plus a more row
 * when the reported total exceeds three. onClick reads the stored entity to log an analytics event
 * and open SearchArticleActivity with the search text and type.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.search.adapter.SearchResultArticleAdapter;
import com.galnera.module.search.entity.SearchResultArticleEntity;
import com.galnera.ui.activity.SearchArticleActivity;
import com.galnera.utils.UMEvent;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.base.DnTextView;

public class SearchResultArticleViewHolder extends BaseViewHolder implements IViewHolder<SearchResultArticleEntity> {
    public static final int RES_ID = R.layout.item_search_result_article;
    private Context mContext;

    DnRecyclerView mRecyclerView;

    DnTextView mEmpty;

    DnLinearLayout mMoreArticle;

    DnTextView mVipTagTv;

    DnTextView mTitleTv;

    /**
     * Last entity passed to bind; onClick reads its type and search text.
     */
    private SearchResultArticleEntity mItem;
    private SearchResultArticleAdapter mSearchResultArticleAdapter;

    public SearchResultArticleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        try {
            // If resolving an Activity throws, the view's context is used instead, so mContext is
            // always assigned.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }

        mSearchResultArticleAdapter = new SearchResultArticleAdapter();
        mRecyclerView.setAdapter(mSearchResultArticleAdapter);
    }


    @Override
    public void bind(SearchResultArticleEntity item) {
        // The entity is stored before the null check, so a null bind clears mItem while the views
        // keep showing the previous item.
        mItem = item;

        if (item == null) {
            return;
        }

        // Type 2 selects the charge-content title and shows the VIP tag; every other type,
        // including 1, gets the withdraw-article title and hides the tag.
        if (mItem.getType() == 2) {
            mTitleTv.setText(mContext.getString(R.string.charge_content));
        } else {
            mTitleTv.setText(mContext.getString(R.string.withdraw_article));
        }
        // The adapter is given the content type before it receives any new list in this bind.
        mSearchResultArticleAdapter.setContentType(mItem.getType());
        if (mItem.getType() == 2) {
            mVipTagTv.setVisibility(View.VISIBLE);
        } else {
            mVipTagTv.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isEmpty(item.datalist)) {
            // Only the first three entries are shown; for a list of 8, subList(0, 3) passes
            // entries 0, 1 and 2.
            if (item.datalist.size() > 3) {
                mSearchResultArticleAdapter.setNewData(item.datalist.subList(0, 3));
            } else {
                mSearchResultArticleAdapter.setNewData(item.datalist);
            }

            mEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // The more row follows the reported total, not the list size: total 10 with 3 rows
            // shows it, and total 3 hides it.
            if (item.total > 3) {
                mMoreArticle.setVisibility(View.VISIBLE);
            } else {
                mMoreArticle.setVisibility(View.GONE);
            }

        } else {
            // With no entries the empty notice replaces the list, and the more row is hidden
            // whatever the total says.
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mMoreArticle.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_article:
                // Type 1 is logged through UMEvent, and any other type through BaseUMTracker,
                // before any navigation.
                if (mItem.getType() == 1) {
                    UMEvent.eventMap(mContext, "app_home_search_article", "点击文章-查看更多的数量");
                } else {
                    BaseUMTracker.track("search_paid_content_more", "点击搜索付费内容-查看更多");
                }

                // Navigation needs a stored entity with non-empty search text; the intent carries
                // that text under "search" and the type under the arg_type key.
                if (mItem != null && !TextUtils.isEmpty(mItem.search)) {
                    Intent intent = new Intent(mContext, SearchArticleActivity.class);
                    intent.putExtra("search", mItem.search);
                    intent.putExtra("com.galnera.arg_type", mItem.getType());
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
