/*
 * View holder built from a view binding's root, exposing that binding cast to type B.
 */
package com.galnera.component.viewholder

import androidx.viewbinding.ViewBinding

abstract class BaseVBViewHolder<T, B : ViewBinding>(viewBinding: ViewBinding) :
    BaseAdvancedViewHolder<T>(viewBinding.root) {

    @Suppress("UNCHECKED_CAST")
    private var binding: B? = viewBinding as B

    val viewBinding: B get() = binding!!

}
