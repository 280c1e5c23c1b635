/*
 * Routes a tap on a moment. Moments that are live or in a pre-live state show a hint toast; others
 * get an optional click-tracking event and then open the detail screen. Detail launches share one
 * static timestamp, so repeated taps from anywhere within 500 ms open only one screen. Tracking
 * builds a click log with a one-based list position and the moment ID and hands it to HaAgent,
 * printing any exception instead of failing.
 */
package com.galnera.module.moment.controller;

import android.content.Context;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.module.moment.info.Moment;
import com.galnera.ui.activity.MomentDetailActivity;

public class MomentJumpController {

    private static long mLastTime = 0;

    public static void momentClick(Context mContext, Moment item, String fromId, Bundle args) {
        if (item == null) {
            return;
        }
        // publishStatus 1 or 3 counts as live, and status 0 or 2, when status is set, counts as
        // pre-live; either one blocks the jump.
        boolean isLive = item.publishStatus == 1 || item.publishStatus == 3;
        boolean canPreClickLive = item.status != null && (item.status == 0 || item.status == 2);
        if (!isLive && !canPreClickLive) {
            String objectId = args == null ? null : args.getString("com.galnera.arg_object_id");

            // 增加埋点
            if (String.valueOf(6001).equals(fromId)) {
                trackOnClickGoDetailFrom24NewList(mContext, getAdapterPositionFromBundle(args),
                        String.valueOf(item.moment_id));
            }
            if (String.valueOf(6016).equals(fromId)) {
                trackOnClickGoDetailFrom24HotDetail(mContext, getAdapterPositionFromBundle(args), objectId,
                        String.valueOf(item.moment_id));
            }
            handleDetail(mContext, item);
        } else {
            Toasts.showShort(R.string.jump_hint);
        }
    }

    /**
     * Opens the moment's detail screen; a second tap within half a second opens nothing more.
     */
    public static void handleDetail(Context context, Moment moment) {
        long now = System.currentTimeMillis();
        // Example: taps at 0 ms and 300 ms open the screen once, and a tap at 600 ms opens it
        // again, because mLastTime only moves when a launch happens.
        if (context == null || moment == null || now - mLastTime < 500) {
            return;
        }
        mLastTime = now;
        MomentDetailActivity.launchActivity(context, String.valueOf(moment.moment_id));
    }

    private static int getAdapterPositionFromBundle(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        // A missing key also yields 0, so both cases fall back to the first row, which is tracked
        // as position 1.
        return bundle.getInt("com.galnera.arg_position");
    }

    public static void trackOnClickGoDetailFrom24NewList(Context context, int position, String objectId) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams(null,
                            String.valueOf(position + 1),
                            "点击24小时内容详情页"));
            galreNia.objectId = HaUtils.parseInt(objectId);
            galreNia.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackOnClickGoDetailFrom24HotDetail(Context context, int position, String refer, String objectId) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams(null,
                            String.valueOf(position + 1),
                            "点击内容进入详情页"));
            galreNia.objectId = HaUtils.parseInt(objectId);
            galreNia.objectType = ObjectType.MOMENT;
            // 被点击对象ID的行为来源ID（被点击对象上一层的对象ID,如文章列表点击进入文章头条详情，则文章列表ID为referId,无则不传）
            galreNia.refer = 16;
            // referId holds the object ID read from the click args, parsed the same way as
            // objectId.
            galreNia.referId = HaUtils.parseInt(refer);
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
