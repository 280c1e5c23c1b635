/*
 * Binds the replies of one comment into rows. The setters store context that every row shares: the
 * comment id, the parameters, the parent adapter, the origin and the article. convert passes all
 * of it to the holder before bind, so the setters must run before the list binds for the rows to
 * see it.
 */
package com.galnera.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommentItem;
import com.galnera.module.article.comment.ChildCommentViewHolder;

/**
 * Replies shown under one article comment. Each row gets the list's origin, parameters, parent
 * adapter and article before it binds; a reply without a parent id takes the comment's id.
 */
public class ChildCommentAdapter extends BaseQuickAdapter<CommentItem.ReplyComment, ChildCommentViewHolder> {

    /**
     * Used only to fill in replies that arrive without a parent_comment_id.
     */
    private String mCommentId;
    private CommentAdapter.ParamsEntity mParams;
    private CommentAdapter mParentAdapter;
    private String mFrom;
    private ArticleContent mArticleContent;

    public ChildCommentAdapter() {
        super(R.layout.item_article_detail_child_comment);
    }

    public void setCommentId(String commentId) {
        mCommentId = commentId;
    }

    public void addParams(CommentAdapter.ParamsEntity params) {
        mParams = params;
    }

    public void addParentAdapter(CommentAdapter adapter) {
        mParentAdapter = adapter;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setArticleContent(ArticleContent articleContent) {
        mArticleContent = articleContent;
    }

    @Override
    protected void convert(ChildCommentViewHolder helper, CommentItem.ReplyComment item) {
        if (TextUtils.isEmpty(item.parent_comment_id)) {
            // Writes into the reply item itself, so the filled-in id stays on the data after
            // binding.
            item.parent_comment_id = mCommentId;
        }
        helper.setFrom(mFrom);
        helper.addParams(mParams);
        helper.addParentAdapter(mParentAdapter);
        helper.setArticleContent(mArticleContent);
        helper.bind(item);
    }
}
