/*
 * Shows the order-dynamics title row: a red dot for updates on the first page, and a "more" button
 * that opens the user's orders. The constructor resolves the hosting activity and subscribes to
 * throttled clicks. bind sets the dot and the vertical padding of both layouts.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.main.bean.ChoiceOrderDynamicTitle;
import com.galnera.module.choicev2.mine.MineChoiceActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ChoiceDynamicTitleHolder extends AbstractViewHolder<ChoiceOrderDynamicTitle> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_dynamic_title;

    LinearLayout mMoreLayout;
    View mTitleLayout;
    View mRedPointView;

    private Activity mActivity;

    public ChoiceDynamicTitleHolder(View itemView) {
        super(itemView);
        // Resolved once from the item view and kept for launching MineChoiceActivity on click.
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        // throttleFirst passes the first click and drops any further clicks within one second, so
        // a double tap launches once. The handler stores both timestamps before starting the
        // activity.
        RxView.clicks(mMoreLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        BaseUMTracker.track("featured_my_order_Dynamic", "点击-我的订购-more-数量");
                        PersistenceUtils.setLastDateline(System.currentTimeMillis());
                        PersistenceUtils.setBuyDynamicClickTime(System.currentTimeMillis());
                        MineChoiceActivity.launchActivity(mActivity);
                    }
                });
    }

    @Override
    public void bind(ChoiceOrderDynamicTitle item) {
        super.bind(item);
        // The dot shows only when the row belongs to page 1 and update_count is positive.
        if (item.cur_page == 1 && item.update_count > 0) {
            mRedPointView.setVisibility(View.VISIBLE);
        } else {
            mRedPointView.setVisibility(View.GONE);
        }
        // With noMarginTop, the top padding of both layouts drops to 0. The bottom padding stays
        // 12dp, and the more layout keeps 16dp on both sides.
        int topAndBottomPadding = ConvertUtils.dp2px(12);
        int leftPadding = ConvertUtils.dp2px(16);
        mMoreLayout.setPadding(leftPadding, item.noMarginTop ? 0 : topAndBottomPadding, leftPadding, topAndBottomPadding);
        mTitleLayout.setPadding(0, item.noMarginTop ? 0 : topAndBottomPadding, 0, topAndBottomPadding);
    }
}
