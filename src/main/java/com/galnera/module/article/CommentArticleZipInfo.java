/*
 * Bundles the responses of three comment requests (hot, new and push) into one model. Each getter
 * first checks its response: the response, its body, the body's data and the datalist array must
 * all be non-null, and the array must have at least one item. When the check passes the getter
 * returns that array; otherwise it returns null. valid reports whether there is anything to show.
 */
package com.galnera.module.article;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.BaseModel;
import com.lzy.okgo.model.Response;

public class CommentArticleZipInfo extends BaseModel {
    public Response<HttpResponse<CommentList>> hotComment;
    public Response<HttpResponse<CommentList>> newComment;
    public Response<HttpResponse<CommentList>> pushComment;

    public CommentArticleZipInfo(Response<HttpResponse<CommentList>> hotComment,
                                 Response<HttpResponse<CommentList>> newComment,
                                 Response<HttpResponse<CommentList>> pushComment) {
        this.hotComment = hotComment;
        this.newComment = newComment;
        this.pushComment = pushComment;
    }

    /**
     * A null at any level or an empty array both count as invalid, so getters never hand back an
     * empty array.
     */
    private boolean hotCommentValid() {
        return hotComment != null
                && hotComment.body() != null
                && hotComment.body().data != null
                && hotComment.body().data.datalist != null
                && hotComment.body().data.datalist.length > 0;

    }

    private boolean newCommentValid() {
        return newComment != null
                && newComment.body() != null
                && newComment.body().data != null
                && newComment.body().data.datalist != null
                && newComment.body().data.datalist.length > 0;
    }

    private boolean pushCommentValid() {
        return pushComment != null
                && pushComment.body() != null
                && pushComment.body().data != null
                && pushComment.body().data.datalist != null
                && pushComment.body().data.datalist.length > 0;
    }

    public CommentItem[] getHotCommentList() {
        // Returns the response's own array, so changes made to it are seen by anything else
        // reading that response.
        return hotCommentValid() ? hotComment.body().data.datalist : null;
    }

    public CommentItem[] getNewCommentList() {
        return newCommentValid() ? newComment.body().data.datalist : null;
    }

    /**
     * Push comments follow the same rule but play no part in valid.
     */
    public CommentItem[] getPushCommentList() {
        return pushCommentValid() ? pushComment.body().data.datalist : null;
    }

    /**
     * pushComment is ignored here: a bundle whose only comments are push comments reports false.
     */
    public boolean valid() {
        return hotCommentValid() || newCommentValid();
    }
}
