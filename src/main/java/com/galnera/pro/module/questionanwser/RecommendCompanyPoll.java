/*
 * Sets up real-time share price polling for a list of recommended companies. poll builds a
 * SharePriceUtils for the RecyclerView with a callback that turns the positions it is given into
 * company ids read from the adapter. The helper's lifecycle observer, wrapped in
 * LifeCycleObserver, is then registered on the fragment's lifecycle.
 */
package com.galnera.pro.module.questionanwser;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;
import com.galnera.base.lifecycle.LifeCycleObserver;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.pro.util.shareprice.ISharePriceRealTimeRequest;
import com.galnera.pro.util.shareprice.SharePriceUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendCompanyPoll {

    private RecommendCompanyPoll() {

    }

    public static RecommendCompanyPoll newInstance() {
        return new RecommendCompanyPoll();
    }

    /**
     * Each call creates a separate helper and observer, so calling it twice for one list registers
     * two observers.
     */
    public void poll(BaseFragment fragment, ProRecommendCompanyAdapter adapter, RecyclerView recyclerView) {
        SharePriceUtils sharePriceUtils = SharePriceUtils.newInstance(recyclerView, new ISharePriceRealTimeRequest() {
            @Override
            public Set<String> getCompanyIds(List<Integer> positionList) {
                // Returns null, not an empty set, when the adapter or its data is missing; a
                // non-null result can still be empty.
                if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                    return null;
                }
                List<RecommendCompany> data = adapter.getData();
                // A set drops duplicates, so two rows for the same company yield one id.
                Set<String> ids = new HashSet<>();
                for (Integer position : positionList) {
                    // Positions outside the current data, such as 5 when only 3 items remain, are
                    // skipped instead of throwing.
                    if (position < 0 || position >= data.size()) {
                        continue;
                    }
                    RecommendCompany recommendCompany = data.get(position);
                    // Rows with no company info contribute no id.
                    if (recommendCompany == null || recommendCompany.company_info == null) {
                        continue;
                    }
                    ids.add(recommendCompany.company_info.companyId);
                }
                return ids;
            }
        });

        fragment.getLifecycle().addObserver(new LifeCycleObserver(sharePriceUtils.getLifeCycleObserver()));
    }
}
