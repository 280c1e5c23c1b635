/*
 * A page of comments in datalist, plus a separate total count.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ProCommentResponse extends BaseModel {
    public List<ProComment> datalist;
    public int total;
}
