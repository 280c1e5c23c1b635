/*
 * Declares the names shared by the database layer and the content URIs: an authority string,
 * integer codes, and one nested class per cached table. Each nested class gives its table name, a
 * content URI whose path segment equals that table name, its column names, and in some cases
 * ready-made ORDER BY fragments. DatabaseHelper builds all its CREATE TABLE statements from these
 * constants. Through BaseColumns, each class also inherits _ID, which DatabaseHelper makes every
 * table's autoincrement primary key.
 */
package com.galnera.module.providers;

import android.net.Uri;
import android.provider.BaseColumns;

@SuppressWarnings("unused")
public class ProviderContracts {

    /**
     * Every CONTENT_URI below is built from this value, so changing it changes all thirteen URIs
     * at once.
     */
    public static final String AUTHORITY = "com.ralletia.android";
    /**
     * The codes 1 to 5 and 1001 to 1003 do not overlap, so all eight values are distinct.
     */
    public static final int CODE_ACTIVITYS = 1;
    public static final int CODE_CHANNELS = 2;
    public static final int CODE_COMMENTS = 3;
    public static final int CODE_CONVERSATION = 4;
    public static final int CODE_HOURS_MESSAGE = 5;

    public static final int CODE_NEWS = 1001;
    public static final int CODE_NEWS_ID = 1002;
    public static final int CODE_COMMENT_ID = 1003;

    /**
     * AUTHOR_APPLY and AUTHOR_GRADE are declared here but are not news columns; DatabaseHelper
     * adds them to the comments, messages and conversation tables instead.
     */
    public static class NewsColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/news");
        public static final String TABLE_NAME = "news";

