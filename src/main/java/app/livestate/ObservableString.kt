/*
 * LiveData holder for a string whose reads return an empty string while unset.
 */
package app.livestate

import androidx.lifecycle.MutableLiveData

/**
 * 获取值时不返回null
 */
class ObservableString : MutableLiveData<String> {

    /**
     * Without an initial value, observers get nothing until a value is set.
     */
    constructor() : super()

    constructor(value: String) : super(value)

    override fun getValue(): String {
        // 统一返回字符串，避免使用时进行判null
        return super.getValue() ?: ""
    }
}
