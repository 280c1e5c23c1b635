/*
 * Routes moment URIs. A last segment matching "moment" opens the corporate-value screen on its
 * moment tab. When "moment" is the second-to-last segment, the digits of the last segment are the
 * moment id, and after a login check the moment pager opens with the optional company_id and the
 * visit source. Any other path, including a moment id with no digits, goes to the unmatched flow.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.LoginUtils;

/**
 * <p>
 * 匹配动态id,/moment/{id}
 */
public class DynamicRegexUriHandler extends DefaultRegexUriHandler {
    private static final String MOMENT_PATH_SEGMENT = "moment";
    private static final String COMPANY_ID = "company_id";

    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        String lastPathSegment = navigation.getUri().getLastPathSegment();
        // Null for paths with fewer than two segments; matchLike then returns false for it.
        String penultimatePathSegment = RouterUtils.getPenultimatePathSegment(navigation.getUri());

        if (lastPathSegment == null) {
            return;
        }

        //访问来源收集
        String ___VISIT_SOURCE___ = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");
        /**
         * 匹配规则
         */
        if (RouterUtils.matchLike(MOMENT_PATH_SEGMENT, lastPathSegment)) {
            //跳转到动态tab
            CorporateValueActivity.startWithFlags(context, 1, true, navigation.getFlags());
            // Returning here keeps the unmatched flow at the end of the method from also running.
            return;
        } else if (RouterUtils.matchLike(MOMENT_PATH_SEGMENT, penultimatePathSegment)) {
            // 如果是动态id，拿到动态id
            String momentId = RouterUtils.getRegexId(lastPathSegment);
            // The moment id is the digits of the last segment, so /moment/12.html gives "12";
            // company_id may be null and is passed on as is.
            String companyId = navigation.getUri().getQueryParameter(COMPANY_ID);
            // An id with no digits skips this block and reaches the unmatched flow below.
            if (ObjectUtils.isNotEmpty(momentId)) {
                //需要登录拦截
                Bundle bundle = new Bundle();
                bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
                LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                    @Override
                    public void onLogin() {
                        // Without a visit source, a fixed default label is passed as the source
                        // string.
                        if (TextUtils.isEmpty(___VISIT_SOURCE___)) {
                            ProDynamicVerticalPageActivity.startWithOptions(context, momentId, companyId, false, false, navigation.getFlags(), "\u8def\u7531");
                        } else {
                            ProDynamicVerticalPageActivity.startWithOptions(context, momentId, companyId, false, false, navigation.getFlags(), ___VISIT_SOURCE___);
                        }
                    }
                });
                // Returns as soon as the login check starts, so the unmatched flow is skipped
                // whether or not login completes.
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
