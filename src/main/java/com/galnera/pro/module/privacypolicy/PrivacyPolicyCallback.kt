package com.galnera.pro.module.privacypolicy

/**
 * 隐私政策操作结果回调
 */
interface PrivacyPolicyCallback {
    /** 用户同意隐私政策 */
    fun onAgree()

    /** 用户拒绝隐私政策 */
    fun onDisagree()
}
