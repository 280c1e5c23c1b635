/*
 * Shows the header of the subscribed-columns section: a more button and an empty-state panel,
 * whose visibility bind sets from the item. The constructor binds views and subscribes to clicks
 * on both containers. Each click opens the column list screen and logs an analytics event chosen
 * by login state. Because the clicks are wired once in the constructor, they behave the same
 * whichever item is bound.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.choice.bean.ChoiceOrderTitle;
import com.galnera.ui.activity.PayColumnListActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ChoiceOrderTitleViewHolder extends BaseViewHolder<ChoiceOrderTitle> {

    LinearLayout mMoreLl;
    LinearLayout mSubscriptionEmptyLl;

    private Context mContext;
    private ChoiceOrderTitle mItem;

    public ChoiceOrderTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();

        // throttleFirst passes the first click and drops further clicks for one second. For
        // example, three taps within half a second open the screen once.
        RxView.clicks(mMoreLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mContext.startActivity(PayColumnListActivity.createIntent(mContext, 0));

                if (UserManager.getInstance().isLoggedIn()) {
                    // When the user is logged in, the event label depends on whether the empty
                    // panel is visible, which the last bind decided.
                    if (mSubscriptionEmptyLl.getVisibility() == View.VISIBLE) {
                        // 统计点击全部进入栏目介绍页的数量
                        UMEvent.eventMap(mContext, "app_choice_order_login_empty", "点击全部进入栏目介绍页的数量");
                    } else {
                        // 统计点击全部进入全部服务页的数量
                        UMEvent.eventMap(mContext, "app_choice_order_login_empty", "点击“全部”进入全部服务页的数量");
                    }
                } else {
                    // 统计点击“全部”进入全部服务页的数量
                    UMEvent.eventMap(mContext, "app_choice_order_logout", "点击“全部”进入全部服务页的数量");
                }
            }
        });

        RxView.clicks(mSubscriptionEmptyLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both containers open the same screen with argument 0, and only their event
                // labels differ.
                mContext.startActivity(PayColumnListActivity.createIntent(mContext, 0));

                if (UserManager.getInstance().isLoggedIn()) {
                    // 统计点击图片进入全部服务页的数量
                    UMEvent.eventMap(mContext, "app_choice_order_login_empty", "点击图片进入全部服务页的数量");
                } else {
                    // 统计点击图片进入全部服务页的数量
                    UMEvent.eventMap(mContext, "app_choice_order_logout", "点击图片进入全部服务页的数量");
                }
            }
        });
    }

    @Override
    public void bind(ChoiceOrderTitle item) {
        mItem = item;
        // The two flags are independent, so the panel and the button can both show or both hide.
        mSubscriptionEmptyLl.setVisibility(item.isShowEmptyLayout() ? View.VISIBLE : View.GONE);
        mMoreLl.setVisibility(item.isHideMoreBtn() ? View.GONE : View.VISIBLE);
    }
}
