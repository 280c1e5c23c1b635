/*
 * Runs a two-tab screen, "all" and "mine", where radio buttons and underline views follow the
 * ViewPager's current page, plus a header share action. onCreate starts only loadShare, which
 * fetches a FeedList and keeps it in shareBean. The share button does nothing until shareBean is
 * set. Choosing a platform in the share dialog builds a link share from shareBean, logs a
 * per-platform analytics event and reports the share. initViewPager syncs the tab styling from an
 * optional "page" extra, and page swipes keep the tabs in step.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class VipYuanZhuoActivity extends BaseActivity {

    RadioButton yuanzhuo_all;
    RadioButton yuanzhuo_mine;
    View line_all;
    View line_mine;
    ViewPager viewpager;

    /**
     * The array is indexed by page position 0 or 1, which getItem reads directly; getCount reports
     * a fixed 2 to match its length.
     */
    private Fragment[] mFragments = new Fragment[2];
    private FragmentPagerAdapter mAdapter;

    /**
     * The intent carries no "page" extra, so initViewPager falls back to the "all" tab at position
     * 0.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VipYuanZhuoActivity.class);
    }

    /**
     * This stays null until loadShare's response arrives with data; mOnClick checks it before
     * share() dereferences its fields.
     */
    FeedList shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadShare();
    }

    public void mOnClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.header_share) {
            // Taps are dropped when Utils.isFastClick(1000L) reports true or when the share data
            // has not loaded yet.
            if (Utils.isFastClick(1000L) || shareBean == null) {
                return;
            }
            share();
        } else if (view.getId() == R.id.yuanzhuo_all) {
            // The tab styling is set before the page changes. onPageSelected then calls
            // changeLineUi again only if the page actually moves.
            changeLineUi(0);
            viewpager.setCurrentItem(0);
        } else if (view.getId() == R.id.yuanzhuo_mine) {
            // Tapping "mine" logs two events: "list_table" inside changeLineUi(1), and
            // "v48_sfh_list" on the next line.
            changeLineUi(1);
            viewpager.setCurrentItem(1);
            UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击我的圆桌的数量");
        }
    }


    private void initViewPager() {
        // changeLineUi treats any value other than 1 as "all". For example, page=1 highlights
        // "mine", while page=0 or page=5 highlights "all".
        if (getIntent().hasExtra("page")) {
            changeLineUi(getIntent().getIntExtra("page", 0));
        } else {
            changeLineUi(0);
        }
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching getCount.
                if (position == 0) {
                    changeLineUi(0);
                } else if (position == 1) {
                    changeLineUi(1);
                }
            }
        });

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return 2;
            }

            // Exceptions from the pager's update step are printed and swallowed instead of
            // crashing the screen.
            public void finishUpdate(ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        viewpager.setAdapter(mAdapter);
        // The raw "page" value goes to setCurrentItem, as opposed to the mapped tab chosen for
        // changeLineUi above.
        if (getIntent().hasExtra("page")) {
            viewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
        } else {
            viewpager.setCurrentItem(0);
        }
        // A limit of 1 keeps the one neighbouring page alive, so with two pages both fragments
        // stay attached.
        viewpager.setOffscreenPageLimit(1);
    }

    /**
     * Position 1 selects "mine", and every other value selects "all". Each call with 1 logs
     * "list_table", including calls from swipes.
     */
    public void changeLineUi(int position) {
        if (position == 1) {
            yuanzhuo_mine.setChecked(true);
            yuanzhuo_mine.setTextColor(ViewUtils.getColor(VipYuanZhuoActivity.this, R.color.dn_channel_name));
            yuanzhuo_all.setTextColor(ViewUtils.getColor(VipYuanZhuoActivity.this, R.color.dn_channel_name_2));
            line_mine.setVisibility(View.VISIBLE);
            line_all.setVisibility(View.INVISIBLE);

            UMEvent.eventMap(App.getInstance(),"list_table","我的大咖私房话");
        } else {
            yuanzhuo_all.setChecked(true);
            yuanzhuo_mine.setTextColor(ViewUtils.getColor(VipYuanZhuoActivity.this, R.color.dn_channel_name_2));
            yuanzhuo_all.setTextColor(ViewUtils.getColor(VipYuanZhuoActivity.this, R.color.dn_channel_name));
            line_all.setVisibility(View.VISIBLE);
            line_mine.setVisibility(View.INVISIBLE);
        }
    }

    private void loadShare() {
        // The request is bound until DESTROY, so a response arriving after destruction is dropped.
        // A response missing its body or data leaves shareBean unchanged.
        ChoiceDataRepo.newInstance()
                .reqVipTableList(1)
                .compose(this.<Response<HttpResponse<FeedList>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FeedList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FeedList>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            shareBean = response.body().data;
                        }
                    }
                });

    }

    private void share() {
        // The dialog is created on each share tap, and it is dismissed only after a platform has
        // been handled.
        final ShareBottomDialog dialog = new ShareBottomDialog(this);
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform) {
                ShareHelper helper = new ShareHelper(VipYuanZhuoActivity.this);
                // The title is the choice_pay_column string with shareBean.title appended, and the
                // description is passed through Utils.subString.
                helper.setTitle(getString(R.string.choice_pay_column) + shareBean.title);
                helper.setContent(Utils.subString(shareBean.desc));
                helper.setLink(shareBean.share_url);
                helper.setImageUrl(shareBean.share_pic);
                helper.setPlatform(platform);
                // The share type 12 here is the same value passed to the dispatcher below, so the
                // two must be changed together.
                helper.setShareType(12);
                helper.shareLink();
                trace(platform);
                // Success is reported right after shareLink returns, without waiting for any
                // result from the platform.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 12);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void trace(SHARE_MEDIA media) {
        // Platforms other than these five log no event.
        switch (media) {
            case WEIXIN_CIRCLE:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击列表页分享到朋友圈的数量");
                break;
            case WEIXIN:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击列表页分享到微信好友的数量");
                break;
            case SINA:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击列表页分享到微博的数量");
                break;
            case QQ:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击列表页分享到QQ好友的数量");
                break;
            case ALIPAY:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击列表页分享到支付宝好友的数量");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vip_yuanzhuo;
    }

    /**
     * After the dark-mode switch is handled, the immersion bar is set up again so the status bar
     * styling matches the new mode.
     */
    @Override
    public void onDarkModeChange(boolean isDarkModel) {
        super.onDarkModeChange(isDarkModel);
        initImmersionBar();
    }
}
