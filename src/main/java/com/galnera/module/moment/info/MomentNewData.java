/*
 * Refresh prompt data: a message text and a count.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;

/**
 * 动态刷新提示Info
 */
public class MomentNewData extends BaseModel {

    public String content;
    public int count;
}
