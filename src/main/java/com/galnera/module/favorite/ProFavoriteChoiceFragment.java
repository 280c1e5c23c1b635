/*
 * Shows favorited choice items: the base fragment pages through them with
 * FavoriteService.getChoiceList, passing its cursor, and fills a ProFavoriteChoiceAdapter. The
 * exposure tracker is attached to the list and this adapter after setup, and attached again after
 * each dark-mode refresh.
 */
package com.galnera.module.favorite;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;

import rx.Observable;

public class ProFavoriteChoiceFragment extends ProBaseMyFavoriteFragment<ProChoice> {

    public static ProFavoriteChoiceFragment newInstance() {
        return new ProFavoriteChoiceFragment();
    }

    @Override
    public void initAdapter() {
        adapter = new ProFavoriteChoiceAdapter();
    }

    @Override
    public Observable<HttpResponse<ProResponseWrapper<ProChoice>>> requestList(String lastId) {
        return FavoriteService.newInstance()
                .getChoiceList(lastId);
    }

    @Override
    public String getFavoriteIdAt(int pos) {
        return null;
    }

    @Override
    public int getFavoriteTypeAt(int pos) {
        return 36;
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_main_tab_choice);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // The cast holds because initAdapter, which runs before this in the base class's
        // initViews, creates a ProFavoriteChoiceAdapter.
        ProFavoriteChoiceAdapter mAdapter = (ProFavoriteChoiceAdapter) adapter;
        mRequestManager.attach(mRecyclerView, mAdapter);

    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);
        ProFavoriteChoiceAdapter mAdapter = (ProFavoriteChoiceAdapter) adapter;
        mRequestManager.attach(mRecyclerView, mAdapter);
    }
}
