/*
 * Decides whether a non-member may post a comment and, if not, shows a dialog that leads to the
 * membership page. show() stores the activity and parameters on a single shared instance, then
 * runs the check, which returns true only when the dialog was opened. The dialog buttons and
 * showDialog report to an optional listener using the codes canle, ok and dialogshow. The listener
 * stays set on the shared instance across calls, and the dialog and activity are replaced by each
 * later call.
 */
package com.galnera.utils.poputils;

import android.app.Activity;
import android.content.DialogInterface;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.widget.AlertDialog;

/**
 * 非会员不能发评论 提示用户 开通会员
 */

public class CheckReadArticlePermissionManger {
    /**
     * Listener codes: canle is 1, ok is never assigned and so is 0, and dialogshow is 3.
     */
    public static int canle = 1;
    public static int ok;
    public static int dialogshow = 3;
    static CheckReadArticlePermissionManger instance;

    private CheckReadArticlePermissionManger() {

    }

    /**
     * Lazily creates the one shared instance on first call; later calls return the same object
     * with its stored activity, parameters and listener.
     */
    public static CheckReadArticlePermissionManger getInstance() {
        if (instance == null) {
            instance = new CheckReadArticlePermissionManger();
        }
        return instance;
    }

    CommentAdapter.ParamsEntity paramsEntity;
    Activity activity;


    /**
     * Returns true only when the membership dialog is shown; the stored activity is reused by the
     * dialog's button handlers.
     */
    public boolean show(Activity activity, CommentAdapter.ParamsEntity paramsEntity) {
        this.activity = activity;
        this.paramsEntity = paramsEntity;
        return checkVipReadArticle();
    }

    private boolean checkVipReadArticle() {

        // Unlocked content skips every other check and never prompts.
        if (paramsEntity != null && paramsEntity.unlocked) {
            return false;
        }
        // A logged-out user is never shown the membership dialog; needLogin only decides whether
        // the login flow is started first.
        if (!Settings.isLoggedIn()) {
            if (paramsEntity.needLogin) {
                LoginUtils.checkLogin(activity);
                return false;
            } else {
                return false;
            }
        }
        // If the current user or its vip data is missing, the method falls through to false and
        // shows nothing.
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            // vip_status_int of 1 or 2 counts as a member; e.g. a status of 0 with isFree 0 and
            // reportType 1 reaches the dialog, while the same status with isFree 1 does not.
            if (((UserCache.currentUser.vip.vip_status_int >= 1) && (UserCache.currentUser.vip.vip_status_int <= 2))
                    || paramsEntity.isFree == 1) {
                return false;
            }
            if (paramsEntity.reportType > 0) {

                showDialogCheckVip();
                return true;

            }
            return false;
        }
        return false;
    }

    public void showDialogCheckVip() {

        // A new builder and dialog are made on every call, replacing backDialog, so the button
        // handlers dismiss the dialog from the latest call.
        builder = new AlertDialog.Builder(activity);
        builder.setTitle("成为黑卡会员，参与讨论")
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickinterface != null) {
                            // The listener is told about the cancel before the dialog is
                            // dismissed, while the confirm button dismisses first and notifies
                            // after.
                            onClickinterface.onClick(canle);
                        }
                        try {
                            backDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }).setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    backDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onClickinterface != null) {
                    onClickinterface.onClick(ok);
                }

                // After opening the member page, the exit animation is overridden on the calling
                // activity, and one click event is logged under each of several page ids.
                MemberCenterActivity.launchActivity(activity, 0);
                UMEvent.eventMap(App.getInstance(), "app_heika",
                        "点击黑卡上立即开通虎嗅黑卡的数量");
                activity.overridePendingTransition(0, R.anim.base_slide_up_to_down);
                UMEvent.eventMap(App.getInstance(), "chuangxinanli_page", "非会员参与评论回复点立即开通的数量");
                UMEvent.eventMap(App.getInstance(), "zhoubaoxiangqing_page", "非会员参与评论回复点立即开通的数量");
                UMEvent.eventMap(App.getInstance(), "guanfangbiji_page", "非会员参与评论回复点立即开通的数量");


            }
        });
        backDialog = builder.create();
        showDialog();


    }

    private AlertDialog backDialog;
    AlertDialog.Builder builder;


    /**
     * Dismisses a dialog that is already open before showing it again, then reports dialogshow;
     * any exception from showing, such as a window that is no longer valid, is printed and
     * swallowed.
     */
    private void showDialog() {
        try {
            if (backDialog != null) {
                if (backDialog.isShowing()) {
                    backDialog.dismiss();
                }
                backDialog.show();
                if (onClickinterface != null) {
                    onClickinterface.onClick(dialogshow);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    onClickinterface onClickinterface;

    public void setOnClickinterface(CheckReadArticlePermissionManger.onClickinterface onClickinterface) {
        this.onClickinterface = onClickinterface;
    }

    /**
     * Receives canle, ok or dialogshow as the type.
     */
    public interface onClickinterface {
        void onClick(int type);
    }
}
