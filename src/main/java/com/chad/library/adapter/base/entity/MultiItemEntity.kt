package com.chad.library.adapter.base.entity

/**
 * 定义了 itemType 的 item data, 可从该 data 类型里取出其 itemType 类型
 */
interface MultiItemEntity {

    /**
     * Each data item reports its own type through this value.
     */
    val itemType: Int

}
