/*
 * Shows a moment's comment section as one flat list of titles, top-level comments and replies, and
 * keeps it in step with praise, disagree, add and delete actions. Callers set the moment, the
 * author id, the origin and the RecyclerView through setters. Syncing and removing do nothing
 * without the moment, and scrolling does nothing without the RecyclerView. A reply is inserted
 * right after its parent. When a comment is deleted, the items that follow it, up to the next
 * entry whose parent_comment_id is "0", are treated as its replies. Data indices become adapter
 * positions by adding getHeaderLayoutCount().
 */
package com.galnera.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.holder.MomentDetailCommentHolderV2;
import com.galnera.module.moment.holder.MomentDetailCommentReplayHolderV2;
import com.galnera.module.moment.holder.MomentDetailCommentTitleHolderV2;
import com.galnera.module.moment.info.MomentDetailCommentInfo;
import com.galnera.module.moment.info.MomentDetailCommentTitle;
import com.galnera.utils.LogUtil;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentDetailAdapterV2 extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    private String mAuthorId;//动态作者UID
    /**
     * Copied into every comment and reply model on each bind, so a change reaches a row only when
     * that row is bound again.
     */
    private boolean isAllowDeleteComment;
    private boolean isShowDeleteReason;
    /**
     * Passed to the comment and reply holders, and compared against the caller's origin in
     * isMeRemoveComment.
     */
    private String mOrigin;//动态详情入口
    /**
     * syncCommentPraise, synCommentDisagree and removeComment return early while this is null. Its
     * comment_num is raised when a comment is added and lowered when one is removed.
     */
    private MomentDetail mDetailInfo;//动态详情Bean
    /**
     * Used only for scrolling to a new comment. While it is null, scrollRvToPosition does nothing.
     */
    private RecyclerView mRecyclerView;

    public MomentDetailAdapterV2() {
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        // The switch value is the view type: 1000 builds the title holder, 1001 the comment holder
        // and 1002 the reply holder. Any other type goes to the base adapter.
        switch (layoutResId) {
            case 1000:
                return new MomentDetailCommentTitleHolderV2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_moment_list_comment_title_v2, parent, false));
            case 1001:
                return new MomentDetailCommentHolderV2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_moment_list_comment_v2, parent, false));

            case 1002:
                return new MomentDetailCommentReplayHolderV2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_moment_list_comment_v2_reply, parent, false));
        }
        return super.onCreateViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        if (item == null) {
            return;
        }
        // The cases mirror onCreateViewHolder, so each cast matches the holder class built for
        // that view type.
        switch (helper.getItemViewType()) {
            case 1000:
                MomentDetailCommentTitleHolderV2 titleHolderV2 = (MomentDetailCommentTitleHolderV2) helper;
                // The title holder gets its data index rather than its adapter position. With one
                // header, adapter position 3 becomes index 2.
                titleHolderV2.setPosition(helper.getAdapterPosition() - getHeaderLayoutCount());
                titleHolderV2.bind((MomentDetailCommentTitle) item);
                break;

            case 1001:
                MomentDetailCommentHolderV2 commentHolderV2 = (MomentDetailCommentHolderV2) helper;
                commentHolderV2.setOrigin(mOrigin);
                commentHolderV2.setAuthorId(mAuthorId);
                commentHolderV2.setMomentDetailInfo(mDetailInfo);
                MomentDetailCommentInfo commentInfo = (MomentDetailCommentInfo) item;
                // The adapter's delete flags are written into the model on every bind, so the
                // holder reads the current settings.
                commentInfo.isAllowDeleteComment = isAllowDeleteComment;
                commentInfo.isShowDeleteReason = isShowDeleteReason;
                commentHolderV2.bind(commentInfo);
                break;
            case 1002:
                MomentDetailCommentReplayHolderV2 detailCommentReplayHolderV2 = (MomentDetailCommentReplayHolderV2) helper;
                detailCommentReplayHolderV2.setOrigin(mOrigin);
                detailCommentReplayHolderV2.setAuthorId(mAuthorId);
                detailCommentReplayHolderV2.setMomentDetailInfo(mDetailInfo);

                MomentDetailCommentInfo replayInfo = (MomentDetailCommentInfo) item;
                replayInfo.isAllowDeleteComment = isAllowDeleteComment;
                replayInfo.isShowDeleteReason = isShowDeleteReason;
                detailCommentReplayHolderV2.bind(replayInfo);
                break;
        }
    }

    public void addComment(List<BaseMultiItemModel> data) {
        addComment(data, false);
    }

    /**
     * Appends the models after the existing data and reports only the new range. With isClear, the
     * old data is dropped and the list redrawn first.
     */
    public void addComment(List<BaseMultiItemModel> data, boolean isClear) {
        if (isClear) {
            clearAllComment();
        }
        getData().addAll(data);
        // The start index counts headers. For example, 4 existing items, 3 added items and 1
        // header give 7 - 3 + 1 = 5, with 3 items inserted.
        notifyItemRangeInserted(getData().size() - data.size() + getHeaderLayoutCount(), data.size());
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    /**
     * Redraws the whole list even when the data was already empty.
     */
    public void clearAllComment() {
        if (getData().size() > 0) {
            getData().clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Applies a praise change to the matching comment of this moment only. Empty ids, a missing
     * moment and other moment ids are ignored.
     */
    public void syncCommentPraise(String momentId, String commentId, boolean is_agree, int agree_num) {
        if (TextUtils.isEmpty(momentId) || TextUtils.isEmpty(commentId)) return;
        if (null == mDetailInfo) return;
        //判断是在当前动态详情中
        if (!momentId.equals(String.valueOf(mDetailInfo.moment_id))) return;
        // Only the first model with the comment id is updated; the loop then stops.
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel model = getData().get(i);
            if (!(model instanceof MomentDetailCommentInfo)) continue;
            MomentDetailCommentInfo info = (MomentDetailCommentInfo) model;
            if (commentId.equals(info.comment_id)) {
                info.is_agree = is_agree;
                info.agree_num = agree_num;
                // Praise and disagree are kept exclusive. If praise is now set while disagree was
                // also set, disagree is cleared and its count drops, for example disagree_num 3
                // becomes 2.
                if (info.is_agree && info.is_disagree) {
                    //如果【我】对当前点赞，判断【我】是否对该条评论踩过，如果踩过则取消踩，并减少次数
                    info.is_disagree = false;
                    info.disagree_num--;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Same guards and first-match update as syncCommentPraise, applied to the disagree state.
     */
    public void synCommentDisagree(String momentId, String commentId, boolean is_disagree, int disagree_num) {
        if (TextUtils.isEmpty(momentId) || TextUtils.isEmpty(commentId)) return;
        if (null == mDetailInfo) return;
        //判断是在当前动态详情中
        if (!momentId.equals(String.valueOf(mDetailInfo.moment_id))) return;
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel model = getData().get(i);
            if (!(model instanceof MomentDetailCommentInfo)) continue;
            MomentDetailCommentInfo info = (MomentDetailCommentInfo) model;
            if (commentId.equals(info.comment_id)) {
                info.is_disagree = is_disagree;
                info.disagree_num = disagree_num;
                // Here a new disagree clears an earlier praise and lowers its count, for example
                // agree_num 5 becomes 4.
                if (info.is_agree && info.is_disagree) {
                    //如果【我】对当前点踩，判断【我】是否对该条评论点赞过，如果点赞过则取消，并减少次数
                    info.is_agree = false;
                    info.agree_num--;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }


    public void setIsAllowDeleteComment(boolean isAllowDeleteComment, boolean isShowDeleteReason) {
        this.isAllowDeleteComment = isAllowDeleteComment;
        this.isShowDeleteReason = isShowDeleteReason;
    }

    public void setMoment(MomentDetail momentDetail) {
        this.mDetailInfo = momentDetail;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * When isMeRemoveComment holds, the comment is dropped from the list without any request.
     * Otherwise reqRemoveComment runs on the io scheduler, and its result is handled on the main
     * thread, where the adapter data is changed.
     */
    public void reqCommentByCommentId(String momentId, String commentId, String parentCommentId, String comment, String origin) {
        if (isMeRemoveComment(origin)) {
            //删除自己评论
            removeComment(momentId, commentId, parentCommentId);
            return;
        }

        new CommentModel().reqRemoveComment(commentId, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // If the data field is null, the server-busy toast is shown and the list
                        // stays unchanged. Otherwise the server message, if any, is shown and the
                        // comment is removed locally.
                        CommunalEntity entity = response.body().data;
                        if (null == entity) {
                            Toasts.showShort(R.string.server_busy);
                            return;
                        }
                        if (null != entity.message) {
                            Toasts.showShort(entity.message);
                        }
                        removeComment(momentId, commentId, parentCommentId);
                    }
                });
    }

    /**
     * True only when this adapter has a non-empty origin that differs from the given one. An empty
     * adapter origin always yields false.
     */
    private boolean isMeRemoveComment(String origin) {
        if (!TextUtils.isEmpty(mOrigin) && !mOrigin.equals(origin)) return true;
        return false;
    }

    /**
     * Finds the first comment with the given id. A top-level comment (parent id empty or "0") is
     * removed together with the items that follow it, up to the next entry whose parent_comment_id
     * is "0". A reply is removed alone.
     */
    private void removeComment(String momentId, String commentId, String parentCommentId) {
        if (TextUtils.isEmpty(momentId) || TextUtils.isEmpty(commentId)) return;
        if (null == mDetailInfo) return;
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel model = getData().get(i);
            if (!(model instanceof MomentDetailCommentInfo)) continue;
            MomentDetailCommentInfo info = (MomentDetailCommentInfo) model;
            if (!commentId.equals(info.comment_id)) continue;

            LogUtil.i("MomentCommentV2", "removeParentCommentId：" + parentCommentId);
            LogUtil.i("MomentCommentV2", "removeCommentId：" + commentId);

            List leafComment = new ArrayList();
            //获取二级评论回复
            //如果二级评论回复，parent_comment_id 不为空或者不等于0 则直接删除
            //如果为一级评论，则处理是否存在二级评论，如果存在则一并删除
            if (TextUtils.isEmpty(parentCommentId) || "0".equals(parentCommentId)) {
                int size = getData().size();
                // Non-comment models are skipped without ending the run, so only a following
                // comment whose parent_comment_id is "0" stops it.
                for (int index = i + 1; index < size; ++index) {
                    BaseMultiItemModel index_model = getData().get(index);
                    if (!(index_model instanceof MomentDetailCommentInfo)) continue;
                    MomentDetailCommentInfo index_info = (MomentDetailCommentInfo) index_model;

                    if ("0".equals(index_info.parent_comment_id)) {
                        break;
                    }
                    leafComment.add(index);
                }
            }
            //移除二级评论
            if (ObjectUtils.isNotEmpty(leafComment)) {
                // Removes from the highest index down so that the earlier collected indices stay
                // valid. For example, with [title, A, r1, r2, B], deleting A collects [2, 3] and
                // removes 3 and then 2. All of these indices lie after i, so i is unchanged.
                for (int index = leafComment.size() - 1; index >= 0; --index) {
                    LogUtil.i("MomentCommentV2", "removeComment，删除二级评论:position:" + leafComment.get(index));
                    remove((int) leafComment.get(index));
                }
            }

            //如果删除的是标题下第一条评论，则隐藏下一条评论的顶部分割线
            LogUtil.i("MomentCommentV2", "removeComment，删除评论:position:" + i);
            // Runs before remove(i), while i + 1 is still the next remaining item. For example,
            // with [title, A, B], deleting A at index 1 clears B's top line.
            refreshFirstCommentTopLine(i);
            remove(i);
            // comment_num drops by one for the comment itself. Replies removed along with it are
            // not subtracted.
            mDetailInfo.comment_num--;
            notifyDataSetChanged();
            break;
        }
    }

    /**
     * When the item before position is a comment title and the item after it is a comment, that
     * following comment loses its top line, because it becomes the first entry under the title.
     */
    private void refreshFirstCommentTopLine(int position) {
        if ((position - 1) >= 0 && (position - 1) < getData().size()) {
            BaseMultiItemModel title = getData().get(position - 1);
            if (title instanceof MomentDetailCommentTitle) {
                if ((position + 1) < getData().size()) {
                    BaseMultiItemModel model = getData().get(position + 1);
                    if (model instanceof MomentDetailCommentInfo) {
                        ((MomentDetailCommentInfo) model).showTopLine = false;
                    }
                }
            }
        }
    }

    /**
     * Inserts a newly posted comment locally. A non-empty to_username makes it a reply placed
     * right after its parent. Otherwise it becomes a top-level comment placed first under the type
     * 2 title, which is created when missing. In both cases the moment's comment_num grows by one
     * when the moment is set.
     */
    public void addComment(String content,
                           String parentCommentId,
                           String to_comment_id,
                           String to_uid,
                           String to_username,
                           String commentId,
                           String avatarTimeUrl) {
        LogUtil.i("MomentCommentV2", "评论内容：" + content
                + "--commentId:" + commentId
                + "--parentCommentId:" + parentCommentId
                + "--toCommentId:" + to_comment_id
                + "--toUid:" + to_uid
                + "--toUserName:" + to_username);

        if (!TextUtils.isEmpty(to_username)) {
            //用户之间评论-二级评论
            MomentDetailCommentInfo commentInfo = new MomentDetailCommentInfo();
            // The addressed user is recorded only when parentCommentId is a real id (neither empty
            // nor "0") that differs from to_comment_id, that is, when the target is not the parent
            // comment itself.
            if (!TextUtils.isEmpty(parentCommentId) && !"0".equals(parentCommentId) && !parentCommentId.equals(to_comment_id)) {
                commentInfo.to_user_info = new User();
                commentInfo.to_user_info.uid = to_uid;
                commentInfo.to_user_info.username = to_username;
                //判断被评论者 是否为楼主
                commentInfo.to_user_info.is_object_author = (null != to_uid && to_uid.equals(mAuthorId));
            }
            commentInfo.content = content;
            commentInfo.parent_comment_id = parentCommentId;
            commentInfo.comment_id = commentId;
            commentInfo.time = System.currentTimeMillis();
            commentInfo.initUserInfo();
            //判断是否为楼主
            commentInfo.isAuthor = isAuthor();

            // The reply goes directly after the first item whose comment_id equals
            // parentCommentId, so it comes before whatever already followed the parent. If no item
            // matches, nothing is inserted.
            for (int i = 0; i < getData().size(); i++) {
                BaseMultiItemModel model = getData().get(i);
                if (!(model instanceof MomentDetailCommentInfo)) continue;
                MomentDetailCommentInfo needProcess = (MomentDetailCommentInfo) model;

                if (needProcess.comment_id.equals(parentCommentId)) {
                    addData(i + 1, commentInfo);
                    scrollRvToPosition(i);
                    break;
                }
            }
        } else {
            //添加一级评论
            MomentDetailCommentInfo commentInfo = new MomentDetailCommentInfo();
            // A new top-level comment has no top line because it becomes the first entry under the
            // title.
            commentInfo.showTopLine = false;
            commentInfo.content = content;
            commentInfo.comment_id = commentId;
            commentInfo.time = System.currentTimeMillis();
            commentInfo.initUserInfo();
            //判断是否为楼主
            commentInfo.isAuthor = isAuthor();

            // With no data at all, the title is appended first and the comment after it, at index
            // 1.
            if (getData().size() == 0) {
                //如果没有一级评论，则添加评论标题，以及该评论
                addData(new MomentDetailCommentTitle(mContext, 2));
                addData(commentInfo);
                scrollRvToPosition(0);
            } else {
                // Looks for an existing title of type 2. If there is none, one is appended at the
                // end of the data before the insert loop below runs.
                boolean isAddCommentTitle = true;//是否添加一级评论标题
                for (int i = 0; i < getData().size(); i++) {
                    BaseMultiItemModel model = getData().get(i);
                    if (model instanceof MomentDetailCommentTitle) {
                        int type = ((MomentDetailCommentTitle) model).getType();
                        if (type == 2) {
                            isAddCommentTitle = false;
                            break;
                        }
                    }
                }
                if (isAddCommentTitle) {
                    //如果还没有一级评论标题，则先添加评论标题
                    addData(new MomentDetailCommentTitle(mContext, 2));
                }
                //在评论标题后面插入一级评论
                for (int i = 0; i < getData().size(); i++) {
                    BaseMultiItemModel base = getData().get(i);
                    if (base instanceof MomentDetailCommentTitle) {
                        int type = ((MomentDetailCommentTitle) base).getType();
                        if (type == 2) {
                            addData(i + 1, commentInfo);
                            // If an item follows the new comment and it is a comment, that item
                            // gets its top line back, because it is no longer first. The full
                            // redraw then refreshes it.
                            if (i + 2 < getData().size()) {
                                BaseMultiItemModel model = getData().get(i + 2);
                                if (model instanceof MomentDetailCommentInfo) {
                                    MomentDetailCommentInfo topInfo = (MomentDetailCommentInfo) model;
                                    topInfo.showTopLine = true;
                                }
                                notifyDataSetChanged();
                            }
                            // Scrolls to the title's index, which shows the new comment just below
                            // it.
                            scrollRvToPosition(i);
                            break;
                        }
                    }
                }
            }
        }
        if (null != mDetailInfo) mDetailInfo.comment_num++;
    }

    /**
     * True when the moment author id equals the signed-in user's uid. A null author id gives
     * false.
     */
    private boolean isAuthor() {
        return null != mAuthorId && mAuthorId.equals(UserManager.getInstance().getUid());
    }

    /**
     * Converts a data index to an adapter position by adding the header count. For example, index
     * 2 with one header scrolls to position 3.
     */
    private void scrollRvToPosition(int position) {
        if (null == mRecyclerView || null == mRecyclerView.getLayoutManager()) return;
        int headerCount = getHeaderLayoutCount();
        if (position + headerCount >= 0) {
            mRecyclerView.getLayoutManager().scrollToPosition(position + headerCount);
        }
    }

    /**
     * Counts only models whose item type is 1001, so titles and items of type 1002 are left out.
     */
    public int getCommentNumber() {
        int commentNumber = 0;
        for (BaseMultiItemModel item : getData()) {
            if (item.getItemType() == 1001) {
                commentNumber++;
            }
        }
        return commentNumber;
    }

    /**
     * Returns the index of the first comment model, in list order, whose parent_comment_id or
     * comment_id equals commentId. Returns -1 when nothing matches or commentId is null.
     */
    public int getPositionOfCommentId(String commentId) {
        for (int index = 0; index < getData().size(); index++) {
            BaseMultiItemModel item = getData().get(index);
            if (!(item instanceof MomentDetailCommentInfo)) continue;

            MomentDetailCommentInfo icommentInfo = (MomentDetailCommentInfo) item;
            if (null == commentId) continue;

            if (ObjectUtils.isNotEmpty(icommentInfo.parent_comment_id) && commentId.equals(icommentInfo.parent_comment_id)) {
                return index;
            }
            if (commentId.equals(icommentInfo.comment_id)) {
                return index;
            }
        }
        return -1;
    }
}
