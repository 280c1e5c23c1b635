/*
 * Lists the user's own comments with load-more paging. A highlight position, a highlight comment
 * id and a User are stored on the adapter and passed to every holder before it binds a row.
 * removeComment and updateCommentAgree find rows by comment id and change the list in place.
 */
package com.galnera.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.comment.MyCommentViewHolder;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.User;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

public class MyCommentAdapter extends BaseAdvancedAdapter<CommentItem, MyCommentViewHolder> implements LoadMoreModule {
    /**
     * Empty by default, so no comment id matches it until setHighlightCommentId is called.
     */
    private String highlightCommentId = "";
    /**
     * -1 by default, which is not a valid adapter position.
     */
    private int highlightPosition = -1;
    private User user;

    public MyCommentAdapter() {
        super(R.layout.item_mycomment_list);
    }

    @Override
    protected void convert(@NonNull MyCommentViewHolder holder, CommentItem model) {
        // A null item skips all binding, so a recycled holder keeps what it showed before.
        if (model == null) return;
        super.convert(holder, model);
        // The highlight values and the user go to the holder before setData, so they are already
        // set when setData runs.
        holder.setActionType(highlightPosition);
        holder.setOrigin(highlightCommentId);
        holder.setUser(user);
        holder.setData(model);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }

    public void removeComment(String mCommentId) {
        if (TextUtils.isEmpty(mCommentId)) return;

        // Every item whose comment_id matches is passed to removeAt with its current index.
        for (int index = 0; index < getData().size(); index++) {
            CommentItem item = getData().get(index);
            if (!TextUtils.isEmpty(mCommentId) && mCommentId.equals(item.comment_id)) {
                removeAt(index);
                // removeAt shifts later items down by one, so the index steps back to recheck the
                // same slot. For example, with matches at 2 and 3, removing 2 moves the old item 3
                // into slot 2, and index goes 2 → 1 → 2 to catch it.
                index--;
            }
        }
    }

    /**
     * 点赞或取消点赞
     */
    public void updateCommentAgree(String commentId, boolean isAgree, int agreeNum) {

        if (TextUtils.isEmpty(commentId)) return;

        // Every matching row is updated, not only the first, and each one is redrawn through
        // notifyItemChanged at its own position.
        for (int i = 0; i < getData().size(); i++) {
            CommentItem itemModel = getData().get(i);
            if (itemModel != null && commentId.equals(String.valueOf(itemModel.comment_id))) {
                itemModel.is_agree = isAgree;
                itemModel.agree_num = agreeNum;
                notifyItemChanged(i);
            }
        }
    }
    /**
     * Unlike the update methods, these setters do not notify the adapter. New values reach a row
     * only the next time it is bound.
     */
    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }


    public void setHighlightCommentId(String highlightCommentId) {
        this.highlightCommentId = highlightCommentId;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
