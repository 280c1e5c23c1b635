/*
 * Shows a paged discussion list for one extra event and group inside a multi-state layout. The
 * arguments give the event title, the group id and whether the host supplies the first page; if it
 * doesn't, onViewCreated fetches page 1 itself. Each page, whether fetched or passed to
 * showDiscussData, goes through loadData. loadData adds a summary header on page 1, drops comments
 * already added locally, moves two timestamp cursors and the page counter, and drives the
 * adapter's load-more state. Comment add and remove events for the same group patch the list in
 * place, and the ids of added comments are kept so later pages don't show them twice.
 */
package com.galnera.module.extrav3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.extra.ExtraTimeUtils;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extra.model.ExtraDataRepo;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.module.extrav3.adapter.ExtraDiscussAdapter;
import com.galnera.module.extrav3.bean.DiscussContent;
import com.galnera.utils.Check;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 讨论列表 Fragment
 */
public class DiscussFragment extends BaseExtraFragment {

    /**
     * The view binder fills both fields after inflation and sets them back to null on unbind, so
     * code that runs late checks them for null.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRvDiscuss;

    private ExtraDiscussAdapter mAdapter;
    /**
     * Maps the comment_id of each comment posted while this screen was open to its text; loadData
     * checks only whether a key is present, to drop server rows already shown locally.
     */
    private HashMap<String, String> mPublishDiscussMap = new HashMap<>();
    private ExtraTitle mExtraTitle;
    /**
     * Read from the title in parseArguments and stamped on every summary, discussion row and
     * locally added comment.
     */
    private boolean mIsNormalStyle = true;
    /**
     * The next page to request. A refresh resets it to 1, and loadData advances it only after a
     * page adds rows, so 1 also marks the first page for the summary header and the time display.
     */
    private int mCurrentPage = 1;
    /**
     * After setExtraDataLine runs, at most one of these two cursors is non-zero, depending on
     * whether the last row of the latest page was pinned.
     */
    private long mForumLastDateline; //非置顶数据最后的时间戳标识
    private long mTopForumLastDateline; //最后一条置顶数据的时间戳标识
    private String mGroupId;
    /**
     * When true, the host passes the first page through showDiscussData and no initial request is
     * made.
     */
    private boolean mHasData;
    /**
     * Set on every dark-mode switch and cleared only through setOnDarkModeChange.
     */
    private boolean mOnDarkModeChange;

