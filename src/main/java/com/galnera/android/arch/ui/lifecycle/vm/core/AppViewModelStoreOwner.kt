/*
 * One process-wide ViewModelStoreOwner holding a single ViewModelStore. ViewModels obtained
 * through it are not tied to any activity or fragment lifecycle.
 */
package com.galnera.android.arch.ui.lifecycle.vm.core

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object AppViewModelStoreOwner : ViewModelStoreOwner {
    private val viewModelStore = ViewModelStore()

    /**
     * Returns owned [ViewModelStore]
     *
     * @return a `ViewModelStore`
     */
    override fun getViewModelStore() = viewModelStore
}
