/*
 * Gson model of a choice category, with typeId and typeName read from JSON and unread count, last
 * refresh time, selected and pinned set through the constructor or setters. The full constructor
 * fills all six fields, and the empty one leaves them at their defaults. equals and hashCode cover
 * all six, so two entries with the same id differ once their selection, pin state or counts
 * differ.
 */
package com.galnera.pro.module.main.choice.bean;

import com.google.common.base.Objects;
import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ProChoiceType extends BaseModel {

    @SerializedName("type_id")
    public String typeId;

    @SerializedName("type_name")
    public String typeName;

    /**
     * Boxed, so it may hold null; equals and hashCode compare and hash it through Objects helpers
     * that accept null.
     */
    public Integer unreadCount;
    /**
     * Boxed like unreadCount, and handled the same way in equality.
     */
    public Long lastRefreshTime;
    public boolean selected;
    public boolean pinned;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(Long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public ProChoiceType(String typeId, String typeName, Integer unreadCount, Long lastRefreshTime, boolean selected, boolean pinned) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.unreadCount = unreadCount;
        this.lastRefreshTime = lastRefreshTime;
        this.selected = selected;
        this.pinned = pinned;
    }

    /**
     * Leaves every field at its default: null strings and counts, false flags.
     */
    public ProChoiceType() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProChoiceType that = (ProChoiceType) o;
        // Mutable UI state takes part in equality, so toggling selected or pinned makes an
        // instance unequal to its earlier copy.
        return selected == that.selected && pinned == that.pinned && Objects.equal(typeId, that.typeId) && Objects.equal(typeName, that.typeName) && Objects.equal(unreadCount, that.unreadCount) && Objects.equal(lastRefreshTime, that.lastRefreshTime);
    }

    @Override
    public int hashCode() {
        // Any setter call changes this hash, so an instance should not be mutated while it is a
        // key in a hash-based set or map.
        return Objects.hashCode(typeId, typeName, unreadCount, lastRefreshTime, selected, pinned);
    }
}
