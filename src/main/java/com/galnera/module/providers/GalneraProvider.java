/*
 * Exposes a set of SQLite tables through one ContentProvider and routes each request by its URI
 * path. A static UriMatcher maps the first path segment to a table and an optional numeric second
 * segment to a row id. The query, insert, update and delete methods each switch on that match code
 * to pick the table; for item URIs they also restrict the work to that _id, alongside the caller's
 * selection. All four share the DatabaseHelper built in onCreate, which must run before any of
 * them. Delete and update notify observers of the table's contract URI, insert notifies the
 * request URI, and getType reports the matching MIME type.
 */
package com.galnera.module.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galnera.module.providers.ProviderContracts.ActivitysColumns;
import com.galnera.module.providers.ProviderContracts.ArticleReadedColumns;
import com.galnera.module.providers.ProviderContracts.ChannelsColumns;
import com.galnera.module.providers.ProviderContracts.CommentPraiseLikeColumns;
import com.galnera.module.providers.ProviderContracts.CommentPraiseUnlikeColumns;
import com.galnera.module.providers.ProviderContracts.CommentsColumns;
import com.galnera.module.providers.ProviderContracts.PushConversationColumns;
import com.galnera.module.providers.ProviderContracts.DownloadNewModelColumns;
import com.galnera.module.providers.ProviderContracts.HeiKaListColumns;
import com.galnera.module.providers.ProviderContracts.HoursMessageColumns;
import com.galnera.module.providers.ProviderContracts.MessagesColumns;
import com.galnera.module.providers.ProviderContracts.NewsColumns;
import com.galnera.module.providers.ProviderContracts.PraiseColumns;

public class GalneraProvider extends ContentProvider {
	private static final String TAG = "GalneraProvider";
	/**
	 * Match codes returned by URI_MATCHER. Each collection code N00 pairs with an item code N01,
	 * whose URI ends in a numeric row id.
	 */
	private static final int NEWS = 100;
	private static final int NEWS_ID = 101; // 某篇文章
	/**
	 * Unlike the other codes, this one takes no id segment; query uses it to run a DISTINCT select
	 * over the news table.
	 */
	private static final int NEWS_ID_DISTINCT = 102; // 去重查询
	private static final int COMMENTS = 200;
	private static final int COMMENTS_ID = 201;
	private static final int MESSAGES = 300;
	private static final int MESSAGES_ID = 301;
	private static final int CHANNELS = 400; // 频道列表
	private static final int CHANNELS_ID = 401; // 某个频道
	private static final int CONVERSATION = 500; // 会话列表
	private static final int CONVERSATION_ID = 501;
	private static final int ACTIVITYS = 600;
	private static final int ACTIVITYS_ID = 601;

	private static final int REYILIST = 700;
	private static final int REYILIST_ID = 701;
	private static final int DOWNLOADNEWMODEL = 800;
	private static final int DOWNLOADNEWMODEL_ID = 801;

	private static final int PRAISE = 900;// 赞过
	private static final int PRAISE_ID = 901;

	private static final int COMMENTPARISE_LIKE = 1000;// 已点赞列表
	private static final int COMMENTPARISE_LIKE_ID = 1001;

	private static final int COMMENTPARISE_UNLIKE = 1100;
	private static final int COMMENTPARISE_UNLIKE_ID = 1101;

	private static final int ARTICLEREADED = 1200;
	private static final int ARTICLEREADED_ID = 1201;

	private static final int HOURSMESSAGE = 1300;
	private static final int HOURSMESSAGE_ID = 1301;

	private static final int HEIKALIST = 1400;
	private static final int HEIKALIST_ID = 1401;

