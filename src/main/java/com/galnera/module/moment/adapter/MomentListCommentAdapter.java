/*
 * Shows the comments of one moment as a list that takes new comments at the top and drops them by
 * comment id. The setters store context shared by every row: object id, author id, moment, bundle,
 * origin and object type. convert passes all of it to each row holder before binding that row's
 * comment. Because no setter refreshes the list, values set after rows are bound only reach a row
 * when it is next bound.
 */
package com.galnera.module.moment.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.moment.holder.MomentListCommentViewHolder;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentSingleCommentInfo;

import java.util.List;

public class MomentListCommentAdapter extends BaseQuickAdapter<MomentSingleCommentInfo, MomentListCommentViewHolder> {

    private String mObjectId;
    private String mAuthorId;
    private Moment mMoment;
    private String origin;
    private int mObjectType;
    private Bundle mBundle;

    public MomentListCommentAdapter() {
        super(R.layout.item_moment_list_comment);
    }

    public void setMoment(Moment singleMoment) {
        this.mMoment = singleMoment;
    }

    @Override
    protected void convert(MomentListCommentViewHolder helper, MomentSingleCommentInfo item) {
        // Every row gets the same adapter-wide values, so each row must be given them again on
        // every bind.
        helper.setObjectId(mObjectId);
        helper.setAuthorId(mAuthorId);
        helper.setMoment(mMoment);
        helper.setBundle(mBundle);
        helper.setOrigin(origin);
        helper.setObjectType(mObjectType);
        helper.bind(item);
    }

    /**
     * Notifies only when there was something to remove, which avoids a redraw on an already empty
     * list.
     */
    public void clear() {
        if (getData().size() > 0) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    public void setObjectId(String objectId) {
        this.mObjectId = objectId;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }


    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void addComment(String objectId, String id, String uid, String username, String content, String timStamp, String avatar, String isVip) {
        MomentSingleCommentInfo momentNewCommentInfoList = new MomentSingleCommentInfo();
        // The new entry is filled only from the comment fields passed to addNewsComment.
        momentNewCommentInfoList.addNewsComment(id, uid, username, content, timStamp, avatar);
        // Index 0 puts the newest comment first, and addData refreshes the rows itself.
        this.addData(0, momentNewCommentInfoList);
    }

    public void removeComment(String objectId, String id) {
        for (MomentSingleCommentInfo item : getData()) {
            if (!TextUtils.isEmpty(item.comment_id) && item.comment_id.equals(id)) {
                // The break ends the loop right after the removal, so the iterator is never
                // advanced over the changed list, and only the first match is removed.
                getData().remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setObjectType(int objectType) {
        this.mObjectType = objectType;
    }

    public MomentSingleCommentInfo selectCommentByCommentId(String commentId) {
        List<MomentSingleCommentInfo> momentListInfoList = this.getData();
        for (MomentSingleCommentInfo momentNewCommentInfo : momentListInfoList) {
            // An empty or null commentId never matches, so the search returns null. Null rows are
            // skipped, and the first row whose comment_id matches is returned.
            if (!TextUtils.isEmpty(commentId) && momentNewCommentInfo != null && commentId.equals(momentNewCommentInfo.comment_id)) {
                return momentNewCommentInfo;
            }
        }
        return null;
    }
}
