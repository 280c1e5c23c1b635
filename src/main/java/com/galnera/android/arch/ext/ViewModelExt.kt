package com.galnera.android.arch.ext

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.appholder.AppHolder
import com.galnera.android.arch.ui.lifecycle.vm.core.AppViewModelStoreOwner

/**
 * 获取 Activity 生命周期的 View Model, 并绑定到生命周期观察者
 *
 * @param modelClass 目标 View Model 的类型
 * @param observerLifecycle 标识是否完全绑定目标 View Model 到 Activity 的生命周期上
 */
@JvmOverloads
fun<T : ViewModel> ComponentActivity.activityViewModelObserved(
    modelClass: Class<T>,
    observerLifecycle: Boolean = true
): T {
    // Scoped to this activity's store, so the same instance comes back after a configuration
    // change.
    val viewModel = ViewModelProvider(this)[modelClass]
    // 将 ViewModel 与 View 相互绑定
    if (observerLifecycle && viewModel is LifecycleObserver) {
        lifecycle.addObserver(viewModel)
        // The model stays registered until ON_DESTROY; a retained model is added again when this
        // is called for the recreated activity.
        lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // 当 View 进入销毁状态时, 解除他们之间的绑定关系
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        source.lifecycle.removeObserver(viewModel)
                    }
                }
            }
        )
    }
    return viewModel
}

/**
 * 获取 Application 生命周期的 View Model
 * @param modelClass 目标 View Model 的类型
 * */
fun<T : ViewModel> Context.applicationViewModel(modelClass: Class<T>): T {
    // The receiver is ignored: one instance per class lives in the process-wide store.
    return ViewModelProvider(AppViewModelStoreOwner, ViewModelProvider.AndroidViewModelFactory.getInstance(AppHolder.application))[modelClass]
}

/**
 * 获取 Fragment 生命周期的 View Model, 并绑定到生命周期观察者
 *
 * @param modelClass 目标 View Model 的类型
 * @param observerLifecycle 标识是否完全绑定目标 View Model 到 Fragment 的生命周期上
 */
@JvmOverloads
fun<T : ViewModel> Fragment.fragmentViewModelObserved(
    modelClass: Class<T>,
    observerLifecycle: Boolean = true
): T {
    val viewModel = ViewModelProvider(this)[modelClass]
    // 将 ViewModel 与 View 相互绑定
    if (observerLifecycle && viewModel is LifecycleObserver) {
        // Uses the fragment's lifecycle, not its view lifecycle, so the binding outlives view
        // recreation.
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // 当 View 进入销毁状态时, 解除他们之间的绑定关系
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        source.lifecycle.removeObserver(viewModel)
                    }
                }
            }
        )
    }
    return viewModel
}

/**
 * 获取基于上下文对应生命周期的 View Model
 * @param modelClass 目标 View Model 的类型
 */
fun<T : ViewModel> Context.contextViewModel(modelClass: Class<T>): T {
    // Only a ComponentActivity gets a lifecycle-bound model; a ContextWrapper around one falls
    // back to the app-wide instance.
    return when (this) {
        is ComponentActivity -> activityViewModelObserved(modelClass)
        else -> applicationViewModel(modelClass)
    }
}
