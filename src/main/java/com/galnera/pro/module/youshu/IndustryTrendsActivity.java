/*
 * Shows one industry's trend choices as a paged list. onCreate sets up the title bar and builds a
 * ProChoiceAdapter tagged with this class name. It passes fetch to the common list view and loads
 * the first page. fetch asks for page 1 on refresh, or otherwise for the page after the last one
 * that answered. The page is recorded only when a reply arrives, so a failed load-more asks for
 * the same page again.
 */
package com.galnera.pro.module.youshu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.arch.CommonListViewKtKt;
import com.galnera.base.BaseVBActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.databinding.ActivityIndustryTrendsBinding;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.choice.ProChoiceAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * Paged list of the choices (industry trends) of one industry, whose id comes in the intent.
 */
public class IndustryTrendsActivity extends BaseVBActivity<ActivityIndustryTrendsBinding> {
    private ProChoiceAdapter adapter;
    /**
     * Last page that answered; a failed request leaves it unchanged.
     */
    private int page = 1;

    public static void start(Context context, String industryId, int flags) {
        Intent intent = new Intent(context, IndustryTrendsActivity.class);
        intent.putExtra("com.galnera.arg_id", industryId);
        // Only positive flags replace the intent's flags.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    public static void handleTitleBarLeftClick(IndustryTrendsActivity activity) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().titleBar.setTitleText(getString(R.string.pro_industry_trends));
        getBinding().titleBar.setOnClickMenuListener(new IndustryTrendsTitleBarListener(this));
        adapter = new ProChoiceAdapter();
        // The adapter picks the list-with-time style for this host class.
        adapter.getArguments().putString("com.galnera.arg_class_name", IndustryTrendsActivity.class.getName());
        CommonListView listView = getBinding().commonListView;
        listView.configure(this::fetch, adapter, null, null, null, null);
        listView.showLoading();
        fetch(true);
    }

    private void fetch(boolean refresh) {
        // A refresh always asks for page 1; otherwise it asks for page + 1, so after pages 1 and 2
        // have answered, load-more asks for 3.
        int requestPage = refresh ? 1 : page + 1;
        ProDataApi.newInstance().getIndustryChoiceList(getIntent().getStringExtra("com.galnera.arg_id"), requestPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
                        // A missing body or data gives a null list, which still goes to
                        // setListData with the refresh flag and still advances page.
                        ProResponseWrapper<ProChoice> wrapper = response == null || response.body() == null ? null : response.body().data;
                        List<ProChoice> list = wrapper == null ? null : wrapper.datalist;
                        page = requestPage;
                        // The raw List cast lets the ProChoice list pass where the helper expects
                        // another element type.
                        CommonListViewKtKt.setListData(getBinding().commonListView, (List) list, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends a pull-to-refresh spinner whether or not rows are shown.
                        getBinding().commonListView.getRefreshLayout().finishRefresh();
                        // The error state offers a retry when nothing is shown yet.
                        if (adapter.getData().isEmpty()) {
                            getBinding().commonListView.getMultiStateLayout().setState(MultiStateLayout.State.ERROR);
                        } else {
                            // With rows already shown they stay, and only the load-more footer
                            // reports the failure, so that same page can be tried again.
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
