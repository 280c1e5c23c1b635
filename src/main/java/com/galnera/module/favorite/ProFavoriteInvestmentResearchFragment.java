/*
 * Favorites tab for saved dynamic items, shown by a FavoriteDynamicAdapter. It overrides the
 * ProBaseMyFavoriteFragment hooks. The list comes from getDynamicList with the load id, a row's
 * favorite id is its moment_id, and its favorite type is always 25. setupRecyclerView gives the
 * adapter this class's name in its arguments and then attaches mRequestManager; onDarkModeChanged
 * repeats the attach.
 */
package com.galnera.module.favorite;

import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.base.ProResponseWrapper;

import rx.Observable;

public class ProFavoriteInvestmentResearchFragment extends ProBaseMyFavoriteFragment<Dynamic> {

    public static ProFavoriteInvestmentResearchFragment newInstance() {
        return new ProFavoriteInvestmentResearchFragment();
    }

    @Override
    public void initAdapter() {
        adapter = new FavoriteDynamicAdapter();
    }

    @Override
    public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> requestList(String loadId) {
        return FavoriteService.newInstance().getDynamicList(loadId);
    }

    @Override
    public String getFavoriteIdAt(int position) {
        // Position must index the adapter's current data, or get throws; moment_id is returned as
        // it is.
        return adapter.getData().get(position).moment_id;
    }

    @Override
    public int getFavoriteTypeAt(int position) {
        return 25;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // The cast depends on initAdapter having created a FavoriteDynamicAdapter.
        FavoriteDynamicAdapter adapter = (FavoriteDynamicAdapter) this.adapter;
        Bundle bundle = new Bundle();
        // Gives the adapter this fragment's class name before the exposure tracker is bound.
        bundle.putString("com.galnera.arg_class_name", ProFavoriteInvestmentResearchFragment.class.getName());
        adapter.setArguments(bundle);
        mRequestManager.attach(mRecyclerView, adapter);
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);
        FavoriteDynamicAdapter adapter = (FavoriteDynamicAdapter) this.adapter;
        // Binds the exposure tracker again after the theme change.
        mRequestManager.attach(mRecyclerView, adapter);
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_investment_research);
    }
}
