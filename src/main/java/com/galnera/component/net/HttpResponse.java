/*
 * Generic response envelope holding a typed data payload, an error object, a message and a success
 * flag, which also serves as the business-success result.
 */
package com.galnera.component.net;

import com.galnera.android.arch.data.network.ArchResponseState;
import com.galnera.component.net.model.BaseModel;

import app.bizstatus.BizResult;

/**
 * 网络请求响应
 */


public class HttpResponse<T> extends BaseModel implements BizResult, ArchResponseState {

    public T data;

    @Override
    public boolean isBizSuccessful() {
        return success;
    }

    public Error error;

    public String message;

    public boolean success;
}
