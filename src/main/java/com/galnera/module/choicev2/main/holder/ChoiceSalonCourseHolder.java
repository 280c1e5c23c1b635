/*
 * Binds the home-feed salon course row: a horizontal list of SalonEntity cards from
 * ChoiceSalonCourse.datalist, shown by ChoiceSalonCourseAdapter. Listeners are wired once in the
 * constructor, and bind only resets the divider and the data. Both the more view and releasing an
 * over-scroll past the last card open SalonEventListActivity. Each card's exposure is logged from
 * scrolling or from a matching ExposureEvent, and the card's state decides which object id is
 * logged.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.event.bean.SalonEntity;
import com.galnera.module.choicev2.event.ui.SalonEventListActivity;
import com.galnera.module.choicev2.main.adapter.ChoiceSalonCourseAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceSalonCourse;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.OverScrollLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：沙龙课程
 */
public class ChoiceSalonCourseHolder extends AbstractViewHolder<ChoiceSalonCourse> {
    public static final int LAYOUT_RES_ID = R.layout.item_salon_course;

    RecyclerView mRecyclerView;
    OverScrollLayout mOverScrollLayout;
    View mMoreTv;

    private ChoiceSalonCourseAdapter mAdapter;
    /**
     * Shared by the scroll listener and onExposure, so both paths log through trackOnExposure.
     */
    private AbstractOnExposureListener mOnExposureListener;

    public ChoiceSalonCourseHolder(View itemView) {
        super(itemView);

        // The holder stays subscribed to ExposureEvent while its view is attached to a window.
        registerEventBusWhileAttached();

        ViewClick.clicks(mMoreTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                SalonEventListActivity.launchActivity(mContext);
                trackOnClickMore();
            }
        });

        mAdapter = new ChoiceSalonCourseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);

        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                trackOnExposure(position);
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);

        mOverScrollLayout.setOverScrollListener(new OverScrollLayout.SimpleOverScrollListener() {
            @Override
            public boolean scrollEnd() {
                boolean isLast = false;
                if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // Compares the last fully visible position with the last index: 4 cards with
                    // last visible position 3 gives true. An empty list yields -1 == -1, so the
                    // result is true there as well. The cast holds because the constructor
                    // installs a LinearLayoutManager.
                    isLast = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                }
                return isLast;
            }

            // Opens the same list as the more view, but logs only the UM event and not the HaAgent
            // click log.
            @Override
            public void onReleased() {
                SalonEventListActivity.launchActivity(mContext);
                BaseUMTracker.track("salon_classes", "点击查看更多沙龙课程");
            }

            // Forwards a simple tap on the over-scroll layout to the row's root view.
            @Override
            public void onClick() {
                if (ObjectUtils.isNotEmpty(itemView)) {
                    itemView.performClick();
                }
            }
        });
    }

    @Override
    public void bind(ChoiceSalonCourse data) {
        super.bind(data);

        // addItemDecoration appends, so this removal keeps a recycled holder from stacking one
        // divider per bind.
        ViewUtils.removeItemDecoration(mRecyclerView);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider.Builder(mContext)
                .setSize(18)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_white))
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .build();
        mRecyclerView.addItemDecoration(recyclerViewDivider);

        // trackOnExposure reads mItem.datalist by adapter position, so the adapter must show this
        // same list in the same order.
        mAdapter.setNewData(data.datalist);
    }

    /**
     * Delivered on the main thread. It reacts only when adapterPosition matches this row, refer is
     * 12 and id is 25, and then forces an exposure report through the shared listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent event) {
        if (event == null) {
            return;
        }

        if (event.adapterPosition == getAdapterPosition() && event.refer == 12
                && event.id == 25) {
            if (mOnExposureListener != null && mRecyclerView != null) {
                mOnExposureListener.reportExposure(mRecyclerView, true);
            }
        }
    }

    private void trackOnExposure(int position) {
        try {
            SalonEntity item = mItem.datalist.get(position);
            // Follows the child holder's click rule: stateInt 15 logs the aid with type 1, and any
            // other state logs the hid with type 3. For example, stateInt 15 with aid "42" gives
            // objectId 42 and type 1.
            int objectId = HaUtils.parseInt(item.stateInt == 15 ? item.aid : item.hid);
            int objectType = item.stateInt == 15 ? 1 : 3;
            GalreNia galreNia = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mRecyclerView.getContext()),
                    HaUtils.getActivityPrePage(mRecyclerView.getContext()), Param.createPvParams("31", String.valueOf(objectId)));
            galreNia.objectId = objectId;
            galreNia.objectType = objectType;
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the more view click with the label only; no object id or type is set.
     */
    private void trackOnClickMore() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("31", "更多"));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
