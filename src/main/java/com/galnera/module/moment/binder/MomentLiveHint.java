/*
 * Shows a live-stream hint under a moment and opens the live screen when it is tapped.
 * onViewCreated binds the views and subscribes to clicks on the status layout. onDataBinding
 * stores the moment and its moment_live_id, which the click handler and the detail tracker read
 * later. A LiveStatusController draws the red point and status text for each bound item, and
 * recycle lets the owner release it. The from value set through setFrom hides the hint in
 * anchorHallMode and selects which tracking runs on a click.
 */
package com.galnera.module.moment.binder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.live.LiveStatusController;
import com.galnera.module.moment.live.MomentLiveActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MomentLiveHint extends BaseMomentViewBinder<Moment> {

    TextView mLiveDescTv;
    LinearLayout mLiveStatusLayout;
    ImageView mRedPointView;
    private Activity mActivity;
    private LiveStatusController mStatusController;
    /**
     * Zero means no live info has been bound yet. It keeps its last value when a later item has no
     * live_info, though the hint is then hidden.
     */
    private int momentLiveId;
    private Moment mItem;
    private String from;

    @Override
    protected void onViewCreated(View root) {
        mActivity = (Activity) root.getContext();
        ButterKnife.bind(this, root);
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap opens one screen.
        RxView.clicks(mLiveStatusLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Ignores clicks until a moment with live info has been bound.
                        if (mActivity == null || momentLiveId == 0) {
                            return;
                        }
                        // Type 3 opens LiveRoomActivity with the item's own id. Any other type, or
                        // a missing item, opens MomentLiveActivity with the stored momentLiveId.
                        if (mItem != null && mItem.live_info != null && mItem.live_info.type == 3) {
                            LiveRoomActivity.start(mActivity, mItem.live_info.moment_live_id);
                        } else {
                            MomentLiveActivity.launchActivity(mActivity, momentLiveId);
                        }
                        // Only the 6001 and 6017 origins also send the detailed click log; 6019
                        // and 6007 send only the simpler event.
                        if (String.valueOf(6001).equals(from)) {
                            BaseUMTracker.track("moment_list", "在24小时列表，点击直播标签的次数");
                            if (mItem != null) {
                                trackOnClickGoLiveFrom24NewList(mActivity, mItem.moment_id, mItem.live_info);
                            }
                        } else if (String.valueOf(6017).equals(from)) {
                            BaseUMTracker.track("moment_detail", "在24小时详情页，点击直播标签的次数");
                            if (mItem != null) {
                                trackOnClickGoLiveFrom24Detail(mActivity, mItem.moment_id, mItem.live_info);
                            }
                        } else if (String.valueOf(6019).equals(from)) {
                            BaseUMTracker.track("author_index", "在作者落地页-24小时，点击直播标签的次数");
                        } else if (String.valueOf(6007).equals(from)) {
                            BaseUMTracker.track("me_works", "在我的创作-24小时，点击直播标签的次数");
                        }
                    }
                });
    }

    @Override
    protected void onDataBinding(View root, Moment item) {
        mItem = item;
        // anchorHallMode hides the hint even when the moment has live info.
        if (mItem != null && mItem.live_info != null && !anchorHallMode()) {
            mLiveStatusLayout.setVisibility(View.VISIBLE);
            momentLiveId = item.live_info.moment_live_id;
            // A new controller is created for each bound item, so recycle reaches only the latest
            // one.
            mStatusController = new LiveStatusController();
            mStatusController.loadLivePointRes(mRedPointView, item.live_info.type, item.live_info.status_int);
            mStatusController.handleLiveStatus(mActivity, item.live_info, mLiveDescTv);
        } else {
            mLiveStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if no item with live info has been bound.
     */
    public void recycle() {
        if (mStatusController != null) {
            mStatusController.recycle();
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(from);
    }

    /**
     * Sends a click log whose object is the moment, with the live type and status_int as extra
     * parameters. A null liveInfo logs nothing, and any exception while building or sending the
     * log is printed and swallowed.
     */
    public void trackOnClickGoLiveFrom24NewList(Context context, int moment_id, LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        try {
            String eventName = HaUtils.getActivityPageName(context);
            String pageName = HaUtils.getActivityPrePage(context);
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("type", String.valueOf(liveInfo.type));
            extraParams.put("status_int", String.valueOf(liveInfo.status_int));
            GalreNia log = GalreNiaFactory.createClickLog(eventName, pageName, Param.createClickParams(null, null,
                    "24小时内容下的直播入口-点击次数"
                    , null,
                    extraParams
            ));
            log.objectType = ObjectType.MOMENT_LIVE;
            log.objectId = moment_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the list version, but the object id is the stored momentLiveId and the given id
     * goes into referId with refer set to 18. It also logs nothing while momentLiveId is 0.
     */
    public void trackOnClickGoLiveFrom24Detail(Context context, int refer_id, LiveInfo liveInfo) {
        if (momentLiveId == 0) {
            return;
        }
        if (liveInfo == null) {
            return;
        }
        try {
            String eventName = HaUtils.getActivityPageName(context);
            String pageName = HaUtils.getActivityPrePage(context);
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("type", String.valueOf(liveInfo.type));
            extraParams.put("status_int", String.valueOf(liveInfo.status_int));
            GalreNia log = GalreNiaFactory.createClickLog(eventName, pageName, Param.createClickParams(null, null,
                    "24小时内容下的直播入口-点击次数"
                    , null,
                    extraParams
            ));
            log.objectType = ObjectType.MOMENT_LIVE;
            log.objectId = momentLiveId;
            log.refer = 18;
            log.referId = refer_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
