package com.galnera.component.scanner

/**
 * Description:图片识别结果
 */
interface ProcessListener {

    /**
     * 识别成功
     */
    fun onSuccessful(results:List<String>)

    /**
     * 识别失败
     */
    fun onFailure(message:String?)
}
