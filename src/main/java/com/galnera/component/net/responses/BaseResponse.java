/*
 * Common response envelope: a success flag plus error details, with isSuccess returning the flag
 * unchanged.
 */
package com.galnera.component.net.responses;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.ErrorMsg;

public class BaseResponse extends BaseModel {
    public boolean success;
    public ErrorMsg error;

    public boolean isSuccess() {
        return success;
    }
}
