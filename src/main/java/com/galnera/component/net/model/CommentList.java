/*
 * Response holding an array of CommentItem and a share url. getItemType always returns 0.
 */
package com.galnera.component.net.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommentList extends BaseModel implements MultiItemEntity {

    public CommentItem[] datalist;
    public String share_url;

    @Override
    public int getItemType() {
        return 0;
    }
}
