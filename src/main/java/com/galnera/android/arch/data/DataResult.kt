/*
 * Pairs an optional payload with a response status; the no-argument constructor leaves status
 * unset until it is assigned.
 */
package com.galnera.android.arch.data

/**
 * 数据载体，目前结构简单比较容易扩展
 */
open class DataResult<T> {
    //数据内容
    var data: T? = null

    //状态信息
    lateinit var status: ResponseStatus

    constructor(data: T?, status: ResponseStatus) {
        this.data = data
        this.status = status
    }

    constructor()
}
