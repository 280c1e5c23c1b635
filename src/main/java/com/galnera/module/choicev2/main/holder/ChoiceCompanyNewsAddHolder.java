/*
 * Shows an entry that opens the company list when its add-company area is tapped. The holder keeps
 * no state of its own.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyNewsAdd;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

public class ChoiceCompanyNewsAddHolder extends AbstractViewHolder<ChoiceCompanyNewsAdd> {

    public static final int LAYOUT_RES_ID = R.layout.item_company_news_add;

    View     mAddCompanyCl;
    TextView mCompanyNewsTv;

    public ChoiceCompanyNewsAddHolder(View itemView) {
        super(itemView);
        // mAddCompanyCl must already be bound when super returns, because the click stream is
        // attached to it here.
        ViewClick.clicks(mAddCompanyCl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CompanyListActivity.start(mContext);
                    }
                });
    }

    @Override
    public void bind(ChoiceCompanyNewsAdd item) {
        // No view is filled from the item here; only the base bind runs.
        super.bind(item);
    }

}
