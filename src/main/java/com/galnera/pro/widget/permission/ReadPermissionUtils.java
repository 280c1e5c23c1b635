/*
 * Switches a MultiStateLayout between its regular states and custom state key 2000, the view these
 * methods choose for non-VIP users or locked articles. Two methods read the layout's private
 * mCurState and mCurCustomStateKey fields by reflection to see whether that custom state is
 * already showing. The article method instead decides from the ArticleContent flags. Each method
 * prints and swallows any exception.
 */
package com.galnera.pro.widget.permission;

import android.view.View;
import android.view.ViewGroup;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.galnera.R;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.utils.UserManager;

public class ReadPermissionUtils {

    public static void showPermissionState(MultiStateLayout multiStateLayout){
        if (multiStateLayout == null){
            return;
        }
        try {
            // The private fields are read by name. If either read fails, the catch prints the
            // error and the custom state is never set.
            ReflectUtils reflect = ReflectUtils.reflect(multiStateLayout);
            int mCurState = reflect.field("mCurState").get();
            Integer mCurCustomStateKey = reflect.field( "mCurCustomStateKey").get();
            // Custom state 2000 is already showing, so it is not set again.
            if (mCurState == 0 && mCurCustomStateKey == 2000 && multiStateLayout.isCustomizeState()){
                return;
            }
            multiStateLayout.setCustomState(2000, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据会员状态切换状态布局
     * @param multiStateLayout
     * @param state
     */
    public static void showStateView(MultiStateLayout multiStateLayout, int state) {
        if (multiStateLayout == null){
            return;
        }
        /**
         * 不是VIP就显示权限锁，否则就正常
         */
        boolean isShowPermissionState = !UserManager.getInstance().isVip();
        try {
            ReflectUtils reflect = ReflectUtils.reflect(multiStateLayout);
            int mCurState = reflect.field("mCurState").get();
            int mCurCustomStateKey = reflect.field("mCurCustomStateKey").get();
            // VIP status matters only when custom state 2000 is showing and state 0 is requested:
            // non-VIP users keep custom 2000 and VIP users get state 0. From any other current
            // state the requested state is applied as given, whether or not the user is VIP.
            if (mCurState == 0 && mCurCustomStateKey == 2000 && state == 0){
                if (isShowPermissionState){
                    // Animation is turned off around the call so reapplying the custom state does
                    // not animate, then turned back on.
                    multiStateLayout.setAnimEnable(false);
                    multiStateLayout.setCustomState(2000, true);
                    multiStateLayout.setAnimEnable(true);
                }else {
                    multiStateLayout.setState(state);
                }
                return;
            }
            multiStateLayout.setState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文章内容是否有锁切换详情页状态布局，音频文章再调整底部边距
     * @param multiStateLayout
     * @param state
     * @param articleContent
     */
    public static void showArticleStateView(MultiStateLayout multiStateLayout, int state, ArticleContent articleContent) {
        if (multiStateLayout == null){
            return;
        }
        // With null content both flags stay false, so state 0 goes to the lock branch.
        boolean isLock = false;
        if (articleContent != null && articleContent.needShowVipLock()){
            isLock = true;
        }

        boolean isShowNormal = false;
        if (articleContent != null && (articleContent.is_allow_read || articleContent.is_buy_vip_column || articleContent.isFree())){
            isShowNormal = true;
        }
        try {
            if (state == 0){
                // 该展示正常就显示，否则就有锁
                if (isLock || !isShowNormal) {
                    multiStateLayout.setAnimEnable(false);
                    multiStateLayout.setCustomState(2000, true);
                    multiStateLayout.setAnimEnable(true);
                    // Non-audio or null content stops here. Audio content raises the cv view by
                    // 87dp and, since nothing returns, also goes on to set the list margin below.
                    if (articleContent == null || !articleContent.isAudio()) return;
                    View bottomView = multiStateLayout.findViewById(R.id.cv);
                    // If cv's layout params have no margins, the method returns before the list
                    // margin too.
                    if (!(bottomView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    layoutParams.bottomMargin = ConvertUtils.dp2px(87);
                    bottomView.requestLayout();
                } else {
                    multiStateLayout.setState(state);
                }
                // articleContent is non-null on every path that gets here: the normal path needs a
                // true read flag, and the lock path returned above when the content was null.
                if (articleContent.isAudio()) {
                    // E.g. a free, unlocked audio article at state 0 gets setState(0), then the
                    // list's bottom margin becomes 61dp.
                    View recyclerView = multiStateLayout.findViewById(R.id.recycler_view);
                    if (recyclerView != null && recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                        layoutParams.bottomMargin = ConvertUtils.dp2px(61);
                    }
                }
            }else {
                // Non-zero states skip all content checks.
                multiStateLayout.setState(state);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
