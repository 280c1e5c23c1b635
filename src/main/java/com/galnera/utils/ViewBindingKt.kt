/*
 * Builds ViewBinding property delegates for fragments, dialog fragments and activities, plus
 * lookups that throw rather than return null when a view is missing. Each factory wraps a binder
 * lambda in a property class. The activity factories inflate through layoutInflater and place the
 * result in the content view, either by setContentView or by attaching it to android.R.id.content.
 */
package com.galnera.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Works only when the content container holds exactly one child, such as the single root view that
 * setContentView gives the activity.
 */
fun findActivityRootView(activity: Activity): View {
    val containerView = activity.findViewById<ViewGroup>(android.R.id.content)
        ?: error("Activity has no content view")
    val childCount = containerView.childCount
    check(childCount != 0) { "Content view has no children. Provide root view explicitly" }
    check(childCount == 1) { "More than one child view found in Activity content view" }
    return containerView.getChildAt(0)
}

fun DialogFragment.findDialogRootView(viewBindingRootId: Int): View {
    val dialog = checkNotNull(dialog) {
        "DialogFragment doesn't have dialog. Use viewBinding delegate after onCreateDialog"
    }
    val window = checkNotNull(dialog.window) {
        "Fragment's Dialog has no window"
    }
    val view = window.decorView
    // An id of 0 means no specific root view was given, so the whole decor view is returned.
    return if (viewBindingRootId == 0) {
        view
    } else {
        view.requireViewByIdCompat<View>(viewBindingRootId)
    }
}

fun <V : View> View.requireViewByIdCompat(@IdRes id: Int): V {
    return ViewCompat.requireViewById(this, id)
}

fun <V : View> Activity.requireActivityViewById(@IdRes id: Int): V {
    return ActivityCompat.requireViewById(this, id)
}

fun <F : Fragment, VB : androidx.viewbinding.ViewBinding> Fragment.fragmentViewBinding(
    viewBinder: (View) -> VB,
    viewProvider: (F) -> View = Fragment::requireView
): ResettableViewBindingProperty<F, VB> {
    // The delegate type is chosen from the fragment this factory is called on, not from the one
    // later passed to getValue.
    return if (this is DialogFragment) {
        DialogFragmentViewBindingProperty { fragment: F -> viewBinder(viewProvider(fragment)) }
    } else {
        FragmentViewBindingProperty { fragment: F -> viewBinder(viewProvider(fragment)) }
    }
}

fun <VB : androidx.viewbinding.ViewBinding> ComponentActivity.activityViewBinding(
    viewBinder: (LayoutInflater) -> VB
): ReadOnlyProperty<ComponentActivity, VB> {
    return ActivityViewBindingProperty {
        val viewBinding = viewBinder(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding
    }
}

fun <VB : androidx.viewbinding.ViewBinding> ComponentActivity.activityViewBindingInflate(
    viewBinder: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ComponentActivity, VB> {
    // The binding attaches itself to the content container
    return ActivityViewBindingProperty {
        // Passing true makes the binder add the inflated view to the container, so no
        // setContentView call follows.
        viewBinder(layoutInflater, requireActivityViewById(android.R.id.content), true)
    }
}

fun <VB : androidx.viewbinding.ViewBinding> ComponentActivity.activityLayoutViewBinding(
    viewBinder: (View) -> VB,
    @LayoutRes layoutRes: Int
): ReadOnlyProperty<ComponentActivity, VB> {
    return ActivityViewBindingProperty {
        // Inflating with a null parent leaves the root element's own XML layout parameters unused.
        val rootView = layoutInflater.inflate(layoutRes, null)
        val viewBinding = viewBinder(rootView)
        setContentView(viewBinding.root)
        viewBinding
    }
}

private const val VIEW_BINDING_TAG = "ViewBinding"
