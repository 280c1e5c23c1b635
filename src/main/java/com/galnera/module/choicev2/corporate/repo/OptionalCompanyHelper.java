/*
 * Applies the locally stored company list to requests and results for logged-out users; when a
 * user is logged in both methods return without doing anything. Each call reads all rows through a
 * new OptionalCompanyManager, on the calling thread.
 */
package com.galnera.module.choicev2.corporate.repo;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.HttpParams;

import java.util.Iterator;
import java.util.List;

public class OptionalCompanyHelper {
    private OptionalCompanyHelper() {

    }

    public static OptionalCompanyHelper create() {
        return new OptionalCompanyHelper();
    }

    /**
     * Joins every stored company id with commas into com_ids, e.g. stored ids 7 and 9 give "7,9";
     * with no stored companies the params stay unchanged.
     */
    public void appendCompanyIds(HttpParams httpParams) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }
        List<OptionalCompany> allCompanies = OptionalCompanyManager.newInstance().getAllCompanies();
        if (ObjectUtils.isEmpty(allCompanies)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (OptionalCompany company : allCompanies) {
            stringBuilder.append(company.companyId);
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        httpParams.put("com_ids", stringBuilder.toString());
    }

    /**
     * Removes in place every recommendation whose company id matches a stored company, so the
     * caller's own list shrinks. The iterator's remove avoids a ConcurrentModificationException
     * during the scan, and TextUtils.equals treats two null ids as equal.
     */
    public void removeOptionalFromRecommend(List<RecommendCompany> recommendCompanies) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }
        List<OptionalCompany> allCompanies = OptionalCompanyManager.newInstance().getAllCompanies();
        if (ObjectUtils.isEmpty(allCompanies)) {
            return;
        }
        for (OptionalCompany allCompany : allCompanies) {
            Iterator<RecommendCompany> iterator = recommendCompanies.iterator();
            while (iterator.hasNext()) {
                RecommendCompany recommendCompany = iterator.next();
                if (TextUtils.equals(recommendCompany.company_info.companyId, allCompany.companyId)) {
                    iterator.remove();
                }
            }
        }
    }
}
