/*
 * Records the page name of the screen that opens the member centre, then starts the member page
 * through MemberPageManager. The name lives in a static field until the next launch.
 */
package com.galnera.module.member;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.base.BaseActivity;

/**
 * 会员中心入口：记下从哪个页面进入，再按降级逻辑打开会员页
 */
public class MemberCenterHelper {

    private static String sourceTag;

    public static void launch(Context context) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // Null when the context does not lead to a BaseActivity, so such a launch also clears the
        // tag left by an earlier one.
        sourceTag = activity instanceof BaseActivity ? ((BaseActivity) activity).getPageName() : null;
        MemberPageManager.startActivity(context);
    }

    /** The page name of the screen that last opened the member centre. */
    public static String getSourceTag() {
        return sourceTag;
    }
}
