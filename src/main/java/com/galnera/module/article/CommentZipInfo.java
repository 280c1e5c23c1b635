/*
 * Combines hot and new comment responses, plus a ranking-member response in the three-argument
 * form, into one model for a comment screen. Both constructors store the responses and then copy
 * each usable comment array into an ArrayList, so the hot and new lists are computed only once. A
 * response counts as usable only when the response, body, data and datalist are all non-null and
 * the array is not empty; otherwise its list is null. getAllComment instead reads the responses
 * directly and joins new and hot comments.
 */
package com.galnera.module.article;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentZipInfo extends BaseModel {
    public Response<HttpResponse<CommentList>> hotComment;
    public Response<HttpResponse<CommentList>> newComment;
    /**
     * These lists are filled only in the constructors; assigning hotComment or newComment
     * afterwards does not update them.
     */
    public List<CommentItem> mHotCommentList;
    public List<CommentItem> mNewCommentList;

    /**
     * Set only by the three-argument constructor; with the two-argument one it stays null and
     * getRankTopRankMember returns null.
     */
    private Response<HttpResponse<ArrayList<User>>> mRankTopRankMember;


    public CommentZipInfo(Response<HttpResponse<CommentList>> hotComment,
                          Response<HttpResponse<CommentList>> newComment) {
        this.hotComment = hotComment;
        this.newComment = newComment;
        mHotCommentList = transformHotCommentList();
        mNewCommentList = transformNewCommentList();
    }


    public CommentZipInfo(Response<HttpResponse<CommentList>> hotComment,
                          Response<HttpResponse<CommentList>> newComment,
                          Response<HttpResponse<ArrayList<User>>> rankTopRankMember) {
        this.hotComment = hotComment;
        this.newComment = newComment;
        this.mRankTopRankMember = rankTopRankMember;
        // The responses must be assigned before these calls, because the transform methods read
        // those fields.
        mHotCommentList = transformHotCommentList();
        mNewCommentList = transformNewCommentList();
    }

    public List<CommentItem> getAllComment() {
        List<CommentItem> commentList = new ArrayList<>();
        // New comments come before hot ones: for example, 2 new and 3 hot give 5 items, with the
        // new comments at positions 0–1.
        if (newComment != null
                && newComment.body() != null
                && newComment.body().data != null
                && newComment.body().data.datalist != null
                && newComment.body().data.datalist.length > 0) {
            commentList.addAll(Arrays.asList(newComment.body().data.datalist));
        }
        if (hotComment != null
                && hotComment.body() != null
                && hotComment.body().data != null
                && hotComment.body().data.datalist != null
                && hotComment.body().data.datalist.length > 0) {
            commentList.addAll(Arrays.asList(hotComment.body().data.datalist));
        }
        // This returns an empty list, never null, when neither response is usable.
        return commentList;
    }

    public List<CommentItem> getHotCommentList() {
        return mHotCommentList;
    }

    public List<CommentItem> getNewCommentList() {
        return mNewCommentList;
    }

    /**
     * Returns data only when the response and its body are non-null and ObjectUtils.isEmpty returns false for
     * data. Otherwise it returns null.
     */
    public ArrayList<User> getRankTopRankMember() {
        return mRankTopRankMember != null
                && mRankTopRankMember.body() != null
                && !ObjectUtils.isEmpty(mRankTopRankMember.body().data) ? mRankTopRankMember.body().data : null;
    }

    public boolean hotCommentValid() {
        return hotComment != null
                && hotComment.body() != null
                && hotComment.body().data != null
                && hotComment.body().data.datalist != null
                && hotComment.body().data.datalist.length > 0;

    }

    public boolean newCommentValid() {
        return newComment != null
                && newComment.body() != null
                && newComment.body().data != null
                && newComment.body().data.datalist != null
                && newComment.body().data.datalist.length > 0;
    }

    public List<CommentItem> transformHotCommentList() {
        // Arrays.asList is fixed-size and backed by the array, so copying it into an ArrayList
        // gives a list that can grow and does not write through to the response.
        return hotCommentValid() ? new ArrayList<>(Arrays.asList(hotComment.body().data.datalist)) : null;
    }

    public List<CommentItem> transformNewCommentList() {
        return newCommentValid() ? new ArrayList<>(Arrays.asList(newComment.body().data.datalist)) : null;
    }

    /**
     * The ranking-member response does not count: valid is false when only that response has data.
     */
    public boolean valid() {
        return hotCommentValid() || newCommentValid();
    }
}
