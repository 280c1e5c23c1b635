/*
 * Records one analytics event for each press of the open button on the VIP guide popup.
 * trackGuideClick takes the activity on top of the stack and builds a moduleClick log with a fixed
 * page_position label. It adds a visit_source, and for article details an aid, chosen by the
 * activity's type and for some hosts by the tracking page name or the top shown fragment. It then
 * hands the log to HaUploader. Instances keep no state.
 */
package com.galnera.pro.widget.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.company.ValueListFragment;
import com.galnera.module.choicev2.company.column.CompanyColumnFragment;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.ui.activity.ArticleDetailActivity;

public class VipGuideTracker {
    private VipGuideTracker() {
    }

    /**
     * Returns a new instance on each call; the private constructor makes this the only way to
     * obtain one.
     */
    public static VipGuideTracker create() {
        return new VipGuideTracker();
    }

    public void trackGuideClick() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            DefaultLogBuilder builder = LogBuilderFactory.create().from(activity)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "会员引导浮窗_开通按钮");
            // The instanceof chain is checked in order and stops at the first match; a top
            // activity of any other type still uploads the log, just without a visit_source.
            if (activity instanceof ArticleDetailActivity) {
                ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity) activity;
                builder.addCustomParam("aid", articleDetailActivity.getArticleId());
                builder.addCustomParam("visit_source", "文章详情页");
            } else if (activity instanceof ProMainActivity) {
                ProMainActivity proMainActivity = (ProMainActivity) activity;
                String trackingPageName = proMainActivity.getTrackingPageName();
                // A null tracking page name makes this String switch throw, so nothing is
                // uploaded; names other than the two cases add no visit_source.
                switch (trackingPageName) {
                    case "fine_editing_index": {
                        builder.addCustomParam("visit_source", "快点列表页");
                        break;
                    }
                    case "optional_research": {
                        builder.addCustomParam("visit_source", "我的自选-投研列表页");
                        break;
                    }
                }
            } else if (activity instanceof MessageBoxActivity) {
                builder.addCustomParam("visit_source", "我的消息-会员消息列表页");
            } else if (activity instanceof ProChoiceDetailActivity) {
                builder.addCustomParam("visit_source", "快点详情页");
            } else if (activity instanceof CompanyDetailActivity) {
                CompanyDetailActivity detailActivity = (CompanyDetailActivity) activity;
                // The source is taken from whichever fragment is currently shown on top; any other
                // fragment, or none, adds no visit_source.
                Fragment currentFragment = FragmentUtils.getTopShow(detailActivity.getSupportFragmentManager());

                if (currentFragment instanceof ValueListFragment){
                    builder.addCustomParam("visit_source", "个股详情页-投研列表页");
                }else if (currentFragment instanceof CompanyColumnFragment){
                    builder.addCustomParam("visit_source", "个股详情页-专栏列表页");
                }
            }else if (activity instanceof ProColumnArticleListActivity){
                builder.addCustomParam("visit_source", "有声专栏内容列表页");
            } else if(activity instanceof ProDynamicVerticalPageActivity){
                builder.addCustomParam("visit_source", "投研文章详情页");
            }else if (activity instanceof ProAudioPlayerActivity) {
                builder.addCustomParam("visit_source", "播放器中的内容列表");
            }
            // Any exception while building the log is caught below, so this upload happens only
            // when every earlier step succeeded.
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
