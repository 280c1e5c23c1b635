/*
 * Saves, reads and removes comment drafts in the local database, keyed per user and comment
 * target. Lookups use an id that DraftKeyGenerator builds from the user id, type, remark id and
 * super type. When no user is signed in, the anonymous placeholder stands in for the uid. Database
 * errors are printed or silently ignored, so writes can fail without notice and reads return null.
 */
package com.galnera.db.commentdraft;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.db.base.BaseDao;
import com.galnera.utils.UserManager;
import com.ralletia.dao.HXCommentDraftDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HXCommentDraftManager extends BaseDao<CommentDraft, HXCommentDraftDao> {

    // 匿名用户
    public static final String ANONYMOUS_USER = "anonymous_user";

    public HXCommentDraftManager(Context context) {
        super(context);
    }

    @Override
    public HXCommentDraftDao getDao() {
        try {
            return getDaoSession().getHXCommentDraftDao();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The user is taken from the current login at save time. Drafts saved while signed out are
     * stored under the anonymous id, so they are only found again while signed out.
     */
    public void insertOrReplace(String type, String remarkId, int super_type, String content) {
        String userId = UserManager.getInstance().getUid();
        if (TextUtils.isEmpty(userId)) {
            userId = ANONYMOUS_USER;
        }
        insertOrReplace(new CommentDraft(userId, type, remarkId, super_type, content));
    }

    /**
     * greenDAO's insertOrReplace replaces any row with the same primary key instead of failing, so
     * saving again overwrites rather than duplicating. If getDao returns null, the resulting
     * exception is only printed.
     */
    public void insertOrReplace(CommentDraft draft) {
        try {
            getDao().insertOrReplace(draft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(String type, String remarkId, int super_type) {
        try {
            String userId = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER;
            }
            // The query matches only rows whose Id equals the key built from these four values for
            // the current user. With no match, nothing is deleted.
            String uid = DraftKeyGenerator.getInstance().buildKey(userId, type, remarkId, super_type);
            QueryBuilder<CommentDraft> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(HXCommentDraftDao.Properties.Id.eq(uid));
            List<CommentDraft> list = queryBuilder.list();
            if (!ObjectUtils.isEmpty(list)) {
                getDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same key as delete and returns the first matching row's content. It returns null
     * when no row matches or when any step throws.
     */
    public String queryContent(String type, String remarkId, int super_type) {
        try {
            String userId = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER;
            }
            String uid = DraftKeyGenerator.getInstance().buildKey(userId, type, remarkId, super_type);
            QueryBuilder<CommentDraft> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(HXCommentDraftDao.Properties.Id.eq(uid));
            List<CommentDraft> list = queryBuilder.list();
            // Callers cannot tell a missing draft from a database error, since both paths end in
            // the null below.
            if (!ObjectUtils.isEmpty(list)) {
                CommentDraft commentDraft = list.get(0);
                if (commentDraft != null) {
                    return commentDraft.getContent();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }
}
