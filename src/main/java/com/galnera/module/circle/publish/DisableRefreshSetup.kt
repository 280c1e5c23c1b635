package com.galnera.module.circle.publish

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Stateless singleton matching a SmartRefreshLayout setup callback; passes false to setEnableRefresh.
 */
internal object DisableRefreshSetup : (SmartRefreshLayout) -> Unit {
    override fun invoke(setup: SmartRefreshLayout) {
        setup.setEnableRefresh(false)
    }
}
