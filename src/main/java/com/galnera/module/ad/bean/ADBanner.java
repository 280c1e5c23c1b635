/*
 * Holds one ad banner as deserialized fields, with helpers that read string flags as booleans and
 * pull the lx query parameter out of the link. Two banners are equal when their id matches, so
 * sets and maps keep one banner per id. toString dumps all fields, private ones included, as JSON
 * through Gson.
 */
package com.galnera.module.ad.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnera.component.net.model.BaseModel;

import java.util.Objects;

public class ADBanner extends BaseModel {
    public int id;
    public String img_path;
    public String name;
    public int type;
    public int priority; // 优先级
    public String url;
    public String ad_type;
    public String top_text;
    public String frequency; // 弹窗频率
    public boolean is_receive; // 是否已领取
    public int gift_id;
    public String mini_program_id; // 小程序id
    public String mini_program_path; // 小程序路径
    public String mini_program_appid; // 小程序appid
    public String ad_id;

    private String is_show_ad; // 是否展示广告
    public long lastShowDialogTimestamp; // 记录上次弹窗时间

    /**
     * Only the exact string "1" counts as true; null or any other value gives false.
     */
    public boolean isShowAd() {
        return "1".equals(is_show_ad);
    }

    public boolean isShowOnlyOnce() {
        return "1".equals(frequency);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ADBanner adBanner = (ADBanner) o;
        return id == adBanner.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    /**
     * Returns null when url is null or empty; otherwise the lx value, which is null if the link
     * has no such parameter.
     */
    public String getLXQueryParameterValue() {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter("lx");
    }
}
