/*
 * Holds a "more visits" row that has no bind of its own, so only the base class's bind runs for
 * its ChoiceMoreVisit item. The one click subscription, made in the constructor, opens
 * TigerGroupActivity and records a tracking event.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import com.galnera.R;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.main.bean.ChoiceMoreVisit;
import com.galnera.module.choicev2.tigergroup.TigerGroupActivity;
import com.galnera.utils.viewclicks.ViewClick;

import butterknife.Bind;
import rx.functions.Action1;

public class ChoiceMoreVisitHolder extends AbstractViewHolder<ChoiceMoreVisit> {

    public static final int LAYOUT_RES_ID = R.layout.item_more_visit;
    @Bind(R.id.tv_more)
    View mSeeMoreTv;

    public ChoiceMoreVisitHolder(View itemView) {
        super(itemView);

        // The handler ignores the clicked item and needs only mContext, so it works the same for
        // every row of this type.
        ViewClick.clicks(mSeeMoreTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                TigerGroupActivity.launchActivity(mContext);

                BaseUMTracker.track("visit_star_enterprise", "点击更多参访");
            }
        });
    }
}
