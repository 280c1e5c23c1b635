/*
 * Selectable label compared by value on title, uid, focus_id and the raw is_selected int. Its
 * toString gives its JSON.
 */
package com.galnera.component.net.model;

import com.google.common.base.Objects;
import com.google.gson.Gson;

public class Label extends BaseModel {
    public String focus_id;
    public String title;
    public String uid;
    public int is_selected;

    /**
     * Any nonzero value counts as selected, for example 1 or 2. Only 0 means unselected.
     */
    public boolean isSelected() {
        return is_selected != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Label label = (Label) o;
        // Compares the raw int, so labels with is_selected 1 and 2 are unequal even though both
        // report isSelected true.
        return is_selected == label.is_selected &&
                Objects.equal(title, label.title) &&
                Objects.equal(uid, label.uid) &&
                Objects.equal(focus_id, label.focus_id);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal labels share a hash.
        return Objects.hashCode(title, uid, focus_id, is_selected);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
