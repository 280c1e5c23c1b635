/*
 * Links the exposure of a recommend-company list to share price loading. attachExposure builds a
 * SharePricePresenter for the RecyclerView. Its resolver turns exposed adapter positions into a
 * set of company ids read from the adapter's current data. The presenter's lifecycle observer is
 * then registered on the fragment, so it follows that lifecycle.
 */
package com.galnera.pro.module.dynamic;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;
import com.galnera.base.lifecycle.LifeCycleObserver;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 「投研 - 列表」- 推荐股票 - 曝光的帮助类
 */
public class ProRecommendCompanyExposureHelper {

    /**
     * Instances come only from create().
     */
    private ProRecommendCompanyExposureHelper() {
    }

    public static ProRecommendCompanyExposureHelper create() {
        return new ProRecommendCompanyExposureHelper();
    }

    public void attachExposure(BaseFragment fragment, ProRecommendCompanyAdapter adapter, RecyclerView recyclerView) {
        SharePricePresenter presenter = SharePricePresenter.create(recyclerView, new CompanyIdResolver() {
            @Override
            public Set<String> resolveIds(List<Integer> exposedItems) {
                // Returns null, not an empty set, when there is no adapter or it holds no data.
                if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                    return null;
                }
                List<RecommendCompany> data = adapter.getData();
                Set<String> result = new HashSet<>();
                for (Integer position : exposedItems) {
                    // Positions outside the current data are skipped; with three items, position 3
                    // or -1 adds nothing.
                    if (position < 0 || position >= data.size()) {
                        continue;
                    }
                    RecommendCompany item = data.get(position);
                    if (item == null) {
                        continue;
                    }
                    Company companyInfo = item.company_info;
                    if (companyInfo == null) {
                        continue;
                    }
                    // The set keeps each company id once, even if several exposed rows share it.
                    result.add(companyInfo.companyId);
                }
                return result;
            }
        });
        // Each call creates and registers a separate presenter, so calling it twice for one list
        // attaches two.
        fragment.getLifecycle().addObserver(new LifeCycleObserver(presenter.lifecycleObserver()));
    }
}
