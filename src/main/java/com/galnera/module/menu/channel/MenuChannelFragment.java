/*
 * Panel for the channel menu: it gives the base fragment its layout id and, once the view exists,
 * calls setupViews before loadData.
 */
package com.galnera.module.menu.channel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.base.BaseFragment;

public class MenuChannelFragment extends BaseFragment {

    /**
     * Set from recycler_view by the matching binder and null after unbind.
     */
    RecyclerView mRecyclerView;

    private MenuChannelListAdapter mAdapter;

    public static MenuChannelFragment newInstance() {
        return new MenuChannelFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_channel_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        loadData();
    }

    private void setupViews() {
    }

    private void loadData() {
    }

}
