/*
 * Holds a user's locally kept post as a JSON string, with an optional link to a parent object
 * given by type and id, and rebuilds the Moment from that JSON on demand.
 */
package com.galnera.component.net.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galnera.module.moment.info.Moment;

public class LocalMoment extends BaseModel {

    /**
     * Boxed, so the id may be null; both constructors accept null.
     */
    private Long id;

    private String uid;

    // 转换为 JSON 发帖相关信息
    private String momentJson;

    // 关联对象类型
    private Integer parentObjectType;

    // 关联对象 ID
    private String parentObjectId;

    /**
     * Leaves parentObjectType and parentObjectId null.
     */
    public LocalMoment(Long id, String uid, String momentJson) {
        this.id = id;
        this.uid = uid;
        this.momentJson = momentJson;
    }

    public LocalMoment(Long id, String uid, String momentJson, Integer parentObjectType,
            String parentObjectId) {
        this.id = id;
        this.uid = uid;
        this.momentJson = momentJson;
        this.parentObjectType = parentObjectType;
        this.parentObjectId = parentObjectId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setMomentJson(String momentJson) {
        this.momentJson = momentJson;
    }

    public String getMomentJson() {
        return momentJson;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public String getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectType(Integer parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public Integer getParentObjectType() {
        return parentObjectType;
    }

    /**
     * Parses momentJson with a new Gson on each call, so edits to the returned Moment are not
     * written back. Malformed JSON returns null, and a null momentJson also yields null from Gson.
     */
    public Moment asMoment() {
        try {
            return new Gson().fromJson(momentJson, Moment.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
