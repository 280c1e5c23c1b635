/*
 * A contract for a holder that fills itself from one item, contravariant in T.
 */
package com.galnera.component.viewholder

interface IViewHolder<in T> {
    fun bind(item: T)
}
