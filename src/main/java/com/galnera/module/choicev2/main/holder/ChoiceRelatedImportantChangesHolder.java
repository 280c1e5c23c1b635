/*
 * Shows a titled block of a company's important changes as a nested vertical list inside an outer
 * list. The constructor runs once per holder: it hooks the "more" view to a click chain and
 * creates the child adapter. bind runs on each reuse and refreshes the divider, the adapter data
 * and the title. A click stores the click time, posts a broadcast Event by action string, opens
 * CorporateValueActivity and sends two analytics events.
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
import com.galnera.module.choicev2.main.bean.ChoiceCompanyImportantChanges;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;
import rx.functions.Action1;

/**
 * 关联-重要变化
 */
public class ChoiceRelatedImportantChangesHolder extends AbstractViewHolder<ChoiceCompanyImportantChanges> {

    public static final int LAYOUT_RES_ID = R.layout.item_related_important_changes;
    @Bind(R.id.tv_more)
    View mSeeMoreTv;
    @Bind(R.id.tv_related_important_change)
    TextView mModuleTitleTv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once per holder and kept across binds, so bind only swaps its data.
     */
    private ChoiceRelatedChildAdapter mAdapter;

    public ChoiceRelatedImportantChangesHolder(View view) {
        super(view);
        // Subscribed once here rather than in bind, so a reused holder does not gain an extra
        // listener per bind. mContext is read when the click happens.
        ViewClick.clicks(mSeeMoreTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // ChoiceRelatedValuesListHolder runs the same click sequence with the same
                        // event action and CorporateValueActivity arguments; only the tracking
                        // param id differs.
                        PersistenceUtils.setCompanyDynamicClickTime(System.currentTimeMillis());
                        EventBus.getDefault().post(new Event("com.galnera.action_choice_company_dynamic_hide"));
                        // The last argument is true only when the current user is not a member.
                        CorporateValueActivity.start(mContext,
                                1,
                                !UserManager.getInstance().isMember());
                        BaseUMTracker.track("company_dynamic_company", "\u70b9\u51fb\u66f4\u591a\u52a8\u6001");
                        trackOnClickMore();
                    }
                });
        mAdapter = new ChoiceRelatedChildAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void bind(ChoiceCompanyImportantChanges model) {
        super.bind(model);
        // Decorations are cleared before exactly one divider is added, so repeated binds of a
        // reused holder do not stack dividers.
        ViewUtils.removeItemDecoration(mRecyclerView);
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider.Builder(mContext)
                .setSize(13.0F).setStyle(LinearLayoutManager.VERTICAL)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_white)).build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter.setNewData(model.data);
        mModuleTitleTv.setText(model.title);
        // This holder passes 23 to the shared child adapter class; ChoiceRelatedValuesListHolder
        // passes 22.
        mAdapter.setType(23);
    }

    /**
     * Builds a click log from the current and previous page names with param id "27", sets refer
     * to 12 and sends it. Any exception is printed and swallowed, so a tracking failure cannot
     * break the click handler.
     */
    private void trackOnClickMore() {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("27",
                            "\u66f4\u591a"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
