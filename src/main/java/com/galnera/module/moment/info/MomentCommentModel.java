/*
 * Response model wrapping a list of detailed comment entries.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class MomentCommentModel extends BaseModel {
    public List<MomentDetailCommentInfo> datalist;
}
