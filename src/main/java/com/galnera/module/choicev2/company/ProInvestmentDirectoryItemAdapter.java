/*
 * Shows Issue rows in the pro_investment_directory_item_view layout through
 * ProInvestmentDirectoryChildHolder. It also stores a company id and a Tag through setters and
 * getters, which the code here does not read. Its holder type is the general
 * BaseAdvancedViewHolder, so convert checks the real holder type before binding.
 */
package com.galnera.module.choicev2.company;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;

public class ProInvestmentDirectoryItemAdapter extends BaseAdvancedQuickAdapter<Issue, BaseAdvancedViewHolder<Issue>> {
    private String mCompanyId;
    private Tag mTag;

    public ProInvestmentDirectoryItemAdapter() {
        // The base gets layout id 0 because onCreateDefViewHolder inflates the row layout itself.
        super(0);
    }

    @Override
    protected BaseAdvancedViewHolder<Issue> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProInvestmentDirectoryChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_investment_directory_item_view, parent, false));
    }

    @Override
    protected void convert(BaseAdvancedViewHolder<Issue> holder, Issue data) {
        super.convert(holder, data);
        // Only ProInvestmentDirectoryChildHolder has bind. Holders of any other type get only the
        // base conversion and are then left alone.
        if (!(holder instanceof ProInvestmentDirectoryChildHolder)) {
            return;
        }
        super.convert(holder, data);
       ((ProInvestmentDirectoryChildHolder) holder).bind(data);
    }

    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    public void setTag(Tag mTag) {
        this.mTag = mTag;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public Tag getTag() {
        return mTag;
    }
}
