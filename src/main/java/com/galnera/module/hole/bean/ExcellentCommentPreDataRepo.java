/*
 * Process-wide holder that fetches the comment ranking, flattens it into display rows for the home
 * list and keeps the latest result in memory. fetchCommentList clears the stored state and
 * requests rank type 1 through HodorDataRepo. On a usable response, buildData replaces the list,
 * user rank and share info; an empty response or an error leaves them cleared. Callers read the
 * cached results afterwards through the getters, which answer only for type 1 and return null for
 * every other type.
 */
package com.galnera.module.hole.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.share.HxShareInfo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 预处理评论列表数据, 方便首页列表显示
 *
 */
public class ExcellentCommentPreDataRepo extends BaseModel {

    /**
     * Day-rank results kept between a fetch and its display; they stay null until a fetch succeeds
     * and go back to null on each new fetch.
     */
    private ExcellentCommentWrapper.UserRank mDayUserRank;
    private HxShareInfo mDayShareInfo;
    private ExcellentCommentWrapper.UserRank mWeekUserRank;
    private HxShareInfo mWeekShareInfo;

    /**
     * The lists are created once and changed in place, so a reference returned by getDataByType
     * sees later clears and refills.
     */
    private ArrayList<ExcellentComment> mDayExcellentCommentList  = new ArrayList<>();
    private ArrayList<ExcellentComment> mWeekExcellentCommentList = new ArrayList<>();

    private ExcellentCommentPreDataRepo() {
    }

    /**
     * Holder-class singleton: INSTANCE is built when the nested class is first loaded, which
     * happens on the first getInstance call.
     */
    public static ExcellentCommentPreDataRepo getInstance() {
        return ExcellentCommentDataRepoHolder.INSTANCE;
    }

    public void fetchCommentList() {
        // 1: 日榜
        fetchCommentList(1);
    }

    private void fetchCommentList(final int itemType) {
        // Clearing before the request means readers see an empty list and null rank data while the
        // request is in flight.
        clearDataByType(itemType);
        Observable<Response<HttpResponse<ExcellentCommentWrapper>>> rankDay = HodorDataRepo
                .newInstance()
                .fetchCommentList(itemType);

        rankDay.subscribe(new ResponseSubscriber<Response<HttpResponse<ExcellentCommentWrapper>>>(true) {
            @Override
            public void onNext(Response<HttpResponse<ExcellentCommentWrapper>> response) {
                // The response counts as usable only when the response, its body and its data are
                // all present; otherwise the day state is cleared again.
                if (response != null && response.body() != null && response.body().data != null) {
                    buildData(itemType, response);
                } else {
                    clearDataByType(itemType);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs before the day state is wiped.
                super.onError(e);
                clearDataByType(itemType);
            }
        });
    }

    private void clearDataByType(int itemType) {
        if (itemType == 1) {
            mDayUserRank = null;
            mDayShareInfo = null;
            mDayExcellentCommentList.clear();
        }
    }

    /**
     * Returns the live backing list rather than a copy; any type other than 1 yields null.
     */
    public List<ExcellentComment> getDataByType(int itemType) {
        if (itemType == 1) {
            return mDayExcellentCommentList;
        } else {
            return null;
        }
    }

    public ExcellentCommentWrapper.UserRank getUserRankByType(int itemType) {
        if (itemType == 1) {
            return mDayUserRank;
        } else {
            return null;
        }
    }

    public HxShareInfo getShareInfoByType(int itemType) {
        if (itemType == 1) {
            return mDayShareInfo;
        } else {
            return null;
        }
    }

    /**
     * Builds rows in a fixed order: the current section (a WAIT row if time_limit is set, else an
     * EMPTY row or the numbered latest entries), then a TITLE row marked last, then the previous
     * section (EMPTY, or the numbered last_rank entries marked last), then a DESC row. For
     * example, 2 latest and 3 last entries give NORMAL 1, NORMAL 2, TITLE, NORMAL 1 to 3 and DESC,
     * which is 7 rows.
     */
    private void buildData(int itemType, Response<HttpResponse<ExcellentCommentWrapper>> response) {
        List<ExcellentComment> excellentCommentList = new ArrayList<>();
        ExcellentCommentWrapper data = response.body().data;

        List<ExcellentComment> latestExcellentComment = data.latest_rank;
        // A non-empty time_limit takes priority: latest_rank is then ignored and the time_limit
        // text is shown in a single WAIT row.
        if (ObjectUtils.isEmpty(data.time_limit)) {
            if (ObjectUtils.isEmpty(latestExcellentComment)) {
                ExcellentComment empty = new ExcellentComment();
                empty.type = ExcellentComment.EMPTY;
                empty.rank_type = itemType;
                excellentCommentList.add(empty);
            } else {
                int top = 0;
                for (ExcellentComment comment : latestExcellentComment) {
                    // Pre-increment numbers the entries from 1 in server order; getTopString and
                    // getColorRes read this value.
                    comment.top = ++top;
                    comment.rank_type = itemType;
                    comment.type = ExcellentComment.NORMAL;
                }
                excellentCommentList.addAll(latestExcellentComment);
            }
        } else {
            ExcellentComment wait = new ExcellentComment();
            wait.type = ExcellentComment.WAIT;
            wait.waitText = data.time_limit;
            wait.rank_type = itemType;
            excellentCommentList.add(wait);
        }

        ExcellentComment yesterday = new ExcellentComment();
        yesterday.type = ExcellentComment.TITLE;
        yesterday.rank_type = itemType;
        yesterday.last = true;
        excellentCommentList.add(yesterday);

        List<ExcellentComment> lastExcellentComment = data.last_rank;
        if (ObjectUtils.isEmpty(lastExcellentComment)) {
            ExcellentComment empty = new ExcellentComment();
            empty.type = ExcellentComment.EMPTY;
            empty.rank_type = itemType;
            excellentCommentList.add(empty);
        } else {
            int top = 0;
            for (ExcellentComment comment : lastExcellentComment) {
                comment.last = true;
                comment.top = ++top;
                comment.rank_type = itemType;
                comment.type = ExcellentComment.NORMAL;
            }
            excellentCommentList.addAll(lastExcellentComment);
        }

        ExcellentComment desc = new ExcellentComment();
        desc.type = ExcellentComment.DESC;
        desc.rank_type = itemType;
        excellentCommentList.add(desc);

        // Only type 1 is stored, and the list is cleared and refilled rather than replaced, so
        // references handed out earlier stay current.
        if (itemType == 1) {
            mDayExcellentCommentList.clear();
            mDayExcellentCommentList.addAll(excellentCommentList);
            mDayUserRank = data.user_rank;
            mDayShareInfo = data.share_info;
        }
    }

    private static class ExcellentCommentDataRepoHolder {
        private static ExcellentCommentPreDataRepo INSTANCE = new ExcellentCommentPreDataRepo();
    }
}
