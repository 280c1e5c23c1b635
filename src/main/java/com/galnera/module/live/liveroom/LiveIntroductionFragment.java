/*
 * Shows a live room's introduction as a start–end time range and a description. The text colour
 * depends on whether the fragment sits inside a dialog fragment. newInstance packs a room id and a
 * serializable introduction into the arguments. onCreate reads the introduction back, and
 * onViewCreated formats it into the bound views.
 */
package com.galnera.module.live.liveroom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.module.live.liveroom.bean.LiveIntroduction;
import com.galnera.utils.ViewUtils2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 视频直播介绍信息详情
 */
public class LiveIntroductionFragment extends BaseFragment {
    /**
     * newInstance writes with these keys and onCreate reads with them, so each pair must stay
     * identical.
     */
    private static final String ARG_LIVE_ROOM_ID = "live_room_id";
    private static final String ARG_LIVE_INTRODUCTION = "live_introduction";
    @Bind(R.id.live_time_layout)
    LinearLayout mLiveTimeLayout;
    @Bind(R.id.tv_live_desc)
    TextView mLiveDesTv;
    @Bind(R.id.tv_live_start_time)
    TextView mLiveStartTimeTv;
    @Bind(R.id.tv_tilde)
    TextView mTildeTv;
    @Bind(R.id.tv_live_end_time)
    TextView mLiveEndTimeTv;

    /**
     * Stays null when the fragment has no arguments or the arguments hold no introduction.
     */
    private LiveIntroduction introduction;

    /**
     * startTime and endTime are in seconds. For example 1,000 becomes 1,000,000 ms. The start uses
     * "MM-dd HH:mm". The end uses "HH:mm" only when DateUtils.isSameDay accepts both
     * TimeUtils.millis2Date values, otherwise the full pattern. Light colours and the light clock
     * icon are used when the parent is a DialogFragment.
     */
    private void bindIntroductionViews() {
        // Without an introduction, the views keep whatever the layout gave them.
        if (introduction == null) {
            return;
        }
        // Both patterns use the device's default locale.
        SimpleDateFormat startTimeDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat endTimeDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The long literal makes the product a long. For example, 1,700,000,000 seconds becomes
        // 1,700,000,000,000 ms, which is beyond int range.
        final long startDateTime = introduction.startTime * 1000L;
        final long endDateTime = introduction.endTime * 1000L;

        mLiveStartTimeTv.setText(TimeUtils.millis2String(startDateTime, startTimeDateFormat));

        // For example, a start at 09:00 with an end at 11:30 on the same date shows "11:30". If
        // the end falls on the next date, it keeps its month and day, as in "MM-dd HH:mm".
        if (org.apache.commons.lang3.time.DateUtils.isSameDay(TimeUtils.millis2Date(startDateTime), TimeUtils.millis2Date(endDateTime))) {
            mLiveEndTimeTv.setText(TimeUtils.millis2String(endDateTime, endTimeDateFormat));
        } else {
            mLiveEndTimeTv.setText(TimeUtils.millis2String(endDateTime, startTimeDateFormat));
        }

        mLiveDesTv.setText(introduction.msg);
        // getParentFragment returns null when there is no parent fragment, so that case takes the
        // dark colours.
        final boolean isLightColor = (getParentFragment() instanceof DialogFragment);
        // getContext is needed here, so this method relies on the fragment being attached.
        ViewUtils2.setTextColorAll(androidx.core.content.ContextCompat.getColor(getContext(),
                isLightColor ? R.color.pro_standard_white_ffffff_light : R.color.pro_standard_white_ffffff_dark),
                mLiveStartTimeTv, mTildeTv, mLiveEndTimeTv, mLiveDesTv);
        ViewUtils2.setLeftDrawableRes(isLightColor ? R.drawable.ic_live_clock_light : R.drawable.ic_live_clock_dark, mLiveStartTimeTv);
    }

    /**
     * The room id is stored in the arguments alongside the introduction, but onCreate reads back
     * only the introduction.
     */
    public static LiveIntroductionFragment newInstance(int liveRoomId, LiveIntroduction introduction) {
        LiveIntroductionFragment fragment = new LiveIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LIVE_ROOM_ID, liveRoomId);
        bundle.putSerializable(ARG_LIVE_INTRODUCTION, introduction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_introduction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null if the fragment was created without newInstance.
        if (getArguments() != null) {
            introduction = (LiveIntroduction) getArguments().getSerializable(ARG_LIVE_INTRODUCTION);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The introduction is bound only after the superclass has handled the new view, because
        // bindIntroductionViews writes to the bound view fields.
        super.onViewCreated(view, savedInstanceState);
        bindIntroductionViews();
    }

    /**
     * Only delegates to the superclass, so visibility changes do not rebind the introduction.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
