/*
 * Decides whether to show the paid-live try-see dialog, and shows it. A LiveInfo or a copied
 * Bundle is stored under "com.galnera.arg_data". Calling check reads it back and, only for a
 * try-see user that has watchInfo, replaces it with a DialogInfo of texts. It then adds a
 * non-cancelable PayLiveHintDialogFragment to a BaseActivity. The chained setters must be called
 * before check, because createFragment reads those listeners when it builds the fragment. The
 * fragment's init and left-button callbacks forward to the caller and log exposure or click
 * events.
 */
package com.galnera.module.live.liveroom.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.module.member.MemberPageManager;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.live.model.WatchInfo;
import com.galnera.pro.widget.serializablespan.SerializableSpannableStringBuilder;

import java.io.Serializable;

public class LiveTrySeeDialogController {

    /**
     * putAll copies the entries into this controller's own Bundle, so the later remove and put
     * calls leave the caller's Bundle unchanged.
     */
    private Bundle mBundle = new Bundle();
    private LiveInfo mLiveInfo = null;
    private BaseDialogFragment mDialogFragment;
    private OnDialogInitUIListener mOnDialogExposureListener;
    private PayLiveHintDialogFragment.OnClickListener mOnClickListener;
    private Context mContext;

    public LiveTrySeeDialogController(Bundle arg) {
        mBundle.putAll(arg);
    }

    public LiveTrySeeDialogController(LiveInfo liveInfo) {
        Bundle arg = new Bundle();
        arg.putSerializable("com.galnera.arg_data", liveInfo);
        mBundle.putAll(arg);
    }

    public static LiveTrySeeDialogController create(LiveInfo liveInfo) {
        return new LiveTrySeeDialogController(liveInfo);
    }

    public static LiveTrySeeDialogController create(Bundle arg) {
        return new LiveTrySeeDialogController(arg);
    }

    public void check(Context context) {
        // The context is stored first, because the text helpers called from initText read strings
        // through mContext.
        mContext = context;
        Serializable serializable = mBundle.getSerializable("com.galnera.arg_data");
        // If the entry is not a LiveInfo, for example a DialogInfo left by an earlier check,
        // mLiveInfo keeps its previous value.
        if (serializable instanceof LiveInfo) {
            mLiveInfo = (LiveInfo) serializable;
        }
        // Without watchInfo, or for a user who is not in try-see mode, no dialog is created.
        if (mLiveInfo != null && mLiveInfo.watchInfo != null && mLiveInfo.isTrySeeUser()) {
            initText(mLiveInfo);
            show(context);
        }
    }

    /**
     * 初始化直播是否可看弹窗的提示文字
     */
    private void initText(LiveInfo liveInfo) {
        // Swaps the LiveInfo under "com.galnera.arg_data" for a DialogInfo, which is what the dialog
        // fragment gets.
        WatchInfo watchInfo = liveInfo.watchInfo;
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.levelTitle1 = getTrySeeLevelTitle1Text(watchInfo.watchStatus);
        dialogInfo.levelTitle2 = getTrySeeLevelTitle2Text(watchInfo);
        // Integer division converts seconds to whole minutes and truncates: 150 seconds gives 2,
        // and 59 gives 0.
        dialogInfo.watchLimitSecond = watchInfo.watchLimitSecond / 60;
        dialogInfo.leftButton = getTrySeeLeftButtonText();
        dialogInfo.watchStatus = watchInfo.watchStatus;
        // Status 2 offers the first_see text, and every other status offers close_live.
        dialogInfo.rightButton = getTrySeeRightButtonText(watchInfo);
        dialogInfo.bottomText = null;
        // The same key is reused, so the fragment built from mBundle receives this DialogInfo
        // instead of the LiveInfo.
        mBundle.remove("com.galnera.arg_data");
        mBundle.putSerializable("com.galnera.arg_data", dialogInfo);
    }

    private String getTrySeeRightButtonText(WatchInfo watchInfo) {
        if (watchInfo.watchStatus == 2) {
            return mContext.getString(R.string.first_see);
        } else {
            return mContext.getString(R.string.close_live);
        }
    }

    private String getTrySeeLeftButtonText() {
        return mContext.getString(R.string.pro_join_black_card);
    }

    /**
     * Only for status 2, this builds the text "<no_vip_allow_try_see> N <minutes>" with N in red.
     * For example, a watchSecond of 300 gives N = 5. The result is wrapped in a serializable
     * builder so it can travel inside DialogInfo in the Bundle. Other statuses return null.
     */
    private SerializableSpannableStringBuilder getTrySeeLevelContent1Text(WatchInfo watchInfo) {
        if (watchInfo.watchStatus == 2) {
            SimplifySpanBuild builder = new SimplifySpanBuild();
            builder.append(mContext.getString(R.string.no_vip_allow_try_see));
            builder.append(" ");
            builder.append(new SpecialTextUnit(String.valueOf(watchInfo.watchSecond / 60L), ContextCompat.getColor(mContext, R.color.pro_standard_red_f53452)));
            builder.append(" ");
            builder.append(mContext.getString(R.string.minutes));
            return new SerializableSpannableStringBuilder(builder.build());
        } else {
            return null;
        }
    }

