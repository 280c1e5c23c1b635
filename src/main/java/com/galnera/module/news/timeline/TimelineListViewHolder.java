/*
 * Shows a feed row made of a horizontal list of timeline cards plus a "more" link, and reports
 * card exposure to the analytics agent. The constructor sets up the layout manager and the
 * throttled "more" click. The first bind builds the child adapter, the divider and a scroll-based
 * exposure listener once. Every bind then replaces the adapter's data with the feed item's
 * timeline list. Exposure is reported when the scroll listener fires, or when an ExposureEvent on
 * the bus matches this row's adapter position.
 */
package com.galnera.module.news.timeline;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class TimelineListViewHolder extends AbstractViewHolder<FeedItem> {

    RecyclerView mRecyclerView;
    TextView     mMoreTv;

    private Activity                  mActivity;
    private NewsTimelineListAdapter   mAdapter;
    private AbstractOnExposureListener mOnExposureListener;


    public TimelineListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();
        mActivity = ContextCompactUtils.getActivity(itemView.getContext());
        // The cards scroll horizontally in normal, non-reversed order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        RxView.clicks(mMoreTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // The content page always opens. Under origin 7024 the click is counted
                        // through the channel tracker, and otherwise through the generic index
                        // counter.
                        ContentPageActivity.launchActivity(mActivity, 0);
                        //time line more 点击次数
                        if(mOrigin == 7024){
                            ChannelNewTracker.getInstance().clickTimelineMoreNum();
                        }else {
                            BaseUMTracker.track("app_index", "点击时间线more的次数");
                        }
                    }
                });
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Setup runs only on the first bind, so rebinding a recycled holder does not stack more
        // decorations and scroll listeners. It also means origin and arguments reach the adapter
        // only at that first bind.
        if (mAdapter == null) {
            mAdapter = new NewsTimelineListAdapter();
            mAdapter.setOrigin(mOrigin);
            if (getArguments() != null) {
                mAdapter.setArguments(getArguments());
            }
            mRecyclerView.setAdapter(mAdapter);
            // The decoration adds a transparent gap of size 10 between the horizontally laid out
            // cards.
            RecyclerViewDivider build = new RecyclerViewDivider.Builder(mActivity)
                    .setOrientation(RecyclerViewDivider.HORIZONTAL)
                    .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(R.color.tranparnt)
                    .setSize(10.0F)
                    .build();
            mRecyclerView.addItemDecoration(build);

            mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
                @Override
                public void onItemExposed(int firstVisiblePos) {
                    // 曝光
                    GalreNiaUtils.d("bbbfuckerman", "时间线横滑列表横滑: " + firstVisiblePos);
                    trackOnExposure(firstVisiblePos);
                }
            };
            mRecyclerView.addOnScrollListener(mOnExposureListener);
        }
        // setNewData replaces the whole list, so cards from a previously bound feed item do not
        // remain.
        mAdapter.setNewData(item.timeline_list);
    }

    private void trackOnExposure(int firstVisiblePos) {

        try {
            // refer defaults to 1. It becomes 3 when the arguments carry a nonzero channel id, and
            // a missing key reads as 0.
            int refer = 1;
            if (getArguments() != null) {
                if (getArguments().getInt("com.galnera.arg_channel_id") != 0) {
                    refer = 3;
                }
            }
            // firstVisiblePos indexes the bound feed item's timeline_list. An out-of-range
            // position or a failed parse throws, the exception is caught below, and nothing is
            // logged.
            int id = HaUtils.parseInt(((FeedItem) mItem).timeline_list.get(firstVisiblePos).id);
            JSONObject param = Param.createPvParams("14", id, null, String.valueOf(id));
            GalreNia galreNia = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    param
            );
            galreNia.objectType = ObjectType.CORPUS;
            galreNia.objectId = id;
            galreNia.refer = refer;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent exposureEvent) {
        // A null event is ignored.
        if(exposureEvent == null) {
            return;
        }
        // A matching position with refer 1 reports regardless of channel. Otherwise the event's id
        // must equal a nonzero channel id from the arguments, with refer 3. For example, with
        // channel 5 in the arguments, an event with id 5, refer 3 and this position reports, while
        // id 4 is ignored.
        if(exposureEvent.adapterPosition == getAdapterPosition() && exposureEvent.refer == 1) {
            // Both fields are set only by the first bind, so an event that arrives earlier does
            // nothing.
            if(mOnExposureListener != null && mRecyclerView != null) {
                mOnExposureListener.reportExposure(mRecyclerView, true);
            }
            return;
        }
        if (getArguments() != null) {
            int id = getArguments().getInt("com.galnera.arg_channel_id");
            // Without arguments, a refer 3 event never reports.
            if(id == 0 || id != exposureEvent.id) {
                return;
            }
            if(exposureEvent.adapterPosition == getAdapterPosition() && exposureEvent.refer == 3) {
                if(mOnExposureListener != null && mRecyclerView != null) {
                    mOnExposureListener.reportExposure(mRecyclerView, true);
                }
            }
        }
    }
}
