/*
 * Hosts a tabbed pager whose starting tab travels in the launch intent. Every static launcher
 * funnels into the three-argument launchActivity, which writes the index extra; setupViews reads
 * it back, wires adapter, tab strip and back button, then selects that tab. getCurrentPageName
 * reports the analytics name of the fragment the pager currently shows.
 */
package com.galnera.module.contentpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.view.AnalyticsFeature;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Tabbed content page; the starting tab comes from the "com.galnera.arg_number" extra.
 */
public class ContentPageActivity extends BaseActivity {

    /**
     * Tab positions usable as the index argument; launchActivity(Context) opens INDEX_TIMELINE
     * because it passes 0.
     */
    public final static int INDEX_TIMELINE  = 0;
    public final static int INDEX_ANTHOLOGY = 1;
    public final static int INDEX_EXTRA     = 2;

    ViewPager mViewPager;
    SlidingTabLayout mTabLayout;
    ImageView mBackIv;
    ImageView mShareIv;

    private ContentPagePagerAdapter mPagerAdapter;

    public static void launchActivity(Context context) {
        launchActivity(context, 0, 0);
    }

    /**
     * Passes FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-activity context.
     */
    public static void launchActivityNewTask(Context context, int index) {
        launchActivity(context, index, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void launchActivity(Context context, int index) {
        launchActivity(context, index, 0);
    }

    public static void launchActivity(Context context, int index, int flag) {
        Intent intent = new Intent(context, ContentPageActivity.class);
        intent.putExtra("com.galnera.arg_number", index);
        // A flag of 0 means no flags, so the intent keeps its default flags.
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_content_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews dereferences the view fields at once, so they must already be bound when
        // super.onCreate returns.
        setupViews();
    }

    private void setupViews() {
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
        int index = getIntent().getIntExtra("com.galnera.arg_number", 0);
        mPagerAdapter = new ContentPagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        mTabLayout.setViewPager(mViewPager);
        // Keeps up to three pages on either side of the current one alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        // ViewPager clamps an index outside the adapter's range to the nearest valid page.
        mViewPager.setCurrentItem(index);
        // throttleFirst passes the first tap and drops others within one second, so a double tap
        // calls onBackPressed once.
        RxView.clicks(mBackIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkModeOpen) {
        super.onDarkModeChange(isDarkModeOpen);
        // Re-applies the immersion bar and the same tab styling setupViews applied, after the mode
        // switch.
        initImmersionBar();
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
    }

    @Override
    public String getCurrentPageName() {
        try {
            // Any failure here, such as the current fragment not implementing AnalyticsFeature or
            // the adapter not yet created, ends in a null name.
            AnalyticsFeature fragment = (AnalyticsFeature) mPagerAdapter.getItem(mViewPager.getCurrentItem());
            if (fragment != null) {
                return fragment.getCurrentPageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
