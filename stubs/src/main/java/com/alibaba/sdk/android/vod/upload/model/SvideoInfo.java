// Stand-in for the unserved Aliyun VOD upload SDK: the uploaded video's description.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    private String title, desc;
    private Integer cateId;

    public void setTitle(String title) { this.title = title; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setCateId(Integer cateId) { this.cateId = cateId; }
}
