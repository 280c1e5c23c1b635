package com.galnera.devtools.base

/**
 * Contravariant: a holder for a supertype can bind any subtype item.
 */
interface IViewHolder<in T> {
    fun bind(item: T)
}
