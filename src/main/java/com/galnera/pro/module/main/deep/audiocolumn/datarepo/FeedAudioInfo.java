/*
 * Holds one article entry of an audio column as parsed by Gson, with each field mapped to a JSON
 * key by @SerializedName and read or changed through plain getters and setters.
 */
package com.galnera.pro.module.main.deep.audiocolumn.datarepo;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.BaseModel;

public class FeedAudioInfo extends BaseModel {
    private String column_id;// 专栏id
    /**
     * is_free and is_audio arrive as strings rather than booleans, so callers compare their text.
     */
    @SerializedName("is_free")
    private String isFree;
    @SerializedName("is_audio")
    private String isAudio;
    @SerializedName("url")
    private String url;// 专栏文章链接
    @SerializedName("report_tag")
    private String reportTag;
    @SerializedName("aid")
    private String aid;
    @SerializedName("title")
    private String title;
    @SerializedName("dateline")
    private String dateline;
    /**
     * A count missing from the JSON stays 0, the int default, because Gson leaves absent keys
     * unset.
     */
    @SerializedName("commentnum")
    private int commentnum;
    @SerializedName("show_time")
    private String showTime;
    @SerializedName("agreenum")
    private int agreenum;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("pic_path")
    private String picPath;
    /**
     * This flag and the two below default to false when their keys are absent.
     */
    @SerializedName("is_buy_vip_column")
    private boolean isBuyVipColumn;
    @SerializedName("is_allow_read")
    private boolean isAllowRead;
    @SerializedName("is_unlocked")
    private boolean isUnlocked;
    /**
     * The nested audio_info object is parsed into an Mp3Info; without that key the field stays
     * null, so callers must check it before use.
     */
    @SerializedName("audio_info")
    private Mp3Info audioInfo;
    @SerializedName("h5_url")
    private String h5Url;

    /**
     * column_id keeps its underscore in the accessor names too: getColumn_id and setColumn_id.
     */
    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(String isAudio) {
        this.isAudio = isAudio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReportTag() {
        return reportTag;
    }

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getAgreenum() {
        return agreenum;
    }

    public void setAgreenum(int agreenum) {
        this.agreenum = agreenum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Getters for the boolean fields are named isIs plus the field name, for example isIsUnlocked
     * for isUnlocked.
     */
    public boolean isIsBuyVipColumn() {
        return isBuyVipColumn;
    }

    public void setIsBuyVipColumn(boolean isBuyVipColumn) {
        this.isBuyVipColumn = isBuyVipColumn;
    }

    public boolean isIsAllowRead() {
        return isAllowRead;
    }

    public void setIsAllowRead(boolean isAllowRead) {
        this.isAllowRead = isAllowRead;
    }

    public boolean isIsUnlocked() {
        return isUnlocked;
    }

    public void setIsUnlocked(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }

    /**
     * Returns the held Mp3Info reference itself, so changes made through it show in this entry.
     */
    public Mp3Info getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(Mp3Info audioInfo) {
        this.audioInfo = audioInfo;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
