/*
 * Opens the target of an ad item (BCData) when it is tapped. The shorter overloads fill in a
 * default share listener and a null event listener. The full launch then picks a route: a WeChat
 * mini program when one is set and supported, otherwise a route chosen by actionCode. That route
 * opens an in-app detail page, routes to the click target through Router, or plays the ad video.
 * After a routed launch the item is reported through BCManager.
 */
package com.galnera.component.baichuan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zenvabex.bc.activities.BCDetailActivity;
import cn.zenvabex.bc.listeners.OnEventListener;
import cn.zenvabex.bc.listeners.OnShareListener;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;

import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.video.player.VideoPlayerAdActivity;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.module.news.ad.AdVideoDetailActivity;
import com.galnera.ui.activity.ShareOverlayActivity;
import com.galnera.utils.WechatSDKUtils;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class BcJumpUtils {

    /**
     * Default share handling opens ShareOverlayActivity for the item; onJumpApp does nothing here.
     */
    public static void launch(final Context context, BCData bcData) {
        launch(context, bcData, new OnShareListener() {
            @Override
            public void onShare(BCData bcData) {
                ShareOverlayActivity.launchActivity(context, bcData);
            }

            @Override
            public void onJumpApp(Context context, BCData bcData) {

            }
        });
    }

    /**
     * Passes a null event listener on to the full overload.
     */
    public static void launch(final Context context, BCData bcData, @Nullable OnShareListener onShareListener) {
        launch(context, bcData, onShareListener, null);
    }

    /**
     * @param bcData     通栏数据
     */
    public static void launch(final Context context, BCData bcData, @Nullable OnShareListener onShareListener, @Nullable OnEventListener onEventListener) {
        // A null item does nothing. Exceptions below are caught and printed, so the caller never
        // sees them. These include the NullPointerException that a switch on a null actionCode
        // throws, and a ClassCastException when a non-Activity context reaches the full-screen
        // video branch.
        if (bcData == null) return;
        try {
            // The mini program takes priority over actionCode and returns before the report call
            // at the end, so such taps are not uploaded here.
            if (!TextUtils.isEmpty(bcData.miniProgramId)
                    && WechatSDKUtils.isInstallAndSupportMiniProgram(context)) {
                WechatSDKUtils.gotoWechatMiniProgram(context, bcData.miniProgramId, bcData.miniProgramPath);
                return;
            }
            // Action codes map to 0..4; an unknown code gives -1, which launches nothing but still
            // reaches the report call.
            int launchType = -1;
            switch (bcData.actionCode) {
                case "OP_I": // 打开页内跳转
                    launchType = 0;
                    break;
                case "OP_O": // 打开页外跳转
                    launchType = 1;
                    break;
                case "OP_A": // 打开应用软件
                    launchType = 2;
                    break;
                case "V_HALF": // 视频半屏
                    launchType = 3;
                    break;
                case "V_ALL": // 视频全屏
                    launchType = 4;
                    break;
                default:
                    launchType = -1;
                    break;
            }
            switch (launchType) {
                case 0:
                    // An in-page jump with an empty clickTarget returns early and skips the
                    // report.
                    if (TextUtils.isEmpty(bcData.clickTarget)) return;
                    BCDetailActivity.launch(context, bcData, onShareListener, onEventListener);
                    break;
                case 1:
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.galnera.arg_data", bcData);
                    // The item is posted as a sticky event before Router.start, so the screen
                    // opened next can still receive it after subscribing; OP_O and OP_A share this
                    // path.
                    Event event = new Event("com.galnera.actions_browser_title", bundle);
                    EventBus.getDefault().postSticky(event);

                    String title = bcData.content == null ? null : bcData.content.title;
                    Router.start(context, bcData.clickTarget, title);
                    break;
                case 3:
                    AdVideoDetailActivity.launchActivity(context, new NewsAdVideoEntity(bcData));
                    break;
                case 4:
                    NewsAdVideoEntity entity = new NewsAdVideoEntity(bcData);
                    VideoPlayerAdActivity.startActivity((Activity) context, entity);
                    break;
                default:
                    break;
            }
            BCManager.getInstance(context).uploadClickOrShow(bcData, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
