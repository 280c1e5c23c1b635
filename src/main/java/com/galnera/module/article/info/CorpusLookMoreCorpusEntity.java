/*
 * Holds no data of its own; only its fixed item type 4005 marks this entry row in the list.
 */
package com.galnera.module.article.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;

/**
 * 专栏详情页的“看看更多专栏”入口（类型 4005）
 */
public class CorpusLookMoreCorpusEntity extends BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 4005;
    }
}
