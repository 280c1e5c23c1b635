/*
 * Type codes stored in readType; queryRecentReads filters on TYPE_VIDEO.
 */
package app.readhistory;

public class ReadItemType {
    public static final String TYPE_ARTICLE = "1";
    public static final String TYPE_VIDEO = "2";
}
