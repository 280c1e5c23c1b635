/*
 * Lists company announcements as AnnouncementViewHolder rows built from the announcement item
 * layout.
 */
package com.galnera.module.choicev2.company;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.bean.Announcement;

public class CompanyAnnouncementAdapter extends BaseAdvancedQuickAdapter<Announcement, AnnouncementViewHolder> {

    CompanyAnnouncementAdapter() {
        super(R.layout.item_announcement_content);
    }

    @Override
    protected void convert(AnnouncementViewHolder helper, Announcement item) {
        // The holder is linked to this adapter before bind runs, so the adapter is already set
        // while the item is bound.
        super.convert(helper, item);
        helper.bindAdapter(this);
        helper.bind(item);
    }
}
