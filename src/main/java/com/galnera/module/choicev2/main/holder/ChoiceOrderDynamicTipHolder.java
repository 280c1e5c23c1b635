/*
 * Shows a tip row with a count of updates and a button that opens MineChoiceActivity. bind shows
 * the count and a suffix label when updateCount is above zero, and hides the count otherwise. A
 * button tap logs a tracking event and stores the current time under two persisted keys. It
 * schedules a reset of the row to the zero-count look one second later, then launches the screen.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.main.bean.ChoiceOrderDynamicTip;
import com.galnera.module.choicev2.mine.MineChoiceActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ChoiceOrderDynamicTipHolder extends AbstractViewHolder<ChoiceOrderDynamicTip> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_dynamic_tip;
    TextView mNumTv;

    TextView mReadDynamic;
    LinearLayout mBtnLl;

    private Activity mActivity;

    public ChoiceOrderDynamicTipHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);

        // throttleFirst keeps only the first button tap in any one-second window, so the screen
        // opens once per burst of taps.
        RxView.clicks(mBtnLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        BaseUMTracker.track("featured_my_order_Dynamic", "点击订购动态 button数量");

                        // Both persisted values get the current time in milliseconds.
                        PersistenceUtils.setLastDateline(System.currentTimeMillis());
                        PersistenceUtils.setBuyDynamicClickTime(System.currentTimeMillis());

                        // After 1000 ms on the main handler, the row switches to the zero-count
                        // look whatever the bound count was. The null checks guard views cleared
                        // by unbind in the meantime.
                        App.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(mNumTv != null){
                                    mNumTv.setVisibility(View.GONE);
                                }
                                if(mReadDynamic!=null){
                                    mReadDynamic.setText(R.string.choice_v2_read_dynamic);
                                }

                            }
                        }, 1000);

                        // The screen launch runs straight away. It does not wait for the delayed
                        // reset above.
                        MineChoiceActivity.launchActivity(mActivity);
                    }

                });
    }

    @Override
    public void bind(ChoiceOrderDynamicTip data) {
        super.bind(data);
        // A count of zero or below hides the number and shows the plain read label.
        if (data.updateCount > 0) {
            mNumTv.setVisibility(View.VISIBLE);
            mNumTv.setText(String.valueOf(data.updateCount));
            mReadDynamic.setText(R.string.choice_v2_tips_suffix);
        } else {
            mNumTv.setVisibility(View.GONE);
            mReadDynamic.setText(R.string.choice_v2_read_dynamic);
        }
    }

}
