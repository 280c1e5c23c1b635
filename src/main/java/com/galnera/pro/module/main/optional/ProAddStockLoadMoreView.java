/*
 * Supplies the list adapter's load-more footer: its layout and the ids of its loading, retry and
 * end sub-views. When the footer is bound, the end view becomes a tap target that opens the
 * company list and records the tap in two analytics channels.
 */
package com.galnera.pro.module.main.optional;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.utils.viewclicks.ViewClick;

public class ProAddStockLoadMoreView extends LoadMoreView
{
    @Override
    public int getLayoutId()
    {
        return R.layout.pro_add_stock_load_more;
    }

    @Override
    protected int getLoadingViewId()
    {
        return R.id.ll_loading;
    }

    @Override
    protected int getLoadFailViewId()
    {
        return R.id.ll_retry;
    }

    @Override
    public int getLoadEndViewId()
    {
        return R.id.ll_end;
    }

    @Override
    public void convert(BaseViewHolder holder)
    {
        // The base class shows the sub-view that matches the current load-more status, so the
        // click wiring below only adds behaviour to the end view.
        super.convert(holder);
        final View view = holder.getView(R.id.tv_end);
        ViewClick.clicks(view).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid)
            {
                Context context = view.getContext();
                // The context is taken from the tapped view, so the company list starts from
                // whatever screen hosts this footer.
                CompanyListActivity.start(context);
                // 埋点
                ProUmTracker.track("optional_market","点击“添加股票”的次数");
                // The same tap goes to the second analytics channel with action type 1, a fixed
                // event name and a content parameter, with the page attached from the view's
                // context.
                HaAgent.onEvent(
                        HXLog.builder()
                                .attachPage(context)
                                .setActionType(1)
                                .setEventName("add_stock_click")
                                .addCustomParam("content","添加股票")
                                .build()
                );
            }
        });
    }
}
