/*
 * Accumulates paged list results: dataList keeps every item loaded so far, while
 * incrementalDataList holds only the latest batch. Each update changes the lists only when its
 * status reports success, but it stores the status every time. updateList chooses between
 * appending and replacing.
 */
package app.network.state

class PagedResource<ItemData> : Resource<List<ItemData>> {
    val dataList = mutableListOf<ItemData>()
    /**
     * After appendList([c]) on a dataList of [a, b], dataList is [a, b, c] and this list is [c].
     */
    val incrementalDataList: MutableList<ItemData> = mutableListOf()

    constructor()

    constructor(list: List<ItemData>?, status: LoadOptions) : this() {
        list.let {
            dataList.addAll(it ?: emptyList())
        }
        this.status = status
    }

    fun appendItem(itemData: ItemData?, responseStatus: LoadOptions) {
        if (responseStatus.isSuccess) {
            itemData?.let {
                dataList.add(itemData)
                incrementalDataList.clear()
                incrementalDataList.add(itemData)
            } ?: incrementalDataList.clear()
        }
        status = responseStatus
    }

    fun appendList(list: List<ItemData>?, responseStatus: LoadOptions) {
        if (responseStatus.isSuccess) {
            list?.run {
                dataList.addAll(this)

                incrementalDataList.clear()
                incrementalDataList.addAll(this)
            } ?: incrementalDataList.clear()
        }
        status = responseStatus
    }

    /**
     * Status keeps its last value.
     */
    fun clearAll() {
        dataList.clear()
        incrementalDataList.clear()
    }




    fun replaceList(list: List<ItemData>?, responseStatus: LoadOptions) {
        if (responseStatus.isSuccess) {
            list?.run {
                dataList.clear()
                dataList.addAll(this)

                incrementalDataList.clear()
                incrementalDataList.addAll(this)
            } ?: dataList.clear().also { incrementalDataList.clear() }
        }
        status = responseStatus
    }

    fun updateList(
        append: Boolean = false,
        list: List<ItemData>?,
        responseStatus: LoadOptions
    ) {
        // Append defaults to false, so callers that omit it replace the list.
        if (append) this.appendList(list, responseStatus)
        else this.replaceList(list, responseStatus)
    }
}
