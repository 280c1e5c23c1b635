/*
 * Holder for one directory section whose item view is itself a RecyclerView listing that section's
 * issues. setData titles the section with the tag text as a header, hands the issues to a
 * ProInvestmentDirectoryAdapter along with the source tag and section tag, and keeps a load-more
 * footer while pages remain. Tapping load more advances pageNumber and posts an EventBus message
 * with the next page number and the tag id, and each setData replaces the list through setNewData.
 * When the holder is rebound to a different tag id, the page count and header are reset.
 */
package com.galnera.module.choicev2.company;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.InvestDirectory;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.BaseTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;

public class ProInvestmentDirectoryViewHolder extends BaseAdvancedViewHolder<InvestDirectory> {

    private ProInvestmentDirectoryAdapter issueAdapter;
    private int pageNumber = 1;
    private String sourceTag;
    private String boundTagId;

    /**
     * Views other than a RecyclerView leave issueAdapter and sourceTag null.
     */
    public ProInvestmentDirectoryViewHolder(View view, String sourceTag) {
        super(view);
        if (!(view instanceof RecyclerView)) {
            return;
        }
        this.sourceTag = sourceTag;
        RecyclerView recyclerView = (RecyclerView) view;
        // The 24 dp side padding matches the width ProInvestmentDirectoryChildHolder subtracts
        // when measuring titles.
        int padding = ConvertUtils.dp2px(24);
        recyclerView.setPadding(padding, 0, padding, ConvertUtils.dp2px(20));
        issueAdapter = new ProInvestmentDirectoryAdapter();
        recyclerView.setAdapter(issueAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Nested scrolling is off, so the inner list does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void addSectionTitle(String tag) {
        BaseTextView tagTitle = new BaseTextView(getContext());
        tagTitle.setPadding(0, ConvertUtils.dp2px(16), 0, 0);
        tagTitle.setText(tag);
        tagTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tagTitle.setTextColor(getContext().getResources().getColor(R.color.pro_standard_golden_e8c295_dark));
        issueAdapter.addHeaderView(tagTitle);
    }

    private void onLoadMoreClick(View view) {
        // pageNumber is raised before the message is posted, so the first tap asks for page 2.
        pageNumber += 1;
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_number", pageNumber);
        // getData is non-null here because the footer is added only after setData has seen a tag.
        bundle.putString("com.galnera.arg_id", getData().getTag().id);
        EventMessage eventMessage = new EventMessage("com.ralletia.actions_investment_directory_data_add", bundle);
        EventBus.getDefault().post(eventMessage);
    }

    private void addLoadMoreView() {
        BaseTextView loadMore = new BaseTextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadMore.setLayoutParams(params);
        loadMore.setGravity(Gravity.CENTER);
        ViewUtils2.setRightDrawableRes(R.drawable.pro_investment_directory_down_arrow, loadMore);
        loadMore.setText(loadMore.getContext().getString(R.string.pro_load_more));
        loadMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        loadMore.setTextColor(getContext().getResources().getColor(R.color.pro_color_747b89));
        loadMore.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), 0);
        ViewClickUtils.setDefaultDebouncedClickListener(loadMore, (v) -> onLoadMoreClick(v));
        issueAdapter.addFooterView(loadMore);
    }

    @Override
    public void setData(InvestDirectory investDirectory) {
        super.setData(investDirectory);
        if (investDirectory == null) {
            return;
        }
        // A section with no issues or no tag returns early and leaves the previous content shown.
        if (ObjectUtils.isEmpty(investDirectory.getIssueData())) {
            return;
        }
        if (ObjectUtils.isEmpty(investDirectory.getTag())) {
            return;
        }
        String tagId = investDirectory.getTag().id;
        // A different tag id means the holder now shows another section: paging restarts at 1 and
        // the old title header is removed.
        if (!ObjectUtils.equals(boundTagId, tagId)) {
            boundTagId = tagId;
            pageNumber = 1;
            issueAdapter.removeAllHeaderView();
        }
        // Only one title header is kept; a rebind with the same tag keeps the existing one.
        if (issueAdapter.getHeaderLayoutCount() < 1) {
            addSectionTitle(investDirectory.getTag().tag);
        }
        List<Issue> issues = investDirectory.getIssueData();
        // Keyword and tag are set before the new data, so rows bound from it read the current
        // values.
        issueAdapter.setKeyword(sourceTag);
        issueAdapter.setTag(investDirectory.getTag());
        issueAdapter.setNewData(issues);
        // Example with total_page 3: load more stays while pageNumber is 1 or 2, and removeAllFooterView runs once
        // page 3 is reached.
        if (investDirectory.getTotal_page() > pageNumber && issueAdapter.getFooterLayoutCount() < 1) {
            addLoadMoreView();
        } else if (investDirectory.getTotal_page() <= pageNumber) {
            issueAdapter.removeAllFooterView();
        }
    }
}