	/**
	 * Set once in onCreate and read by every CRUD method to obtain a readable or writable
	 * database, so none of them may run before onCreate.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * URIs that match no registered pattern return NO_MATCH, which falls through to the default
	 * branch, or no branch, in every switch below.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// Every pattern uses the same authority. The '#' wildcard matches a single all-digit
		// segment, so news/42 gives NEWS_ID, while news/abc or news/42/x give NO_MATCH.
		URI_MATCHER.addURI("com.ralletia.android", "news", NEWS);
		URI_MATCHER.addURI("com.ralletia.android", "news/#", NEWS_ID);
		URI_MATCHER.addURI("com.ralletia.android", "news_id_distinct",
				NEWS_ID_DISTINCT);

		URI_MATCHER.addURI("com.ralletia.android", "comments", COMMENTS);
		URI_MATCHER.addURI("com.ralletia.android", "comments/#", COMMENTS_ID);

		URI_MATCHER.addURI("com.ralletia.android", "messages", MESSAGES);
		URI_MATCHER.addURI("com.ralletia.android", "messages/#", MESSAGES_ID);
		URI_MATCHER.addURI("com.ralletia.android", "channels", CHANNELS);
		URI_MATCHER.addURI("com.ralletia.android", "channels/#", CHANNELS_ID);

		URI_MATCHER.addURI("com.ralletia.android", "conversation",
				CONVERSATION);
		URI_MATCHER.addURI("com.ralletia.android", "conversation/#",
				CONVERSATION_ID);
		URI_MATCHER.addURI("com.ralletia.android", "activitys", ACTIVITYS);
		URI_MATCHER.addURI("com.ralletia.android", "activitys/#",
				ACTIVITYS_ID);

		URI_MATCHER.addURI("com.ralletia.android", "reyilist", REYILIST);
		URI_MATCHER.addURI("com.ralletia.android", "reyilist/#", REYILIST_ID);

		URI_MATCHER.addURI("com.ralletia.android", "downloadnewmodel",
				DOWNLOADNEWMODEL);
		URI_MATCHER.addURI("com.ralletia.android", "downloadnewmodel/#",
				DOWNLOADNEWMODEL_ID);

		URI_MATCHER.addURI("com.ralletia.android", "praise", PRAISE);
		URI_MATCHER.addURI("com.ralletia.android", "praise/#", PRAISE_ID);
		URI_MATCHER.addURI("com.ralletia.android", "commentparise_like",
				COMMENTPARISE_LIKE);
		URI_MATCHER.addURI("com.ralletia.android", "commentparise_like/#",
				COMMENTPARISE_LIKE_ID);
		URI_MATCHER.addURI("com.ralletia.android", "commentparise_unlike",
				COMMENTPARISE_UNLIKE);
		URI_MATCHER.addURI("com.ralletia.android", "commentparise_unlike/#",
				COMMENTPARISE_UNLIKE_ID);
		URI_MATCHER.addURI("com.ralletia.android", "articlereaded",
				ARTICLEREADED);
		URI_MATCHER.addURI("com.ralletia.android", "articlereaded/#",
				ARTICLEREADED_ID);
		URI_MATCHER.addURI("com.ralletia.android", "hoursmessage",
				HOURSMESSAGE);
		URI_MATCHER.addURI("com.ralletia.android", "hoursmessage/#",
				HOURSMESSAGE_ID);

		URI_MATCHER.addURI("com.ralletia.android", "heikalist", HEIKALIST);
		URI_MATCHER.addURI("com.ralletia.android", "heikalist/#",
				HEIKALIST_ID);

	}

	/**
	 * Deletes the matching rows and returns how many were removed; an unmatched URI deletes
	 * nothing and returns 0. For any matched URI the notification names the table's contract URI
	 * rather than the item URI passed in, and it fires even when zero rows went.
	 */
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Log.e("delete","db"+ db);
		int rowsDeleted = 0;
		Uri resultUri = null;

