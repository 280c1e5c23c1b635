/*
 * Supplies the announcement tab's hooks to BaseBrowseRecordFragment. It reads locally recorded
 * reads of item type 37 page by page, fetches the matching announcements with TYPE_FOUR, and shows
 * them in a ProAnnouncementAdapter with the read-status flag set. It also serves as the
 * CompanyIdResolver for a SharePricePresenter attached to the list, turning visible positions into
 * the company ids whose prices are wanted.
 */
package com.galnera.module.browserecord;

import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.pro.module.main.optional.ProAnnouncementAdapter;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;
import com.lzy.okgo.model.Response;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class ProBrowseAnnouncementFragment extends BaseBrowseRecordFragment<Announcement> implements CompanyIdResolver {

    public static ProBrowseAnnouncementFragment newInstance() {
        return new ProBrowseAnnouncementFragment();
    }

    @Override
    public void initData() {
        adapter = new ProAnnouncementAdapter();
        Bundle bundle = new Bundle();
        // The adapter receives this boolean as true through its arguments; the column and research
        // tabs set the same key.
        bundle.putBoolean("com.galnera.arg_disable_read_status_ui", true);
        adapter.setArguments(bundle);
    }

    @Override
    public Observable<Response<HttpResponse<List<Announcement>>>> fetchRecords(String ids) {
        return BrowseRecordDataRepo.newInstance().fetchAnnouncementBrowseRecord(ids, BrowseRecordActivity.TYPE_FOUR);
    }

    @Override
    public String getPageName() {
        return "history_notice";
    }

    @Override
    public String getItemContent(int position) {
        // Yields null when there is no adapter, the data is empty or the element is null;
        // otherwise the announcement id as text.
        return adapter == null || ObjectUtils.isEmpty(adapter.getData())
                || adapter.getData().get(position) == null ? null : String.valueOf(adapter.getData().get(position).id);
    }

    @Override
    public int getItemType() {
        return 37;
    }

    @Override
    public List<HxReadRecord> loadRecords(int page, int pageCount) {
        // Unlike the live and research tabs, this query passes 10001 between the item type and the
        // paging values.
        return HxReadRecorder.newInstance(getContext()).queryByPage(getItemType(), 10001, page, pageCount);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Created after the base setup has run. Registering its lifecycle observer lets the
        // presenter follow this fragment's lifecycle.
        SharePricePresenter presenter = SharePricePresenter.create(mRecyclerView, this);
        addLifeCycleObserver(presenter.lifecycleObserver());
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_announcement);
    }

    @Override
    public Set<String> resolveIds(List<Integer> viewIdx) {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            // Null rather than an empty set when there is nothing loaded.
            return null;
        }
        Set<String> companyIds = new HashSet<>();
        List<Announcement> announcements = adapter.getData();
        for (Integer idx : viewIdx) {
            // Out-of-range indexes are skipped and duplicates collapse in the set. Visible [0, 1,
            // 5] over three announcements from one company gives one id.
            if (idx >= 0 && idx < announcements.size()) {
                companyIds.add(announcements.get(idx).companyId);
            }
        }
        return companyIds;
    }
}