        public static final String NEWS_ID = "news_id";
        public static final String TITLE = "title";
        public static final String LIST_ITEM_PIC = "list_item_pic";
        public static final String PIC_PATH2 = "pic_path2";
        public static final String SHARE_PIC_PATH = "share_pic_path";
        public static final String URL = "url";
        public static final String H5_URL = "h5_url";
        public static final String AUTHOR = "author";
        public static final String AUTHOR_URL = "author_url";
        public static final String SOURCE_URL = "sourceurl";
        public static final String AUTHOR_AVATAR = "author_avatar";
        public static final String IS_VIP = "is_vip";
        public static final String TIME = "time";
        public static final String FDATELINE = "fdateline";
        public static final String SUMMARY = "summary";
        public static final String COMMENTS_COUNT = "comments_count";
        public static final String AGREE_NUM = "agree_num";
        public static final String QIANGXIAN = "qiangxian";
        public static final String RETWEET = "retweet";
        public static final String RETWEET_AUTHOR = "retweet_author";
        public static final String RETWEET_AUTHOR_AVATAR = "retweet_author_avatar";
        public static final String RETWEET_SUMMARY = "retweet_summary";
        public static final String RETWEET_SOURCE = "retweet_source";
        public static final String RETWEET_SOURCE_URL = "retweet_sourceurl";
        /**
         * The value is mixed-case, but SQLite matches column names without regard to case, so SQL
         * that writes it in lower case still finds the column.
         */
        public static final String VIDEO_PLAYER_ACTIVITY = "VideoPlayerActivity";
        public static final String SD_LINK = "sd_link";
        public static final String HD_LINK = "hd_link";
        public static final String FHD_LINK = "fhd_link";
        public static final String SD_SIZE = "sd_size";
        public static final String HD_SIZE = "hd_size";
        public static final String FHD_SIZE = "fhd_size";
        public static final String DURATION = "duration";
        public static final String FAVORITE = "favorite";
        public static final String LIKED = "liked";
        public static final String CONTENT = "content";
        public static final String ARTICLE_HOT_COMMENT = "article_hotcomment";
        public static final String ABOUT_ARTICLE = "abotu_article";
        public static final String NEXT_ARTICLE = "next_article";
        public static final String SHOW_TYPE = "show_type";
        public static final String FAV_NUM = "fav_num";
        public static final String COUNT_LABEL = "count_label";
        public static final String SPECIAL = "special";
        public static final String VIP_DATA_LIST = "vipdatalist";
        public static final String SORT_LINE = "sort_line";
        /**
         * A full ORDER BY fragment, not a column name: it puts the highest sort_line first, so
         * values 10, 30, 20 read as 30, 20, 10.
         */
        public static final String SORT_LINE_DESC = "sort_line DESC";
        public static final String DISPLAYER = "displayer";
        /**
         * The ascending fragment works on a different column, so displayer values 3, 1, 2 read as
         * 1, 2, 3. Both columns default to 0 in the table, so rows never given a value tie at 0.
         */
        public static final String DISPLAYER_ASC = "displayer ASC";
        public static final String CHANNEL = "channel";
        public static final String IS_HEADER = "is_header";
        public static final String AUTHOR_IS_LOOK = "author_is_look"; // 作者自己进入app是否正常加载 true已认证profiler，false 拒绝采访
        /**
         * Renaming this or AUTHOR_GRADE changes the schemas of the comments, messages and
         * conversation tables, which are the tables that use them.
         */
        public static final String AUTHOR_APPLY = "author_apply";
        public static final String AUTHOR_GRADE = "author_grade";
        public static final String IS_QXK = "is_qxk";
        public static final String ARTICLE_TYPE = "article_type";
        public static final String IS_REPORT = "is_report";
        public static final String IS_FREE = "is_free";
        public static final String REPORT_TYPE = "report_type";
        public static final String REPORT_DIRECTION = "report_direction";
        public static final String DIRECTION_INTRODUCE = "direction_introduce";
        public static final String IS_PDF = "is_pdf";
        public static final String VIEW_NUM = "viewnum";
        public static final String MARKETING = "marketing";
        public static final String MARKETING_TITLE = "marketing_title";
        public static final String MARKETING_PIC_PATH = "marketing_pic_path";
        public static final String MARKETING_PIC_PATH1 = "marketing_pic_path1";
        public static final String MARKETING_URL = "marketing_url";
        public static final String MARKETING_ARTICLE_TYPE = "marketing_article_type";
        public static final String MARKETING_SHOW_TYPE = "marketing_show_type";
        /**
         * The value has an upper-case prefix unlike its neighbours; because SQLite ignores case in
         * identifiers, it still names a single column.
         */
        public static final String MARKETING_AD_TIME_LENGTH = "MARKETING_ad_time_length";
        public static final String MARKETING_AUTHOR_AVATAR = "marketing_author_avatar";
        public static final String MARKETING_LABEL = "marketing_label";
        public static final String RELATED_ARTICLES = "related_articles";
        public static final String RELATION_INFO = "relation_info";
        public static final String LABEL = "label";
        public static final String SURPLUS_READ_NUM = "surplus_read_num";
        public static final String IS_ALLOW_READ = "is_allow_read";
        public static final String AUTHOR_ICON = "author_icon";
    }

    /**
     * Its author id column is named authorId, while messages and conversation use author_id, so
     * the same constant name maps to different SQL names per table.
     */
    public static class CommentsColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/comments");
        public static final String TABLE_NAME = "comments";

        public static final String COMMENT_ID = "comment_id";
        public static final String NEWS_ID = "news_id";
        public static final String REF_COMMENT_ID = "ref_comment_id";
        public static final String AUTHOR = "author";
        public static final String TIME = "time";
        public static final String AVATAR = "avatar";
        public static final String CONTENT = "content";
        public static final String UP = "up";
        public static final String DOWN = "down";
        public static final String AUTHOR_ID_COLUMN = "authorId";
        public static final String SUB_COMMENTS_COUNT = "sub_comments_count";
        public static final String TYPE = "type";
        public static final String MESSAGE = "message";

        /**
         * These are the values for the type column; its table default of 0 means an insert without
         * a type counts as TYPE_NORMAL.
         */
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_REPLY = 1;

        /**
         * The trailing space is harmless in an ORDER BY clause, which puts the largest time first.
         */
        public static final String TIME_DESC = "time DESC ";
        public static final String SIGNATURE = "signature";
    }

    /**
     * MESSAGE_ID is unique in the table, so it identifies a single row.
     */
    public static class MessagesColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/messages");
        public static final String TABLE_NAME = "messages";

        public static final String MESSAGE_ID = "message_id";
        public static final String CONTENT = "content";
        public static final String AUTHOR = "author";
        public static final String AUTHOR_ID_COLUMN = "author_id";
        public static final String IS_NEW = "is_new";
        public static final String AVATAR = "avatar";
        public static final String TYPE = "type";
        public static final String TIME = "time";
        public static final String UNREAD_COUNT = "unread_count";

        public static final String TIME_DESC = "time DESC ";
        public static final String ADMIN = "admin";
    }

    /**
     * PID, PMID and AUTHOR_ID_COLUMN together form the table's uniqueness key.
     */
    public static class PushConversationColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/conversation");
        public static final String TABLE_NAME = "conversation";

        public static final String PID = "pid";
        public static final String PMID = "pmid";
        public static final String AUTHOR_ID_COLUMN = "author_id";
        public static final String AUTHOR = "author";
        public static final String AVATAR = "avatar";
        public static final String TIME = "time";
        public static final String IS_NEW = "is_new";
        public static final String CONTENT = "content";

        /**
         * TIME_DESC and TIME_ASC give opposite orders over the same column: times 3, 1, 2 read as
         * 3, 2, 1 or as 1, 2, 3.
         */
        public static final String TIME_DESC = "time DESC";
        public static final String ADMIN = "admin";
        /**
         * This is a String, while author_id is declared INTEGER in the conversation table.
         */
        public static final String ADMIN_ID = "-9999";
        public static final String TIME_ASC = "time ASC";
    }

    /**
     * HID and CHANNEL together form the uniqueness key, and CHANNEL is TEXT in this table.
     */
    public static class ActivitysColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/activitys");
        public static final String TABLE_NAME = "activitys";

        public static final String TITLE = "title";
        public static final String START_DATE = "startdate";
        public static final String END_DATE = "enddate";
        public static final String CITY = "city";
        public static final String SUMMARY = "summary";
        public static final String LINK = "link";
        public static final String PIC = "pic";
        public static final String HID = "hid";
        public static final String SPONSOR_URL = "sponsor_url";
        public static final String SHOW_TYPE = "show_type";
        public static final String STATE = "state";
        public static final String STATE_INT = "state_int";
        public static final String URL = "url";//地址
        public static final String JOIN_TYPE = "join_type";
        public static final String JOIN_OR_PAY = "join_or_pay";
        public static final String TICKET_FEE = "ticket_fee";
        public static final String CHANNEL = "channel";
        public static final String SORT_LINE = "sort_line";
        public static final String IS_HEADER = "is_header";

        /**
         * These three are built from SORT_LINE, so they follow any rename: SORT_LINE_ASC gives
         * sort_line ASC, SORT_LINE_KEY is the bare column, and SORT_LINE_DESC gives sort_line
         * DESC.
         */
        public static final String SORT_LINE_ASC = SORT_LINE + " ASC";
        public static final String SORT_LINE_KEY = SORT_LINE;
        public static final String SORT_LINE_DESC = SORT_LINE + " DESC";
    }

    /**
     * Stores raw JSON strings grouped by a TYPE label; the table has no uniqueness rule on TYPE,
     * so several rows may share one label.
     */
    public static class HeiKaListColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/heikalist");
        public static final String TABLE_NAME = "heikalist";

        public static final String TYPE = "type";
        public static final String JSON = "json";
    }

    /**
     * DATELINE_DESC puts the largest dateline first, and its trailing space does not affect how
     * the SQL is parsed.
     */
    public static class HoursMessageColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/hoursmessage");
        public static final String TABLE_NAME = "hoursmessage";

        public static final String TEMPLATE_ID = "template_id";
        public static final String TOP = "top";
        public static final String MY_UID = "myuid";
        public static final String MOMENT_ID = "moment_id";
        public static final String CONTENT = "content";
        public static final String COMMENT = "comment";
        public static final String AVATAR = "avatar";
        public static final String UID = "uid";
        public static final String DATELINE = "dateline";
        public static final String DATELINE_DESC = "dateline DESC ";
        public static final String IS_HEADER = "is_header";
        public static final String CHANNEL = "channel";
    }

    /**
     * Has a single AID column besides _ID.
     */
    public static class ArticleReadedColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/articlereaded");
        public static final String TABLE_NAME = "articlereaded";

        public static final String AID = "aid";
    }

    /**
     * This class and the next share one shape, _ID plus a PID, but each has its own table and URI.
     */
    public static class CommentPraiseLikeColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/commentparise_like");
        public static final String TABLE_NAME = "commentparise_like";

        public static final String PID = "pid";
    }

    public static class CommentPraiseUnlikeColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/commentparise_unlike");
        public static final String TABLE_NAME = "commentparise_unlike";

        public static final String PID = "pid";
    }


    /**
     * IS_ACTICLE becomes 1 in the table when an insert omits it.
     */
    public static class PraiseColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/praise");
        public static final String TABLE_NAME = "praise";

        public static final String AID = "aid";
        public static final String PID = "pid";
        public static final String STATUS = "status";
        public static final String IS_ACTICLE = "is_acticle";
    }

    /**
     * ARTICLE_VERSION is the table's UNIQUE key, so there is one row per version.
     */
    public static class DownloadNewModelColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloadnewmodel");
        public static final String TABLE_NAME = "downloadnewmodel";

        public static final String ARTICLE_VERSION = "article_version";
        public static final String ARTICLE_URL = "article_url";
        public static final String ARTICLE_TEXT = "article_text";
        public static final String CHANNEL = "channel";
    }

    /**
     * Both URL and CHANNEL_ID are unique in the table.
     */
    public static class ChannelsColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/channels");
        public static final String TABLE_NAME = "channels";

        public static final String URL = "url";
        public static final String NAME = "name";
        public static final String NEED_LOGIN = "need_login";
        public static final String SORT_LINE = "sort_line";
        public static final String CHANNEL_ID = "channel_id";

        /**
         * Sorts sort_line in ascending order. Because the column defaults to 99999, channels
         * stored without a position come after those given, for example, 1 and 2.
         */
        public static final String SORT_LINE_ASC = SORT_LINE + " ASC";
    }
}
