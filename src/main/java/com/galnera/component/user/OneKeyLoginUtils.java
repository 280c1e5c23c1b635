/*
 * Maps a carrier operator code (CM, CT or CU) to the address of that carrier's terms page, a
 * slogan text and a terms title. Each of the three lookups returns an empty string for a null,
 * empty or unknown code, so callers can show nothing without checking first.
 */
package com.galnera.component.user;

import com.blankj.utilcode.util.ObjectUtils;

public class OneKeyLoginUtils {

    public static final String CM_OPERATOR = "CM";
    public static final String CT_OPERATOR = "CT";
    public static final String CU_OPERATOR = "CU";
    public static final String CM_PRIVACY = "https://wap.cmpassport.com/resources/html/contract.html";
    public static final String CT_PRIVACY = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static final String CU_PRIVACY = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?";


    /**
     * Matching is exact and case-sensitive: "cm", for example, falls to the default and yields an
     * empty string.
     */
    public static String getPrivacy(String operatorType) {
        if (ObjectUtils.isEmpty(operatorType)) {
            return "";
        }
        switch (operatorType) {
            case CM_OPERATOR:
                return CM_PRIVACY;
            case CT_OPERATOR:
                return CT_PRIVACY;
            case CU_OPERATOR:
                return CU_PRIVACY;
            default:
                return "";
        }
    }


    /**
     * Returns the fixed authentication label for the operator, with the same empty-string rule as
     * getPrivacy.
     */
    public static String getSlogan(String operatorType) {
        if (ObjectUtils.isEmpty(operatorType)) {
            return "";
        }
        switch (operatorType) {
            case CM_OPERATOR:
                return "中国移动认证";
            case CT_OPERATOR:
                return "中国电信认证";
            case CU_OPERATOR:
                return "中国联通认证";
            default:
                return "";

        }
    }

    /**
     * Returns the title of the operator's terms; same empty-string rule.
     */
    public static String getOperatorPrivacyName(String operatorType) {
        if (ObjectUtils.isEmpty(operatorType)) {
            return "";
        }
        switch (operatorType) {
            case CM_OPERATOR:
                return "中国移动认证服务条款";
            case CT_OPERATOR:
                return "天翼账号服务与隐私协议";
            case CU_OPERATOR:
                return "联通统一认证服务条款";
            default:
                return "";
        }
    }

}
