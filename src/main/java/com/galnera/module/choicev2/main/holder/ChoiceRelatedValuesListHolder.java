/*
 * Shows a titled valuation list as a nested vertical list inside an outer list. The constructor,
 * run once per holder, subscribes the "more" view to a click chain, creates the child adapter and
 * gives the RecyclerView a divider and a vertical layout manager. bind, run on each reuse,
 * replaces the divider, then sets the title, the adapter data and the adapter type. A click stores
 * the click time, posts a broadcast Event, opens CorporateValueActivity and sends two analytics
 * events.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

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
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.module.choicev2.main.adapter.ChoiceRelatedChildAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceRelatedValuesList;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;
import rx.functions.Action1;

/**
 * 关联-估值列表
 */
public class ChoiceRelatedValuesListHolder extends AbstractViewHolder<ChoiceRelatedValuesList> {

    public static final int LAYOUT_RES_ID = R.layout.item_related_values_list;
    @Bind(R.id.tv_more)
    View mSeeMoreView;
    @Bind(R.id.tv_related_values_list)
    TextView mModuleTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ChoiceRelatedChildAdapter mAdapter;

    public ChoiceRelatedValuesListHolder(View itemView) {
        super(itemView);
        // Subscribed in the constructor so a reused holder keeps a single listener. The body
        // matches ChoiceRelatedImportantChangesHolder except for the tracking param id.
        ViewClick.clicks(mSeeMoreView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersistenceUtils.setCompanyDynamicClickTime(System.currentTimeMillis());
                        EventBus.getDefault().post(new Event("com.galnera.action_choice_company_dynamic_hide"));
                        CorporateValueActivity.start(mContext,
                                1,
                                !UserManager.getInstance().isMember());
                        BaseUMTracker.track("company_dynamic_company", "\u70b9\u51fb\u66f4\u591a\u52a8\u6001");
                        trackOnClickMore();
                    }
                });
        // A single adapter lives for the holder's lifetime, and bind feeds it new data.
        mAdapter = new ChoiceRelatedChildAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The constructor adds a divider before any bind. Each bind then clears the decorations
        // and adds a new one with the same 13.0F size and color, so after binding exactly one
        // divider remains.
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider.Builder(mContext)
                .setSize(13.0F)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_white))
                .setStyle(LinearLayoutManager.VERTICAL).build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void bind(ChoiceRelatedValuesList model) {
        super.bind(model);
        // Without this removal, each reuse would add another divider and widen the gaps between
        // child rows.
        ViewUtils.removeItemDecoration(mRecyclerView);
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider.Builder(mContext)
                .setSize(13.0F).setStyle(LinearLayoutManager.VERTICAL)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_white)).build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mModuleTitle.setText(model.title);
        mAdapter.setNewData(model.data);
        // The type is set after the data. 22 distinguishes this block from the important-changes
        // holder, which passes 23 to the same adapter class.
        mAdapter.setType(22);
    }

    /**
     * Logs a click on "more" with param id "26" and refer 12 for the current and previous page.
     * Exceptions are printed and swallowed so tracking never interrupts navigation.
     */
    private void trackOnClickMore() {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("26",
                            "\u66f4\u591a"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
