package com.galnera.module.choicev2.company;

import com.galnera.component.net.model.BaseModel;

/**
 * A category or market tag shown in a tag strip; filled by Gson from the category list or built
 * locally. Exactly one tag in a strip is selected.
 */
public class Tag extends BaseModel {
    public String id;
    public String tag;
    public boolean selected;
}
