/*
 * Holds a Boolean toggle whose reads never give null, because a null set later reads back as
 * false.
 */
package app.livestate

import androidx.lifecycle.MutableLiveData

/**
 * 点赞、收藏等开关动作的状态，获取值时不返回null（默认false）
 */
class ActionState : MutableLiveData<Boolean>(false) {

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
