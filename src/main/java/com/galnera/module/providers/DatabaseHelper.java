/*
 * Builds and versions the local SQLite database that caches articles, comments, messages,
 * conversations, activities and channels, plus per-item markers such as praise, like and read
 * state. SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when the stored
 * version is below DATABASE_VERSION. Both paths end in createTables, which issues one CREATE TABLE
 * per column class in ProviderContracts. Table and column names come only from those contract
 * constants, so renaming a constant renames the SQL column, and existing files keep the old name
 * until they are rebuilt. An upgrade from any version below 84 discards every cached row rather
 * than migrating it.
 */
package com.galnera.module.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galnera.module.providers.ProviderContracts.ActivitysColumns;
import com.galnera.module.providers.ProviderContracts.ArticleReadedColumns;
import com.galnera.module.providers.ProviderContracts.ChannelsColumns;
import com.galnera.module.providers.ProviderContracts.CommentPraiseLikeColumns;
import com.galnera.module.providers.ProviderContracts.CommentPraiseUnlikeColumns;
import com.galnera.module.providers.ProviderContracts.CommentsColumns;
import com.galnera.module.providers.ProviderContracts.DownloadNewModelColumns;
import com.galnera.module.providers.ProviderContracts.HeiKaListColumns;
import com.galnera.module.providers.ProviderContracts.HoursMessageColumns;
import com.galnera.module.providers.ProviderContracts.MessagesColumns;
import com.galnera.module.providers.ProviderContracts.NewsColumns;
import com.galnera.module.providers.ProviderContracts.PraiseColumns;
import com.galnera.module.providers.ProviderContracts.PushConversationColumns;

