/*
 * Shows a horizontal strip of anthology cards from a FeedItem, with a "more" link, and reports
 * which cards the user sees. bind builds the RecyclerView setup once per holder; later calls only
 * push the origin code and new data to NewsAnthologyListAdapter. A scroll-based exposure listener
 * passes each exposed card position to trackOnExposure, which logs that card's id. An
 * ExposureEvent that targets this holder's adapter position can force a report of the whole strip.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.ui.adapter.NewsAnthologyListAdapter;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class NewsAnthologyListViewHolder extends AbstractViewHolder<FeedItem> {

    RecyclerView recyclerView;
    TextView mMoreTv;

    private Context mContext;
    /**
     * Created on the first bind and reused afterwards; while it is null, list setup has not run
     * yet.
     */
    private NewsAnthologyListAdapter columnAndCorpusAdapter;

    /**
     * Null until the first bind, which is why onExposure checks it before reporting.
     */
    private AbstractOnExposureListener mOnExposureListener;

    public NewsAnthologyListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Must run before RxView.clicks below, because mMoreTv is null until bound.
        ButterKnife.bind(this, itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();
        // throttleFirst keeps only the first tap in each one-second window.
        RxView.clicks(mMoreTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Opens the content page with 1 whatever the item is; origin 7024 also
                        // counts the click in the channel tracker.
                        ContentPageActivity.launchActivity(mContext, 1);
                        BaseUMTracker.track("app_index", "点击文集more的次数");
                        if (mOrigin == 7024) {
                            ChannelNewTracker.getInstance().clickCorpusMoreNum();
                        }
                    }
                });
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Setup runs only once: repeating addItemDecoration or addOnScrollListener on each recycle
        // would stack dividers and duplicate exposure reports.
        if (columnAndCorpusAdapter == null) {
            columnAndCorpusAdapter = new NewsAnthologyListAdapter();
            // Arguments reach the adapter only here, on the first bind.
            if (getArguments() != null) {
                columnAndCorpusAdapter.setArguments(getArguments());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(columnAndCorpusAdapter);
            RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(mContext);
            builder.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The divider is transparent, so it only adds spacing of size 10 between cards.
            RecyclerViewDivider divider = builder.setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(R.color.tranparnt).setSize(10).build();
            recyclerView.addItemDecoration(divider);
            columnAndCorpusAdapter.setNewData(item.collection_list);
            mOnExposureListener = new AbstractOnExposureListener(recyclerView) {
                @Override
                public void onItemExposed(int position) {
                    trackOnExposure(position);
                }
            };
            recyclerView.addOnScrollListener(mOnExposureListener);
        }
        // Every bind, the first included, passes the current origin and the item's collection list
        // to the adapter.
        columnAndCorpusAdapter.setOrigin(mOrigin);
        columnAndCorpusAdapter.setNewData(item.collection_list);
    }

    /**
     * Logs an exposure for the card at positon in mItem.collection_list. refer starts at 1 and
     * becomes 3 when the arguments hold a non-zero channel id, so channel 5 gives refer 3. Any
     * failure, such as a position past the end of the list, is printed and dropped so scrolling
     * continues.
     */
    private void trackOnExposure(int positon) {
        try {
            int refer = 1;
            if (getArguments() != null && getArguments().getInt("com.galnera.arg_channel_id") != 0) {
                refer = 3;
            }
            int id = HaUtils.parseInt(mItem.collection_list.get(positon).id);
            JSONObject params = Param.createPvParams("5", id, null, String.valueOf(id));
            GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), params);
            log.objectType = ObjectType.CORPUS;
            log.objectId = id;
            log.refer = refer;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread while the holder is registered. Two cases force a
     * report: refer 1 at this holder's adapter position, or refer 3 at that position with an event
     * id equal to the holder's non-zero channel id. An event with refer 3 and id 5 reports on a
     * channel-5 holder at the same position, but not on a holder with channel 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent event) {
        if (event == null) {
            return;
        }
        if (event.adapterPosition == getAdapterPosition() && event.refer == 1) {
            if (mOnExposureListener != null && recyclerView != null) {
                mOnExposureListener.reportExposure(recyclerView, true);
            }
            return;
        }
        if (getArguments() != null) {
            int channelId = getArguments().getInt("com.galnera.arg_channel_id");
            if (channelId != 0 && channelId == event.id && event.adapterPosition == getAdapterPosition() && event.refer == 3) {
                if (mOnExposureListener != null && recyclerView != null) {
                    mOnExposureListener.reportExposure(recyclerView, true);
                }
            }
        }
    }
}
