package com.galnera.utils

import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife

/**
 * Binds the holder's ButterKnife fields to its item view.
 */
fun RecyclerView.ViewHolder.bind() = ButterKnife.bind(this, itemView)
