package com.galnera.module.circle.publish

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Stateless singleton matching a SmartRefreshLayout setup callback; passes false to f0.
 */
internal object DisableRefreshSetup : (SmartRefreshLayout) -> Unit {
    override fun invoke(setup: SmartRefreshLayout) {
        setup.f0(false)
    }
}
