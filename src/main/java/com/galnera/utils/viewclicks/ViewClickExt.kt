package com.galnera.utils.viewclicks

import android.view.View
import rx.Observable

/**
 * Click streams of a view that let one click through per 500 ms.
 */
fun clicks(view: View): Observable<Void> = ViewClick.clicks(view)

fun View.throttleClick(): Observable<Void> = ViewClick.clicks(this)

fun View.setDefaultDebouncedClickListener(block: (View) -> Unit) {
    ViewClickUtils.setDefaultDebouncedClickListener(this) { block(it) }
}
