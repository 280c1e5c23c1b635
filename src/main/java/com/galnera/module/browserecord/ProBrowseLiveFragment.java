/*
 * Live tab of browse history. It shows LiveInfo rows in a ProBrowseLiveAdapter, reads local
 * records of item type 24 page by page, and fetches the matching items with TYPE_SEVEN. Rows are
 * keyed by their live id.
 */
package com.galnera.module.browserecord;

import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.moment.live.model.LiveInfo;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.Observable;

public class ProBrowseLiveFragment extends BaseBrowseRecordFragment<LiveInfo> {

    public static ProBrowseLiveFragment newInstance() {
        return new ProBrowseLiveFragment();
    }

    @Override
    public void initData() {
        adapter = new ProBrowseLiveAdapter();
        Bundle bundle = new Bundle();
        // Only this fragment's class name is passed; no read-status flag or origin is set, unlike
        // the other tabs.
        bundle.putString("com.galnera.arg_class_name", ProBrowseLiveFragment.class.getName());
        adapter.setArguments(bundle);
    }

    @Override
    public Observable<Response<HttpResponse<List<LiveInfo>>>> fetchRecords(String ids) {
        return BrowseRecordDataRepo.newInstance().fetchLiveBrowseRecord(ids, BrowseRecordActivity.TYPE_SEVEN);
    }

    @Override
    public String getPageName() {
        return "history_live";
    }

    @Override
    public String getItemContent(int position) {
        // Null when there is no adapter, no data or a null element; otherwise moment_live_id as
        // text.
        return adapter == null || ObjectUtils.isEmpty(adapter.getData())
                || adapter.getData().get(position) == null ? null : String.valueOf(adapter.getData().get(position).moment_live_id);
    }

    @Override
    public int getItemType() {
        return 24;
    }

    @Override
    public List<HxReadRecord> loadRecords(int page, int pageCount) {
        // Same two-argument paging query as the research tab.
        return HxReadRecorder.newInstance(getContext()).queryByPage(getItemType(), page, pageCount);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_live);
    }
}
