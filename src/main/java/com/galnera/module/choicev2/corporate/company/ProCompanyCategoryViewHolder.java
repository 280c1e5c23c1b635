/*
 * Renders one category tag as a selectable TextView and turns taps into single selection across
 * the owning adapter's tags. A tap logs analytics for the tag. If the tag was not already
 * selected, the handler clears every tag's flag, selects this one, posts a tag-click event,
 * redraws the list, and posts a scroll event carrying the row's horizontal offset from the screen
 * center.
 */
package com.galnera.module.choicev2.corporate.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.Tag;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.route.EventMessage;
import app.tracking2.EventTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ProCompanyCategoryViewHolder extends BaseAdvancedViewHolder<Tag> {


    public ProCompanyCategoryViewHolder(View itemView) {
        super(itemView);
        // Clicks are debounced, and the handler reads the tag from the adapter's list by position
        // rather than from getData.
        ViewClickUtils.debouncedClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getOwnerAdapter() == null) {
                    return;
                }
                final List<Tag> data = getOwnerAdapter().getData();
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }
                // getAdapterPosition is negative while the row has no valid adapter position, and
                // the list may be shorter than expected, so out-of-range positions are ignored.
                if (getAdapterPosition() < 0 || getAdapterPosition() >= data.size()) {
                    return;
                }
                Tag tag = data.get(getAdapterPosition());
                if (tag == null) {
                    return;
                }
                // Analytics are logged even when the tag is already selected; only the selection
                // change is skipped.
                logTagAnalytics(tag);

                if (tag.selected) {
                    return;
                }
                // Clearing every tag before setting this one leaves exactly one tag selected, even
                // if several were selected before.
                for (Tag t : data) {
                    t.selected = false;
                }
                tag.selected = true;

                EventBus.getDefault().post(new EventMessage("com.galnera.actions_company_list_click_tag"));
                // notifyDataSetChanged redraws all rows because the previously selected row could
                // be anywhere in the list.
                getOwnerAdapter().notifyDataSetChanged();

                int[] location = new int[2];
                // getLocationOnScreen fills location with the row's x and y in screen pixels; only
                // x is used.
                itemView.getLocationOnScreen(location);
                int centerX = ScreenUtils.getScreenWidth() / 2;

                EventMessage eventMessage = new EventMessage("com.galnera.ACTIONS_scroll_label");
                // The offset between this item's center and centerX: with getScreenWidth() at 1080, centerX is
                // 540, and an item at x=700 that is 200 wide gives 700 - 540 + 100 = 260.
                int arg_Data = location[0] - centerX + itemView.getWidth() / 2;
                eventMessage.getBundle().putInt("com.galnera.arg_data", arg_Data);
                EventBus.getDefault().post(eventMessage);
            }
        });
    }

    private void logTagAnalytics(Tag tag) {
        // An empty label logs nothing. Otherwise the label is compared with each analysis string
        // resource and each match sends its own tracking event, and the refer click log is written
        // for any non-empty label.
        if (!TextUtils.isEmpty(tag.tag)) {
            final String label = tag.tag;
            if (context.getString(R.string.market_analysis).equals(label)) {
                EventTracker.trackEvent("company_detail_page", "点击市场分析");
            }
            if (context.getString(R.string.operational_analysis).equals(label)) {
                EventTracker.trackEvent("company_detail_page", "点击经营分析");
            }
            if (context.getString(R.string.finance_analysis).equals(label)) {
                EventTracker.trackEvent("company_detail_page", "点击财务分析");
            }
            if (context.getString(R.string.hr_analysis).equals(label)) {
                EventTracker.trackEvent("company_detail_page", "点击人事分析");
            }
            if (context.getString(R.string.scm_analysis).equals(label)) {
                EventTracker.trackEvent("company_detail_page", "点击供应链分析");
            }
            logTagReferClick(label);
        }
    }

    private void logTagReferClick(@NonNull String category) {
        try {
            // The company id comes from the holder's argument bundle. Any exception from reading
            // the arguments or building the log is caught and printed, so the tap handling goes on
            // without this log.
            final Bundle bundle = getArguments();
            final String companyId = bundle.getString("com.galnera.arg_company_id");
            GalreNia galreNia = GalreNiaFactory
                    .createPageViewLog(
                            HaUtils.getActivityPageName(context),
                            HaUtils.getActivityPrePage(context),
                            Param.createClickParams("39", category)
                    );
            galreNia.refer = 13;
            galreNia.referId = HaUtils.parseInt(companyId);
            HaUploader.addLog(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(Tag data) {
        super.setData(data);
        // Only a row whose root view is a TextView is filled; any other layout keeps only the base
        // binding.
        if (!(itemView instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) itemView;
        // data.tag is read without a null check, so a non-null Tag is required here. The view's
        // selected state follows the tag's flag.
        textView.setText(data.tag);
        textView.setSelected(data.selected);
    }
}
