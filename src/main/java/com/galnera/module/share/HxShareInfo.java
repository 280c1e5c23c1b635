/*
 * Gson-mapped share settings: link, title, description, image, target platforms, a login
 * requirement, and a mini-program id and path.
 */
package com.galnera.module.share;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class HxShareInfo extends BaseModel {

    public String   share_type;
    public boolean  is_need_login;
    public String   share_url;
    public String[] platform;
    public String   share_title;
    public String   share_desc;
    /**
     * Gson fills this from the share_img key or from its alternate key share_pic.
     */
    @SerializedName(value = "share_img", alternate = "share_pic")
    public String   share_img;
    public String   kefu_qrcode;

    public String mini_program_id;
    public String mini_program_path;

    /**
     * Returns a fixed fallback address when share_url is null or empty.
     */
    public String getShareUrl() {
        if (ObjectUtils.isEmpty(share_url)) {
            return "https://www.newsportal.example";
        }
        return share_url;
    }
}
