/*
 * Holder for a clickable text row in the subscription list. bind records the row's type and sets
 * the text for it. Taps on the text are throttled and routed by that recorded type. Type 1 opens
 * the column list and type 2 opens the member center, each also sending a tracking event with a
 * fixed label.
 */
package com.galnera.module.choicev2.mine.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.column.ColumnListActivity;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.choicev2.mine.bean.MineSubscribeText;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MineSubscribeTextHolder extends BaseInjectViewHolder implements IViewHolder<MineSubscribeText> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_mine_choice_subscribe_text;

    TextView mTitleTv;

    private Activity mActivity;
    private int mFrom;

    /**
     * Set in bind and read by the click handler, so a tap always acts on the currently bound row's
     * type.
     */
    private int mHolderType;

    private MineSubscribeText mItem;

    public MineSubscribeTextHolder(View root) {
        super(root);
        mActivity = ContextCompactUtils.getActivityFromView(root);

        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // opens one screen, not two.
        RxView.clicks(mTitleTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Types other than 1 and 2 do nothing on tap.
                        switch (mHolderType) {
                            case 1: {
                                ColumnListActivity.launchActivity(mActivity);
                                BaseUMTracker.track("featured_my_order_list", "我的精选订购页 点击-发现更多专栏button  数量");
                            }
                            break;
                            case 2: {
                                // The member center is opened with a fixed argument of 0.
                                MemberCenterActivity.launchActivity(mActivity, 0);
                                BaseUMTracker.track("featured_my_order_list", "我的精选订购页 点击 -了解会员优惠 button数量");
                            }
                            break;
                            default:
                        }

                    }
                });

    }

    @Override
    public void bind(MineSubscribeText item) {
        mItem = item;
        mHolderType = item.type;

        String titleText = "";

        // Type 1 and 2 rows get their string resource; any other type sets empty text, and its
        // taps are ignored by the handler.
        switch (item.type) {
            case 1: {
                titleText = mActivity.getString(R.string.mine_subscribe_see_more_column);
            }
            break;
            case 2: {
                titleText = mActivity.getString(R.string.mine_subscribe_get_vip);
            }
            break;

            default:
        }

        mTitleTv.setText(titleText);
    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
