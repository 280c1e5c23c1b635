package com.galnera.component.event.subevent;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;

public class ReadEvent extends BaseModel {

    public String objectId;
    public int    objectType;

    public ReadEvent(String objectId, int objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    /**
     * Never matches when this event's objectId fails ObjectUtils.isNotEmpty or its objectType is not positive.
     */
    public boolean equalsObject(String objectId, int objectType) {
        return ObjectUtils.isNotEmpty(this.objectId) && this.objectType > 0 && this.objectId.equals(objectId) && this.objectType == objectType;
    }
}
