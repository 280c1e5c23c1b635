/*
 * Plain data record for one browse-history entry: the target's id and type, the user id and the
 * read time. It has a full-field constructor plus a no-argument constructor meant to be followed
 * by setters.
 */
package app.readhistory;

/**
 * 浏览记录条目
 */
public class ReadItem {

    /**
     * 阅读目标 id
     */
    private String itemId;

    /**
     * 阅读目标类型
     */
    private String readType;

    /**
     * 用户Id
     */
    private String userId;

    /**
     * 阅读时间
     */
    private Long readTime;

    public ReadItem (String itemId,String readType,String userId,Long readTime) {
        this.itemId = itemId;
        this.readType = readType;
        this.userId = userId;
        this.readTime = readTime;
    }

    /**
     * With this constructor readTime stays null, and unboxing it to a long would throw a
     * NullPointerException.
     */
    public ReadItem() {
    }

    // region Setter And Getter

    public String getItemId() {
        return itemId;
    }

    public String getReadType() {
        return readType;
    }

    public String getUserId() {
        return userId;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    // endregion
}
