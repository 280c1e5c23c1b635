package com.galnera.module.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Galnera {

	 /**
	  * Every CONTENT_URI below is built from this value when its class initializes, so changing it
	  * changes every URI at once. Android resolves a content URI to a provider by its authority,
	  * so this must equal the authority the provider is registered under.
	  */
	 public static final String AUTHORITY = "com.ralletia.android";

	/**
	 * These five values are distinct and cover 1 through 5, but SQD_INDEX is 5 and ZWJ_INDEX is 4.
	 * Code that depends on them must use the values, not the order they are declared in.
	 */
	public static final int TJ_INDEX = 1;
	public static final int SZJ_INDEX = 2;
	public static final int NCC_INDEX = 3;
	public static final int SQD_INDEX = 5;
	public static final int ZWJ_INDEX = 4;
	
	/**
	 * These three codes run 1001 to 1003, so they never overlap the 1 to 5 values above, even if
	 * both groups are compared against one variable.
	 */
	public static final int HUODONG = 1001; // Activitys
	public static final int REYI = 1002;
	public static final int HOURS = 1003;

	/**
	 * The list-and-detail table, whose CONTENT_URI ends in "/news". Besides the columns below it
	 * has _ID from BaseColumns.
	 */
	public static class News implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/news");

		public static final String TABLE_NAME = "news";

		/**
		 * Constant names and column values do not always match: LIST_ITEM_PIC2 is "pic_path2",
		 * SOURCE_URL is "sourceurl", NEWS_SORT is "sort_line" and PIC_SORT is "displayer". SQL and
		 * cursor lookups must go through the constants, not a guess from the name.
		 */
		public static final String NEWS_ID = "news_id";
		public static final String TITLE = "title";
		public static final String LIST_ITEM_PIC = "list_item_pic";
		public static final String LIST_ITEM_PIC2 = "pic_path2";
		public static final String SHARE_PIC_PATH = "share_pic_path";
		public static final String URL = "url";
		public static final String H5_URL = "h5_url";
		public static final String AUTHOR = "author";
		public static final String AUTHOR_URL = "author_url";
		public static final String SOURCE_URL = "sourceurl";
		public static final String AUTHOR_AVATAR = "author_avatar";
		public static final String AUTHOR_APPLY = "author_apply";
		public static final String AUTHOR_GRADE = "author_grade";
		public static final String IS_VIP = "is_vip";
		public static final String TIME = "time";
		public static final String FDATELINE = "fdateline";
		public static final String SUMMARY = "summary";
		public static final String COMMENTS_COUNT = "comments_count";
		public static final String AGREE_NUM = "agree_num";
		public static final String QIANGXIAN = "qiangxian";
		
		/**
		 * The retweet columns sit in the same row as the article, so one row carries both the
		 * article and the item it reposts.
		 */
		public static final String RETWEET = "retweet";
		public static final String RETWEET_AUTHOR = "retweet_author";
		public static final String RETWEET_AUTHOR_AVATAR = "retweet_author_avatar";
		public static final String RETWEET_SUMMARY = "retweet_summary";
		public static final String RETWEET_SOURCE = "retweet_source";
		public static final String RETWEET_SOURCEURL = "retweet_sourceurl";
		
		
		public static final String VIDEO = "VideoPlayerActivity";
		/**
		 * Three quality tiers, sd, hd and fhd, each have a link column and a matching size column,
		 * while DURATION is shared by all three.
		 */
		public static final String SD_LINK = "sd_link";
		public static final String HD_LINK = "hd_link";
		public static final String FHD_LINK = "fhd_link";
		public static final String SD_SIZE = "sd_size";
		public static final String HD_SIZE = "hd_size";
		public static final String FHD_SIZE = "fhd_size";
		public static final String DURATION = "duration";
		
		public static final String ARTICLE_TYPE = "article_type";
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
		public static final String VIPDATALIST = "vipdatalist";

		/**
		 * DEFAULT_NEWS_SORT_ORDER and DEFAULT_PIC_SORT_ORDER below write "sort_line" and
		 * "displayer" as literals instead of using these constants. Renaming either column means
		 * editing both places.
		 */
		public static final String NEWS_SORT  = "sort_line";
		public static final String CHANNEL = "channel";
		public static final String IS_HEADER = "is_header";

		public static final String PIC_SORT  = "displayer";
		
		
		public static final String IS_QXK ="is_qxk";
		public static final String IS_REPORT ="is_report";
		public static final String IS_FREE ="is_free";
		public static final String REPORT_TYPE ="report_type";
		public static final String REPORT_DIRECTION ="report_direction";
		public static final String DIRECTION_INTRODUCE ="direction_introduce";  
		public static final String IS_PDF = "is_pdf";
		public static final String VIEWNUM = "viewnum";
		public static final String MARKETING = "marketing";
		public static final String MARKETING_TITLE = "marketing_title";
		public static final String MARKETING_PIC_PATH = "marketing_pic_path";
		public static final String MARKETING_PIC_PATH1 = "marketing_pic_path1";
		public static final String MARKETING_URL = "marketing_url";
		public static final String MARKETING_ARTICLE_TYPE = "marketing_article_type";
		public static final String MARKETING_SHOW_TYPE = "marketing_show_type";
		public static final String MARKETING_AD_TIME_LENGTH = "MARKETING_ad_time_length";
		public static final String MARKETING_AUTHOR_AVATAR = "marketing_author_avatar";
		public static final String MARKETING_LABEL = "marketing_label";
		public static final String RELATED_ARTICLES = "related_articles";
		public static final String RELATION_INFO = "relation_info";
		public static final String LABEL = "label";
		public static final String SURPLUS_READ_NUM = "surplus_read_num";
		public static final String IS_ALLOW_READ = "is_allow_read";
		// 作者icon标签
		public static final String AUTHOR_ICON = "author_icon";
		public static final String AUTHOR_IS_LOOK = "author_is_look";

		/**
		 * These are SQL ORDER BY fragments: the first puts the highest sort_line first, and the
		 * second puts the lowest displayer value first.
		 */
		public static final String DEFAULT_NEWS_SORT_ORDER = "sort_line DESC";
		public static final String DEFAULT_PIC_SORT_ORDER = "displayer ASC";

	}


	/**
	 * The table has four columns besides _ID: the article version, URL, text and channel. Its URI
	 * path and table name are both "downloadnewmodel".
	 */
	public static class DownLoadNewModel implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/downloadnewmodel");

		public static final String TABLE_NAME = "downloadnewmodel";

		public static final String ARTICLE_VERSION = "article_version";
		public static final String ARTICLE_URL = "article_url";
		public static final String ARTICLE_TEXT = "article_text";
		public static final String CHANNEL = "channel";
	}
	
	/**
	 * The URI path and TABLE_NAME are both "praise", so the "praise" spelling, not the class name,
	 * is what reaches the provider and SQL.
	 */
	public static class Parise implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/praise");

		public static final String TABLE_NAME = "praise";

		public static final String AID = "aid";
		public static final String PID = "pid";
		public static final String STATUS = "status";
		public static final String IS_ACTICLE = "is_acticle";
	}
	
	public static class CommentParise_Like implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/commentparise_like");

		public static final String TABLE_NAME = "commentparise_like";

		public static final String PID = "pid";
	}
	
	/**
	 * This table stores only an aid column besides the BaseColumns names.
	 */
	public static class ArticleReaded implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/articlereaded");

		public static final String TABLE_NAME = "articlereaded";

		public static final String AID = "aid";
	}

	public static class CommentParise_UnLike implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/commentparise_unlike");

		public static final String TABLE_NAME = "commentparise_unlike";

		public static final String PID = "pid";
	}
	
	/**
	 * The TYPE column holds TYPE_COMMENT (0) or TYPE_REVIEW (1).
	 */
	public static class Comment implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/comments");

		public static final String TABLE_NAME = "comments";

		public static final String COMMENT_ID = "comment_id";
		public static final String NEWS_ID = "news_id";
		public static final String REF_COMMENT_ID = "ref_comment_id";
		public static final String AUTHOR = "author";
		/**
		 * AUTHOR_SIGNATURE maps to "signature" and AUTHOR_ID to the camel-case "authorId", while
		 * Message and Conversation use "author_id". The same idea has different column names
		 * across tables.
		 */
		public static final String AUTHOR_SIGNATURE = "signature";
		public static final String AUTHOR_ID = "authorId";
		public static final String TIME = "time";
		public static final String AVATAR = "avatar";
		public static final String CONTENT = "content";
		public static final String UP = "up";
		public static final String DOWN = "down";
		public static final String TYPE = "type"; // type: 0 - 普通评论 1 - 回复
		public static final String MESSAGE = "message";
		public static final String SUB_COMMENTS_COUNT = "sub_comments_count";

		/**
		 * This sorts the newest time first. The trailing space does not change how SQL reads the
		 * clause.
		 */
		public static final String DEFAULT_SORT_ORDER = "time DESC ";

		public static final int TYPE_COMMENT = 0;
		public static final int TYPE_REVIEW = 1;

	}

	public static class Message implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/messages");
		/**
		 * ADMIN_ACCOUNT is an author value, not a column name. Conversation.AUTHOR_SYSTEM is set
		 * to it, so both name the same account.
		 */
		public static final String ADMIN_ACCOUNT = "admin";

		public static final String TABLE_NAME = "messages";

		public static final String AUTHOR = "author";
		public static final String AUTHOR_ID = "author_id";
		public static final String MESSAGE_ID = "message_id";
		public static final String CONTENT = "content";
		public static final String TIME = "time";
		public static final String TYPE = "type";
		public static final String AVATAR = "avatar";

		public static final String UNREAD_COUNT = "unread_count";
		/**
		 * Conversation.IS_NEW is assigned from this constant, so the messages and conversation
		 * tables use the same "is_new" column name.
		 */
		public static final String IS_NEW = "is_new";

		public static final String DEFAULT_SORT_ORDER = "time DESC ";

	}

	/**
	 * Rows sort by DEFAULT_SORT_ORDER with the largest dateline first. IS_HEADER and CHANNEL use
	 * the same column names as News.
	 */
	public static class HoursMessage implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/hoursmessage");

		public static final String TABLE_NAME = "hoursmessage";

		public static final String TEMPLATE_ID = "template_id";
		public static final String TOP = "top"; 
		public static final String MYUID = "myuid";
		public static final String MOMENT_ID = "moment_id";
		public static final String CONTENT = "content";
		public static final String COMMENT = "comment";
		public static final String AVATAR = "avatar";
		public static final String UID  = "uid";
		public static final String DATELINE = "dateline";
		public static final String IS_HEADER = "is_header";
		public static final String CHANNEL = "channel";
		
		
		public static final String DEFAULT_SORT_ORDER = "dateline DESC ";

	}
	
	/**
	 * ORDER is "sort_line", the same column name as News.NEWS_SORT. Here DEFAULT_SORT_ORDER is
	 * built from ORDER and expands to "sort_line ASC", lowest first, while News sorts descending.
	 */
	public static class Channel implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/channels");

		public static final String TABLE_NAME = "channels";

		public static final String URL = "url";
		public static final String NAME = "name";
		public static final String CHANNEL_ID = "channel_id";
		public static final String ORDER = "sort_line";
		public static final String NEED_LOGIN = "need_login";

		public static final String DEFAULT_SORT_ORDER = ORDER + " ASC";
	}

	public static class Conversation implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/conversation");

		public static final String TABLE_NAME = "conversation";

		/**
		 * The conversation id is stored in column "pmid" and the list id in "pid", so the column
		 * names differ from the constant names.
		 */
		public static final String CONVERSATION_ID = "pmid";
		public static final String CONVERSATION_LIST_ID = "pid";
		public static final String AUTHOR = "author";
		public static final String AUTHOR_ID = "author_id";
		public static final String TIME = "time";
		public static final String CONTENT = "content";
		public static final String AVATAR = "avatar";

		public static final String IS_NEW = Message.IS_NEW;

		/**
		 * There are two orders on one column: DEFAULT_SORT_ORDER gives "time DESC", newest first,
		 * and DEFAULT_SORT_ORDER_CONVERSATION gives "time ASC", oldest first.
		 */
		public static final String DEFAULT_SORT_ORDER = TIME + " DESC";
		public static final String DEFAULT_SORT_ORDER_CONVERSATION = TIME
				+ " ASC";

		/**
		 * AUTHOR_SYSTEM resolves to Message.ADMIN_ACCOUNT, "admin". AUTHOR_ID_SYSTEM is the String
		 * "-9999", so a check against it needs string equality such as "-9999".equals(id), not a
		 * numeric or reference comparison.
		 */
		public static final String AUTHOR_SYSTEM = Message.ADMIN_ACCOUNT;
		public static final String AUTHOR_ID_SYSTEM = "-9999";
	}

	/**
	 * NEWS_SORT and ORDER both name "sort_line". DEFAULT_SORT_ORDER gives "sort_line ASC" and
	 * DEFAULT_NEWS_SORT_ORDER gives "sort_line DESC", so the same column is read in both
	 * directions depending on the query.
	 */
	public static class Activitys implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/activitys");

		public static final String TABLE_NAME = "activitys";

		public static final String TITLE = "title";
		public static final String STARTDATE = "startdate";
		public static final String ENDDATE = "enddate";
		public static final String CITY = "city";
		public static final String SUMMARY = "summary";
		public static final String LINK = "link";
		public static final String PIC = "pic";
		public static final String HID = "hid";
		public static final String URL = "url";
		public static final String SPONSOR_URL = "sponsor_url";
		public static final String SHOW_TYPE = "show_type";
		public static final String STATE = "state";
		/**
		 * STATE and STATE_INT are separate columns, so the two must be written together if they
		 * are to stay in step.
		 */
		public static final String STATE_INT = "state_int";
		public static final String JOIN_TYPE = "join_type";
		public static final String JOIN_OR_PAY = "join_or_pay";
		public static final String TICKET_FEE = "ticket_fee";

		public static final String CHANNEL = "channel";
		public static final String NEWS_SORT  = "sort_line";
		public static final String IS_HEADER = "is_header";

		public static final String ORDER = "sort_line";

		public static final String DEFAULT_SORT_ORDER = ORDER + " ASC";
		public static final String DEFAULT_NEWS_SORT_ORDER = Activitys.NEWS_SORT + " DESC";

	}
	
	/**
	 * Besides the BaseColumns names, this table has only two columns, TYPE and JSON, under the
	 * path "heikalist".
	 */
	public static class HeiKaList implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/heikalist");

		public static final String TABLE_NAME = "heikalist";
		
		public static final String TYPE = "type";
		public static final String JSON = "json";

	}
}
