package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * Description: 洞洞首页 (no field of it is read)
 */
public class HodorIndex extends BaseModel {
}