		switch (URI_MATCHER.match(uri)) {
		case NEWS:
			// A null where removes every row of the table, because SQLiteDatabase.delete treats a
			// null clause as no filter.
			rowsDeleted = db.delete("news", where, whereArgs);
			resultUri = NewsColumns.CONTENT_URI;
			break;

		case NEWS_ID:
			rowsDeleted = db.delete("news",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = NewsColumns.CONTENT_URI;
			break;

		case COMMENTS:
			rowsDeleted = db.delete("comments", where,
					whereArgs);
			resultUri = CommentsColumns.CONTENT_URI;
			break;

		case COMMENTS_ID:
			rowsDeleted = db.delete("comments",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = CommentsColumns.CONTENT_URI;
			break;

		case MESSAGES:
			rowsDeleted = db.delete("messages", where,
					whereArgs);
			resultUri = MessagesColumns.CONTENT_URI;
			break;

		case MESSAGES_ID:
			rowsDeleted = db.delete("messages",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = MessagesColumns.CONTENT_URI;
			break;

		case CHANNELS:
			rowsDeleted = db.delete("channels", where,
					whereArgs);
			resultUri = ChannelsColumns.CONTENT_URI;
			break;

		case CHANNELS_ID:
			rowsDeleted = db.delete("channels",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = ChannelsColumns.CONTENT_URI;
			break;

		case CONVERSATION:
			rowsDeleted = db.delete("conversation", where,
					whereArgs);
			resultUri = PushConversationColumns.CONTENT_URI;
			break;

		case CONVERSATION_ID:
			rowsDeleted = db.delete("conversation",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = PushConversationColumns.CONTENT_URI;
			break;

		case ACTIVITYS:
			rowsDeleted = db.delete("activitys", where,
					whereArgs);
			resultUri = ActivitysColumns.CONTENT_URI;
			break;

		case ACTIVITYS_ID:
			rowsDeleted = db.delete("activitys",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = ActivitysColumns.CONTENT_URI;
			break;

		case DOWNLOADNEWMODEL:
			rowsDeleted = db.delete("downloadnewmodel", where,
					whereArgs);
			resultUri = DownloadNewModelColumns.CONTENT_URI;
			break;

		case DOWNLOADNEWMODEL_ID:
			rowsDeleted = db.delete("downloadnewmodel",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = DownloadNewModelColumns.CONTENT_URI;
			break;

		case PRAISE:
			rowsDeleted = db.delete("praise", where, whereArgs);
			resultUri = PraiseColumns.CONTENT_URI;
			break;

		case PRAISE_ID:
			rowsDeleted = db.delete("praise",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = PraiseColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_LIKE:
			rowsDeleted = db.delete("commentparise_like", where,
					whereArgs);
			resultUri = CommentPraiseLikeColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_LIKE_ID:
			rowsDeleted = db.delete(
					"commentparise_like",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = CommentPraiseLikeColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_UNLIKE:
			rowsDeleted = db.delete("commentparise_unlike", where,
					whereArgs);
			resultUri = CommentPraiseUnlikeColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_UNLIKE_ID:
			rowsDeleted = db.delete(
					"commentparise_unlike",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = CommentPraiseUnlikeColumns.CONTENT_URI;
			break;
		case ARTICLEREADED:
			rowsDeleted = db.delete("articlereaded", where,
					whereArgs);
			resultUri = ArticleReadedColumns.CONTENT_URI;
			break;
		case ARTICLEREADED_ID:
			rowsDeleted = db.delete("articlereaded",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = ArticleReadedColumns.CONTENT_URI;
			break;
		case HOURSMESSAGE:
			rowsDeleted = db.delete("hoursmessage", where,
					whereArgs);
			resultUri = HoursMessageColumns.CONTENT_URI;
			break;
		case HOURSMESSAGE_ID:
			rowsDeleted = db.delete("hoursmessage",
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ")" : ""), whereArgs);
			resultUri = HoursMessageColumns.CONTENT_URI;
			break;

		case HEIKALIST:
			rowsDeleted = db.delete("heikalist", where,whereArgs);
			resultUri = HeiKaListColumns.CONTENT_URI;
			break;
		case HEIKALIST_ID:
			// Same id-plus-where construction as the other item cases, written on one line.
			rowsDeleted = db.delete("heikalist","_id" + "="+ uri.getPathSegments().get(1)+(!TextUtils.isEmpty(where) ? " AND (" + where+ ")" : ""), whereArgs);
			resultUri = HeiKaListColumns.CONTENT_URI;
			break;
		// Codes with no case here, including NEWS_ID_DISTINCT and the reyilist codes, leave
		// resultUri null and rowsDeleted 0, so nothing is removed and no observer is told.
		default:
		}

		if (resultUri != null) {
			// Runs after the delete has returned, so observers that re-query see the rows already
			// gone.
			getContext().getContentResolver().notifyChange(resultUri, null);
		}
		return rowsDeleted;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {

		case NEWS:
			return "vnd.android.cursor.dir/com.galnera.news";
		case NEWS_ID:
			return "vnd.android.cursor.item/com.galnera.news";
		case COMMENTS:
			return "vnd.android.cursor.dir/com.galnera.comments";
		case COMMENTS_ID:
			return "vnd.android.cursor.item/com.galnera.comments";
		case MESSAGES:
			return "vnd.android.cursor.dir/com.galnera.messages";
		case MESSAGES_ID:
			// The message and channel item types use a singular subtype while their collection
			// types are plural, so code that compares types must use these exact strings.
			return "vnd.android.cursor.item/com.galnera.message";
		case CHANNELS:
			return "vnd.android.cursor.dir/com.galnera.channels";
		case CHANNELS_ID:
			return "vnd.android.cursor.item/com.galnera.channel";

		case CONVERSATION:
			return "vnd.android.cursor.dir/com.galnera.conversation";
		case CONVERSATION_ID:
			return "vnd.android.cursor.item/com.galnera.conversation";

		case ACTIVITYS:
			return "vnd.android.cursor.dir/com.galnera.activitys";
		case ACTIVITYS_ID:
			return "vnd.android.cursor.item/com.galnera.activitys";

		case REYILIST:
			return "vnd.android.cursor.dir/com.galnera.reyilist";
		case REYILIST_ID:
			return "vnd.android.cursor.item/com.galnera.reyilist";

		case DOWNLOADNEWMODEL:
			return "vnd.android.cursor.dir/com.galnera.downloadnewmodel";
		case DOWNLOADNEWMODEL_ID:
			return "vnd.android.cursor.item/com.galnera.downloadnewmodel";
		case PRAISE:
			return "vnd.android.cursor.dir/com.galnera.praise";
		case PRAISE_ID:
			return "vnd.android.cursor.item/com.galnera.praise";
		case COMMENTPARISE_LIKE:
			return "vnd.android.cursor.dir/com.galnera.commentparise_like";
		case COMMENTPARISE_LIKE_ID:
			return "vnd.android.cursor.item/com.galnera.commentparise_like";
		case COMMENTPARISE_UNLIKE:
			return "vnd.android.cursor.dir/com.galnera.commentparise_unlike";
		case COMMENTPARISE_UNLIKE_ID:
			return "vnd.android.cursor.item/com.galnera.commentparise_unlike";
		case ARTICLEREADED:
			return "vnd.android.cursor.dir/com.galnera.articlereaded";
		case ARTICLEREADED_ID:
			return "vnd.android.cursor.item/com.galnera.articlereaded";
		case HOURSMESSAGE:
			return "vnd.android.cursor.dir/com.galnera.hoursmessage";
		case HOURSMESSAGE_ID:
			return "vnd.android.cursor.item/com.galnera.hoursmessage";
		case HEIKALIST:
			return "vnd.android.cursor.dir/com.galnera.heikalist";
		case HEIKALIST_ID:
			return "vnd.android.cursor.item/com.galnera.heikalist";
		default:
			return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Uri resultUri = null;
		String tableName = null;

		// This switch has no default branch, so any code not listed leaves tableName null and
		// skips the write below.
		switch (URI_MATCHER.match(uri)) {
		case CHANNELS:
			tableName = "channels";
			break;
		case MESSAGES:
			tableName = "messages";
			break;
		case CONVERSATION:
			tableName = "conversation";
			break;
		case COMMENTS:
			tableName = "comments";
			break;
		case NEWS:
			tableName = "news";
			break;
		case ACTIVITYS:
			tableName = "activitys";
			break;
		case DOWNLOADNEWMODEL:
			tableName = "downloadnewmodel";
			break;
		case PRAISE:
			tableName = "praise";
			break;
		case COMMENTPARISE_LIKE:
			tableName = "commentparise_like";
			break;
		case COMMENTPARISE_UNLIKE:
			tableName = "commentparise_unlike";
			break;
		case ARTICLEREADED:
			tableName = "articlereaded";
			break;
		case HOURSMESSAGE:
			tableName = "hoursmessage";
			break;
		case HEIKALIST:
			tableName = "heikalist";
			break;
		}

		if (tableName != null) {
			// The single insert is wrapped in a transaction that is marked successful before it
			// ends, so it commits. Calling endTransaction without setTransactionSuccessful would
			// roll it back.
			db.beginTransaction();
			// an existing row with the same key is replaced by the new row
			long rowId = db.insertWithOnConflict(tableName, null, values, db.CONFLICT_REPLACE);

			db.setTransactionSuccessful();
			db.endTransaction();
			// 仅仅当数据库插入操作时才返回特定的URI
			if (rowId != -1) {
				// insertWithOnConflict reports failure as -1. In that case resultUri stays null,
				// the caller gets null and no observer is notified.
				resultUri = ContentUris.withAppendedId(uri, rowId);
			}
		}
		// 通知所有观察者
		if (resultUri != null) {
			// Observers are told about the collection URI that was passed in, not the row URI
			// returned to the caller.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return resultUri;
	}

	@Override
	public boolean onCreate() {
		// Only builds the helper; the other methods obtain their database from it on each call.
		this.dbHelper = new DatabaseHelper(this.getContext());
		// Returning true tells the system the provider loaded successfully.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Resolves the URI to a table and an optional id restriction on a new SQLiteQueryBuilder,
		// then runs the caller's projection, selection, arguments and order. It returns null when
		// the URI matches no table. A readable database is enough because this method only
		// selects.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		// If no sort order is specified use the default
		String orderBy = TextUtils.isEmpty(sortOrder) ? null : sortOrder;
		String tables = null;
		switch (URI_MATCHER.match(uri)) {
		case NEWS:
			tables = "news";
			break;
		case NEWS_ID:
			tables = "news";
			// appendWhere stores _id=<segment> in the builder's own WHERE part, and
			// SQLiteQueryBuilder joins it with the caller's selection using AND. That is why no
			// manual " AND (" concatenation appears here, unlike in delete and update.
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case NEWS_ID_DISTINCT:
			tables = "news";
			// No id filter applies here, only SELECT DISTINCT; with a projection of one column,
			// each distinct value of that column comes back once.
			qb.setDistinct(true);
			break;
		case COMMENTS:
			tables = "comments";
			break;
		case COMMENTS_ID:
			tables = "comments";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case MESSAGES:
			tables = "messages";
			break;
		case MESSAGES_ID:
			tables = "messages";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case CHANNELS:
			tables = "channels";
			break;
		case CHANNELS_ID:
			tables = "channels";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case CONVERSATION:
			tables = "conversation";
			break;
		case CONVERSATION_ID:
			tables = "conversation";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case ACTIVITYS:
			tables = "activitys";
			break;
		case ACTIVITYS_ID:
			tables = "activitys";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case DOWNLOADNEWMODEL:
			tables = "downloadnewmodel";
			break;
		case DOWNLOADNEWMODEL_ID:
			tables = "downloadnewmodel";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case PRAISE:
			tables = "praise";
			break;
		case PRAISE_ID:
			tables = "praise";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case COMMENTPARISE_LIKE:
			tables = "commentparise_like";
			break;
		case COMMENTPARISE_LIKE_ID:
			tables = "commentparise_like";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case COMMENTPARISE_UNLIKE:
			tables = "commentparise_unlike";
			break;
		case COMMENTPARISE_UNLIKE_ID:
			tables = "commentparise_unlike";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case ARTICLEREADED:
			tables = "articlereaded";
			break;
		case ARTICLEREADED_ID:
			tables = "articlereaded";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case HOURSMESSAGE:
			tables = "hoursmessage";
			break;
		case HOURSMESSAGE_ID:
			tables = "hoursmessage";
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
			
		case HEIKALIST:
			tables = "heikalist";
			break;
		case HEIKALIST_ID:
			tables = "heikalist";
			qb.appendWhere("_id" + "="+ uri.getPathSegments().get(1));
			break;
		default:
			// An unmatched URI leaves tables null, which the empty check below turns into a null
			// cursor.
			tables = null;
		}
		Cursor rowsQueryed = null;
		// TextUtils.isEmpty covers the null left by the default branch, so qb is only configured
		// and run for a known table.
		if (!TextUtils.isEmpty(tables)) {
			qb.setTables(tables);
			// groupBy and having are always passed as null. A null orderBy leaves the row order to
			// SQLite.
			rowsQueryed = qb.query(db, projection, selection, selectionArgs,
					null, null, orderBy);
		}
		return rowsQueryed;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int rowsUpdated = 0;
		Uri resultUri = null;

		switch (URI_MATCHER.match(uri)) {
		case NEWS:
			// A null selection updates every row in the news table; the same holds for each
			// collection case below.
			rowsUpdated = db.update("news", values, selection,
					selectionArgs);
			resultUri = NewsColumns.CONTENT_URI;
			break;
		case NEWS_ID:
			// The id comes from path segment 1 and the caller's selection is wrapped in
			// parentheses after AND; selectionArgs bind only the caller's placeholders.
			rowsUpdated = db.update("news", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = NewsColumns.CONTENT_URI;
			break;
		case COMMENTS:
			rowsUpdated = db.update("comments", values,
					selection, selectionArgs);
			resultUri = CommentsColumns.CONTENT_URI;
			break;
		case COMMENTS_ID:
			rowsUpdated = db.update("comments", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = CommentsColumns.CONTENT_URI;
			break;
		case MESSAGES:
			rowsUpdated = db.update("messages", values,
					selection, selectionArgs);
			resultUri = MessagesColumns.CONTENT_URI;
			break;
		case MESSAGES_ID:
			rowsUpdated = db.update("messages", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = MessagesColumns.CONTENT_URI;
			break;

		case CHANNELS:
			rowsUpdated = db.update("channels", values,
					selection, selectionArgs);
			resultUri = ChannelsColumns.CONTENT_URI;
			break;
		case CHANNELS_ID:
			rowsUpdated = db.update("channels", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = ChannelsColumns.CONTENT_URI;
			break;

		case CONVERSATION:
			rowsUpdated = db.update("conversation", values,
					selection, selectionArgs);
			resultUri = PushConversationColumns.CONTENT_URI;
			break;
		case CONVERSATION_ID:
			rowsUpdated = db.update("conversation", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = PushConversationColumns.CONTENT_URI;
			break;
		case ACTIVITYS:
			rowsUpdated = db.update("activitys", values,
					selection, selectionArgs);
			resultUri = ActivitysColumns.CONTENT_URI;
			break;
		case ACTIVITYS_ID:
			rowsUpdated = db.update("activitys", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = ActivitysColumns.CONTENT_URI;
			break;
		case DOWNLOADNEWMODEL:
			rowsUpdated = db.update("downloadnewmodel", values,
					selection, selectionArgs);
			resultUri = DownloadNewModelColumns.CONTENT_URI;
			break;
		case DOWNLOADNEWMODEL_ID:
			rowsUpdated = db.update("downloadnewmodel", values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = DownloadNewModelColumns.CONTENT_URI;
			break;
		case PRAISE:
			rowsUpdated = db.update("praise", values,
					selection, selectionArgs);
			resultUri = PraiseColumns.CONTENT_URI;
			break;
		case PRAISE_ID:
			rowsUpdated = db.update(
					"praise",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = PraiseColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_LIKE:
			rowsUpdated = db.update("commentparise_like", values,
					selection, selectionArgs);
			resultUri = CommentPraiseLikeColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_LIKE_ID:
			rowsUpdated = db.update(
					"commentparise_like",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = CommentPraiseLikeColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_UNLIKE:
			rowsUpdated = db.update("commentparise_unlike",
					values, selection, selectionArgs);
			resultUri = CommentPraiseUnlikeColumns.CONTENT_URI;
			break;
		case COMMENTPARISE_UNLIKE_ID:
			rowsUpdated = db.update(
					"commentparise_unlike",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = CommentPraiseUnlikeColumns.CONTENT_URI;
			break;
		case ARTICLEREADED:
			rowsUpdated = db.update("articlereaded", values,
					selection, selectionArgs);
			resultUri = ArticleReadedColumns.CONTENT_URI;
			break;
		case ARTICLEREADED_ID:
			rowsUpdated = db.update(
					"articlereaded",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			resultUri = ArticleReadedColumns.CONTENT_URI;
			break;

		case HOURSMESSAGE:
			rowsUpdated = db.update("hoursmessage", values,
					selection, selectionArgs);
			resultUri = HoursMessageColumns.CONTENT_URI;
			break;
		case HOURSMESSAGE_ID:
			rowsUpdated = db.update(
					"hoursmessage",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
			resultUri = HoursMessageColumns.CONTENT_URI;
			break;
		case HEIKALIST:
			rowsUpdated = db.update("heikalist", values,selection, selectionArgs);
			resultUri = HeiKaListColumns.CONTENT_URI;
			break;
		case HEIKALIST_ID:
			rowsUpdated = db.update( "heikalist",values,"_id"+ "="+ uri.getPathSegments().get(1)+ (!TextUtils.isEmpty(selection) ? " AND ("+ selection + ")" : ""), selectionArgs);
			resultUri = HeiKaListColumns.CONTENT_URI;
			break;
		// NEWS_ID_DISTINCT and the reyilist codes land here, leaving rowsUpdated at 0 and
		// resultUri null.
		default:
		}
		// The notification fires whenever the URI matched a table, even if no row changed, and it
		// always names the contract URI rather than the item URI.
		if (resultUri != null) {
			getContext().getContentResolver().notifyChange(resultUri, null);
		}
		return rowsUpdated;
	}

}
