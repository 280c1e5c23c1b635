package com.galnera.android.arch.ui.lifecycle.vm.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * 具备生命周期感知能力的 View Model, 其本身为一个默认实现的生命周期感应接口
 */
open class StateViewModel : ViewModel(), DefaultLifecycleObserver
