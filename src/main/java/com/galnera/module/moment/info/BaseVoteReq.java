/*
 * Request model carrying an object type, serialized as object_type, and a message.
 */
package com.galnera.module.moment.info;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class BaseVoteReq extends BaseModel {

    @SerializedName("object_type")
    public int object_type;

    public String message;
}
