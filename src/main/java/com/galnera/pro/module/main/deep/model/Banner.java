/*
 * Banner entry whose fields Gson fills from the snake_case JSON keys named in each annotation. Two
 * banners are equal only when all seven fields match, nulls included.
 */
package com.galnera.pro.module.main.deep.model;

import com.google.common.base.Objects;
import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class Banner extends BaseModel {

    @SerializedName("img_path")
    public String imgPath;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public String id;
    @SerializedName("update_time")
    public String updateTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Banner banner = (Banner) o;

        // This is a negated OR of negated checks, so it is true only when every field is equal;
        // Guava's Objects.equal treats two nulls as equal.
        return !(!Objects.equal(end, banner.end)
                || !Objects.equal(id, banner.id)
                || !Objects.equal(imgPath, banner.imgPath)
                || !Objects.equal(start, banner.start)
                || !Objects.equal(title, banner.title)
                || !Objects.equal(updateTime, banner.updateTime)
                || !Objects.equal(url, banner.url));
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal banners always give the same
        // hash.
        return Objects.hashCode(end, id, imgPath, start, title, updateTime, url);
    }
}
