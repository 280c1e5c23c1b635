package com.galnera.android.arch.ui.lifecycle.vm.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.galnera.android.arch.data.SourceDataRepository

/**
 * 具备生命周期感知能力的 View Model, 其本身为一个默认实现的生命周期感应接口
 */
open class StateViewModel : ViewModel(), DefaultLifecycleObserver {

    private val repositories = mutableListOf<SourceDataRepository>()

    /** The repository is closed when this view model is cleared. */
    fun registerRepository(repository: SourceDataRepository) {
        repositories.add(repository)
    }

    override fun onCleared() {
        super.onCleared()
        repositories.forEach { it.close() }
        repositories.clear()
    }
}
