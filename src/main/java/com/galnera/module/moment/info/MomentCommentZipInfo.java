/*
 * Bundles up to three network responses for a moment's comment area (hot comments, newest comments
 * and a ranked user list) and exposes each one as a plain list. Each getter walks the response,
 * its body, the data and the list in turn. It returns null instead of an empty list when any link
 * is missing, so callers need only one null check. The two-argument constructor leaves the ranking
 * response null, and getRankTopRankMember then returns null.
 */
package com.galnera.module.moment.info;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentZipInfo extends BaseModel {

    public Response<HttpResponse<MomentCommentModel>> hotComment;
    public Response<HttpResponse<MomentCommentModel>> newComment;
    /**
     * Private and read only through getRankTopRankMember, which applies the null and empty checks.
     */
    private Response<HttpResponse<ArrayList<User>>> mRankTopRankMember;

    public MomentCommentZipInfo(Response<HttpResponse<MomentCommentModel>> hotComment, Response<HttpResponse<MomentCommentModel>> newComment, Response<HttpResponse<ArrayList<User>>> rankMember) {
        this.hotComment = hotComment;
        this.newComment = newComment;
        mRankTopRankMember = rankMember;
    }

    public MomentCommentZipInfo(Response<HttpResponse<MomentCommentModel>> hotComment, Response<HttpResponse<MomentCommentModel>> newComment) {
        this.hotComment = hotComment;
        this.newComment = newComment;
    }

    /**
     * ObjectUtils.isEmpty also treats an empty list as absent, so an empty ranking gives null, not
     * an empty list.
     */
    public ArrayList<User> getRankTopRankMember() {
        if (mRankTopRankMember != null && mRankTopRankMember.body() != null && !ObjectUtils.isEmpty(mRankTopRankMember.body().data)) {
            return mRankTopRankMember.body().data;
        }
        return null;
    }

    /**
     * True only when every link down to datalist is non-null and the list has at least one entry.
     * getHotCommentList relies on this to dereference the whole chain without checking again.
     */
    private boolean hotCommentValid() {
        return hotComment != null
                && hotComment.body() != null
                && hotComment.body().data != null
                && hotComment.body().data.datalist != null
                && hotComment.body().data.datalist.size() > 0;
    }

    private boolean newCommentValid() {
        return newComment != null
                && newComment.body() != null
                && newComment.body().data != null
                && newComment.body().data.datalist != null
                && newComment.body().data.datalist.size() > 0;
    }

    /**
     * Returns null for both a missing and an empty hot list, never an empty list.
     */
    public List<MomentDetailCommentInfo> getHotCommentList() {
        return hotCommentValid() ? hotComment.body().data.datalist : null;
    }

    public List<MomentDetailCommentInfo> getNewCommentList() {
        return newCommentValid() ? newComment.body().data.datalist : null;
    }
}
