/*
 * Accumulates a list result across loads. dataList holds everything loaded so far, while
 * incrementalDataList holds only what the latest successful call added or set. The three-argument
 * setList routes to append or replace. Both paths touch the lists only when the status reports
 * success, yet they always store the new status. None of these methods writes the inherited data
 * field.
 */
package com.galnera.android.arch.data

/**
 *
 * @Description 列表数据载体，支持append 和 setList 两种方式
 */
class ListDataResult<ItemData> : DataResult<List<ItemData>> {
    // 数据内容，用于完整数据装载
    val dataList: MutableList<ItemData> = mutableListOf()

    // 增量内容，用于增量数据装载
    val incrementalDataList: MutableList<ItemData> = mutableListOf()

    /**
     * Seeds only dataList, so incrementalDataList starts empty; a null list leaves dataList empty
     * too.
     */
    constructor(data: List<ItemData>?, status: ResponseStatus) : this() {
        if (data != null) {
            this.dataList.addAll(data)
        }
        this.status = status
    }

    constructor()

    // 根据append选择追加或替换数据
    fun setList(
        append: Boolean = false,
        list: List<ItemData>?,
        responseStatus: ResponseStatus
    ) {
        // Example: set [a,b], then append [c], leaves dataList [a,b,c] and incrementalDataList
        // [c].
        if (append) {
            // 如果是追加, append新增数据
            this.append(list, responseStatus)
        } else {
            // 如果不是是set, 替换set新增数据
            this.setList(list, responseStatus)
        }
    }

    // setList 替换数据
    fun setList(list: List<ItemData>?, responseStatus: ResponseStatus) {
        // 无错误响应才写入dataList
        if (responseStatus.success) {
            // set新增数据, 同时更新incrementalDataList
            list?.run {
                this@ListDataResult.dataList.clear()
                this@ListDataResult.dataList.addAll(list)
                this@ListDataResult.incrementalDataList.clear()
                this@ListDataResult.incrementalDataList.addAll(list)
            } ?: run {
                // A successful null list empties both lists, whereas a null append keeps dataList.
                dataList.clear()
                incrementalDataList.clear()
            }
        }
        // Stored even on failure, so a failed call keeps the old lists but reports the new status.
        this.status = responseStatus
    }

    // append 添加数据
    fun append(itemData: ItemData?, responseStatus: ResponseStatus) {
        // 无错误响应才写入dataList
        if (responseStatus.success) {
            // append新增数据, 同时更新incrementalDataList
            itemData?.run {
                this@ListDataResult.dataList.add(itemData)
                this@ListDataResult.incrementalDataList.clear()
                // Replaces rather than adds, so the increment holds only this one item.
                this@ListDataResult.incrementalDataList.addAll(mutableListOf(itemData))
            } ?: run {
                // A null item on success clears only the increment and leaves dataList untouched.
                this.incrementalDataList.clear()
            }
        }
        this.status = responseStatus
    }

    // append 添加数据
    fun append(list: List<ItemData>?, responseStatus: ResponseStatus) {
        // 无错误响应才写入dataList
        if (responseStatus.success) {
            // append新增数据, 同时更新incrementalDataList
            list?.run {
                this@ListDataResult.dataList.addAll(list)
                this@ListDataResult.incrementalDataList.clear()
                this@ListDataResult.incrementalDataList.addAll(list)
            } ?: run {
                this.incrementalDataList.clear()
            }
        }
        this.status = responseStatus
    }

    /**
     * 手动清空数据，只建议初始化或刷新数据时手动调用
     */
    fun clear() {
        // Status is left as it was.
        dataList.clear()
        incrementalDataList.clear()
    }

}
