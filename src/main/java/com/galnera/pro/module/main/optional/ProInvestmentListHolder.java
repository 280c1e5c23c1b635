/*
 * Row view holder that shows one InvestResearchSimple item as a title and a tips line, and makes
 * the whole row clickable. setData calls the base class first, so getData() returns the shown item
 * when the click handler runs. A click reads code, name and level from the owning
 * ProInvestmentListAdapter and reports the click to two trackers. It then opens
 * ProDynamicVerticalPageActivity for the item's id. Both text fields are filled by the generated
 * ViewBinder.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.viewclicks.ViewClickUtils;

import com.galnera.module.choicev2.bean.InvestResearchSimple;
import app.tracking2.EventTracker;

public class ProInvestmentListHolder extends BaseAdvancedViewHolder<InvestResearchSimple> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_FOOTER = 2;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;

    public ProInvestmentListHolder(View itemView) {
        super(itemView);

        // Rows are clickable from creation; any click before setData is dropped by the getData()
        // null check in onItemViewClick.
        ViewClickUtils.setOnClickListener(itemView, this::onItemViewClick);
    }

    private void onItemViewClick(View v) {

        // Clicks are only handled inside a ProInvestmentListAdapter, because the tracking place,
        // company id and level all come from that adapter.
        if (!(getOwnerAdapter() instanceof ProInvestmentListAdapter) || getData() == null) {
            return;
        }
        String eventPlace = ((ProInvestmentListAdapter) getOwnerAdapter()).getCode();
        // The adapter's getName() value is used as the company id, both for tracking and for
        // opening the detail page.
        String companyId = ((ProInvestmentListAdapter) getOwnerAdapter()).getName();
        int level = ((ProInvestmentListAdapter) getOwnerAdapter()).getLevel();
        reportTipsClick(eventPlace, companyId, level);

        String eventTrackingPlace = eventPlace;
        // Only level 1 gets the literal prefix, so code "X" becomes "个股详情页X"; other levels pass
        // the code as is. Tracking has already run with the unprefixed code.
        if (level == 1) {
            eventTrackingPlace = "个股详情页" + eventPlace;
        }

        ProDynamicVerticalPageActivity.startWithCompany(context, getData().getId(), companyId, eventTrackingPlace);
    }

    /**
     * Sends the counter event first, then the HA moduleClick log; an empty place skips both.
     */
    private void reportTipsClick(String eventTrackingPlace, String companyId, int level) {
        if (ObjectUtils.isEmpty(eventTrackingPlace)) {
            return;
        }
        // This one place is renamed before logging, and the new name is used for the counter event
        // and for page_position.
        if (eventTrackingPlace.equals("个股详情页公告Tab")) {
            eventTrackingPlace = "公告tab";

            EventTracker.onEvent("share_details", eventTrackingPlace + " 下 投研标识点击次数");

        } else {
            EventTracker.onEvent("share_details", eventTrackingPlace + " 下 投研标识点击次数");
        }

        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", (level == 2 ? "" : "个股详情_") + eventTrackingPlace + "_投研标识")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", getData().getId())
                    .build());
        } catch (Exception e) {
            // Failures while building or adding the HA log are printed and swallowed, so the
            // navigation in onItemViewClick still runs.
            e.printStackTrace();
        }
    }

    @Override
    public void setData(InvestResearchSimple item) {
        super.setData(item);
        if (item == null) {
            return;
        }
        mTvTitle.setText(item.getTitle());
        // Only readStatus 1 is passed as the read state; any other value, including unset, counts
        // as unread for the alpha.
        mTvTitle.setAlpha(ProDetailUtils.getAlphaForState(item.getReadStatus() == 1));
        mTvTips.setText(item.getTips());
    }
}
