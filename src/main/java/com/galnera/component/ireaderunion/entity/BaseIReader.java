/*
 * Declares the share data every reader plan item supplies: summary, link, title and picture, plus
 * an object id and a numeric type that subclasses use to pick their source.
 */
package com.galnera.component.ireaderunion.entity;

import com.galnera.component.net.model.BaseModel;

public abstract class BaseIReader extends BaseModel {
    protected String mObjectId;
    protected int mObjectType;
    public boolean commonArticle;

    public abstract String getSummary();

    public abstract String getShareUrl();

    public abstract String getShareTitle();

    public void setObjectType(int objectType) {
        mObjectType = objectType;
    }

    public abstract String getSharePic();

    /**
     * Gives null unless a subclass overrides it.
     */
    public String getCopyUrl() {
        return null;
    }

}
