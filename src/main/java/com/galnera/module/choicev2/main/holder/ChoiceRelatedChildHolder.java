/*
 * Shows one company dynamic as a tag label plus content and opens its detail page on tap. The
 * owner calls setType to tell the holder which list it sits in, and the click handler reads mType
 * at click time to choose the tracking event, so setType must run before taps for the tracking to
 * match. Each tap records the dynamic click time and posts a hide action before anything else
 * happens.
 */
package com.galnera.module.choicev2.main.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.detail.DynamicVerticalPageActivity;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ChoiceRelatedChildHolder extends AbstractViewHolder<Dynamic> {

    public static final int LAYOUT_RES_ID = R.layout.item_related_values_list_child;

    TextView mLabelTV;
    TextView mContentTv;
    private int mType;

    public ChoiceRelatedChildHolder(View itemView) {
        super(itemView);

        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PersistenceUtils.setCompanyDynamicClickTime(System.currentTimeMillis());
                EventBus.getDefault().post(new Event("com.galnera.action_choice_company_dynamic_hide"));
                // Navigation is skipped when mContext is null or moment_id is empty, but the click
                // time, the hide action and the tracking still happen.
                if (mContext != null && !ObjectUtils.isEmpty(mItem.moment_id)) {
                    DynamicVerticalPageActivity.launchActivity(mContext, mItem.moment_id);
                }

                // type 22 is the related values list
                if (mType == 22) {
                    BaseUMTracker.track("company_dynamic_company", "点击公司价值清单");
                    trackOnClickRelatedValues();
                } else {
                    // Any other type value, including the default 0 when setType was never called,
                    // is tracked as an important change.
                    BaseUMTracker.track("company_dynamic_company", "点击公司重要异动");
                    trackOnClickImportantChange();

                }
            }
        });
    }

    @Override
    public void bind(Dynamic item) {
        super.bind(item);
        mLabelTV.setText(item.tagName);
        // The label text is set first either way; a null or empty tagName then hides the label so
        // the content stands alone.
        mLabelTV.setVisibility(TextUtils.isEmpty(item.tagName) ? View.GONE : View.VISIBLE);
        mContentTv.setText(item.content);
    }

    public void setType(int type) {

        mType = type;
    }

    /**
     * This log and the important-change log differ only in the parameter code passed to
     * createClickParams. moment_id is converted to the numeric objectId with HaUtils.parseInt.
     * Exceptions are printed so a failed log never breaks the click.
     */
    private void trackOnClickRelatedValues() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("26", mItem.moment_id));
            galreNia.objectType = ObjectType.DYNAMIC;
            galreNia.objectId = HaUtils.parseInt(mItem.moment_id);
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as trackOnClickRelatedValues, with the important-change parameter code.
     */
    private void trackOnClickImportantChange() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("27", mItem.moment_id));
            galreNia.objectType = ObjectType.DYNAMIC;
            galreNia.objectId = HaUtils.parseInt(mItem.moment_id);
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
