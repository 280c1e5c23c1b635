/*
 * Builds the launch arguments for a React Native screen. newInstance creates an outer Bundle
 * holding the module name and the default router and nav-bar flags, with an empty properties
 * Bundle nested inside. The same nested instance is stored in properties, so values put there
 * later also appear inside bundle.
 */
package com.galnera.module.rn.base

import android.os.Bundle

class RnBundle {
    var moduleName: String? = null
    /**
     * lateinit: reading properties or bundle before newInstance sets them throws.
     */
    lateinit var properties: Bundle
    lateinit var bundle: Bundle

    companion object {
        const val TAG = "RnBundle"

        @JvmStatic
        fun newInstance(moduleName: String): RnBundle {
            val rnBundle = RnBundle()
            val bundle = Bundle()
            bundle.putString(RNConstants.moduleName, moduleName)
            bundle.putBoolean(RNConstants.useRouter, RNConstants.useRouterDefault)
            bundle.putBoolean(RNConstants.hideNavBar, RNConstants.hideNavBarDefault)
            val properties = Bundle()
            bundle.putBundle(RNConstants.properties, properties)
            rnBundle.properties = properties
            rnBundle.bundle = bundle
            return rnBundle
        }
    }
}
