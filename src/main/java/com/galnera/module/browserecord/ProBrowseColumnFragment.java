/*
 * Column tab of browse history. It uses a ProBrowseColumnAdapter whose arguments set the
 * read-status flag and origin 9700. It reads local records of item type 1 with the extra value
 * 11000, and fetches FeedItem rows through fetchColumnBrowseRecord with TYPE_TWO.
 */
package com.galnera.module.browserecord;

import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.Observable;

public class ProBrowseColumnFragment extends BaseBrowseRecordFragment<FeedItem> {

    public static ProBrowseColumnFragment newInstance() {
        return new ProBrowseColumnFragment();
    }

    @Override
    public void initData() {
        adapter = new ProBrowseColumnAdapter();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_disable_read_status_ui", true);
        // A row that reads this key the way ProBrowseColumnArticleViewHolder does turns 9700 into
        // "from" code 9.
        bundle.putInt("com.galnera.arg_origin", 9700);
        adapter.setArguments(bundle);
    }

    @Override
    public Observable<Response<HttpResponse<List<FeedItem>>>> fetchRecords(String ids) {
        return BrowseRecordDataRepo.newInstance().fetchColumnBrowseRecord(ids, BrowseRecordActivity.TYPE_TWO);
    }

    @Override
    public String getPageName() {
        return "history_column";
    }

    @Override
    public String getItemContent(int position) {
        // Keys the item by its aid, matching the column request; null when the adapter or data is
        // missing or the element is null.
        return adapter == null || ObjectUtils.isEmpty(adapter.getData())
                || adapter.getData().get(position) == null ? null : String.valueOf(adapter.getData().get(position).aid);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public List<HxReadRecord> loadRecords(int page, int pageCount) {
        // Adds 11000 after the item type, as the announcement tab adds 10001.
        return HxReadRecorder.newInstance(getContext()).queryByPage(getItemType(), 11000, page, pageCount);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.special_column);
    }
}
