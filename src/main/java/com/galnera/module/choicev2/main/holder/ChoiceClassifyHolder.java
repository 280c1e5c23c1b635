/*
 * Renders the strip of five navigation entries on the choice page. The constructor wires each
 * entry once, in a fixed order of steps: open the entry's activity, record a BaseUMTracker event,
 * then send a click log through HaAgent. The five tracking methods differ only in the string
 * resource they use as the section name. bind then adjusts the row per item. With noMarginTop it
 * sits flush, on white, with a visible spacer. Otherwise it is pulled 24dp up onto the row above,
 * with a transparent background.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.column.ColumnListActivity;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.module.choicev2.custom.ui.CorporationCustomActivity;
import com.galnera.module.choicev2.event.ui.SalonEventListActivity;
import com.galnera.module.choicev2.main.bean.ChoiceClassify;
import com.galnera.module.choicev2.tigergroup.TigerGroupActivity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

public class ChoiceClassifyHolder extends AbstractViewHolder<ChoiceClassify> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_classify;

    View mCompanyValueFl;
    View mHotColumnFl;
    View mVisitingFamousEnterprises;
    View mSalonCourseFl;
    View mCustomizedForYouFl;

    /**
     * Spacer view that is shown only when the bound item has noMarginTop.
     */
    View mHolderView;

    public ChoiceClassifyHolder(View itemView) {
        super(itemView);

        // The view fields are read right after super returns, so they must already be assigned by
        // then. Each handler navigates first and tracks afterwards, so the tracking steps cannot
        // hold up the navigation.
        ViewClick.clicks(mCompanyValueFl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        CorporateValueActivity.start(mContext);
                        BaseUMTracker.track("featured_navigation_area", "点击公司价值");
                        trackOnClickCompanyValue();
                    }
                });

        ViewClick.clicks(mHotColumnFl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        ColumnListActivity.launchActivity(mContext);
                        BaseUMTracker.track("featured_navigation_area", "点击热门专栏");
                        trackOnClickHotColumn();
                    }
                });

        ViewClick.clicks(mVisitingFamousEnterprises)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        TigerGroupActivity.launchActivity(mContext);
                        BaseUMTracker.track("featured_navigation_area", "点击探访名企");
                        trackOnClickVisitingFamousEnterprises();
                    }
                });


        ViewClick.clicks(mSalonCourseFl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        SalonEventListActivity.launchActivity(mContext);
                        BaseUMTracker.track("featured_navigation_area", "点击沙龙课程");
                        trackOnClickSalonCourse();
                    }
                });

        ViewClick.clicks(mCustomizedForYouFl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        CorporationCustomActivity.launchActivity(mContext);
                        BaseUMTracker.track("featured_navigation_area", "点击为您定制");
                        trackOnClickCustomizedForYou();

                    }
                });
    }

    /**
     * Builds a click log from the current and previous page names, the click params "23" with the
     * localized section name, and refer 12, then sends it. Any Exception is printed and swallowed,
     * so a tracking failure cannot undo the navigation that already started.
     */
    private void trackOnClickCustomizedForYou() {
        try {
            String sectionName = mContext.getString(R.string.customized_for_you);
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("23", sectionName));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same click log as the other entries, with the salon course string as the section name.
     */
    private void trackOnClickSalonCourse() {
        try {
            String sectionName = mContext.getString(R.string.salon_course);
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("23", sectionName));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same click log, with the visiting famous enterprises string as the section name.
     */
    private void trackOnClickVisitingFamousEnterprises() {
        try {
            String sectionName = mContext.getString(R.string.visiting_famous_enterprises);
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("23", sectionName));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same click log, with the hot column string as the section name.
     */
    private void trackOnClickHotColumn() {
        try {
            String sectionName = mContext.getString(R.string.hot_column);
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("23", sectionName));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same click log, with the company value string as the section name.
     */
    private void trackOnClickCompanyValue() {
        try {
            String sectionName = mContext.getString(R.string.company_value);
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("23", sectionName));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(ChoiceClassify item) {
        super.bind(item);

        // With noMarginTop the spacer is visible. Otherwise it is GONE, so it takes no space at
        // all.
        mHolderView.setVisibility(item.noMarginTop ? View.VISIBLE : View.GONE);

        // Example: noMarginTop false gives dp2px(-24), which is -72px at density 3, so the row
        // overlaps the item above by 24dp. noMarginTop true gives 0.
        int topMargin = ConvertUtils.dp2px(item.noMarginTop ? 0 : -24);

        // White when the row sits flush, and transparent when it overlaps the row above.
        ViewUtils.setBackgroundResource(itemView, item.noMarginTop ? R.color.dn_white : R.color.tranparnt);

        // The cast requires the parent to supply MarginLayoutParams; with any other params it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // A recycled holder may still carry the margin from an earlier bind. The params are
        // reapplied only when the margin changes, because setLayoutParams requests a new layout
        // pass.
        if (topMargin != layoutParams.topMargin) {
            layoutParams.topMargin = topMargin;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
