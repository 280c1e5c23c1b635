/*
 * Column tab of the praise screen. It plugs a ColumnArticleAdapter into ProBaseMyPraiseFragment,
 * which handles loading, paging and removal on long press. Each page comes from
 * ProContentApi.getFeeds with the previous page's last id, and a cancelled row is identified by
 * its aid. The exposure presenter is attached to the list after setup and again after every
 * dark-mode change.
 */
package com.galnera.module.praise;

import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.ProContentApi;
import com.galnera.pro.module.columnarticle.ColumnArticleAdapter;

import rx.Observable;

public class PraiseColumnFragment extends ProBaseMyPraiseFragment<FeedItem> {

    public static PraiseColumnFragment newInstance() {
        return new PraiseColumnFragment();
    }

    @Override
    public void createAdapter() {
        adapter = new ColumnArticleAdapter();
    }

    @Override
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> requestPraiseList(String lastId) {
        return ProContentApi.create().getFeeds(2, lastId);
    }

    @Override
    public String getItemId(int position) {
        return adapter.getData().get(position).aid;
    }

    @Override
    public int getItemType(int position) {
        return 1;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // This runs after the base setup, so the adapter already exists and is set on
        // mRecyclerView. The cast holds because createAdapter here always assigns a
        // ColumnArticleAdapter.
        ColumnArticleAdapter adapter = (ColumnArticleAdapter) this.adapter;
        presenter.attach(mRecyclerView, adapter);
        Bundle arguments = new Bundle();
        arguments.putInt("com.galnera.arg_origin", 9600);
        arguments.putBoolean("com.galnera.arg_disable_read_status_ui", true);
        adapter.setArguments(arguments);
    }

    @Override
    public void onDarkModeChanged(boolean night) {
        super.onDarkModeChanged(night);
        ColumnArticleAdapter adapter = (ColumnArticleAdapter) this.adapter;
        presenter.attach(mRecyclerView, adapter);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_column);
    }
}
