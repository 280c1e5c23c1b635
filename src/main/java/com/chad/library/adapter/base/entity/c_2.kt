package com.chad.library.adapter.base.entity

/**
 * 解析实体的 item 类型
 */
object c_2 {

    /**
     * 解析出实体的类型
     */
    @JvmStatic
    fun a(entity: d_2): Int {
        // There are only two results: -99 when entity.a() is true, otherwise -100.
        return if (entity.a()) -99 else -100
    }

}
