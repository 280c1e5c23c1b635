/*
 * Collects the responses that make up a moment feed (published moments, moments under author
 * review, live entries and subscription updates) plus drafts held in memory, and builds one list
 * from them. Setters fill the wrapper, and getMomentFeed reads it, putting lives first, then
 * drafts, then published moments. When a review feed is present, the published and review lists go
 * through the MomentFeedMergeHelper singleton, whose clearRemainingAuthorCheckFeed runs first
 * while mPullToRefresh is true.
 */
package com.galnera.module.moment.info;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.module.moment.helper.MomentFeedMergeHelper;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MomentFeedWrapper extends BaseModel {

    private final String TAG = "MomentFeedWrapper";

    private Response<HttpResponse<MomentResponse>> moments;
    private Response<HttpResponse<MomentResponse>> authorCheckFeed;
    private Response<HttpResponse<MomentLiveResponse>> lives;
    private Response<HttpResponse<List<MomentSubscribeUserUpdate>>> updateSubscribeUserList;
    private List<Moment> draftData;

    /**
     * Defaults to true, so the merge helper is cleared on each merge unless
     * setPullToRefresh(false) is called first.
     */
    private boolean mPullToRefresh = true;

    public MomentFeedWrapper() {

    }

    public MomentFeedWrapper(Response<HttpResponse<MomentResponse>> moments, Response<HttpResponse<MomentLiveResponse>> lives) {
        this.moments = moments;
        this.lives = lives;
    }

    public void setLives(Response<HttpResponse<MomentLiveResponse>> lives) {
        this.lives = lives;
    }

    public void setMoments(Response<HttpResponse<MomentResponse>> moments) {
        this.moments = moments;
    }

    public void setAuthorCheckFeed(Response<HttpResponse<MomentResponse>> authorCheckFeed) {
        this.authorCheckFeed = authorCheckFeed;
    }

    /**
     * Returns null, not an empty list, for a missing or empty response.
     */
    public List<MomentSubscribeUserUpdate> getSubscribeUserUpdateList() {
        if (updateSubscribeUserList != null && updateSubscribeUserList.body() != null && !ObjectUtils.isEmpty(updateSubscribeUserList.body().data)) {
            return updateSubscribeUserList.body().data;
        }
        return null;
    }

    public void setUpdateSubscribeUserList(Response<HttpResponse<List<MomentSubscribeUserUpdate>>> subscribeUser) {
        this.updateSubscribeUserList = subscribeUser;
    }

    public List<Moment> getAuthorCheckFeed() {
        if (authorCheckFeed != null && authorCheckFeed.body() != null && authorCheckFeed.body().data != null && authorCheckFeed.body().data.datalist != null && authorCheckFeed.body().data.datalist.size() > 0) {
            return authorCheckFeed.body().data.datalist;
        }
        return null;
    }

    public List<Moment> getMomentPublishList() {
        if (moments != null && moments.body() != null && moments.body().data != null && moments.body().data.datalist != null && moments.body().data.datalist.size() > 0) {
            return moments.body().data.datalist;
        }
        return null;
    }

    /**
     * Stamps each live entry with ObjectType.MOMENT_LIVE in place. This changes the objects held
     * in the response, so every call rewrites the same items.
     */
    public List<Moment> getLiveList() {
        if (lives != null && lives.body() != null && lives.body().data != null && lives.body().data.datalist != null && lives.body().data.datalist.size() > 0) {
            for (Moment moment : lives.body().data.datalist) {
                // live
                moment.object_type = ObjectType.MOMENT_LIVE;
            }
            return lives.body().data.datalist;
        }
        return null;
    }

    public void setDraftData(final List<Moment> draftData) {
        this.draftData = draftData;
    }

    /**
     * 整合线上动态，定时发布动态（审核中），草稿动态
     */
    public List<Moment> getMomentFeed() {
        // 20 is only an initial capacity and the list grows as needed.
        List<Moment> feed = new ArrayList<>(20);

        final List<Moment> lives = getLiveList();
        if (lives != null && lives.size() > 0) {
            feed.addAll(lives);
        }

        if (draftData != null && draftData.size() > 0) {
            feed.addAll(draftData);
        }

        // getAuthorCheckFeed also returns null for an empty review list, so an empty review
        // response takes the plain path.
        if (getAuthorCheckFeed() == null) {
            List<Moment> publishList = getMomentPublishList();
            if (publishList != null) {
                feed.addAll(publishList);
            }
        } else {
            mergeAuthorCheckAndPublishFeed(feed);
        }

        return feed;
    }

    private void mergeAuthorCheckAndPublishFeed(List<Moment> feed) {
        final MomentFeedMergeHelper helper = MomentFeedMergeHelper.getInstance();

        // Skipped when the wrapper was marked with setPullToRefresh(false).
        if (mPullToRefresh) {
            helper.clearRemainingAuthorCheckFeed();
        }

        // The helper's result is used when it has entries. Otherwise the published list is added
        // as it is.
        final List<Moment> intersection = helper.merge(getMomentPublishList(), getAuthorCheckFeed());
        if (intersection != null && intersection.size() > 0) {
            feed.addAll(intersection);
        } else {
            feed.addAll(getMomentPublishList());
        }
    }

    /**
     * The flag is read only during merging, so it must be set before getMomentFeed.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }
}
