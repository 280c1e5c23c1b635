/*
 * Binds one home-feed row that shows a horizontal list of running articles, taken from
 * ChoiceRunning.datalist and shown by ChoiceMainRunningAdapter. The constructor wires the adapter,
 * the exposure listener and the over-scroll listener once. bind only resets the divider, the
 * adapter type and the data, so a recycled holder keeps the same listeners. Both the more view and
 * releasing an over-scroll past the last item open RunningArticleListActivity. Exposures reach
 * trackOnExposure either from scrolling or from a matching ExposureEvent on the event bus.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.main.adapter.ChoiceMainRunningAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceRunning;
import com.galnera.module.choicev2.runningarticle.RunningArticleListActivity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.OverScrollLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：团员说列表，横滑。点击「更多」或右滑到底松手进入文章运营中列表界面。
 */
public class ChoiceRunningHolder extends AbstractViewHolder<ChoiceRunning> {
    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_running;

    RecyclerView mRecyclerView;
    OverScrollLayout mOverScrollLayout;
    View mMoreTv;

    private ChoiceMainRunningAdapter mRunningArticleAdapter;
    /**
     * Shared by the scroll path and onExposure, so both report through the same onItemExposed
     * callback.
     */
    private AbstractOnExposureListener mOnExposureListener;

    public ChoiceRunningHolder(View itemView) {
        super(itemView);

        // While its view is attached, the holder receives every ExposureEvent.
        registerEventBusWhileAttached();

        ViewClick.clicks(mMoreTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                RunningArticleListActivity.launchActivity(mContext);
                trackOnClickMore();
            }
        });

        mRunningArticleAdapter = new ChoiceMainRunningAdapter();
        mRecyclerView.setAdapter(mRunningArticleAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);

        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                GalreNiaUtils.d("bbbfuckerman", "团员说列表横滑: " + position);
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
                    // This is true when the last adapter item is fully visible: with 6 items and
                    // last fully visible position 5, 5 == 6 - 1. With an empty list both sides are
                    // -1 (NO_POSITION, and 0 - 1), so it is true there too. The cast holds because
                    // the constructor installs a LinearLayoutManager.
                    isLast = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                }
                return isLast;
            }

            // Opens the same list as the more view, but records only the UM event and not the
            // HaAgent click log that trackOnClickMore sends.
            @Override
            public void onReleased() {
                RunningArticleListActivity.launchActivity(mContext);
                BaseUMTracker.track("star_member_interview", "点击查看更多明星会员说");
            }

            // Forwards a plain tap on the over-scroll layout to the row's root view as a click.
            @Override
            public void onClick() {
                if (ObjectUtils.isNotEmpty(itemView)) {
                    itemView.performClick();
                }
            }
        });
    }

    @Override
    public void bind(ChoiceRunning data) {
        super.bind(data);

        // addItemDecoration appends, so without this removal each rebind of a recycled holder
        // would stack one more divider.
        ViewUtils.removeItemDecoration(mRecyclerView);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider.Builder(mContext)
                .setSize(16)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_white))
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .build();
        mRecyclerView.addItemDecoration(recyclerViewDivider);

        mRunningArticleAdapter.setType(9);
        // trackOnExposure indexes mItem.datalist by adapter position, so the order shown here must
        // match that list.
        mRunningArticleAdapter.setNewData(data.datalist);
    }

    /**
     * EventBus calls this on the main thread, so the RecyclerView can be touched directly. Only an
     * event whose adapterPosition equals this row's position, with refer 12 and id 9, forces an
     * exposure report; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent event) {
        if (event == null) {
            return;
        }

        if (event.adapterPosition == getAdapterPosition() && event.refer == 12
                && event.id == 9) {
            if (mOnExposureListener != null && mRecyclerView != null) {
                mOnExposureListener.reportExposure(mRecyclerView, true);
            }
        }
    }

    /**
     * Logs one exposure for the item at position, with refer 12, the value onExposure matches. A
     * position outside datalist or a still-null mItem throws inside the try, and the exception is
     * printed instead of reaching the scroll callback.
     */
    private void trackOnExposure(int position) {
        try {
            int articleId = HaUtils.parseInt(mItem.datalist.get(position).aid);
            GalreNia galreNia = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mRecyclerView.getContext()),
                    HaUtils.getActivityPrePage(mRecyclerView.getContext()), Param.createPvParams("33", String.valueOf(articleId)));
            galreNia.objectId = articleId;
            galreNia.objectType = ObjectType.ARTICLE;
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click log for the more view. It carries only the label, with no object id or type.
     */
    private void trackOnClickMore() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("33", "更多"));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
