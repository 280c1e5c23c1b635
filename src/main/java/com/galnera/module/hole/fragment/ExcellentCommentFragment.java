/*
 * Shows a comment ranking as one flat list inside a parent fragment. fetchRankList requests the
 * data, and buildData turns a good reply into rows in this order: the current section, a title
 * row, the previous section, then a description row. A failed or empty reply becomes a single
 * error row instead. setupViews hands mData to the adapter and returns early while the views are
 * unbound, so onViewCreated calls it again. The title row's index drives the optional jump and the
 * title flag the parent gets during scrolling, and praise or disagree events update matching rows
 * in place.
 */
package com.galnera.module.hole.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.hole.adapter.ExcellentCommentAdapter;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.module.hole.bean.ExcellentCommentWrapper;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ExcellentCommentFragment extends BaseRankFragment {

    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;

    private boolean mOnce;
    /**
     * Stays null until the first fill, and ObjectUtils.isEmpty treats that like an empty list.
     * setData, buildData and onError each clear it and refill it before rendering.
     */
    private List<ExcellentComment> mData;
    /**
     * Created on the first setupViews call that finds both views bound. Its presence also gates
     * the one-time setup of the layout manager, divider and scroll listener.
     */
    private ExcellentCommentAdapter<ExcellentComment> mAdapter;
    /**
     * Read only when jumpToYesterdayOrLastWeek runs, after view creation and after each good
     * fetch, so changing it later has no effect until one of those runs again.
     */
    private boolean mShouldJump;

    public static ExcellentCommentFragment newInstance() {
        ExcellentCommentFragment fragment = new ExcellentCommentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_excellent_comment;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so rows that arrived before the view existed get rendered
        // here. The jump comes second so that the adapter already holds the row it targets.
        setupViews();
        jumpToYesterdayOrLastWeek();
    }

    /**
     * Linear scan for the first row of item type TITLE. It returns 0 both for empty data and when
     * no title exists. buildData always puts a row before the title, so a real title never sits at
     * 0. For example, [N, N, N, TITLE, ...] gives 3.
     */
    private int getTitleViewHolderPosition() {
        if (ObjectUtils.isEmpty(mData)) {
            return 0;
        }
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            if (mData.get(i).getItemType() == ExcellentComment.TITLE) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 是否滚动到昨日随享的位置
     *
     * @param shouldJump
     */
    public void setShouldJump(boolean shouldJump) {
        mShouldJump = shouldJump;
    }

    /**
     * Copies the caller's rows into the fragment's own list and renders them. If this runs before
     * onViewCreated, the render returns early and the rows wait for it. No jump is made here.
     */
    public void setData(List<ExcellentComment> mData) {
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
        this.mData.clear();
        this.mData.addAll(mData);
        setupViews();
    }

    /**
     * A negative offset places the title row's top 10dp above the list's top edge. The method does
     * nothing unless a jump was requested, the rows exist and the layout manager is linear.
     */
    public void jumpToYesterdayOrLastWeek() {
        if (mShouldJump == false) {
            return;
        }
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = getTitleViewHolderPosition();
        ((LinearLayoutManager) mRecyclerView
                .getLayoutManager())
                .scrollToPositionWithOffset(position, -ConvertUtils.dp2px(10));
    }

    /**
     * Shows the loading state first and switches to content only when mData has rows, so with no
     * data the loading view stays visible. Later calls skip the one-time setup and only pass the
     * current rows to the adapter.
     */
    private void setupViews() {
        if (mMultiStateLayout == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (mAdapter == null) {
            mAdapter = new ExcellentCommentAdapter<>(false);
            mRecyclerView.setAdapter(mAdapter);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);

            RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(getContext());
            builder.setColorRes(R.color.tranparnt).setSize(12.0F);
            builder.setStyle(2);
            mRecyclerView.addItemDecoration(builder.build());
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // For example, with the title at index 3, a first fully visible row of 4 gives
                    // true and 2 gives false. When no row is fully visible, the layout manager
                    // reports -1, which gives false.
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (getParentFragment() instanceof HoleNormalFragment) {
                        ((HoleNormalFragment) getParentFragment())
                                .setCommentListTitle(firstVisibleItemPosition > getTitleViewHolderPosition());
                    }
                }
            });
        }
        if (ObjectUtils.isEmpty(mData)) {
            return;
        }
        mAdapter.setNewData(mData);
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    @Override
    public void fetchRankList() {
        // The subscription ends at DESTROY_VIEW. A late reply therefore never reaches buildData,
        // which touches the parent fragment and the views.
        HodorDataRepo.newInstance()
                .fetchCommentList(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ExcellentCommentWrapper>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<ExcellentCommentWrapper>> response) {
                        // buildData reads body().data without checks, so a reply missing any of
                        // these parts is sent to the error row instead.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null) {
                            ExcellentCommentFragment.this.onError();
                            return;
                        }
                        buildData(1, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ExcellentCommentFragment.this.onError();
                    }
                });
    }

    /**
     * Replaces every row with one ERROR row. Because mData is then non-empty, setupViews switches
     * to the content state, so the error appears as a list row.
     */
    private void onError() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        ExcellentComment e = new ExcellentComment();
        e.type = ExcellentComment.ERROR;
        mData.add(e);
        setupViews();
    }

    /**
     * The parent, when it is a HoleNormalFragment, receives the user rank, and receives the share
     * info only when typeTag is 1. Every entry and synthetic row carries typeTag in rank_type.
     */
    private void buildData(int typeTag, Response<HttpResponse<ExcellentCommentWrapper>> response) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        ExcellentCommentWrapper rankWrapper = response.body().data;

        if (getParentFragment() instanceof HoleNormalFragment) {
            HoleNormalFragment fragment = (HoleNormalFragment) getParentFragment();
            if (typeTag == 1) {
                fragment.setDayShareInfo(rankWrapper.share_info);
            }
            fragment.setUserRank(rankWrapper.user_rank);
        }

        // A non-empty time_limit replaces the whole current section with one WAIT row holding that
        // text. Otherwise the current entries are listed, or one EMPTY row when there are none.
        List<ExcellentComment> currList = rankWrapper.latest_rank;
        //今天的数据还没有查到

        if (ObjectUtils.isEmpty(rankWrapper.time_limit)) {
            //没有用户的数据
            if (ObjectUtils.isEmpty(currList)) {
                ExcellentComment e = new ExcellentComment();
                e.type = ExcellentComment.EMPTY;
                e.rank_type = typeTag;
                mData.add(e);
            } else {
                // Mutates the reply's own objects into NORMAL rows ranked by list order, so the
                // third entry gets top 3.
                int size = currList.size();
                for (int i = 0; i < size; i++) {
                    ExcellentComment ranker = currList.get(i);
                    ranker.top = i + 1;
                    ranker.rank_type = typeTag;
                    ranker.type = ExcellentComment.NORMAL;
                }
                mData.addAll(currList);
            }
        } else {
            ExcellentComment drop = new ExcellentComment();
            drop.type = ExcellentComment.WAIT;
            drop.waitText = rankWrapper.time_limit;
            drop.rank_type = typeTag;
            mData.add(drop);
        }

        // For example, three current entries and two previous ones give [N, N, N, TITLE, N, N,
        // DESC], with the title at index 3. When time_limit is set, the list starts [WAIT, TITLE,
        // ...] and the title sits at index 1.
        ExcellentComment title = new ExcellentComment();
        title.type = ExcellentComment.TITLE;
        title.rank_type = typeTag;
        title.last = true;
        mData.add(title);
        List<ExcellentComment> historyList = rankWrapper.last_rank;
        if (ObjectUtils.isEmpty(historyList)) {
            ExcellentComment e = new ExcellentComment();
            e.type = ExcellentComment.EMPTY;
            e.rank_type = typeTag;
            mData.add(e);
        } else {
            // Previous entries get last set to true, like the title row. The current entries keep
            // whatever value that field already had.
            int size = historyList.size();
            for (int i = 0; i < size; i++) {
                ExcellentComment ranker = historyList.get(i);
                ranker.last = true;
                ranker.top = i + 1;
                ranker.rank_type = typeTag;
                ranker.type = ExcellentComment.NORMAL;
            }
            mData.addAll(historyList);
        }
        ExcellentComment rule = new ExcellentComment();
        rule.type = ExcellentComment.DESC;
        rule.rank_type = typeTag;
        mData.add(rule);
        // Rendering comes before the jump so that the adapter holds the new title row.
        setupViews();
        jumpToYesterdayOrLastWeek();
    }


    /**
     * Acts only while row 0 is the first visible row. In that case it keeps row 0 first and shifts
     * it by offset pixels, and a list scrolled further down stays where it is.
     */
    public void scrollToOffset(int offset) {
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition != 0) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(0, offset);
    }

    public void smoothScrollBy(int offset) {
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        mRecyclerView.smoothScrollBy(0, offset);
    }

    /**
     * Brings the first row whose commentId equals the given id to the top, with no offset. Rows
     * without an id are skipped, and if nothing matches, nothing moves.
     */
    public void commentLocation(String commentId) {
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData) || ObjectUtils.isEmpty(commentId)) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        for (int i = 0, count = mData.size(); i < count; i++) {
            ExcellentComment comment = mData.get(i);
            if (comment == null || ObjectUtils.isEmpty(comment.commentId)) {
                continue;
            }
            if (TextUtils.equals(commentId, comment.commentId)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (ObjectUtils.isEmpty(event)) {
            return;
        }
        if (ObjectUtils.isEmpty(mAdapter)) {
            return;
        }
        if (ObjectUtils.isEmpty(mData)) {
            return;
        }
        // Both branches look for the first row with the event's comment id, set the matching flag
        // and redraw only that row. Events whose origin equals the fixed value checked here are
        // ignored, and a missing origin reads as 0.
        if ("com.galnera.actions_comment_praise".equals(event.getAction())) {
            if (8016 == event.getBundle().getInt("com.galnera.arg_origin")) {
                return;
            }
            String commentId = event.getBundle().getString("com.galnera.arg_comment__id");
            for (int i = 0, count = mData.size(); i < count; i++) {
                ExcellentComment comment = mData.get(i);
                if (comment == null) {
                    continue;
                }
                if (ObjectUtils.isEmpty(comment.commentId)) {
                    continue;
                }
                if (comment.commentId.equals(commentId)) {
                    comment.setPraiseStatus(true);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if ("com.galnera.actions_comment_disagree".equals(event.getAction())) {
            if (8016 == event.getBundle().getInt("com.galnera.arg_origin")) {
                return;
            }
            String commentId = event.getBundle().getString("com.galnera.arg_comment__id");
            for (int i = 0, count = mData.size(); i < count; i++) {
                ExcellentComment comment = mData.get(i);
                if (comment == null) {
                    continue;
                }
                if (ObjectUtils.isEmpty(comment.commentId)) {
                    continue;
                }
                if (comment.commentId.equals(commentId)) {
                    comment.setDisagreeStatus(true);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        // The pool is cleared before the full notification so that the rebind does not reuse
        // holders pooled before the mode change.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }
}
