/*
 * Saves, reads and removes comment drafts through a DAO. Each per-draft operation rebuilds the
 * draft key from the current user id, or ANONYMOUS_USER when none is set, plus target, reply id
 * and type. It then matches that key against the DAO's Id column. Failures are caught: writes
 * print the stack trace, and reads return null.
 */
package com.galnera.db.commentdraft;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.db.base.BaseDao;
import com.galnera.utils.UserManager;
import com.ralletia.dao.HXCommentDraftDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CommentDraftManager extends BaseDao<CommentDraft, HXCommentDraftDao> {
    /**
     * Used in place of an empty uid, so drafts written while no user id is set all share this
     * prefix and can be read back in that same state.
     */
    public static final String ANONYMOUS_USER = "anonymous_user";

    public CommentDraftManager(Context context) {
        super(context);
    }

    /**
     * Returns null when the session cannot supply the DAO. The callers invoke getDao() inside try
     * blocks, so the resulting NullPointerException is caught there.
     */
    @Override
    public HXCommentDraftDao getDao() {
        try {
            return getDaoSession().getHXCommentDraftDao();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * insertOrReplace means saving a draft whose key already exists overwrites the previous
     * content instead of failing.
     */
    public void insertDraft(@NonNull CommentDraft draft) {
        try {
            getDao().insertOrReplace(draft);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the draft stored under the current user's key is removed. A draft saved before the user
     * id changed keeps its old key and stays in place.
     */
    public void deleteDraft(@NonNull String targetId, @Nullable String replyId, int type) {
        try {
            String userId = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER;
            }
            String key = DraftKeyGenerator.getInstance().buildKey(userId, targetId, replyId, type);
            QueryBuilder<CommentDraft> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(HXCommentDraftDao.Properties.Id.eq(key));
            List<CommentDraft> result = queryBuilder.list();
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(result)) {
                getDao().deleteInTx(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try block of its own, but insertDraft catches storage failures. Example:
     * uid "u1", target "t", no reply id and type 2 are saved under the key "u1_t__2".
     */
    public void addDraft(@NonNull String targetId, @Nullable String replyId, int type, @NonNull String content) {
        String userId = UserManager.getInstance().getUid();
        if (TextUtils.isEmpty(userId)) {
            userId = ANONYMOUS_USER;
        }
        CommentDraft draft = new CommentDraft(userId, targetId, replyId, type, content);
        insertDraft(draft);
    }

    /**
     * Returns the content of the first row whose Id equals the rebuilt key. It returns null when
     * there is no match, when the row is null, or when any step throws.
     */
    @Nullable
    public String getDraftContent(@NonNull String targetId, @Nullable String replyId, int type) {
        try {
            String userId = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER;
            }
            String key = DraftKeyGenerator.getInstance().buildKey(userId, targetId, replyId, type);
            QueryBuilder<CommentDraft> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(HXCommentDraftDao.Properties.Id.eq(key));
            List<CommentDraft> result = queryBuilder.list();
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(result)) {
                CommentDraft draft = result.get(0);
                if (draft != null) {
                    return draft.getContent();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Clears the drafts of every user, not only the current one.
     */
    public void deleteAllDrafts() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
