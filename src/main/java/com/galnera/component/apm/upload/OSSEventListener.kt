/*
 * Callback contract between an upload task and its manager. Success and failure carry the OSS
 * request so the file can be found by upload path, while onEvent carries no data and asks the
 * receiver to reread sizes.
 */
package com.galnera.component.apm.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

interface OSSEventListener {
    fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?)
    fun onFailure(request: PutObjectRequest?,
                  clientException: ClientException?,
                  serviceException: ServiceException?)
    fun onEvent()
}
