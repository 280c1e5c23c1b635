/*
 * Detail-screen variant of the shared choice view holder. It fills the time row with a formatted
 * pro_timestamp and shows the company row through a share-price binder, hiding that row when there
 * is no company.
 */
package com.galnera.pro.module.main.choice.detail;

import android.view.View;

import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.main.choice.ProChoiceViewHolder;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.util.viewbinder.InDetailCompanySharePriceInfoViewBinder;
import com.galnera.utils.CommonUtils;

public class ProChoiceDetailViewHolder extends ProChoiceViewHolder {

    public ProChoiceDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onNoCompany() {
        mCompanyInfoLl.setVisibility(View.GONE);
    }

    @Override
    protected void bindMomentInfo(ProChoice data) {
        mTimeTv.setText(CommonUtils.formatTimestamp(data.pro_timestamp));
    }

    @Override
    protected void bindCompanyInfo(Company data) {
        mCompanyInfoLl.setVisibility(View.VISIBLE);
        // The binder is created and attached to the row's first child only on the first bind that
        // has a company; later binds reuse it and only push new data.
        if (companyBinder == null) {
            companyBinder = new InDetailCompanySharePriceInfoViewBinder();
            companyBinder.attachView(mCompanyInfoLl.getChildAt(0));
        }
        companyBinder.setData(data);
    }

}
