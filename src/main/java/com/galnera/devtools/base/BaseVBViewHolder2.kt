/*
 * Same pattern on BaseViewHolder2: holds a view binding's root and returns the binding typed as B.
 */
package com.galnera.devtools.base

import androidx.viewbinding.ViewBinding

abstract class BaseVBViewHolder2<T, B : ViewBinding>(viewBinding: ViewBinding) :
    BaseViewHolder2<T>(viewBinding.root) {

    @Suppress("UNCHECKED_CAST")
    private var _binding: B? = viewBinding as B

    val binding: B get() = _binding!!

}
