/*
 * Pager adapter behind two fixed tabs. It builds a fresh fragment for each position and takes the
 * tab titles from app string resources.
 */
package com.galnera.module.balance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.module.balance.reward.incoming.RewardIncomingListFragment;
import com.galnera.module.balance.reward.pay.RewardPayListFragment;

/**
 * The two balance tabs: reward income and reward payouts.
 */
public class BalanceFragmentPagerAdapter extends FragmentPagerAdapter {

    public BalanceFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the payouts list, so getCount must stay at 2.
        return position == 0 ? RewardIncomingListFragment.newInstance() : RewardPayListFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are resolved through the application instance, not the fragment manager's host.
        return App.getInstance().getString(position == 0 ? R.string.balance_tab_incoming : R.string.balance_tab_pay);
    }
}
