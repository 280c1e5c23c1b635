/*
 * Investment-research tab of browse history. It shows Dynamic items in a DynamicListAdapter with
 * the read-status flag and origin 9700, fed by local records of item type 25 and by
 * fetchInvestmentResearchBrowseRecord with TYPE_ONE. Like the announcement tab, it attaches a
 * SharePricePresenter and resolves visible positions into company ids for it.
 */
package com.galnera.module.browserecord;

import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicListAdapter;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;
import com.lzy.okgo.model.Response;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class ProBrowseInvestmentResearchFragment extends BaseBrowseRecordFragment<Dynamic> implements CompanyIdResolver {

    public static ProBrowseInvestmentResearchFragment newInstance() {
        return new ProBrowseInvestmentResearchFragment();
    }

    @Override
    public void initData() {
        adapter = new DynamicListAdapter();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_disable_read_status_ui", true);
        // Same origin value the column tab gives its adapter.
        bundle.putInt("com.galnera.arg_origin", 9700);
        adapter.setArguments(bundle);
    }

    @Override
    public Observable<Response<HttpResponse<List<Dynamic>>>> fetchRecords(String ids) {
        return BrowseRecordDataRepo.newInstance().fetchInvestmentResearchBrowseRecord(ids, BrowseRecordActivity.TYPE_ONE);
    }

    @Override
    public String getPageName() {
        return "history_research";
    }

    @Override
    public String getItemContent(int position) {
        // Uses getObjectId as the item's content id; null when there is no adapter, no data or a
        // null element.
        return adapter == null || ObjectUtils.isEmpty(adapter.getData())
                || adapter.getData().get(position) == null ? null : String.valueOf(adapter.getData().get(position).getObjectId());
    }

    @Override
    public int getItemType() {
        return 25;
    }

    @Override
    public List<HxReadRecord> loadRecords(int page, int pageCount) {
        // No extra value between item type and paging, unlike the column and announcement tabs.
        return HxReadRecorder.newInstance(getContext()).queryByPage(getItemType(), page, pageCount);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Attached after the base setup, with this fragment acting as its id resolver.
        SharePricePresenter presenter = SharePricePresenter.create(mRecyclerView, this);
        addLifeCycleObserver(presenter.lifecycleObserver());
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_investment_research);
    }

    @Override
    public Set<String> resolveIds(List<Integer> viewIdx) {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            // Null, not an empty set, when nothing is loaded.
            return null;
        }
        List<Dynamic> dynamics = adapter.getData();
        Set<String> companyIds = new HashSet<>();
        for (Integer idx : viewIdx) {
            if (idx >= 0 && idx < dynamics.size()) {
                // The company id is turned into text, so it reaches the presenter in the same
                // string form the announcement tab uses.
                companyIds.add(String.valueOf(dynamics.get(idx).getCompanyId()));
            }
        }
        return companyIds;
    }
}
