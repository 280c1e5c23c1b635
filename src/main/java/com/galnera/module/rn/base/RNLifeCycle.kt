/*
 * Lifecycle observer that BaseRNActivity creates and registers for each React Native screen. It
 * keeps the component name, and each of its callbacks only defers to the LifecycleComponent
 * implementation it inherits.
 */
package com.galnera.module.rn.base

import lifecycle.LifecycleComponent

class RNLifeCycle(var moduleName: String?) : LifecycleComponent {
    companion object {
        const val TAG = "RNLifeCycle"

    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
