/*
 * One list row holding the whole author list, with flags for loading more, a load error and
 * whether more exist; the fixed type 4003 selects its layout.
 */
package com.galnera.module.article.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 专栏详情页的作者区块（类型 4003）
 */
public class CorpusDetailAuthorEntity extends BaseModel implements MultiItemEntity {
    public List<CorpusAuthorInfo> author_list;
    public boolean loadMore;
    public boolean loadError;
    public boolean isExistMoreData;

    @Override
    public int getItemType() {
        return 4003;
    }
}
