/*
 * Shows the header row of the events section. The constructor wires its "more" view to open
 * TigerGroupActivity and then log a click event. bind only sets the row's padding, taking the top
 * from the item's noMarginTop flag. The click handler uses mContext and no bound item, so it works
 * even before bind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.main.bean.ChoiceEventTitle;
import com.galnera.module.choicev2.tigergroup.TigerGroupActivity;
import com.galnera.utils.viewclicks.ViewClick;

import butterknife.Bind;

public class ChoiceEventTitleHolder extends AbstractViewHolder<ChoiceEventTitle> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_event_title;

    @Bind(R.id.tv_more)
    View mSeeMoreTv;

    public ChoiceEventTitleHolder(View itemView) {
        super(itemView);

        ViewClick.clicks(mSeeMoreTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The screen is started before logging, so a logging failure cannot stop the
                // navigation.
                TigerGroupActivity.launchActivity(mContext);

                trackOnClickMore();
            }
        });
    }

    @Override
    public void bind(ChoiceEventTitle item) {
        super.bind(item);


        int padding16 = ConvertUtils.dp2px(16);
        int paddingTop = ConvertUtils.dp2px(14);
        int paddingBottom = ConvertUtils.dp2px(12);

        // Left padding is 16dp, right is 0 and bottom is 12dp; the top is 14dp unless noMarginTop
        // is set, in which case it is 0.
        itemView.setPadding(padding16, item.noMarginTop ? 0 : paddingTop, 0, paddingBottom);
    }

    private void trackOnClickMore() {
        // Any exception while building or sending the log is printed and swallowed, so the click
        // handler never fails because of tracking.
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("32", "更多")
            );
            galreNia.refer = 12;

            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
