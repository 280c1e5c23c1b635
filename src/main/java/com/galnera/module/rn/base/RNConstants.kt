/*
 * Holds the Bundle keys used to pass React Native launch options, plus the default values for the
 * router and navigation-bar flags.
 */
package com.galnera.module.rn.base

open class RNConstants {
    companion object {
        const val moduleName = "moduleName"
        const val useRouter = "useRouter"
        const val hideNavBar = "hideNavBar"
        const val properties = "properties"
        const val componentName = "componentName"
        const val hideNavBarDefault = true
        const val useRouterDefault = true
    }
}
