/*
 * Drives a news ViewPager with one fragment per channel tab. The tabs come from the repository's
 * tab list when the adapter is built, and updateChannelList later rebuilds them from the persisted
 * channel list. mChannelTabList and mFragmentList are parallel lists and must stay the same length
 * and aligned by index, so every swap, insert and trim is applied to both. destroyItem removes a
 * fragment from the FragmentManager and nulls its slot, and getItem later recreates it from the
 * tab at that index. getItemPosition reports each fragment's current index, so
 * notifyDataSetChanged can move or drop pages after a reorder.
 */
package com.galnera.module.channel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.news.NewsTabDataRepo;
import com.galnera.module.news.ScrollTop;
import com.galnera.ui.fragments.NewsV2Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NewsContainerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds fragments in the same order as mChannelTabList. An entry becomes null after
     * destroyItem and is rebuilt on demand by getItem.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    private ArrayList<ChannelTab> mChannelTabList = new ArrayList<>();

    /**
     * Kept so destroyItem can run its own removal transaction.
     */
    private FragmentManager mFragmentManager;

    public NewsContainerPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;

        // Null tabs are skipped so both lists receive the same entries. An empty or null tab list
        // leaves the adapter with zero pages.
        List<ChannelTab> tabList = NewsTabDataRepo.getInstance().getNewsTabData();
        if (ObjectUtils.isEmpty(tabList)) {
            return;
        }

        for (ChannelTab tab : tabList) {
            if (tab == null) {
                continue;
            }
            mFragmentList.add(createFragmentByChannel(tab));
            mChannelTabList.add(tab);
        }
    }

    /**
     * A channel_type of 0 or 2 gives NewsV2Fragment, 3 gives ChannelVideoListFragment, and any
     * other value gives ChannelFragment. Each fragment is keyed by the tab's id.
     */
    private BaseFragment createFragmentByChannel(ChannelTab channelTab) {
        if (channelTab.channel_type == 0 || channelTab.channel_type == 2) {
            return NewsV2Fragment.newInstance(channelTab.getId(), true);
        } else if (channelTab.channel_type == 3) {
            return ChannelVideoListFragment.newInstanceSupportUiLazyLoad(channelTab.getId());
        } else {
            return ChannelFragment.newInstanceSupportUiLazyLoad(channelTab.getId());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A slot nulled by destroyItem is refilled from the tab at the same index, so a page that
        // was torn down comes back as a new fragment.
        if (mFragmentList.get(position) == null) {
            BaseFragment fragment = createFragmentByChannel(mChannelTabList.get(position));
            mFragmentList.set(position, fragment);
        }
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * The first-tab guard also requires the object to still be first in the list. A fragment that
     * was moved away from position 0 by a reorder is therefore destroyed normally.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 第一个 tab 不销毁
        if (position == 0 && mFragmentList.indexOf(object) == 0) {
            return;
        }
        super.destroyItem(container, position, object);

        // After super detaches the fragment, it is removed outright with commitNow and its slot is
        // set to null, so getItem builds a fresh one. Any exception thrown here is printed and
        // then ignored.
        try {
            if (object instanceof Fragment) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.remove((Fragment) object);
                transaction.commitNow();

                int index = mFragmentList.indexOf(object);
                if (index != -1) {
                    mFragmentList.set(index, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        try {
            ChannelTab channelTab = mChannelTabList.get(position);
            if (channelTab != null) {
                title = channelTab.name;
            }
        } catch (Exception e) {
            // Empty
        }
        return title;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning the fragment's current index lets notifyDataSetChanged keep fragments that were
     * swapped to new positions. Fragments no longer in the list, and objects that are not
     * BaseFragment, get POSITION_NONE and are destroyed.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof BaseFragment) {
            int index = mFragmentList.indexOf(object);
            if (index != -1) {
                return index;
            }
        }
        return POSITION_NONE;
    }

    /**
     * The id is the hash of channel_id, so FragmentPagerAdapter's fragment tag follows the channel
     * rather than the page position.
     */
    @Override
    public long getItemId(int position) {
        ChannelTab channelTab = mChannelTabList.get(position);
        return channelTab.channel_id.hashCode();
    }

    /**
     * Performs a linear scan with TextUtils.equals, so a null channelId matches a tab whose
     * channel_id is null. Returns -1 when no tab matches or the list is empty.
     */
    public int indexOf(String channelId) {
        if (ObjectUtils.isEmpty(mChannelTabList)) {
            return -1;
        }

        Iterator<ChannelTab> channelTabIterator = mChannelTabList.iterator();
        int index = 0;
        while (channelTabIterator.hasNext()) {
            ChannelTab channelTab = channelTabIterator.next();
            if (TextUtils.equals(channelId, channelTab.channel_id)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public ChannelTab getItemTabData(int position) {
        // A position at or past the end returns null instead of throwing. The position must not be
        // negative.
        return position < mChannelTabList.size() ? mChannelTabList.get(position) : null;
    }

    /**
     * true: 有变更
     * false: 没变更
     *
     * @return
     */
    public boolean updateChannelList() {
        // Makes both lists match the persisted list index by index. For example, current [A,B,C]
        // and persisted [B,A]: at index 0, A differs from B and B sits at index 1, so both lists
        // are swapped to [B,A,C]. Index 1 then matches, C is trimmed off, and the method returns
        // true. A null or empty persisted list changes nothing and returns false.
        List<ChannelTab> channelTabList = PersistenceUtils.getMyChannelList();
        if (ObjectUtils.isEmpty(channelTabList)) {
            return false;
        }
        boolean updateList = false;
        int size = channelTabList.size();
        for (int index = 0; index < size; index++) {
            ChannelTab channelTab = channelTabList.get(index);
            if (mChannelTabList.size() > index) {
                if (mChannelTabList.get(index).equals(channelTab)) {
                    continue;
                }
                // A tab that exists further along is swapped into place together with its
                // fragment, so the existing fragment is reused. A new tab gets a freshly built
                // fragment inserted at this index, which pushes later entries back.
                if (mChannelTabList.contains(channelTab)) {
                    int currentIndex = mChannelTabList.indexOf(channelTab);
                    Collections.swap(mChannelTabList, index, currentIndex);
                    Collections.swap(mFragmentList, index, currentIndex);
                } else {
                    mChannelTabList.add(index, channelTab);
                    mFragmentList.add(index, createFragmentByChannel(channelTab));
                }
            } else {
                mChannelTabList.add(index, channelTab);
                mFragmentList.add(index, createFragmentByChannel(channelTab));
            }
            updateList = true;
        }

        // Tabs beyond the persisted list's length are cut from both lists together, keeping them
        // aligned.
        if (mChannelTabList.size() > channelTabList.size()) {
            mChannelTabList.subList(channelTabList.size(), mChannelTabList.size()).clear();
            mFragmentList.subList(channelTabList.size(), mFragmentList.size()).clear();
            updateList = true;
        }

        // The pager is notified and the repository receives the new order only when something
        // changed.
        if (updateList) {
            notifyDataSetChanged();
            NewsTabDataRepo.getInstance().updateCurrentTabData(mChannelTabList);
        }
        return updateList;
    }

    /**
     * Returns without doing anything for an out-of-range position, a destroyed (null) slot, or a
     * fragment that is not ScrollTop. Otherwise it asks the fragment to scroll to the top and
     * reload.
     */
    public void refreshSpecifiedFragment(int position) {
        if (mFragmentList == null || position >= mFragmentList.size() || mFragmentList.get(position) == null) {
            return;
        }

        BaseFragment fragment = mFragmentList.get(position);
        if (!(fragment instanceof ScrollTop)) {
            return;
        }

        ((ScrollTop) fragment).scrollToTopAndRefresh();
    }
}
