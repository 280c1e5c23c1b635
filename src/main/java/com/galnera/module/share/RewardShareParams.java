/*
 * Carries what the reward share dialog needs about an article: its id, its title, whether it was
 * bought, and the UI share data. The dialog branches on isBought to choose between the free-read
 * share dialog and the platform sheet. It reads shareParams for the analytics id and the share
 * picture, which gets its loaded bitmap written back in place.
 */
package com.galnera.module.share;

import com.galnera.component.net.model.BaseModel;
import com.galnera.widget.bottomsheet.share.ShareParams;

public class RewardShareParams extends BaseModel {
    private String aid;
    private String articleTitle;
    private boolean isBought;
    private ShareParams shareParams; //分享相关UI数据

    public RewardShareParams(String aid, String title, boolean isBought, ShareParams shareParams) {
        this.aid = aid;
        this.articleTitle = title;
        this.isBought = isBought;
        this.shareParams = shareParams;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public boolean isBought() {
        return isBought;
    }

    public void setBought(boolean bought) {
        isBought = bought;
    }

    /**
     * The returned object is the same one the dialog mutates by setting sharePicBitmap, so changes
     * made there show up for every holder of this reference.
     */
    public ShareParams getShareParams() {
        return shareParams;
    }

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
}
