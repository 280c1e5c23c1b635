package com.galnera.component.video;

import com.galnera.component.net.model.BaseModel;

/**
 * Pro 公司页面视频接口的返回数据
 */
public class CompanyVideoInfo extends BaseModel {
}
