/*
 * LiveData holder for a list whose reads never return null.
 */
package app.livestate

import androidx.lifecycle.MutableLiveData

/**
 * 获取值时不返回null
 */
class ObservableList<T : Any> : MutableLiveData<List<T>> {

    constructor() : super()

    constructor(value: List<T>) : super(value)

    /**
     * While no value is set, each call returns a fresh empty list that is not stored or observed.
     */
    override fun getValue(): List<T> {
        return super.getValue() ?: mutableListOf() // 不会为空
    }
}