    private CharSequence getTrySeeLevelTitle2Text(WatchInfo watchInfo) {
        // Status 3 gets the buy-to-see text. Status 2 gets the minutes span from above, and any
        // other status gets null.
        if (watchInfo.watchStatus == 3) {
            return mContext.getString(R.string.buy_black_see_pay_content);
        }
        return getTrySeeLevelContent1Text(watchInfo);
    }

    private String getTrySeeLevelTitle1Text(int watchStatus) {
        // Status 3 shows try_end, and every other status shows the member-exclusive title.
        if (watchStatus == 3) {
            return mContext.getString(R.string.try_end);
        } else {
            return mContext.getString(R.string.pro_live_black_card_member_exclusive);
        }
    }

    public void show(Context context) {
        // For any context that is not a BaseActivity, nothing is shown and mDialogFragment stays
        // as it was.
        if (context instanceof BaseActivity) {
            mDialogFragment = createFragment(context);
            // The dialog is not cancelable, so back presses and outside taps do not close it. Only
            // the dialog's own buttons can dismiss it.
            mDialogFragment.setCancelable(false);
            ((BaseActivity) context)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(mDialogFragment, "PayLiveHintDialogFragment")
                    .commitAllowingStateLoss();
        }
    }

    public boolean isVisible() {
        // This stays false until show has created a fragment and that fragment is visible.
        return mDialogFragment != null && mDialogFragment.isVisible();
    }

    private BaseDialogFragment createFragment(Context context) {
        // Built from mBundle, which already holds the DialogInfo when it is reached through check.
        PayLiveHintDialogFragment fragment = PayLiveHintDialogFragment.newInstance(mBundle);
        fragment.setOnLeftButtonListener(new PayLiveHintDialogFragment.OnLeftButtonListener() {
            @Override
            public void clickLeft(BaseDialogFragment dialogFragment) {
                // A failure in opening the member page or in dismissing is caught and printed.
                // When that happens, the click is not logged.
                try {
                    MemberPageManager.startActivity(context);
                    dialogFragment.dismissAllowingStateLoss();
                    trackOnClickJoinMember();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener is read at creation time, so calling setOnClickListener afterwards does not
        // reach this fragment.
        fragment.setOnClickListener(mOnClickListener);
        fragment.setOnDialogExposureListener(new OnDialogInitUIListener() {
            @Override
            public void initFinish() {
                if (mOnDialogExposureListener != null) {
                    mOnDialogExposureListener.initFinish();
                }
                // Each exposure event is logged only for its own status: 2 logs the try-see-first
                // event, 3 logs the trial-ended event, and other statuses log nothing.
                if (mLiveInfo != null && mLiveInfo.watchInfo != null) {
                    if (mLiveInfo.watchInfo.watchStatus == 2) {
                        // 曝光先看看
                        trackExposureTrySee();
                    }
                    if (mLiveInfo.watchInfo.watchStatus == 3) {
                        // 曝光试看结束
                        trackExposureTrySeeEnd();
                    }
                }
            }
        });
        return fragment;
    }

    public LiveTrySeeDialogController setOnDialogInitUIListener(OnDialogInitUIListener l) {
        this.mOnDialogExposureListener = l;
        return this;
    }

    public LiveTrySeeDialogController setOnClickListener(PayLiveHintDialogFragment.OnClickListener l) {
        this.mOnClickListener = l;
        return this;
    }

    /**
     * 曝光试看结束
     */
    private void trackExposureTrySeeEnd() {
        try {
            // Returns silently without a context. Any failure while building or sending the log is
            // caught and printed, so it cannot interrupt the dialog.
            if (mContext == null) {
                return;
            }
            GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext),
                    Param.createPvParams("51", null, "Pro会员会员直播试看结束提醒弹层-曝光次数"));
            // Both exposure logs use refer 17 and the live's moment_live_id as referId.
            log.refer = 17;
            log.referId = mLiveInfo.moment_live_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 曝光先看看
     */
    private void trackExposureTrySee() {
        try {
            if (mContext == null || mLiveInfo == null) {
                return;
            }
            GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext),
                    Param.createPvParams("51", null, "Pro会员会员直播试看前提醒弹层-曝光次数"));
            log.refer = 17;
            log.referId = mLiveInfo.moment_live_id;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开通会员按钮
     */
    private void trackOnClickJoinMember() {
        // The click event needs mLiveInfo for its live_id parameter, so nothing is logged without
        // it.
        if (mLiveInfo == null) {
            return;
        }
        HaAgent.onEvent(
                HXLog.builder()
                        .attachPage(mContext)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("live_id", String.valueOf(mLiveInfo.moment_live_id))
                        .addCustomParam("page_position", "开通会员").build()
        );

    }

    /**
     * 先看看按钮
     */
    private void trackOnClickFirstSee() {
        if (mLiveInfo == null || mLiveInfo.watchInfo == null) {
            return;
        }

        // The first-see click is logged only when the status is 2, the status whose right button
        // shows first_see.
        if (mLiveInfo.watchInfo.watchStatus != 2) {
            return;
        }

        HaAgent.onEvent(
                HXLog.builder()
                        .attachPage(mContext)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("live_id", String.valueOf(mLiveInfo.moment_live_id))
                        .addCustomParam("page_position", "先看看").build()
        );

    }
}
