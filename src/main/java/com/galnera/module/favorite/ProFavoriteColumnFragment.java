/*
 * One tab of the favorites list, showing favorited column articles. It overrides the hooks of
 * ProBaseMyFavoriteFragment: the adapter is a ColumnArticleAdapter, pages come from the feed list
 * request with type 2 and a load id, a row's favorite id is its aid, and its type is always 1.
 * setupRecyclerView attaches mRequestManager to the list. It also gives the adapter an origin
 * value and a flag that turns off the read-status display.
 */
package com.galnera.module.favorite;

import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.columnarticle.ColumnArticleAdapter;

import rx.Observable;

/**
 * 专栏
 */
public class ProFavoriteColumnFragment extends ProBaseMyFavoriteFragment<FeedItem> {

    public static ProFavoriteColumnFragment newInstance() {
        return new ProFavoriteColumnFragment();
    }

    @Override
    public void initAdapter() {
        adapter = new ColumnArticleAdapter();
    }

    @Override
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> requestList(String loadId) {
        return FavoriteService.newInstance().getFeedList(2, loadId);
    }

    @Override
    public String getFavoriteIdAt(int position) {
        // Position must index the adapter's current data, or get throws.
        return adapter.getData().get(position).aid;
    }

    @Override
    public int getFavoriteTypeAt(int position) {
        // Every row returns 1, whatever the position.
        return 1;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();

        // The cast holds because initAdapter assigns a ColumnArticleAdapter;
        // super.setupRecyclerView has already run by this point.
        ColumnArticleAdapter adapter = (ColumnArticleAdapter) this.adapter;
        mRequestManager.attach(mRecyclerView, adapter);

        Bundle bundle = new Bundle();
        // 9600 and the flag are handed to the adapter unchanged through its arguments bundle.
        bundle.putInt("com.galnera.arg_origin", 9600);
        bundle.putBoolean("com.galnera.arg_disable_read_status_ui", true);
        adapter.setArguments(bundle);
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);
        ColumnArticleAdapter adapter = (ColumnArticleAdapter) this.adapter;
        // Binds the exposure tracker again after the theme change.
        mRequestManager.attach(mRecyclerView, adapter);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_column);
    }
}
