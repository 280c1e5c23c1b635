/*
 * Both checks read the cached circle dynamic publish state. Each grants its feature only to a
 * logged-in user whose uid prefixes the cached uid and whose matching flag is set.
 */
package com.galnera.utils

import com.blankj.utilcode.util.ObjectUtils
import com.galnera.db.sp.GalneraSpCache

fun UserManager.canShowMyDynamic(): Boolean {
    if (!isLoggedIn) return false
    val circleDynamicPublishState = GalneraSpCache.getCircleDynamicPublishState()
    // A null current uid returns false. The uid match is a prefix test, not equality.
    return ObjectUtils.isNotEmpty(circleDynamicPublishState.uid)
            && circleDynamicPublishState.uid.startsWith(this.uid ?: return false)
            && circleDynamicPublishState.isShowMyDynamic

}

fun UserManager.canPublishDynamic(): Boolean {
    if (!isLoggedIn) return false
    val circleDynamicPublishState = GalneraSpCache.getCircleDynamicPublishState()
    return ObjectUtils.isNotEmpty(circleDynamicPublishState.uid)
            && circleDynamicPublishState.uid.startsWith(this.uid ?: return false)
            && circleDynamicPublishState.isCanPublishDynamic
}
