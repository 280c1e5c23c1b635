/*
 * Gson model for share data: title, description, image, link and a share parameter. Title and link
 * can be overwritten after parsing.
 */
package com.galnera.component.ireaderunion.entity;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class ShareInfoEntity extends BaseModel {

    /**
     * iReader分享字段
     */
    @SerializedName(value = "i_reader_share_param")
    private String iReaderShareParam;

    @SerializedName(value = "share_title")
    private String shareTitle;

    @SerializedName(value = "share_desc")
    private String shareDesc;

    /**
     * Filled from either the "share_img" or the "share_pic" JSON key.
     */
    @SerializedName(value = "share_img", alternate = "share_pic")
    private String sharePic;

    @SerializedName(value = "share_url")
    private String shareUrl;

    /**
     * 分享描述
     * @return String
     */
    public String getShareDesc() {
        return shareDesc;
    }

    /**
     * iReader分享字段
     * @return String
     */
    public String getShareParam() {
        // Returns the value parsed from "i_reader_share_param".
        return iReaderShareParam;
    }

    /**
     * 分享图片地址
     * @return String
     */
    public String getSharePic() {
        return sharePic;
    }

    /**
     * 分享标题
     * @return String
     */
    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * 分享地址
     * @return String
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Setters exist only for title and link; the other fields keep their parsed values.
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
