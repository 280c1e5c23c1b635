/*
 * Binds the comment preview part of a moment row: a short list of comments in a nested
 * RecyclerView plus a "more" link. onViewCreated wires the views, the comment adapter, the divider
 * and a throttled click on the more link. onDataBinding runs for each moment and either hides the
 * whole section or fills the adapter and picks whether the more link or the separator line shows.
 * The from value, set through setFrom, chooses the tracking events and the hall check. The delete
 * flags filter which comments appear, and tapping more logs events, opens the moment detail and
 * posts an EventBus event.
 */
package com.galnera.module.moment.binder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.adapter.MomentListCommentAdapter;
import com.galnera.module.moment.controller.MomentJumpController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MomentCommentBinder extends BaseMomentViewBinder<Moment> {

    LinearLayout mCommentAll;
    RecyclerView mRecyclerView;
    TextView mTvMore;
    View mCommentLine;
    /**
     * Hides the inherited mAdapter field, so inside this class mAdapter is the comment list
     * adapter and not the base class's adapter.
     */
    private MomentListCommentAdapter mAdapter;
    private Context mContext;
    private Moment mItem;
    private boolean isAllowDeleteComment;
    private boolean isShowDeleteReason;
    /**
     * Origin tag, which defaults to MomentAdapter's simple name until setFrom replaces it. It is
     * compared with numeric strings to choose tracking and hiding, and it is passed to the comment
     * filter and the adapter.
     */
    private String from = MomentAdapter.class.getSimpleName();

    @Override
    protected void onViewCreated(View itemView) {
        // Prefers the Activity behind the view's context and falls back to the raw view context if
        // that lookup throws.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // Must run before the setup below, because it fills mRecyclerView, mTvMore and the other
        // view fields.
        ButterKnife.bind(this, itemView);
        mAdapter = new MomentListCommentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Turns off nested scrolling so the embedded list does not scroll by itself inside the
        // outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.tranparnt)
                .setSize(5f)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // throttleFirst lets through only the first click in each one-second window, so fast
        // repeated taps open the detail once. The empty error handler swallows errors from the
        // click stream.
        RxView.clicks(mTvMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    handleDetail();
                }, throwable -> {

                });
    }

    @Override
    protected void onDataBinding(View itemView, Moment item) {
        // mItem is stored before the null check, so a null item also clears the moment that the
        // more link uses.
        this.mItem = item;
        // The section hides when there is no item, when the comment count is zero or less, when
        // comments are closed, or in hall mode. For example, comment_num 0 hides it even if
        // item.comment holds data.
        if (item == null || item.comment_num <= 0 || !item.isOpenComment() || anchorHallMode()) {
            mCommentAll.setVisibility(View.GONE);
            return;
        } else {
            mCommentAll.setVisibility(View.VISIBLE);
        }

        mAdapter.setBundle(mBundle);
        // A missing user_info gives an empty author id instead of null.
        mAdapter.setAuthorId(mItem.user_info == null ? "" : mItem.user_info.uid);
        mAdapter.setObjectId(String.valueOf(mItem.moment_id));
        if (item.comment != null) {
            // Filters the comments by the two delete flags and the origin. Both flags stay false
            // unless setAllowDeleteComment was called before binding.
            List<MomentSingleCommentInfo> comments = item.comment.getAllowShowComments(isAllowDeleteComment, isShowDeleteReason, from);
            mAdapter.setNewData(comments);
        } else {
            // An empty list replaces the comments left from the last moment bound to this view.
            List<MomentSingleCommentInfo> comments = new ArrayList<>();
            mAdapter.setNewData(comments);
        }

        mAdapter.setMoment(mItem);


        mAdapter.setOrigin(from);
        // The more link shows only when the moment reports more comments and at least one comment
        // passed the filter. For example, hasMore true with an empty filtered list goes to the
        // else branch and hides both the link and the line.
        boolean hasMore = item.hasMore() && mAdapter.getData().size() > 0;
        if (hasMore) {
            mTvMore.setVisibility(View.VISIBLE);
            mCommentLine.setVisibility(View.GONE);
            // The bottom padding is always 12dp. The top padding is 0 when the moment's comments
            // are folded and 12dp otherwise.
            int space = ConvertUtils.dp2px(12.0F);
            mTvMore.setPadding(0, mItem.commentFold ? 0 : space, 0, space);
        } else {
            mTvMore.setVisibility(View.GONE);
            // The separator shows only when comments are listed and there is no more link.
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                mCommentLine.setVisibility(View.VISIBLE);
            } else {
                mCommentLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when from equals the string "8021".
     */
    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(from);
    }

    private void handleDetail() {
        // Logging runs before the null check, but umLookMoreComment itself logs nothing without an
        // item.
        umLookMoreComment();
        if (mItem == null) {
            return;
        }
        // Only the "6016" origin adds the click log with topic context.
        if (String.valueOf(6016).equals(from)) {
            trackOnClickGoDetailFromHot(String.valueOf(mItem.moment_id));
        }

        MomentJumpController.handleDetail(mContext, mItem);
        Bundle bundle = new Bundle();
        // The event carries the origin under the arg_origin key.
        bundle.putString("com.galnera.arg_origin", from);
        EventBus.getDefault().post(new Event("com.galnera.actions_moment_look_more_comment", bundle));
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Picks one pair of events. The own-moment pair is used when the logged-in uid equals the
     * author's uid, the profile pair when the origin is "6001", and the generic list pair
     * otherwise. Nothing is logged without an item and its user_info.
     */
    private void umLookMoreComment() {
        if (mItem != null && mItem.user_info != null) {
            if (UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_点击更多评论跳转到详情页的数量");
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_点击查看更多精彩评论跳转到详情");
            } else if (from.equals(String.valueOf(6001))) {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_点击更多评论跳转到详情页的数量");
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_点击查看更多精彩评论跳转到详情");
            } else {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点击评论内容跳到详情页");
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点击查看更多精彩评论");
            }
        }
    }

    /**
     * Stores the flags that getAllowShowComments receives on the next bind.
     */
    public void setAllowDeleteComment(boolean isAllowDeleteComment, boolean isShowDeleteReason) {
        this.isAllowDeleteComment = isAllowDeleteComment;
        this.isShowDeleteReason = isShowDeleteReason;
    }

    private void trackOnClickGoDetailFromHot(String momentId) {
        // Any exception while building or sending the click log is printed and swallowed, so
        // navigation to the detail still goes ahead.
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击查看全部评论"));
            // objectId and referId go through HaUtils.parseInt, from the moment id and from the
            // topic id in the bundle.
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            log.refer = 16;
            log.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the topic id from the shared argument bundle. Returns null when the bundle is null or
     * has no such key.
     */
    public String getTopicId() {
        if (mBundle == null) {
            return null;
        }
        return mBundle.getString("com.galnera.arg_object_id");
    }
}
