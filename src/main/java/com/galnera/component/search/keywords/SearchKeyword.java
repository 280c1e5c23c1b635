/*
 * Holds one saved search term, the user id it belongs to and the time it was last stored.
 * newInstance fills in the uid and time itself, so callers only pass the text.
 */
package com.galnera.component.search.keywords;

import androidx.annotation.NonNull;

import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UserManager;

public class SearchKeyword extends BaseModel {

    /**
     * Boxed so it can stay null; newInstance never sets it.
     */
    public Long id;
    public String uid;
    public String keyword;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis in newInstance; recent
     * keywords are sorted on this value.
     */
    public long updateTime;

    public SearchKeyword(Long id, String uid, String keyword, long updateTime) {
        this.id = id;
        this.uid = uid;
        this.keyword = keyword;
        this.updateTime = updateTime;
    }

    public static SearchKeyword newInstance(@NonNull String keyword) {
        // A null uid becomes an empty string, so a keyword saved while no user id is available
        // still gets a non-null uid.
        String uid = UserManager.getInstance().getUid() == null ? "" : UserManager.getInstance().getUid();
        SearchKeyword searchKeyword = new SearchKeyword();
        searchKeyword.setUid(uid);
        searchKeyword.setUpdateTime(System.currentTimeMillis());
        searchKeyword.setKeyword(keyword);
        return searchKeyword;
    }

    public SearchKeyword() {
    }

    public Long getId() {
        return this.id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getUid() {
        return this.uid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
