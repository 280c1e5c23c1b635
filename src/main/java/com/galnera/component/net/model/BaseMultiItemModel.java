/*
 * Base for list models with several view types, adding a top-margin flag and a module type that
 * defaults to 0.
 */
package com.galnera.component.net.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseMultiItemModel extends BaseModel implements MultiItemEntity {

    public boolean noMarginTop;

    /**
     * 映射到的模块类型
     */
    public int mapOfModuleType() {
        return 0;
    }
}
