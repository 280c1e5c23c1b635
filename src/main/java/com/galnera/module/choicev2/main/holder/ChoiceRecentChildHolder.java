/*
 * Shows one recently updated item as a list row and handles taps on the row, its column label and
 * its company label. The constructor sets up the three click subscriptions once, and each reads
 * mItem and mContext at click time, so it acts on whatever item the latest bind supplied. bind
 * builds the title as a span with optional free-tag and audio-icon prefixes, colors it by read
 * state, and shows or hides the two labels. A row tap records a click time, marks the item read,
 * posts a hide action and opens an article or a round table, sending a GalreNia click log.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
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
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ChoiceRecentChildHolder extends AbstractViewHolder<ChoiceItem> {
    public static final int LAYOUT_RES_ID = R.layout.item_choice_recent;
    /**
     * These fields are set by ChoiceRecentChildHolder$$ViewBinder and are used right after
     * super(itemView) in the constructor, so they must already be bound by then.
     */
    TextView mTitleTv;
    TextView mTimeTv;
    TextView mAuthorTv;
    TextView mColumnLabelTv;
    TextView mCompanyLabelTv;

    public ChoiceRecentChildHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersistenceUtils.setRecentUpdateClickTime(System.currentTimeMillis());
                        // The read flag is set on the item as well as the color, because bind
                        // picks the title color from item.read, so the grey title survives a
                        // rebind of the same item.
                        mItem.read = true;
                        mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
                        // ChoiceRecentHolder.onMessageEvent hides its red point when this action
                        // arrives.
                        EventBus.getDefault().post(new Event("com.galnera.actions_choice_recent_update_hide"));

                        // Only article and round-table types navigate; any other object_type still
                        // stores the time, marks the item read and posts the hide action, but
                        // opens nothing and logs no click.
                        if (mItem.object_type == ObjectType.ARTICLE) {
                            Activity activity = ContextCompactUtils.getActivityOfSafe(mContext);
                            // An article needs an Activity to launch; if none is found, nothing
                            // opens and neither tracking call runs. The round-table branch uses
                            // mContext directly.
                            if (activity != null) {
                                ArticleDetailActivity.startArticle(activity, String.valueOf(mItem.object_id));
                                BaseUMTracker.track("featured_recent_updates", "点击最近上新-文章");
                                trackOnClickArticle();
                            }
                        } else if (mItem.object_type == ObjectType.ROUND_TABLE) {
                            TigerRunEventActivity.launchActivity(mContext, String.valueOf(mItem.object_id));
                            trackOnClickTable();
                        }
                    }
                });

        ViewClick.clicks(mColumnLabelTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersistenceUtils.setRecentUpdateClickTime(System.currentTimeMillis());
                        // bind shows this label only when vip_column_info is non-null and has a
                        // short_name or name, so a click here reads the id of an info object that
                        // was present at bind time.
                        Intent intent = ColumnIntroduceActivity.createIntent(mContext, mItem.vip_column_info.id, 0, null);
                        mContext.startActivity(intent);
                        BaseUMTracker.track("zuijinshangxin_column", "点击最近上新中的专栏名称");
                    }
                });

        ViewClick.clicks(mCompanyLabelTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersistenceUtils.setRecentUpdateClickTime(System.currentTimeMillis());
                        // As with the column label, this label is visible only when company_info
                        // is non-null with a non-empty name.
                        CompanyDetailActivity.start(mContext, mItem.company_info.companyId);
                        BaseUMTracker.track("zuijinshangxin_company", "点击最近上新中的公司名称");
                    }
                });
    }

    @Override
    public void bind(ChoiceItem item) {
        super.bind(item);
        // The spacer string separates the prefix units from each other and from the title.
        String mSpace = mContext.getString(R.string.holder_space);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();

        // The prefixes go in this order: free tag, then audio icon, then title. For example, a
        // free audio item renders as tag, two spaces, icon, one space, title.
        if (item.isFree()) {
            SpecialTextUnit specialTextUnit = new SpecialTextUnit(mContext.getString(R.string.free)).setTextSize(12)
                    .setGravity(mTitleTv, 2).setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_13));
            simplifySpanBuild.append(specialTextUnit).append(mSpace).append(mSpace);
        }

        // is_audio is compared with the string "1"; null or any other value skips the icon.
        if ("1".equals(item.is_audio)) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_audio_default_v3);
            // The icon height is reduced by the title's extra line spacing. For example, a
            // 40px-tall bitmap with 6px extra spacing is drawn 34px tall, and its width is
            // unchanged.
            SpecialImageUnit unit = new SpecialImageUnit(mContext, bitmap, bitmap.getWidth(), (int) (bitmap.getHeight() - mTitleTv.getLineSpacingExtra())).setGravity(2);
            simplifySpanBuild.append(unit).append(mSpace);
        }

        simplifySpanBuild.append(item.title);
        mTitleTv.setText(simplifySpanBuild.build());
        mTitleTv.setTextColor(ViewUtils.getColor(mContext, item.read ? R.color.dn_small_pic_title_2 : R.color.dn_small_pic_title_1));
        mTimeTv.setText(Utils.getDateString(item.dateline));
        mAuthorTv.setText(item.author);

        // The column label prefers short_name and falls back to name. It is GONE when the info is
        // null or both are empty, so its space collapses.
        if (item.vip_column_info != null && ObjectUtils.isNotEmpty(item.vip_column_info.short_name)) {
            mColumnLabelTv.setVisibility(View.VISIBLE);
            mColumnLabelTv.setText(item.vip_column_info.short_name);
        } else if (item.vip_column_info != null && ObjectUtils.isNotEmpty(item.vip_column_info.name)) {
            mColumnLabelTv.setVisibility(View.VISIBLE);
            mColumnLabelTv.setText(item.vip_column_info.name);
        } else {
            mColumnLabelTv.setVisibility(View.GONE);
        }

        if (item.company_info != null && ObjectUtils.isNotEmpty(item.company_info.name)) {
            mCompanyLabelTv.setVisibility(View.VISIBLE);
            mCompanyLabelTv.setText(item.company_info.name);
        } else {
            mCompanyLabelTv.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a click log from the current and previous page names of mContext and the item id,
     * tags it as an article, and hands it to HaAgent.onEvent. Any exception is only printed, so a
     * logging failure does not interrupt the navigation that already started.
     */
    private void trackOnClickArticle() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("29", String.valueOf(mItem.object_id)));
            galreNia.objectType = ObjectType.ARTICLE;
            galreNia.objectId = mItem.object_id;
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as trackOnClickArticle, but the log is tagged with the round-table object type.
     */
    private void trackOnClickTable() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("29", String.valueOf(mItem.object_id)));
            galreNia.objectType = ObjectType.ROUND_TABLE;
            galreNia.objectId = mItem.object_id;
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
