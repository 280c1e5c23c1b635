/*
 * Wraps either an article or a moment, and answers the share getters from whichever one the object
 * type selects. Type 1 reads the ArticleContent, type 8 reads the Moment, and any other type gives
 * empty strings. Callers set the type and attach content through the setters before reading share
 * data, because each getter checks mObjectType at call time. setShareUrl builds the article and
 * its share info when they are missing, so a link can be stored before any article is attached.
 */
package com.galnera.component.ireaderunion.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.User;
import com.galnera.module.moment.info.Moment;

public class BaseIReaderResponse extends BaseIReader {

    private ArticleContent mArticleContent;
    private Moment mMoment;
    private boolean mFirstLargess;
    @SerializedName("article_thanks_text")
    public String articleThanksText;
    @SerializedName("moment_thanks_text")
    public String momentThanksText;


    /**
     * Prefers the article thanks text; when that is null or empty the moment text is returned,
     * which may itself be null.
     */
    public String getThankText() {
        return TextUtils.isEmpty(articleThanksText) ? momentThanksText : articleThanksText;
    }

    /**
     * 获取作者信息，如果是沸点，则返回沸点的用户信息
     */
    public User getAuthorUser() {
        // The moment author is used only for type 8 when its user info is present; otherwise it
        // falls back to the article author, then to null.
        if (isMoment() && getMoment() != null && getMoment().user_info != null) {
            return getMoment().user_info;
        }
        if (mArticleContent != null && mArticleContent.user_info != null) {
            return mArticleContent.user_info;
        }
        return null;
    }

    public int getObjectType() {
        return mObjectType;
    }

    public void setFirstLargess(boolean firstLargess) {
        mFirstLargess = firstLargess;
    }

    public boolean isFirstLargess() {
        return mFirstLargess;
    }

    public void setShareUrl(String url) {
        // Creating the missing article and share-info objects keeps the link from being dropped;
        // getShareUrl reads it back only when the type is 1.
        if (mArticleContent == null) {
            mArticleContent = new ArticleContent();
        }
        if (mArticleContent.shareInfo == null) {
            mArticleContent.shareInfo = new ShareInfoEntity();
        }
        mArticleContent.shareInfo.setShareUrl(url);
    }

    public Moment getMoment() {
        return mMoment;
    }

    public void setMomentEntity(Moment moment) {
        mMoment = moment;
    }

    public void setArticleInfo(ArticleContent content) {
        mArticleContent = content;
    }

    public ArticleContent getArticleContent() {
        return mArticleContent;
    }

    @Override
    public String getShareTitle() {
        // Type 1 never falls through to the moment branch: a missing article title gives an empty
        // string.
        if (getObjectType() == 1) {
            if (mArticleContent != null && !ObjectUtils.isEmpty(mArticleContent.getShareTitle())) {
                return mArticleContent.getShareTitle();
            } else {
                return "";
            }
        } else if (isMoment() && getMoment() != null && !ObjectUtils.isEmpty(getMoment().share_title)) {
            return getMoment().share_title;
        }
        return "";
    }

    @Override
    public String getSummary() {
        if (getObjectType() == 1) {
            if (mArticleContent != null && !ObjectUtils.isEmpty(mArticleContent.getShareDesc())) {
                return mArticleContent.getShareDesc();
            } else {
                return "";
            }
        } else if (isMoment()&& getMoment() != null && !ObjectUtils.isEmpty(getMoment().share_desc)) {
            return getMoment().share_desc;
        }
        return "";
    }

    @Override
    public String getShareUrl() {
        if (getObjectType() == 1) {
            if (mArticleContent != null && !ObjectUtils.isEmpty(mArticleContent.getShareUrl())) {
                return mArticleContent.getShareUrl();
            } else {
                // Unlike the other getters, a type 1 item with no share link gets a fixed fallback
                // address instead of an empty string; moments and other types still get an empty
                // string.
                return "http://m.news.example";
            }
        } else if (isMoment() && getMoment() != null && !ObjectUtils.isEmpty(getMoment().share_url)) {
            return getMoment().share_url;
        }
        return "";
    }

    @Override
    public String getSharePic() {
        if (getObjectType() == 1) {
            if (mArticleContent != null && !ObjectUtils.isEmpty(mArticleContent.getShareImg())) {
                return mArticleContent.getShareImg();
            } else {
                return "";
            }
        } else if (isMoment() && getMoment() != null && !ObjectUtils.isEmpty(getMoment().share_img)) {
            return getMoment().share_img;
        }
        return "";
    }

    @Override
    public String getCopyUrl() {
        // Ignores the object type, so a moment with no article content also receives the fixed
        // fallback address.
        if (mArticleContent != null && !ObjectUtils.isEmpty(mArticleContent.copy_url)) {
            return mArticleContent.copy_url;
        } else {
            return "http://m.news.example";
        }
    }

    /**
     * Type 8 marks a moment; each share getter checks it only after the type 1 branch.
     */
    private boolean isMoment() {
        return 8 == mObjectType;
    }
}