/**
 * No table exists until SQLiteOpenHelper first hands out a database and runs onCreate or
 * onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name inside the app's private database directory; changing it opens a new, empty
     * database and leaves the old file in place.
     */
    private static final String DATABASE_NAME = "galnera.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it alone changes
     * no table, because onUpgrade rebuilds only when the old version is below the literal 84.
     */
    private static final int DATABASE_VERSION = 84;

    /**
     * A null CursorFactory means queries return the default SQLiteCursor.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once for a new database file and creates the schema before any query can reach it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper already runs onCreate inside its own transaction, so this one nests
        // within it and commits only if both are marked successful.
        db.beginTransaction();
        // Create Table
        createTables(db);
        // Create indexes
        createIndexes(db);
        // Create default data
        createDefaultData(db);
        // Marking success before endTransaction is what commits the work; without it,
        // endTransaction would roll back every CREATE made in this call.
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Every statement uses IF NOT EXISTS, so an existing table with the same name keeps its old
     * columns; onUpgrade drops the tables first for that reason.
     */
    private void createTables(SQLiteDatabase db) {
        // CHANNEL and TITLE are NOT NULL with no default, so every insert must supply them. The
        // UNIQUE triple lets one article appear in a channel once as a header and once as a normal
        // row: (news_id 5, channel 2, is_header 1) and (5, 2, 0) can coexist, while a second (5,
        // 2, 0) breaks the constraint. SQLite treats NULLs as distinct, so rows with a NULL
        // news_id never collide. show_type has TEXT affinity, so a number written to it is stored
        // as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                NewsColumns.TABLE_NAME +
                " ( " +
                NewsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +//id
                NewsColumns.ARTICLE_TYPE + " INTEGER NOT NULL DEFAULT 0," +//文章类型
                NewsColumns.NEWS_ID + " INTEGER , " + // article_id
                NewsColumns.TITLE + " TEXT NOT NULL," + // article_title
                NewsColumns.LIST_ITEM_PIC + " TEXT," + // 列表显示的封面图片
                NewsColumns.PIC_PATH2 + " TEXT," + //  内容图片
                NewsColumns.SHARE_PIC_PATH + " TEXT," + //  分享图片
                NewsColumns.URL + " TEXT," + // url
                NewsColumns.H5_URL + " TEXT," + // h5_url
                NewsColumns.AUTHOR + " TEXT," + // 作者名字
                NewsColumns.AUTHOR_URL + " TEXT," +//  作者URL
                NewsColumns.SOURCE_URL + " TEXT," + // 原文地址
                NewsColumns.AUTHOR_AVATAR + " TEXT," + // 作者头像
                NewsColumns.IS_VIP + " INTEGER ," + // 是否是Vip
                NewsColumns.TIME + " INTEGER," + // 发布时间
                NewsColumns.FDATELINE + " INTEGER," + // 格式化的时间
                NewsColumns.SUMMARY + " TEXT," + // 概要
                NewsColumns.COMMENTS_COUNT + " INTEGER ," + // 评论总数
                NewsColumns.AGREE_NUM + " INTEGER ," + // 赞总数
                NewsColumns.QIANGXIAN + " INTEGER ," +
                NewsColumns.RETWEET + " INTEGER ," + // 是否转载 0，1
                NewsColumns.RETWEET_AUTHOR + " TEXT," + // 转载作者
                NewsColumns.RETWEET_AUTHOR_AVATAR + " TEXT," + // 转载作者头像
                NewsColumns.RETWEET_SUMMARY + " TEXT," + // 转载摘要
                NewsColumns.RETWEET_SOURCE + " TEXT," + // 转载来源
                NewsColumns.RETWEET_SOURCE_URL + " TEXT," + // 转载来源地址
                NewsColumns.VIDEO_PLAYER_ACTIVITY + " INTEGER ," +
                NewsColumns.SD_LINK + " TEXT," + // 视频地址
                NewsColumns.HD_LINK + " TEXT," + // 视频地址
                NewsColumns.FHD_LINK + " TEXT," + // 视频地址
                NewsColumns.SD_SIZE + " TEXT," +
                NewsColumns.HD_SIZE + " TEXT," +
                NewsColumns.FHD_SIZE + " TEXT," +
                NewsColumns.DURATION + " TEXT," + // 视频播放时长
                NewsColumns.FAVORITE + " INTEGER NOT NULL DEFAULT 0," +
                NewsColumns.LIKED + " INTEGER NOT NULL DEFAULT 0," +
                NewsColumns.CONTENT + " TEXT," + // 内容
                NewsColumns.ARTICLE_HOT_COMMENT + " TEXT," +
                NewsColumns.ABOUT_ARTICLE + " TEXT," +
                NewsColumns.NEXT_ARTICLE + " TEXT," +
                NewsColumns.SHOW_TYPE + " TEXT," + // 显示类型 0，1，2
                NewsColumns.FAV_NUM + "  INTEGER NOT NULL DEFAULT 0," + // 收藏数
                NewsColumns.COUNT_LABEL + " TEXT," + // 赞和踩
                NewsColumns.SPECIAL + " TEXT," + // 专业性
                NewsColumns.VIP_DATA_LIST + " TEXT," + // NewsVipDataModel
                NewsColumns.SORT_LINE + " INTEGER NOT NULL DEFAULT 0," + // 排序字段
                NewsColumns.DISPLAYER + " INTEGER NOT NULL DEFAULT 0," + // 排序字段2
                NewsColumns.CHANNEL + " INTEGER NOT NULL," + // 关联的频道
                NewsColumns.IS_HEADER + " INTEGER NOT NULL DEFAULT 0," + // 是否置顶头条文章
                NewsColumns.IS_QXK + " TEXT," + // 是否足够看
                NewsColumns.IS_REPORT + "  INTEGER," + // 是否是报告
                NewsColumns.IS_FREE + "  INTEGER," + // 是否免费
                NewsColumns.REPORT_TYPE + "  INTEGER," + // report_type 0，1 独家和转载文章无份额详情，2份额详情
                NewsColumns.REPORT_DIRECTION + "  TEXT," +
                NewsColumns.DIRECTION_INTRODUCE + "  TEXT," +
                NewsColumns.IS_PDF + " INTEGER," +
                NewsColumns.VIEW_NUM + "  INTEGER NOT NULL DEFAULT 0," + // 阅读数
                NewsColumns.MARKETING + " INTEGER NOT NULL DEFAULT 0," + // marketing
                NewsColumns.MARKETING_TITLE + "  TEXT," + // title
                NewsColumns.MARKETING_PIC_PATH + "  TEXT," + // pic
                NewsColumns.MARKETING_PIC_PATH1 + "  TEXT," + // pic_path1
                NewsColumns.MARKETING_URL + "  TEXT," + // url
                NewsColumns.MARKETING_ARTICLE_TYPE + "  INTEGER," + // article_type文章跳转类型
                NewsColumns.MARKETING_SHOW_TYPE + "  INTEGER," + // show_type 0:普通 ,1:视频 , 2:图集, 3报告
                NewsColumns.MARKETING_AD_TIME_LENGTH + "  TEXT," + // AdTimeLenth
                NewsColumns.MARKETING_AUTHOR_AVATAR + "  TEXT," + // author_avatar
                NewsColumns.MARKETING_LABEL + "  TEXT," + // label
                NewsColumns.RELATED_ARTICLES + " TEXT," + // 相关的文章 HotCmt
                NewsColumns.RELATION_INFO + " TEXT," +
                NewsColumns.LABEL + " TEXT," +  // 文章标签
                NewsColumns.SURPLUS_READ_NUM + "  INTEGER NOT NULL DEFAULT 0," +  // 限制阅读次数 剩余次数
                NewsColumns.IS_ALLOW_READ + " INTEGER NOT NULL DEFAULT 0," + //  是否允许继续阅读
                NewsColumns.AUTHOR_ICON + " TEXT," +
                "UNIQUE(" + NewsColumns.NEWS_ID + " , " + NewsColumns.CHANNEL + " , " + NewsColumns.IS_HEADER + ")" +
                ");");

        // Rows are unique on (comment_id, news_id, ref_comment_id), and ref_comment_id defaults to
        // 0. A comment stored once without a reference id and once with reference id 12 therefore
        // gives two rows. The author_apply and author_grade names come from NewsColumns, so
        // renaming those constants renames these columns too. news_id is TEXT here, unlike the
        // INTEGER news_id of the news table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                CommentsColumns.TABLE_NAME +
                " ( " +
                CommentsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                CommentsColumns.COMMENT_ID + " TEXT NOT NULL, " +
                CommentsColumns.NEWS_ID + " TEXT NOT NULL, " +
                CommentsColumns.REF_COMMENT_ID + " INTEGER NOT NULL DEFAULT 0, " +
                CommentsColumns.AUTHOR + " TEXT NOT NULL, " +
                CommentsColumns.TIME + " INTEGER NOT NULL," +
                CommentsColumns.AVATAR + " TEXT, " +
                CommentsColumns.CONTENT + " TEXT NOT NULL, " +
                CommentsColumns.UP + " INTEGER NOT NULL DEFAULT 0," +
                CommentsColumns.DOWN + " INTEGER NOT NULL DEFAULT 0," +
                CommentsColumns.AUTHOR_ID_COLUMN + " INTEGER NOT NULL," +
                CommentsColumns.TYPE + " INTEGER NOT NULL DEFAULT 0, " +
                CommentsColumns.MESSAGE + " TEXT," +
                NewsColumns.AUTHOR_APPLY + " INTEGER DEFAULT 0, " +
                NewsColumns.AUTHOR_GRADE + " INTEGER DEFAULT 0, " +
                CommentsColumns.SUB_COMMENTS_COUNT + " INTEGER NOT NULL DEFAULT 0, " +
                CommentsColumns.SIGNATURE + " TEXT," +
                "UNIQUE(" + CommentsColumns.COMMENT_ID + " , " + CommentsColumns.NEWS_ID + ", " + CommentsColumns.REF_COMMENT_ID + ")" +
                ");");

        // message_id is declared UNIQUE both inline and in the table constraint, so each message
        // id maps to at most one row. is_new and unread_count become 0 when an insert omits them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                MessagesColumns.TABLE_NAME +
                "(" +
                MessagesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                MessagesColumns.AUTHOR + " TEXT NOT NULL, " +
                MessagesColumns.MESSAGE_ID + " TEXT NOT NULL UNIQUE , " +
                MessagesColumns.CONTENT + " TEXT NOT NULL, " +
                MessagesColumns.TIME + " INTEGER NOT NULL, " +
                MessagesColumns.TYPE + " INTEGER NOT NULL DEFAULT 0, " +
                MessagesColumns.AUTHOR_ID_COLUMN + " INTEGER NOT NULL, " +
                NewsColumns.AUTHOR_APPLY + " INTEGER DEFAULT 0, " +
                NewsColumns.AUTHOR_GRADE + " INTEGER DEFAULT 0, " +
                MessagesColumns.IS_NEW + " INTEGER NOT NULL DEFAULT 0, " +
                MessagesColumns.UNREAD_COUNT + " INTEGER NOT NULL DEFAULT 0," +
                MessagesColumns.AVATAR + " TEXT," +
                " UNIQUE (" + MessagesColumns.MESSAGE_ID + ")" +
                ");");

        // url and channel_id are each unique on their own, so two channels may share neither
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                ChannelsColumns.TABLE_NAME +
                " ( " +
                ChannelsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ChannelsColumns.URL + " TEXT NOT NULL UNIQUE , " +
                ChannelsColumns.NAME + " TEXT NOT NULL, " +
                ChannelsColumns.CHANNEL_ID + " TEXT NOT NULL, " +
                ChannelsColumns.SORT_LINE + " INTEGER NOT NULL DEFAULT 99999, " +
                ChannelsColumns.NEED_LOGIN + " INTEGER DEFAULT 0," +
                " UNIQUE (" + ChannelsColumns.CHANNEL_ID + ")" +
                ");");

        // Rows are unique per (pid, pmid, author_id), so the same pmid under two different pid
        // values makes two rows. The identifying columns, time and content are all NOT NULL, so an
        // insert missing any of them fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                PushConversationColumns.TABLE_NAME +
                "(" +
                PushConversationColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                PushConversationColumns.AUTHOR + " TEXT NOT NULL, " +
                PushConversationColumns.AUTHOR_ID_COLUMN + " INTEGER NOT NULL, " +
                NewsColumns.AUTHOR_APPLY + " INTEGER DEFAULT 0, " +
                NewsColumns.AUTHOR_GRADE + " INTEGER DEFAULT 0, " +
                PushConversationColumns.AVATAR + " TEXT, " +
                PushConversationColumns.PMID + " INTEGER NOT NULL, " +
                PushConversationColumns.PID + " INTEGER NOT NULL, " +
                PushConversationColumns.IS_NEW + " INTEGER NOT NULL DEFAULT 0, " +
                PushConversationColumns.TIME + " INTEGER NOT NULL, " +
                PushConversationColumns.CONTENT + " TEXT NOT NULL," +
                " UNIQUE (" + PushConversationColumns.PID + ", " + PushConversationColumns.PMID + ", " + PushConversationColumns.AUTHOR_ID_COLUMN + ")" +
                ");");

        // Rows are unique on (hid, channel). hid is nullable, and SQLite treats NULLs as distinct,
        // so activities without a hid are never de-duplicated. channel is TEXT here, while news,
        // downloadnewmodel and hoursmessage store channel as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                ActivitysColumns.TABLE_NAME +
                "(" +
                ActivitysColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ActivitysColumns.TITLE + " TEXT NOT NULL, " +
                ActivitysColumns.START_DATE + " INTEGER DEFAULT 0 , " +
                ActivitysColumns.END_DATE + " INTEGER DEFAULT 0, " +
                ActivitysColumns.CITY + " TEXT,  " +
                ActivitysColumns.SUMMARY + " TEXT, " +
                ActivitysColumns.LINK + " TEXT, " +
                ActivitysColumns.PIC + " TEXT, " +
                ActivitysColumns.HID + " TEXT, " +
                ActivitysColumns.SPONSOR_URL + " TEXT,  " +
                ActivitysColumns.SHOW_TYPE + " TEXT, " +
                ActivitysColumns.STATE + " TEXT,  " +
                ActivitysColumns.STATE_INT + " INTEGER DEFAULT 0, " +
                ActivitysColumns.JOIN_TYPE + "  INTEGER DEFAULT 0," +
                ActivitysColumns.JOIN_OR_PAY + " TEXT, " +
                ActivitysColumns.TICKET_FEE + " TEXT, " +
                ActivitysColumns.CHANNEL + " TEXT NOT NULL, " +
                ActivitysColumns.SORT_LINE + " INTEGER NOT NULL DEFAULT 0, " +
                ActivitysColumns.IS_HEADER + " INTEGER NOT NULL DEFAULT 0, " +
                "UNIQUE(" + ActivitysColumns.HID + "," + ActivitysColumns.CHANNEL + ")" +
                ");");

        // The UNIQUE constraint allows one row per article_version; url, text and channel may all
        // be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                DownloadNewModelColumns.TABLE_NAME +
                " ( " +
                DownloadNewModelColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DownloadNewModelColumns.ARTICLE_VERSION + " INTEGER, " +
                DownloadNewModelColumns.ARTICLE_URL + " TEXT, " +
                DownloadNewModelColumns.ARTICLE_TEXT + " TEXT, " +
                DownloadNewModelColumns.CHANNEL + " INTEGER," +
                "UNIQUE(" + DownloadNewModelColumns.ARTICLE_VERSION + ")" +
                ");");

        // There is no uniqueness rule on aid or pid, so repeated inserts for the same pair add
        // rows instead of replacing one. is_acticle becomes 1 when an insert omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                PraiseColumns.TABLE_NAME +
                " ( " +
                PraiseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                PraiseColumns.AID + " TEXT, " +
                PraiseColumns.PID + " TEXT, " +
                PraiseColumns.STATUS + " INTEGER, " +
                PraiseColumns.IS_ACTICLE + "  INTEGER NOT NULL DEFAULT 1" +
                ");");

        // Holds only pid values. With no UNIQUE constraint the same pid can be stored many times,
        // so a lookup by pid may match several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                CommentPraiseLikeColumns.TABLE_NAME +
                " ( " +
                CommentPraiseLikeColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                CommentPraiseLikeColumns.PID + " TEXT NOT NULL " +
                " );");
        // Same shape as the like table but a separate table; nothing links the two, so one pid can
        // be present in both at once.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                CommentPraiseUnlikeColumns.TABLE_NAME +
                " ( " +
                CommentPraiseUnlikeColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                CommentPraiseUnlikeColumns.PID + " TEXT NOT NULL " +
                " );");

        // Read markers holding only an article id; aid is NOT NULL but not unique, so marking one
        // article twice stores two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                ArticleReadedColumns.TABLE_NAME +
                " ( " +
                ArticleReadedColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                ArticleReadedColumns.AID + " TEXT NOT NULL " +
                " );");

        // Has no UNIQUE constraint, so inserting the same moment_id again duplicates it; is_header
        // and channel default to 0. The heikalist table that follows stores a type label and a raw
        // JSON string per row, also without a uniqueness rule.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                HoursMessageColumns.TABLE_NAME +
                "(" +
                HoursMessageColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                HoursMessageColumns.TEMPLATE_ID + " INTEGER NOT NULL , " +
                HoursMessageColumns.TOP + " TEXT NOT NULL , " +
                HoursMessageColumns.MY_UID + " TEXT NOT NULL , " +
                HoursMessageColumns.MOMENT_ID + " TEXT NOT NULL , " +
                HoursMessageColumns.CONTENT + " TEXT , " +
                HoursMessageColumns.COMMENT + " TEXT , " +
                HoursMessageColumns.AVATAR + " TEXT NOT NULL , " +
                HoursMessageColumns.UID + " TEXT , " +
                HoursMessageColumns.DATELINE + " INTEGER ,  " +
                HoursMessageColumns.IS_HEADER + " INTEGER NOT NULL DEFAULT 0 , " +
                HoursMessageColumns.CHANNEL + " INTEGER NOT NULL DEFAULT 0 " +
                ");");

        // 黑卡列表缓存
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                HeiKaListColumns.TABLE_NAME +
                " ( " +
                HeiKaListColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                HeiKaListColumns.TYPE + " TEXT NOT NULL , " +
                HeiKaListColumns.JSON + " TEXT" +
                " );");
    }

    /**
     * Called inside the onCreate transaction after createTables. It executes no statements, so the
     * only indexes are the implicit ones SQLite builds for UNIQUE constraints.
     */
    private void createIndexes(SQLiteDatabase db) {
    }

    /**
     * Runs last in onCreate and inserts no rows, so every table starts empty in a new database.
     */
    private void createDefaultData(SQLiteDatabase db) {
    }

    /**
     * Called when the file's stored version is below DATABASE_VERSION. For example, a device
     * holding version 80 is below 84, so every cached table is dropped and rebuilt empty; a device
     * already at 84 skips the branch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This threshold is a literal, not DATABASE_VERSION. Raising DATABASE_VERSION to 85 would
        // therefore leave a device at 84 with its tables untouched.
        if (oldVersion < 84) {
            // Dropping these tables removes every praise, like, unlike and read marker and every
            // downloaded article version kept on the device.
            db.execSQL("DROP TABLE IF EXISTS " + ChannelsColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + CommentPraiseLikeColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + ArticleReadedColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + CommentPraiseUnlikeColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PraiseColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + DownloadNewModelColumns.TABLE_NAME);
            //DROP and Recreate
            db.execSQL("DROP TABLE IF EXISTS " + NewsColumns.TABLE_NAME);
            // All thirteen tables that createTables makes are dropped here, so the rebuild below
            // starts from the current column set.
            db.execSQL("DROP TABLE IF EXISTS " + CommentsColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + MessagesColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PushConversationColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + ActivitysColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + HoursMessageColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + HeiKaListColumns.TABLE_NAME);
            // Recreates the schema without the explicit transaction that onCreate opens;
            // SQLiteOpenHelper still runs onUpgrade inside its own transaction.
            createTables(db);
        }
        // Stamps 84 whatever the newVersion argument is, and runs on every upgrade, including
        // those that skip the rebuild.
        db.setVersion(DATABASE_VERSION);
    }
}
