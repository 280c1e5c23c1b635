/*
 * Always reports a member recommendation as not shown.
 */
package com.galnera.pro.module.main.mine

object MemberRecommendHelper {

    @JvmStatic
    fun isMemberRecommendShown(item: MemberRecommendItem): Boolean {
        return false
    }
}
