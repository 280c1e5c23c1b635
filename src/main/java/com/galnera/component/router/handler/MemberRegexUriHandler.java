/*
 * Routes member URIs by their last path segment. "inviteCode" and "coupon" each open their screen
 * only after a login check, and the coupon screen also gets the visit source. Any other segment is
 * read as a user id from its digits and opens the user center with no login check. A segment with
 * no digits goes to the unmatched flow, and a missing segment ends the method.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.coupons.CouponsListActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.usercenter.ProUserCenterActivity;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.utils.LoginUtils;

/**
 * @description 我的
 */
public class MemberRegexUriHandler extends DefaultRegexUriHandler {
    private static final String INVITE_CODE_PATH_SEGMENT = "inviteCode";
    private static final String WALLET_PATH_SEGMENT = "wallet";
    private static final String BALANCE_PATH_SEGMENT = "balance";
    private static final String COUPON_PATH_SEGMENT = "coupon";

    @Override
    public void handleUriInternal(@NonNull final Context context, @NonNull final Navigation navigation) {
        String lastPathSegment = navigation.getUri().getLastPathSegment();

        if (lastPathSegment == null) {
            return;
        }

        // One bundle holding the navigation flags is built here and passed to both login-checked
        // branches.
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", navigation.getFlags());

        //跳转页面
        if (RouterUtils.matchLike(INVITE_CODE_PATH_SEGMENT, lastPathSegment)) {
            //邀请码页面
            LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    //激活码
                    ActivationCodeActivity.startWithFlags(context, -1, navigation.getFlags());
                }
            });
            return;
        } else if (RouterUtils.matchLike(COUPON_PATH_SEGMENT, lastPathSegment)) {
            //优惠券页面
            LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    //访问来源收集
                    String ___VISIT_SOURCE___ = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");

                    CouponsListActivity.launchActivity(context, navigation.getFlags(), ___VISIT_SOURCE___);
                }
            });
            return;
        } else {
            //用户id页面
            String ENTERPRISE_USER_ID = RouterUtils.getRegexId(lastPathSegment);

            //无法匹配用户id时跳转至原页面
            if (ObjectUtils.isNotEmpty(ENTERPRISE_USER_ID)) {
                // A last segment "u123" gives id "123" and opens the user center; "inviteCode" and
                // "coupon" never reach here because they are matched first.
                ProUserCenterActivity.Companion.start(context, ENTERPRISE_USER_ID, navigation.getFlags());
                return;
            }
        }

        /**
         * path匹配不到
         * 跳转到原页面
         */
        navigation.jumpToUnmatchedUriFlow();
    }
}
