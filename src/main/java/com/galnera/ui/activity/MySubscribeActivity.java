/*
 * Shows the user's subscriptions as three pager tabs under a header with a back button.
 * launchActivity packs the starting tab index and an origin value into the intent. onCreate builds
 * the pager adapter and styles the tab strip, then sets up the pager, its listener, the titles and
 * the initial tab. A dark-mode switch restyles the status bar and the tab strip.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.ui.adapter.MySubscribePagerAdapter;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Three-tab pager of subscriptions; the tab opened first comes from the "com.galnera.arg_index"
 * extra.
 */
public class MySubscribeActivity extends BaseActivity {

    TextView header_title;
    SlidingTabLayout mTabLayout;
    ViewPager viewpager;
    TextView mRightTv;

    private FragmentManager manager;
    private MySubscribePagerAdapter mySubscribePagerAdapter;

    public static void launchActivity(Context context, @Index int index) {
        // Passes -1 for both origin and flags; flags of -1 leave the intent's flags untouched
        // because only positive values are applied.
        launchActivity(context, index, -1, -1);
    }

    public static void launchActivity(Context context, @Index int index, int origin, int flags) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        intent.putExtra("com.galnera.arg_index", index);
        intent.putExtra("com.galnera.arg_origin", origin);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views come from the ViewBinder and must already be bound here.
        header_title.setText(getString(R.string.mine_item_subscribe));
        manager = getSupportFragmentManager();
        mySubscribePagerAdapter = new MySubscribePagerAdapter(this, manager);
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
        // The adapter must exist before initViewPager attaches it to the pager.
        initViewPager();
    }

    private void initViewPager() {
        // Keeps two pages alive on each side, so all three pages stay created.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(mySubscribePagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 logs one usercenter event label, and pages 1 and 2 both log the other.
                if (position == 0) {
                    UMEvent.eventMap(App.getInstance(), "app_usercenter", "点击专栏菜单的数量");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_usercenter", "点击用户菜单的数量");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Title order must match the adapter's page order.
        mTabLayout.setViewPager(viewpager, new String[]{getString(R.string.time_line_title), getString(R.string.text_wen_ji), getString(R.string.text_user)});
        // A missing extra defaults to CORPUS, so a plain start opens the middle tab.
        int type = getIntent().getIntExtra("com.galnera.arg_index", Index.CORPUS);
        // TIME_LINE and CORPUS pass through as positions 0 and 1, and any value other than USER is
        // used unchanged as a position.
        mTabLayout.setCurrentTab(type == Index.USER ? 2 : type);
    }

    public void onClick(View view) {
        // The binder routes only the back view here, and any other id is ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // The status bar is reapplied first, then the tab strip is restyled with
        // initSlidingTabLayoutUi rather than the NotBg variant used in onCreate.
        initImmersionBar();
        ViewUtils.initSlidingTabLayoutUi(mTabLayout);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mysubcribe;
    }

    /**
     * Values are tab positions, but USER opens the third tab (2). SOURCE retention means only
     * lint checks callers; other ints reach setCurrentTab unchecked.
     */
    @IntDef({
            Index.TIME_LINE,
            Index.CORPUS,
            Index.USER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Index {
        int TIME_LINE = 0;
        int CORPUS = 1;
        int USER = 4;
    }
}
