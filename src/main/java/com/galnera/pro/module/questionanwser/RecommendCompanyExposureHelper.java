/*
 * Connects a recommended-company list to share-price updates. bindExposure creates a presenter
 * whose resolver turns exposed adapter positions into company ids. It then ties the presenter's
 * lifecycle observer to the fragment's lifecycle. Instances hold no state and are made only
 * through newInstance.
 */
package com.galnera.pro.module.questionanwser;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;
import com.galnera.base.lifecycle.LifeCycleObserver;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendCompanyExposureHelper {
    private RecommendCompanyExposureHelper() {
    }

    public static RecommendCompanyExposureHelper newInstance() {
        return new RecommendCompanyExposureHelper();
    }

    public void bindExposure(BaseFragment fragment, ProRecommendCompanyAdapter adapter, RecyclerView listView) {
        var presenter = SharePricePresenter.create(listView, new CompanyIdResolver() {
            @Override
            public Set<String> resolveIds(List<Integer> exposedPositions) {
                // Returns null rather than an empty set when there is no adapter or data.
                // Out-of-range positions and rows without company info are skipped, and repeated
                // ids collapse, so positions 0, 0 and 9 on a five-row list give one id.
                if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                    return null;
                }
                var dataList = adapter.getData();
                var setIds = new HashSet<String>();
                for (Integer exposedPosition : exposedPositions) {
                    if (exposedPosition < 0 || exposedPosition >= dataList.size()) {
                        continue;
                    }
                    var dynamic = dataList.get(exposedPosition);
                    if (dynamic == null || dynamic.company_info == null) {
                        continue;
                    }
                    setIds.add(dynamic.company_info.companyId);
                }
                return setIds;
            }
        });
        fragment.getLifecycle().addObserver(new LifeCycleObserver(presenter.lifecycleObserver()));
    }

}