    /**
     * The title, the has-data flag and the group id go under fixed keys, and parseArguments reads
     * them back with the matching getters.
     */
    public static DiscussFragment newInstance(ExtraTitle extraTitle, boolean hasData, String groupId) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", extraTitle);
        args.putSerializable("com.galnera.arg_boolean", hasData);
        args.putSerializable("com.galnera.arg_string", groupId);
        DiscussFragment fragment = new DiscussFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discuss;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();
        mAlreadyInitialize = true;
        // With preloaded data the fragment waits for showDiscussData instead of requesting page 1
        // itself.
        if (!mHasData) {
            fetchDiscussPageData(true);
        }
    }

    private void parseArguments() {
        // Without arguments every field keeps its default: there is no title, so
        // fetchDiscussPageData returns at once, and the normal style stays on.
        if (getArguments() == null) {
            return;
        }
        mExtraTitle = (ExtraTitle) getArguments().getSerializable("com.galnera.arg_data");
        mGroupId = getArguments().getString("com.galnera.arg_string");
        mHasData = getArguments().getBoolean("com.galnera.arg_boolean");
        if (mExtraTitle != null) {
            mIsNormalStyle = mExtraTitle.isNormalStyle();
        }
    }

    private void setupViews() {
        mAdapter = new ExtraDiscussAdapter();
        mRvDiscuss.setAdapter(mAdapter);
        // With item animations off, rows that events or paging add or remove appear and vanish
        // without animating.
        mRvDiscuss.setItemAnimator(null);
        // Near the end of the list the adapter asks for more; offline, it is marked failed at once
        // with no request sent, so the user can retry.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkUtils.isConnected()) {
                fetchDiscussPageData(false);
            } else {
                mAdapter.loadMoreFail();
            }
        }, mRvDiscuss);
        LoadMoreEndView bottomLineLoadMoreView = new LoadMoreEndView();
        mAdapter.setLoadMoreView(bottomLineLoadMoreView);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // A new comment is appended to the end of the list only if its group matches this one and
        // a user is logged in.
        if ("com.galnera.actions_add_comment_success".equals(event.getAction())) { //评论
            Bundle bundle = event.getBundle();
            BaseModel baseModel = (BaseModel) bundle.getSerializable("com.galnera.arg_data");
            if (mAdapter == null) {
                return;
            }
            if (baseModel instanceof CommentEventBusInfo) {
                CommentEventBusInfo commentEventBusInfo = (CommentEventBusInfo) baseModel;
                if (TextUtils.isEmpty(mGroupId)) {
                    return;
                }
                if (!commentEventBusInfo.groupId.equals(mGroupId)) {
                    return;
                }
                User currentUser = UserManager.getInstance().getUser();
                if (currentUser == null) {
                    return;
                }
                // The row is built locally from the event and the current user, with zero votes
                // and the send time hidden, rather than by reloading the list.
                ExtraDiscuss extraDiscuss = new ExtraDiscuss();
                extraDiscuss.forum_item_type = "1";
                extraDiscuss.isShowSendTime = false;
                extraDiscuss.agree_num = String.valueOf(0);
                extraDiscuss.disagree_num = String.valueOf(0);
                extraDiscuss.content = commentEventBusInfo.mContent;
                extraDiscuss.comment_id = String.valueOf(commentEventBusInfo.commentId);
                extraDiscuss.user_info = currentUser;
                extraDiscuss.user_info.yijuhua = null;
                extraDiscuss.isNormalStyle = mIsNormalStyle;
                extraDiscuss.groupId = mGroupId;
                //去掉头像地址中的图片处理参数
                if (!TextUtils.isEmpty(extraDiscuss.user_info.avatar) && extraDiscuss.user_info.avatar.contains("imageView2")) {
                    // Cuts the avatar at the '?' before imageView2, so 'a.jpg?imageView2/1/w/80'
                    // becomes 'a.jpg'; if imageView2 has no '?' in front, indexOf gives -1 and the
                    // address stays as it is.
                    int index = extraDiscuss.user_info.avatar.indexOf("?" + "imageView2");
                    if (index >= 0) {
                        extraDiscuss.user_info.avatar = extraDiscuss.user_info.avatar.substring(0, index);
                    }
                }
                List<ExtraDiscuss> discussList = new ArrayList<>();
                discussList.add(extraDiscuss);
                mAdapter.addData(discussList);
                //记录自己发布的评论，加载列表时去重
                mPublishDiscussMap.put(extraDiscuss.comment_id, extraDiscuss.content);

                // Waits 600 ms, then scrolls to the new last row; the checks cover the view or
                // adapter being gone by then.
                new Handler().postDelayed(() -> {
                    if (mRvDiscuss != null && (mAdapter != null && mAdapter.getData().size() > 0)) {
                        mRvDiscuss.scrollToPosition(mAdapter.getData().size() - 1);
                    }
                }, 600);
            }
            // Runs for any payload once the action matches, switching an empty or other state back
            // to the list.
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            }
        } else if ("com.galnera.actions_comment_remove_success".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            BaseModel baseModel = (BaseModel) bundle.getSerializable("com.galnera.arg_data");
            if (mAdapter == null) {
                return;
            }
            if (baseModel instanceof CommentRemoveEventBusInfo) {
                CommentRemoveEventBusInfo commentRemoveEventBusInfo = (CommentRemoveEventBusInfo) baseModel;
                if (TextUtils.isEmpty(mGroupId)) {
                    return;
                }
                if (!commentRemoveEventBusInfo.groupId.equals(mGroupId)) {
                    return;
                }

                if (TextUtils.isEmpty(commentRemoveEventBusInfo.commentId)) {
                    return;
                }
                // Only type 0 removals touch this list; other types reach just the empty-state
                // check below.
                if (commentRemoveEventBusInfo.mType == 0) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        BaseMultiItemModel baseMultiItemModel = mAdapter.getData().get(i);
                        if (baseMultiItemModel instanceof ExtraDiscuss) {
                            ExtraDiscuss extraDiscuss = (ExtraDiscuss) baseMultiItemModel;
                            if (!TextUtils.isEmpty(extraDiscuss.comment_id) && extraDiscuss.comment_id.equals(commentRemoveEventBusInfo.commentId)) {
                                mAdapter.remove(i);
                            }
                        }
                    }
                }
                //如果数据为空
                if (mMultiStateLayout != null && ObjectUtils.isEmpty(mAdapter.getData())) {
                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                }
            }
        }
    }

    /**
     * Scrolls so that the first discussion row with a matching forum_item_id sits at the top. A
     * different group does nothing. If no row matches, position stays 0 and the list scrolls to
     * the first row. The layout manager is cast to LinearLayoutManager, so the list must use one.
     */
    public void handleRvPosition(String groupId, String forumItemId) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(forumItemId)) {
            return;
        }
        if (!groupId.equals(mGroupId)) {
            return;
        }
        if (mAdapter == null || mAdapter.getData().size() == 0) {
            return;
        }
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseMultiItemModel baseMultiItemModel = mAdapter.getData().get(i);
            if (baseMultiItemModel instanceof ExtraDiscuss) {
                ExtraDiscuss extraDiscuss = (ExtraDiscuss) baseMultiItemModel;
                String discussForumItemId = extraDiscuss.forum_item_id;
                if (!TextUtils.isEmpty(discussForumItemId) && extraDiscuss.forum_item_id.equals(forumItemId)) {
                    position = i;
                    break;
                }
            }
        }
        if (mRvDiscuss != null && mRvDiscuss.getLayoutManager() != null) {
            ((LinearLayoutManager) mRvDiscuss.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Without a title there is nothing to request. A refresh sets the page number back to 1 before
     * the request, and both cursors are sent as they are.
     */
    private void fetchDiscussPageData(boolean isRefresh) {
        if (mExtraTitle == null) {
            return;
        }
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The subscription is dropped when the fragment's view is destroyed, so results that
        // arrive later aren't delivered.
        new ExtraDataRepo()
                .fetchTabContentData(mExtraTitle.event_id, 3, mCurrentPage, mGroupId, mTopForumLastDateline, mForumLastDateline)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ExtraResponse.ExtraViewPointData>>>(true) {

                    @Override
                    public void onNext(Response<HttpResponse<ExtraResponse.ExtraViewPointData>> response) {
                        // A successful response with no data does nothing and leaves load-more as
                        // it was; an unsuccessful body marks load-more failed so it can be
                        // retried.
                        if (response != null && response.body() != null && response.body().success) {
                            ExtraResponse.ExtraViewPointData extraData = response.body().data;
                            if (extraData == null) {
                                return;
                            }
                            loadData(extraData.summary, extraData.datalist);
                        } else if (mAdapter != null) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mAdapter != null) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Fetched and preloaded pages both come here. The summary goes in above the rows, and the
     * cursors are taken from the page's last row before the rows are appended.
     */
    private void loadData(String summary, List<ExtraDiscuss> dataList) {
        if (mAdapter == null) {
            return;
        }
        if (mCurrentPage == 1 && !TextUtils.isEmpty(summary)) { // 第一页显示简介数据
            List<DiscussContent> discussContentList = new ArrayList<>();
            discussContentList.add(new DiscussContent(summary, mIsNormalStyle));
            mAdapter.addData(discussContentList);
        }
        if (ObjectUtils.isEmpty(dataList)) { // 没有更多数据了
            // An empty page ends paging. If nothing at all is shown, not even a summary, the
            // layout switches to the empty state.
            mAdapter.loadMoreEnd();
            if (mAdapter.getData().size() == 0 && mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            }
        } else {
            // Drops server rows the user already sees as locally added comments, and i-- re-checks
            // the same index after a removal. For ids [a, b, c] with b posted locally, b is
            // removed at index 1, and c, now at index 1, is checked next.
            if (mPublishDiscussMap != null && mPublishDiscussMap.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (mPublishDiscussMap.get(dataList.get(i).comment_id) != null) {
                        dataList.remove(i);
                        i--;
                    }
                }
            }

            // If every row on the page was a local comment, paging ends here and neither the page
            // number nor the cursors move.
            if (dataList.size() == 0) {
                //如果是我们自己发布的数据
                mAdapter.loadMoreEnd();
                return;
            }
            setExtraDataLine(dataList);
            for (ExtraDiscuss item : dataList) {
                item.isNormalStyle = mIsNormalStyle;
                // Each row gets the event id, the comment-closed flag, the style and the group id
                // from this fragment, so the adapter can render it and act on it.
                item.event_id = mExtraTitle == null ? "" : mExtraTitle.event_id;
                item.isCloseComment = mExtraTitle != null && mExtraTitle.isExtraCloseComment();
                item.groupId = mGroupId;
            }
            // Time labels are worked out over the whole page, with a flag saying whether it is the
            // first page.
            ExtraTimeUtils.calculationExtraTimeShowStatus(dataList, mCurrentPage == 1);
            mAdapter.addData(dataList);
            mAdapter.loadMoreComplete();
            // Advanced only after rows were added, so a failed or empty request asks for the same
            // page again.
            ++mCurrentPage;
        }
    }

    /**
     * Takes one cursor from the page's last row and zeroes the other. If that row is pinned with
     * publish_time 500, the top cursor becomes 500 and the normal cursor 0; otherwise it is the
     * other way round.
     */
    private void setExtraDataLine(List<ExtraDiscuss> list) {//记录非置顶数据的最后时间和置顶的最后一条数据的时间
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        ExtraDiscuss extraDiscuss = list.get(list.size() - 1);
        if (extraDiscuss == null) {
            return;
        }
        if (extraDiscuss.is_top) {
            mTopForumLastDateline = extraDiscuss.publish_time;
            mForumLastDateline = 0;
        } else {
            mForumLastDateline = extraDiscuss.publish_time;
            mTopForumLastDateline = 0;
        }
    }

    public boolean isDarkModeChange() {
        return mOnDarkModeChange;
    }

    public void setOnDarkModeChange(boolean onDarkModeChange) {
        mOnDarkModeChange = onDarkModeChange;
    }

    /**
     * Sets the flag, then passes the list's view pool and the adapter to ViewUtils, so rows are
     * drawn again for the new mode.
     */
    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        mOnDarkModeChange = true;
        ViewUtils.clearRecycledViewPool(mRvDiscuss);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }

    /**
     * Preloaded data from the base class takes the same loadData path; an empty list is skipped
     * entirely, summary included.
     */
    @Override
    void showDiscussData(List<ExtraDiscuss> extraDiscussList, String summary) {
        super.showDiscussData(extraDiscussList, summary);
        if (Check.isNotEmpty(extraDiscussList)) {
            loadData(summary, extraDiscussList);
        }
    }
}
