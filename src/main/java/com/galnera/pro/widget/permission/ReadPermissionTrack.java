/*
 * Records one analytics event each time track runs, tagged with a fixed page_position label and,
 * where it can tell, the screen it came from. It reads the top activity and starts a moduleClick
 * builder with action type 1. It then adds visit_source, plus aid on article details, based on the
 * activity type, and on some screens the current page name or the top visible fragment. Screens
 * that match no check still send the event without visit_source. Any exception is printed and the
 * event is dropped.
 */
package com.galnera.pro.widget.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.logic.v2.HXLogBuilder;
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

public class ReadPermissionTrack {

    public static ReadPermissionTrack newInstance(){
        return new ReadPermissionTrack();
    }

    /**
     * Private, so instances come only from newInstance; the object holds no state.
     */
    private ReadPermissionTrack(){

    }

    public void track(){
        try {
            Activity activity = ActivityUtils.getTopActivity();
            HXLogBuilder builder = HXLog.builder().attachPage(activity).setActionType(1).setEventName("moduleClick").addCustomParam("page_position", "\u4f1a\u5458\u5f15\u5bfc\u6d6e\u7a97_\u5f00\u901a\u6309\u94ae");
            // Only the first instanceof branch that matches runs.
            if (activity instanceof ArticleDetailActivity){
                builder.addCustomParam("aid", (((ArticleDetailActivity) activity).getArticleId()));
                builder.addCustomParam("visit_source", "\u6587\u7ae0\u8be6\u60c5\u9875");
            }else if (activity instanceof  ProMainActivity){
                String pageName = ((ProMainActivity)activity).getCurrentPageName();
                // Only these two page names add a visit_source; other names add nothing. A null
                // name makes the switch throw, and the catch below absorbs it, so no event is
                // sent.
                switch (pageName){
                    case "fine_editing_index":
                        builder.addCustomParam("visit_source", "\u5feb\u70b9\u5217\u8868\u9875");
                        break;
                    case "optional_research":
                        builder.addCustomParam("visit_source", "\u6211\u7684\u81ea\u9009-\u6295\u7814\u5217\u8868\u9875");
                        break;
                }
            }else if (activity instanceof MessageBoxActivity){
                builder.addCustomParam("visit_source", "\u6211\u7684\u6d88\u606f-\u4f1a\u5458\u6d88\u606f\u5217\u8868\u9875");
            }else if (activity instanceof ProChoiceDetailActivity){
                builder.addCustomParam("visit_source", "\u5feb\u70b9\u8be6\u60c5\u9875");
            }else if (activity instanceof CompanyDetailActivity){
                // The fragment shown on top of the detail screen decides the source; fragments
                // other than these two leave visit_source unset.
                Fragment fragment = FragmentUtils.getTopShow(((CompanyDetailActivity) activity).getSupportFragmentManager());
                if (fragment instanceof ValueListFragment){
                    builder.addCustomParam("visit_source", "\u4e2a\u80a1\u8be6\u60c5\u9875-\u6295\u7814\u5217\u8868\u9875");
                }else if (fragment instanceof CompanyColumnFragment){
                    builder.addCustomParam("visit_source", "\u4e2a\u80a1\u8be6\u60c5\u9875-\u4e13\u680f\u5217\u8868\u9875");
                }
            }else if (activity instanceof ProColumnArticleListActivity){
                builder.addCustomParam("visit_source", "\u6709\u58f0\u4e13\u680f\u5185\u5bb9\u5217\u8868\u9875");
            }else if (activity instanceof ProDynamicVerticalPageActivity){
                builder.addCustomParam("visit_source", "\u6295\u7814\u6587\u7ae0\u8be6\u60c5\u9875");
            }else if (activity instanceof ProAudioPlayerActivity){
                builder.addCustomParam("visit_source", "\u64ad\u653e\u5668\u4e2d\u7684\u5185\u5bb9\u5217\u8868");
            }
            // The event is handed over inside the try, so any earlier exception means nothing is
            // submitted.
            HaAgent.onEvent(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
