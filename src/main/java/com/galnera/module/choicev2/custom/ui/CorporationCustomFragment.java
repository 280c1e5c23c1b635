/*
 * Shows company-customization content as swipeable pages under a sliding tab strip, opens on a tab
 * chosen by the launching Intent, and shares the current page's link. onViewCreated reads the
 * index and a cached list from PersistenceUtils. When online and no cache exists, it shows a
 * loading state and fetches the list. The list drives the pager adapter built in initViews. The
 * error and offline state views retry the fetch on tap. Share data is taken from whichever of the
 * first two list entries matches the current page, and the share dialog reads it from fields when
 * a platform is picked.
 */
package com.galnera.module.choicev2.custom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.custom.adapter.CorporationCustomPagerAdapter;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYou;
import com.galnera.module.choicev2.main.bean.ChoiceMain;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 企业定制
 */
public class CorporationCustomFragment extends BaseFragment  {

    TitleBar mTitleBar;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    DnMultiStateLayout mMultiStateLayout;

    /**
     * Null until a cached or fetched list arrives, and initViews does nothing while it is null.
     * Entries 0 and 1 also supply the share data for the two tab positions.
     */
    private ArrayList<ChoiceCustomizedForYou> mChoiceCustomizedForYous;
    /**
     * 可选高亮Tab index
     */
    private int mIndex;

    /**
     * Share payload fields. doShare copies them from the current entry, and the dialog callback in
     * share reads them.
     */
    private String mUrl;
    private String mDesc;
    private String mShareTitle;
    private String mSharePic;

    public static CorporationCustomFragment newInstance() {
        return new CorporationCustomFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run first: it fills mChoiceCustomizedForYous from the cache, and that decides
        // below whether a fetch is needed.
        parseArguments();
        // Runs as each state view is created. On error views it installs a tap that retries when
        // connected and otherwise stays on the network-error state.
        mMultiStateLayout.setOnStateViewCreatedListener((findViewById, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                findViewById.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
        // Offline goes straight to the network-error state. A cached list skips the fetch, so
        // cached content is not refreshed here.
        if (!NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        } else if (mChoiceCustomizedForYous == null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData();
        }
        // Builds the pager right away when the cache supplied a list. Otherwise fetchData calls
        // initViews once data arrives.
        initViews();
        initListener();
    }

    private void initListener() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickRight() {
                doShare();
            }
        });
    }

    private void doShare() {
        // Sharing needs at least two entries, because tab indexes 0 and 1 are both read from the
        // list.
        if (mViewPager == null
                || mChoiceCustomizedForYous == null
                || mChoiceCustomizedForYous.size() < 2) {
            return;
        }
        int item = mViewPager.getCurrentItem();
        ChoiceCustomizedForYou customizedForYou = null;
        // Example: on page 1 (TRAIN), the second entry's share fields are copied. On any other
        // page the fields keep their earlier values, or null, and those are what gets shared.
        if (item == CorporationCustomTabIndex.STUDY_TOUR) {
            customizedForYou = mChoiceCustomizedForYous.get(CorporationCustomTabIndex.STUDY_TOUR);
        } else if (item == CorporationCustomTabIndex.TRAIN) {
            customizedForYou = mChoiceCustomizedForYous.get(CorporationCustomTabIndex.TRAIN);
        }
        if (customizedForYou != null) {
            mUrl = customizedForYou.share_url;;
            mDesc = customizedForYou.share_desc;;
            mSharePic = customizedForYou.share_pic;;
            mShareTitle = customizedForYou.share_title;;
        }
        share();
    }

    private void parseArguments() {
        // mIndex stays 0 when there is no argument Intent or no index extra.
        if (getArguments() != null) {
            Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
            if (intent != null) {
                mIndex = intent.getIntExtra("com.galnera.arg_index", 0);
            }
        } else {
            mIndex = 0;
        }
        // The cached list is copied into a new ArrayList, and that copy is what the pager adapter
        // receives.
        List<ChoiceCustomizedForYou> customForYous = PersistenceUtils.getCustomList();
        if (customForYous != null) {
            mChoiceCustomizedForYous = new ArrayList<>(customForYous);
        }
    }

    private void initViews() {
        // Returns early when the fragment is detached, because the adapter needs the child
        // fragment manager.
        if (getActivity() == null) {
            return;
        }
        if (mChoiceCustomizedForYous == null) {
            // 这里不需要显示 空布局
            return;
        }
        CorporationCustomPagerAdapter adapter = new CorporationCustomPagerAdapter(
                getChildFragmentManager(),
                mChoiceCustomizedForYous
        );
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewUtils.initSlidingTabLayoutUi(mTabLayout);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Applied last, after the strip is linked, so the pager and the tab strip both show the
        // starting tab. ViewPager clamps an index past the last page.
        mViewPager.setCurrentItem(mIndex);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_corporation_custom;
    }

    public void share() {
        // Each platform tap builds a ShareHelper from the fields as they are at that moment,
        // shares them as a link, and closes the dialog.
        ShareBottomDialog dialog = new ShareBottomDialog(getActivity());
        dialog.setOnClickSharePlatformListener((dialog1, platform) -> {
            ShareHelper shareHelper = new ShareHelper(getActivity());
            shareHelper.setTitle(mShareTitle);
            shareHelper.setContent(mDesc);
            shareHelper.setLink(mUrl);
            shareHelper.setImageUrl(mSharePic);
            shareHelper.setPlatform(platform);
            shareHelper.setShareType(1);
            shareHelper.shareLink();
            dialog1.dismiss();
        });
        dialog.show();
    }

    /**
     * Requests the settings data. A missing response, body or data, or an empty custom list,
     * counts as a network error. On success the fetched list replaces any cached one and the pager
     * is built.
     */
    private void fetchData() {
        ChoiceDataRepo.newInstance().getVipColumnSetting()
                .subscribe(new Action1<Response<HttpResponse<ChoiceMain>>>() {
                    @Override
                    public void call(Response<HttpResponse<ChoiceMain>> response) {
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.custom)) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            return;
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        mChoiceCustomizedForYous = new ArrayList<>(response.body().data.custom);
                        initViews();
                    }
                });
    }

    /**
     * Page positions of the two tabs. doShare uses them to pick the list entry for the current
     * page.
     */
    @IntDef({CorporationCustomTabIndex.STUDY_TOUR,
            CorporationCustomTabIndex.TRAIN})
    public @interface CorporationCustomTabIndex {
        int STUDY_TOUR = 0;
        int TRAIN = 1;
    }
}
