/*
 * Response model holding the hot picture list, one Picture per entry.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * Description: 洞洞热图列表
 */
public class HodorPicture extends BaseModel {
    public List<Picture> picture;
}
