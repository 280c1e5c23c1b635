package com.galnera.utils

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's binding, made on first read and kept for the activity's life.
 */
class ActivityViewBindingProperty<VB : ViewBinding>(private val create: () -> VB) : ReadOnlyProperty<ComponentActivity, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): VB = binding ?: create().also { binding = it }
}

/**
 * A fragment's binding, made on first read and dropped when the fragment's view is destroyed.
 */
open class FragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(private val viewBinder: (F) -> VB) :
    ResettableViewBindingProperty<F, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB {
        binding?.let { return it }
        val created = viewBinder(thisRef)
        lifecycleOwner(thisRef)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Cleared after the fragment's own onDestroyView has run.
                Handler(Looper.getMainLooper()).post { clear() }
            }
        })
        binding = created
        return created
    }

    protected open fun lifecycleOwner(fragment: F): LifecycleOwner? =
        if (fragment.view != null) fragment.viewLifecycleOwner else null

    override fun clear() {
        binding = null
    }
}

/**
 * The same for a dialog fragment, whose content may live in the dialog instead of the fragment's view.
 */
class DialogFragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(viewBinder: (F) -> VB) :
    FragmentViewBindingProperty<F, VB>(viewBinder) {
    override fun lifecycleOwner(fragment: F): LifecycleOwner = if (fragment.view != null) fragment.viewLifecycleOwner else fragment
}
