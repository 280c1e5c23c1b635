package com.galnera.component.event.subevent;

import com.blankj.utilcode.util.o0_2;
import com.galnera.component.net.model.BaseModel;

public class ReadEvent extends BaseModel {

    public String objectId;
    public int    objectType;

    public ReadEvent(String objectId, int objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    /**
     * Never matches when this event's objectId fails o0_2.v or its objectType is not positive.
     */
    public boolean equalsObject(String objectId, int objectType) {
        return o0_2.v(this.objectId) && this.objectType > 0 && this.objectId.equals(objectId) && this.objectType == objectType;
    }
}
