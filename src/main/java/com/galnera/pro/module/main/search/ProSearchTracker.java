/*
 * Builds and uploads a click log for a result tapped on the search screen. It first finds the
 * search activity on top and its ProSearchFragment, then checks whether the visible child page is
 * ProSearchComplexFragment. That check and objectType decide which id key and tab names join a
 * base set of fixed params before HaUploader.addLog sends the log.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;

public class ProSearchTracker {

    private ProSearchTracker() {
    }

    /**
     * The tracker has no fields, so each create() returns an independent, stateless instance.
     */
    public static ProSearchTracker create() {
        return new ProSearchTracker();
    }

    @SuppressWarnings("ConstantConditions")
    public void trackClick(Context context, int objectType, String primaryInfo, String inner1) {
        // Clicks are logged only while ProSearchActivity is the top activity and its container
        // holds a ProSearchFragment. Otherwise the method returns without logging anything.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (!(topActivity instanceof ProSearchActivity)) {
            return;
        }
        ProSearchActivity proSearchActivity = (ProSearchActivity) topActivity;
        Fragment searchFragment = proSearchActivity.getSupportFragmentManager().findFragmentById(proSearchActivity.getContainerId());
        if (!(searchFragment instanceof ProSearchFragment)) {
            return;
        }
        ProSearchFragment proSearchFragment = (ProSearchFragment) searchFragment;
        // The top shown child fragment identifies the current tab. A null result simply makes isZh
        // false.
        Fragment topFragment = FragmentUtils.getTopShow(proSearchFragment.getChildFragmentManager());

        // When true, every case sets tab_name to the combined tab's label and sec_tab_name to the
        // type's own label. When false, tab_name alone carries the type's label.
        boolean isZh = topFragment instanceof ProSearchComplexFragment;

        // Every log gets action type 1, event moduleClick, and the fixed page_position and
        // tracking_id values, whatever objectType is.
        DefaultLogBuilder builder = LogBuilderFactory.create().from(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "单篇内容")
                .addCustomParam("tracking_id", "8dee29046d369221bc0007a0b55e5a6e")
                ;

        // An objectType with no case still uploads a log, carrying only the base params with no id
        // and no tab name. inner1 is read only by the ARTICLE, VIEW_POINT and CIRCLE_DYNAMIC cases.
        switch (objectType) {
            // Example: a company result clicked on the combined tab adds company_id=primaryInfo,
            // tab_name 综合 and sec_tab_name 股票. The same click on any other tab adds company_id and
            // tab_name 股票 only.
            case ObjectType.COMPANY: {
                builder.addCustomParam("company_id", primaryInfo);
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "股票");
                }else {
                    builder.addCustomParam("tab_name", "股票");
                }
            }
            break;
            case ObjectType.ARTICLE: {//专栏
                // primaryInfo is logged as aid and inner1 as column_id. A null inner1 is handed to
                // addCustomParam as is.
                builder.addCustomParam("aid", primaryInfo)
                        .addCustomParam("column_id", inner1);
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "专栏");
                }else {
                    builder.addCustomParam("tab_name", "专栏");
                }
            }
            break;
            case ObjectType.CHOICE_NEWS: {//快点
                builder.addCustomParam("fine_editing_id", primaryInfo) ;
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "快点");
                }else {
                    builder.addCustomParam("tab_name", "快点");
                }
            }
            break;
            case ObjectType.MOMENT_LIVE: {
                builder.addCustomParam("live_id", primaryInfo);
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "直播");
                }else {
                    builder.addCustomParam("tab_name", "直播");
                }
            }
            break;
            // primaryInfo goes to viewpoint_id and inner1 to issue_id.
            case ObjectType.VIEW_POINT: {//专家回答
                builder.addCustomParam("viewpoint_id", primaryInfo)
                        .addCustomParam("issue_id", inner1);
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "专家回答");
                }else {
                    builder.addCustomParam("tab_name", "专家回答");
                }
            }
            break;
            case ObjectType.COMPANY_NEWS: {//资讯
                builder.addCustomParam("news_id", primaryInfo) ;
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "新闻");
                }else {
                    builder.addCustomParam("tab_name", "新闻");
                }
            }
            break;
            case ObjectType.DYNAMIC: {//投研
                builder.addCustomParam("research_id", primaryInfo) ;
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "投研");
                }else {
                    builder.addCustomParam("tab_name", "投研");
                }
            }
            break;
            // primaryInfo goes to dynamic_id and inner1 to circle_id.
            case ObjectType.CIRCLE_DYNAMIC: {//行话
                builder.addCustomParam("dynamic_id", primaryInfo)
                        .addCustomParam("circle_id", inner1);
                if(isZh) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "行话");
                }else {
                    builder.addCustomParam("tab_name", "行话");
                }
            }
            break;
        }
        // The log is built and handed to HaUploader once, after the switch, for every objectType
        // that reaches this point.
        HaUploader.addLog(builder.build());
    }
}
