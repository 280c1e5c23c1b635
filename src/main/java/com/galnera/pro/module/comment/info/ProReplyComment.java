package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

import u4.c_2;

/**
 * Replies under one comment. ProComment creates it with an empty list when needed.
 */
public class ProReplyComment extends BaseModel {

    @c_2("datalist")
    public List<ProComment> dataList;
}
