/*
 * Opens the company detail screen for the digits of the last path segment, with a tab index from
 * the tab query parameter and the visit source. A missing segment or one with no digits ends the
 * method without opening anything.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.choicev2.company.CompanyDetailActivity;

/**
 * @description 得到公司id和tab参数，打开公司详情页
 */

public class CompanyRegexUriHandler extends DefaultRegexUriHandler {
    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        final String lastPath = navigation.getUri().getLastPathSegment();
        if (lastPath == null) {
            return;
        }
        try {
            String tab = navigation.getUri().getQueryParameter("tab");
            String companyId = RouterUtils.getRegexId(lastPath);
            if (TextUtils.isEmpty(companyId)) {
                return;
            }

            //访问来源收集
            String ___VISIT_SOURCE___ = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");
            if (TextUtils.isEmpty(tab)) {
                // A missing or empty tab parameter selects tab 0.
                CompanyDetailActivity.startWithParams(context, companyId, 0, navigation.getFlags(), ___VISIT_SOURCE___);
            } else {
                // A non-numeric tab such as "x" makes parseInt throw, and the catch below only
                // prints the trace, so no screen opens.
                CompanyDetailActivity.startWithParams(context, companyId, Integer.parseInt(tab), navigation.getFlags(), ___VISIT_SOURCE___);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
