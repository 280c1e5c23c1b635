/*
 * Inflates a view binding by reflection and exposes it through a non-null accessor.
 */
package com.galnera.component.viewbinder.base

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class given as the first type argument through its static `inflate(LayoutInflater)`.
 */
abstract class BaseVBViewBinder<B : androidx.viewbinding.ViewBinding, T> : LifecycleViewBinder<T>() {

    private var _binding: B? = null

    @CallSuper
    @Suppress("UNCHECKED_CAST")
    override fun inflateBinding(view: View) {
        // Reads B from the direct superclass's type arguments, so only a class that directly
        // extends this one with a concrete binding type gets a binding; otherwise _binding stays
        // null.
        val classType = javaClass
                .genericSuperclass
        if (classType is ParameterizedType) {
            val clazz: Class<B> = classType.getActualTypeArguments()[0] as Class<B>
            _binding = clazz
                    .getMethod("inflate",
                            LayoutInflater::class.java
                    )
                    .invoke(null, LayoutInflater.from(view.context)) as B
        }
    }

    /**
     * Throws if read before inflateBinding has set _binding.
     */
    val binding: B
        get() = _binding!!
}
