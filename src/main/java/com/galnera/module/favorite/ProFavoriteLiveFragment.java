/*
 * Favorites tab listing saved live sessions in a ProDeepLiveAdapter. It implements the
 * ProBaseMyFavoriteFragment hooks: getLiveList pages by load id, moment_live_id rendered as a
 * string is the favorite id, and the favorite type is always 24. setupRecyclerView gives the
 * adapter an origin of 9600. Unlike the column and research tabs, it attaches no exposure tracker.
 */
package com.galnera.module.favorite;

import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.ProDeepLiveAdapter;

import rx.Observable;

/**
 * 直播
 */
public class ProFavoriteLiveFragment extends ProBaseMyFavoriteFragment<LiveInfo> {

    public static ProFavoriteLiveFragment newInstance() {
        return new ProFavoriteLiveFragment();
    }

    @Override
    public void initAdapter() {
        adapter = new ProDeepLiveAdapter();
    }

    @Override
    public Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> requestList(String loadId) {
        return FavoriteService.newInstance().getLiveList(loadId);
    }

    @Override
    public String getFavoriteIdAt(int position) {
        // String.valueOf renders the id as text, so the result is never null; an id of 42 gives
        // "42".
        return String.valueOf(adapter.getData().get(position).moment_live_id);
    }

    @Override
    public int getFavoriteTypeAt(int position) {
        // Every row returns 24, whatever the position.
        return 24;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // The cast holds because initAdapter assigns a ProDeepLiveAdapter.
        ProDeepLiveAdapter adapter = (ProDeepLiveAdapter) this.adapter;
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", 9600);
        adapter.setArguments(bundle);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_live);
    }
}
