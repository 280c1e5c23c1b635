/*
 * Adds one field, message, on top of whatever BaseModel parses.
 */
package com.galnera.component.video;

import com.galnera.component.net.model.BaseModel;

/**
 * 只带提示信息的接口返回数据（点赞、关注、收藏、领取等操作的结果）
 */
public class SimpleResponse extends BaseModel {
    public String message;
}
