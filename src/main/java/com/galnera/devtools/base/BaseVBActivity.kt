/*
 * Creates the activity's view binding by reflection, from the binding class given as the
 * subclass's type argument, by calling that class's static inflate method during onCreate.
 */
package com.galnera.devtools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVBActivity<B : ViewBinding> : BaseActivity() {

    private lateinit var _binding: B

    val binding: B get() = _binding

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the immediate superclass is read, so the subclass must extend this class directly
        // with a concrete binding type.
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val viewBindingClass = superClass.actualTypeArguments[0] as Class<B>
            try {
                val viewBindingMethod =
                    viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                @Suppress("UNCHECKED_CAST")
                _binding = viewBindingMethod.invoke(null, layoutInflater) as B
                setContentView(_binding.root)
            } catch (e: NoSuchMethodException) {
                // Bindings for merge layouts only offer inflate with a parent; that call attaches
                // to the content view itself, so setContentView is not needed.
                try {
                    val mergeInflateMethod = viewBindingClass.getMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java
                    )
                    val contentParent = findViewById<ViewGroup>(android.R.id.content)
                    @Suppress("UNCHECKED_CAST")
                    _binding = mergeInflateMethod.invoke(null, layoutInflater, contentParent) as B
                } catch (e2: NoSuchMethodException) {
                    // If neither method exists, the binding stays unset and reading it throws.
                    e2.printStackTrace()
                }
            }
        }
    }

}
