/*
 * Sends a logged-out user's locally stored optional companies to the server as the com_ids
 * parameter. It also prunes recommendations of companies the user already follows. Both methods do
 * nothing when the user is logged in or the local list is empty.
 */
package com.galnera.module.choicev2.corporate.repo;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.HttpParams;

import java.util.Iterator;
import java.util.List;

/**
 * 未登录时使用本地缓存的我的自选填充请求参数
 */
public class LocalOptionalParams {

    private LocalOptionalParams() {

    }

    public static LocalOptionalParams newInstance() {
        return new LocalOptionalParams();
    }

    /**
     * Joins the ids with commas. Each id is followed by a comma, and deleteCharAt then removes the
     * last one, so ids "12" and "34" give "12,34". The empty-list return above keeps deleteCharAt
     * from running on an empty builder.
     */
    public void fillAllParams(final HttpParams httpParams) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }
        List<OptionalCompany> companies = OptionalCompanyManager.newInstance().getAllCompanies();
        if (ObjectUtils.isEmpty(companies)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (OptionalCompany company : companies) {
            builder.append(company.companyId);
            builder.append(",");
        }
        String comIds = builder.deleteCharAt(builder.length() - 1).toString();
        httpParams.put("com_ids", comIds);
    }

    /**
     * Edits the caller's list in place through its iterator. It removes every recommendation whose
     * company_info.companyId equals any local companyId, using TextUtils.equals, which also treats
     * two null ids as equal.
     */
    public void removeLocalOptionalCompany(List<RecommendCompany> recommendCompanies) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }
        List<OptionalCompany> optionalCompany = OptionalCompanyManager.newInstance().getAllCompanies();
        if (ObjectUtils.isEmpty(optionalCompany)) {
            return;
        }
        for (OptionalCompany company : optionalCompany) {
            Iterator<RecommendCompany> iterator = recommendCompanies.iterator();
            while (iterator.hasNext()) {
                RecommendCompany compoent = iterator.next();
                if (TextUtils.equals(compoent.company_info.companyId, company.companyId)) {
                    iterator.remove();
                }
            }
        }
    }
}
