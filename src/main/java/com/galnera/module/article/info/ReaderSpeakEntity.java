/*
 * One list row that holds the whole set of reader comments, tagged with item type 4007.
 */
package com.galnera.module.article.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 读者说区块（类型 4007）
 */
public class ReaderSpeakEntity extends BaseModel implements MultiItemEntity {
    public List<ReaderSpeakItemEntity> datalist;

    @Override
    public int getItemType() {
        return 4007;
    }
}
