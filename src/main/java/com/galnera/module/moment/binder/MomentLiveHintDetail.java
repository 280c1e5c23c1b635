/*
 * Shows a live-stream hint row on a moment detail view and opens the live screen when the row is
 * tapped. onViewCreated binds the views and subscribes to row clicks once. onDataBinding runs for
 * each item: it shows or hides the row, stores the live id that the click handler reads, and lets
 * LiveStatusController style the red dot and the description text. setFrom sets the origin tag
 * that decides whether a tap is also sent to analytics.
 */
package com.galnera.module.moment.binder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.moment.live.LiveStatusController;
import com.galnera.module.moment.live.MomentLiveActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Description:详情页直播
 */

public class MomentLiveHintDetail extends ViewBinder<MomentDetail> {


    private Activity mActivity;

    LinearLayout mLiveStatusLayout;
    ImageView mRedPointView;
    TextView mLiveDescTv;

    private int momentLiveId;
    private String from;

    @Override
    protected void onViewCreated(View view) {
        // The cast assumes the view was inflated with an Activity context; any other context type
        // throws ClassCastException here.
        mActivity = (Activity) view.getContext();
        ButterKnife.bind(this, view);
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // launches the live screen once.
        RxView.clicks(mLiveStatusLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (null == mActivity) {
                            return;
                        }
                        // momentLiveId stays 0 until a binding with live_info arrives, so taps
                        // before that do nothing.
                        if (0 == momentLiveId) {
                            return;
                        }
                        MomentLiveActivity.launchActivity(mActivity, momentLiveId);
                        // Only the origin tag "6017" is tracked; a null from simply fails the
                        // equals check.
                        if (String.valueOf(6017).equals(from)) {
                            BaseUMTracker.track("moment_detail", "在24小时详情页，点击直播标签的次数");
                        }

                    }
                });
    }

    @Override
    protected void onDataBinding(View view, MomentDetail data) {
        if (null != data && null != data.live_info) {
            mLiveStatusLayout.setVisibility(View.VISIBLE);
            // Stored for the click handler. A later binding without live_info keeps the old id,
            // but it also hides the row.
            momentLiveId = data.live_info.moment_live_id;
            LiveStatusController controller = new LiveStatusController();
            controller.loadLivePointRes(mRedPointView, data.live_info.type, data.live_info.status_int);
            controller.handleLiveStatus(mActivity, data.live_info, mLiveDescTv);
        } else {
            mLiveStatusLayout.setVisibility(View.GONE);
        }

    }

    public void setFrom(String from) {
        this.from = from;
    }
}
