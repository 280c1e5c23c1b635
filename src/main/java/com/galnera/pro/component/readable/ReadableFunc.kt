/*
 * An Rx pass-through step: the block pulls a Readable list from each value, and a non-empty list
 * has its read status synced as articles.
 */
package com.galnera.pro.component.readable

import com.galnera.common.ObjectType
import rx.functions.Func1

class ReadableFunc<T> (val block: (data: T) -> List<Readable>? ): Func1<T, T> {

    override fun call(t: T): T {
        val data = block.invoke(t)
        if (!data.isNullOrEmpty()) {
            ReadableUtils<Readable>().syncReadableStatus(data, ObjectType.ARTICLE)
        }
        return t
    }
}
