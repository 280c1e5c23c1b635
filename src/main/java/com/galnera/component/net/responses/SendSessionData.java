/*
 * Response holder with a success flag, an fid string and error details. Unlike BaseResponse, it
 * has no isSuccess accessor.
 */
package com.galnera.component.net.responses;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.ErrorMsg;

public class SendSessionData extends BaseModel {
    public boolean success;
    public String fid;
    public ErrorMsg error;
}
