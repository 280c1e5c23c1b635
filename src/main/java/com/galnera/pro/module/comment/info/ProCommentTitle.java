/*
 * Model for a comment header holding a count and a show-all flag.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

public class ProCommentTitle extends BaseModel{
    public int commentNumber;

    public boolean showAllComment;
}
