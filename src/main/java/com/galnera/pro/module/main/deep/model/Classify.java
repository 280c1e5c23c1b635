/*
 * Category entry whose equality and hash use only name, icon and link.
 */
package com.galnera.pro.module.main.deep.model;

import com.galnera.component.net.model.BaseModel;

import java.util.Objects;

public class Classify extends BaseModel {
    public String  id;//分类id
    public String  name;
    public String  icon;
    public String  link;
    public String code;
    public boolean selected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Classify classify = (Classify) o;
        // id, code and selected are left out, so two categories that differ only in those, such as
        // selection state, compare equal.
        return !(!Objects.equals(name, classify.name) ||
                 !Objects.equals(icon, classify.icon)  ||
                 !Objects.equals(link, classify.link)
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, icon, link);
    }
}
