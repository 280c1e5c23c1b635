package com.ralletia.apm

/**
 * Description : 业务返回结果
 */
data class BusinessResponseResult(
    val isSuccess: Boolean,
    val errorCode: Int,
    val errorMessage: String?
)
