/*
 * Keeps the main page's cold-boot count in PersistenceUtils, reading and incrementing it there.
 */
package com.galnera.pro.component.coldboot

import com.galnera.db.sp.PersistenceUtils

class ProMainActivityColdBoots : BaseColdBoots() {

    companion object {
        @JvmStatic
        fun getMainActivityColdBootCount() = PersistenceUtils.getColdBootCountProMainActivity()

        /**
         * 增加主页面冷启动次数
         */
        @JvmStatic
        fun increaseMainActivityColdBootCount() {
            // After the first increment the count is 1, so isNotFirstColdBoot stays false until a
            // second increment.
            PersistenceUtils.setColdBootCountProMainActivity(PersistenceUtils.getColdBootCountProMainActivity() + 1)
        }

        /**
         * 是否非首次冷启动：主页面冷启动次数大于 1
         */
        @JvmStatic
        fun isNotFirstColdBoot() = getMainActivityColdBootCount() > 1
    }
}
