/*
 * Adapter that shows Issue rows, each bound through a ProInvestmentDirectoryChildHolder inflated
 * from pro_investment_directory_item_view. It also holds a Tag and a search keyword that callers
 * set and read back; the binding shown here does not read either of them.
 */
package com.galnera.module.choicev2.company;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;

public class ProInvestmentDirectoryAdapter extends BaseAdvancedAdapter<Issue, BaseAdvancedViewHolder<Issue>> {

    private Tag mTag;
    private String mKeyword;

    /**
     * Passing 0 is harmless because onCreateDefViewHolder always inflates pro_investment_directory_item_view,
     * whatever the viewType.
     */
    public ProInvestmentDirectoryAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<Issue> holder, Issue feed) {
        super.convert(holder, feed);
        // Holders of any other type get only the base binding and are never handed the Issue.
        if (!(holder instanceof ProInvestmentDirectoryChildHolder)) {
            return;
        }
        super.convert(holder, feed);
        ProInvestmentDirectoryChildHolder itemHolder = (ProInvestmentDirectoryChildHolder) holder;
        itemHolder.setData(feed);
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected BaseAdvancedViewHolder<Issue> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the RecyclerView attaches it itself.
        return new ProInvestmentDirectoryChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_investment_directory_item_view, parent, false));
    }

    public void setTag(Tag tag) {
        this.mTag = tag;
    }

    public Tag getTag() {
        return mTag;
    }
}
