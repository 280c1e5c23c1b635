/*
 * A view holder base that records the last bound item in itemData and keeps an optional argument
 * Bundle; subclasses that override bind should call super so itemData stays set.
 */
package com.galnera.devtools.base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.galnera.component.viewholder.IViewHolder

abstract class BaseAdvancedViewHolder<T>(itemView: View) : BaseViewHolder(itemView), IViewHolder<T> {
    var itemData: T? = null
    private var bundle: Bundle? = null
    val context:Context=itemView.context

    /**
     * Before any set, each read returns a new empty Bundle, so changes made to it are not kept.
     */
    var arguments: Bundle
        get() = bundle ?: Bundle()
        set(args) {
            bundle = args
        }

    override fun bind(item: T) {
        itemData = item
    }

}
