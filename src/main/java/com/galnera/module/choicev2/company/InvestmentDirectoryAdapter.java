/*
 * Lists investment directory entries and binds each one through its holder's setData. Every row is
 * a nested RecyclerView, built by a ProInvestmentDirectoryViewHolder that receives the company id.
 */
package com.galnera.module.choicev2.company;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.InvestDirectory;

public class InvestmentDirectoryAdapter extends BaseAdvancedAdapter<InvestDirectory, BaseAdvancedViewHolder<InvestDirectory>> {

    private String companyId;

    public InvestmentDirectoryAdapter() {
        // Layout id 0 is never inflated, because onCreateDefViewHolder builds each row itself.
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<InvestDirectory> helper, InvestDirectory item) {
        super.convert(helper, item);
        helper.setData(item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdvancedViewHolder<InvestDirectory> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder<InvestDirectory> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view,
                parent, false);
        // ValueListFragment finds a row's nested list through getViewByPosition with this id, so
        // the two must match.
        view.setId(R.id.recycler_view);
        return new ProInvestmentDirectoryViewHolder(view, companyId);
    }

    /**
     * Only rows created after this call get the id, since it is passed into each holder's
     * constructor.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
