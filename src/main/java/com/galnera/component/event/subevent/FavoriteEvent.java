package com.galnera.component.event.subevent;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;

/**
 * Description 收藏数发生变更
 */
public class FavoriteEvent extends BaseModel {

    public String  objectId;
    public int     objectType;
    public boolean isFavorite;
    /**
     * The count after the change, sent with the new favorite state.
     */
    public int     favoriteNumber;

    public FavoriteEvent(String objectId, int objectType, boolean isFavorite, int favoriteNumber) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.isFavorite = isFavorite;
        this.favoriteNumber = favoriteNumber;
    }

    /**
     * Never matches when this event's objectId fails ObjectUtils.isNotEmpty or its objectType is not positive,
     * whatever is passed.
     */
    public boolean equalsObject(String objectId, int objectType) {
        return ObjectUtils.isNotEmpty(this.objectId) && this.objectType > 0 && this.objectId.equals(objectId) && this.objectType == objectType;
    }
}
