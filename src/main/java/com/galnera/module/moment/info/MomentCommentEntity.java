/*
 * Response model with a list of single comments and their total count.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class MomentCommentEntity extends BaseModel {

    public List<MomentSingleCommentInfo> datalist;
    //评论总数
    public int total;
}
