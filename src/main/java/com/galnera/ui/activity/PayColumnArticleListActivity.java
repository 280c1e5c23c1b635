/*
 * Shows a paid column's article list in a fragment and fetches the column's details to fill in the
 * title, analytics and sharing. onCreate reads the column id, view type and title from the intent.
 * A positive type adds the list fragment at once; otherwise the type comes from the fetched column
 * and the fragment is added then. The fetched PayColumn is kept as shared state, read by the
 * page-view log, the payment event handler and the share dialog. A payment success event for this
 * column opens the share dialog with a success message.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.logic.v2.HXLogBuilder;
import com.galnera.component.ha.v2.OnPageViewListener;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.playpay.SkuListModel;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.ui.fragments.ColumnArticleListFragment;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.marks.PayColumnListShareMarkHelper;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.titlebar.SimpleLeftMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class PayColumnArticleListActivity extends BaseActivity {

    public static String VIEW_TYPE = "VIEW_TYPE";
    public static String COLUMN_ID = "COLUMN_ID";
    public static String NAV_TITLE_STRING = "NAV_TITLE_STRING";
    FrameLayout       columnListFl;
    public TitleBar mTitleBar;
    private   PayColumn payColumn;
    private int    type;
    private String columnId;
    String shareTitle = "";

    /**
     * Builds the launch intent with an explicit view type. A type of zero or below makes the
     * screen wait for the server's column type before it shows the list.
     */
    public static Intent createIntent(Context context, String columnId, int type, String articleTitle) {
        Intent intent = new Intent(context, PayColumnArticleListActivity.class);
        intent.putExtra(VIEW_TYPE, type);
        intent.putExtra(COLUMN_ID, columnId);
        intent.putExtra(NAV_TITLE_STRING, articleTitle);
        return intent;
    }

    /**
     * Leaves VIEW_TYPE unset, so onCreate falls back to type 1 and adds the list fragment
     * immediately.
     */
    public static Intent createIntent(Context context, String cloumnId, String articleTitle) {
        Intent intent = new Intent(context, PayColumnArticleListActivity.class);
        intent.putExtra(PayColumnArticleListActivity.COLUMN_ID, cloumnId);
        intent.putExtra(NAV_TITLE_STRING, articleTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(VIEW_TYPE, 1);
        columnId = getIntent().getStringExtra(COLUMN_ID);
        String title = getIntent().getStringExtra(NAV_TITLE_STRING);
        // The intent's title stays until the fetched column's short name replaces it. The title
        // bar is used right after super.onCreate, so the views must already be bound by then.
        mTitleBar.setTitleText(title);

        if (type > 0) {
            setupViews();
        }

        requestColumnInfo();

        mTitleBar.setOnClickMenuListener(new SimpleLeftMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }
        });

        track();
    }

    /**
     * Returns the intent's type, or the fetched column_type if the intent gave zero or less and
     * the column has loaded.
     */
    public int getType() {
        return type;
    }

    /**
     * Puts a new list fragment for columnId into the column list container and passes the resolved
     * type to the floating audio helper.
     */
    private void setupViews() {
        FragmentManager fm = getSupportFragmentManager();
        ColumnArticleListFragment fragment = ColumnArticleListFragment.newInstance(String.valueOf(columnId));
        fm.beginTransaction().replace(R.id.column_list_fl, fragment).commit();
        AudioFloatHelper.getInstance().setMarkType(type);
    }

    @Override
    public String getCurrentPageName() {
        return "column_content_list";
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        // Reacts only to the payment success action. The goods id from the bundle is compared as
        // text with the column's goods_id, so 42 matches "42", and the origin must be 3000.
        if ("com.galnera.component.playpay.payok".equals(event.getAction())) {
            int goodsId = event.getBundle().getInt("com.galnera.arg_goods_id");
            int origin = event.getBundle().getInt("com.galnera.arg_origin");
            //判断是否为当前专栏被支付,以及支付页来源为当前页
            if (String.valueOf(goodsId).equals(payColumn.goods_id) && 3000 == origin) {
                share(true);
            }
        }
    }

    public PayColumn getPayCloumn() {
        return payColumn;
    }

    /**
     * Fetches the column by id and delivers the result on the main thread. bindUntilEvent ends the
     * subscription at DESTROY, so the callback does not run on a destroyed activity.
     */
    private void requestColumnInfo() {
        new SkuListModel()
                .getColumnData(columnId)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<PayColumn>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<PayColumn>> response) {
                        // A missing response, body or data leaves the page untouched and also
                        // skips the page-view log.
                        if (response == null || response.body() == null || response.body().data == null) return;
                        payColumn = response.body().data;
                        if (payColumn != null) {
                            mTitleBar.setTitleText(payColumn.short_name);
                            // The server's column id replaces the intent's, and this is the id the
                            // page-view log reports.
                            columnId = payColumn.column_id;
                            if (type <= 0) {
                                type = payColumn.column_type;
                                setupViews();
                            }
                        }
                        // Logs the page view here because trackPv ignores any call made while
                        // payColumn is still null.
                        trackPv();
                    }
                });
    }


    /**
     * Registers a page-view callback that logs through trackPv; callbacks that fire before the
     * column loads log nothing.
     */
    private void track() {
        registerOnPageViewListener(new OnPageViewListener() {
            @Override
            public void onPageView() {
                trackPv();
            }
        });
    }

    /**
     * Builds a pageView event for this page with the column id and an audio-or-normal column
     * label. It adds visit_source only when the intent carries a non-empty value, then sends the
     * event through HaAgent.
     */
    private void trackPv() {
        if(payColumn == null) return;
        HXLogBuilder builder = HXLog.builder()
                .attachPage(this)
                .setActionType(20)
                .setEventName("pageView")
                .addCustomParam("column_id", columnId)
                .addCustomParam("column_type", payColumn.isAudioColumn() ? "有声专栏" : "普通专栏");

        if (getIntent() != null && ObjectUtils.isNotEmpty(getIntent().getStringExtra("com.galnera.arg_visit_source"))) {
            builder.addCustomParam("visit_source", getIntent().getStringExtra("com.galnera.arg_visit_source"));
        }

        HaAgent.onEvent(builder.build());
    }

    /**
     * Uses the column's share title once it has loaded; otherwise shareTitle keeps its last value,
     * which starts empty. showText adds the payment success message to the dialog.
     */
    private void share(boolean showText) {
        if (payColumn != null) {
            shareTitle = payColumn.share_title;
        }
        final ShareBottomDialog dialog = new ShareBottomDialog(this);
        if (showText) {
            dialog.showText(getString(R.string.share_pay_success_once));
        }
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dlg, SHARE_MEDIA platform) {
                ShareHelper helper = new ShareHelper(PayColumnArticleListActivity.this);
                helper.setTitle(shareTitle);
                helper.setContent(payColumn.share_desc);
                helper.setLink(payColumn.share_url);
                helper.setImageUrl(payColumn.share_pic);
                helper.setPlatform(platform);
                helper.setShareType(13);
                helper.setShareTracker(new ShareGrowingIO(6038, payColumn.column_id, payColumn.column_name));
                helper.shareLink();
                //特殊处理
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 13);

                if (payColumn == null) {
                    return;
                }

                PayColumnListShareMarkHelper markHelper = new PayColumnListShareMarkHelper();
                markHelper.setColumntype(payColumn.column_type)
                        .setPlatform(platform)
                        .mark();
                dlg.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_chuangxin_anli;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-applies the immersive status bar after a theme switch.
     */
    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();

    }
}
