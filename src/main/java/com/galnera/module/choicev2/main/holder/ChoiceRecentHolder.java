/*
 * Shows the recent-updates block: a red point, a see-more entry and a nested list of child items.
 * The constructor registers for bus events, wires the see-more click and creates the child adapter
 * once, and bind refreshes the divider, the red point and the list data. The red point is hidden
 * both by this holder's own see-more click and by any child row tap, because both post the same
 * hide action, which onMessageEvent receives on the main thread.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.main.adapter.ChoiceRecentChildAdapter;
import com.galnera.module.choicev2.newest.NewestChoiceActivity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ChoiceRecentHolder extends AbstractViewHolder<ChoiceRecentArticle> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_recent;

    View mSeeMoreTv;
    RecyclerView mRecyclerView;
    private ChoiceRecentChildAdapter mAdapter;
    View mRedPointView;

    public ChoiceRecentHolder(View itemView) {
        super(itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();

        ViewClick.clicks(mSeeMoreTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new Event("com.galnera.actions_choice_recent_update_hide"));
                        PersistenceUtils.setRecentUpdateClickTime(System.currentTimeMillis());
                        NewestChoiceActivity.launchActivity(mContext);
                        BaseUMTracker.track("featured_recent_updates", "点击更多上新");
                        trackOnClickMore();
                    }
                });

        // The adapter and layout manager are created once per holder and reused across binds; bind
        // only swaps the data through setNewData.
        mAdapter = new ChoiceRecentChildAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void bind(ChoiceRecentArticle item) {
        super.bind(item);
        // Old decorations are removed before a new divider is added, so each bind leaves exactly
        // one divider; without this, every rebind would stack another 2px divider.
        ViewUtils.removeItemDecoration(mRecyclerView);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(mContext)
                .setSize(2)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_gary_bg_1))
                .build();
        mRecyclerView.addItemDecoration(divider);
        // An update_count above zero shows the point; zero or a negative count hides it.
        mRedPointView.setVisibility(item.update_count > 0 ? View.VISIBLE : View.GONE);
        mAdapter.setNewData(item.datalist);
    }

    /**
     * Logs the see-more click with a label parameter but no object type or id. Exceptions are
     * printed, not thrown, so the launch that already happened stands.
     */
    private void trackOnClickMore() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("29", "更多"));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because the handler changes view visibility; events posted from
     * any thread arrive here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if ("com.galnera.actions_choice_recent_update_hide".equals(event.getAction())) {
            // The null check covers the case where unbind has already cleared the field while the
            // holder still receives events.
            if (mRedPointView != null) {
                mRedPointView.setVisibility(View.GONE);
            }
        }
    }
}
