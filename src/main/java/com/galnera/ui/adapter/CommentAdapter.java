/*
 * Backs the comment area of an article detail screen with one multi-type list in which group
 * titles, hot comments, newest comments and an empty placeholder are all CommentItem rows, told
 * apart by item type. Server data enters through transferExtraCommentData or
 * transferArticleCommentData, which tag each comment as hot or newest and put a title row before
 * each non-empty group; the caller then adds the returned list. Event objects later drive
 * addComment and removeComment, which edit the rows or their nested reply lists in place and
 * refresh the view. A removal that leaves no counted comments swaps in the placeholder. The exist
 * flags, allowComment, style, origin and the shared ParamsEntity must be set before rows bind,
 * because holders receive them on creation and on each bind.
 */
package com.galnera.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.User;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.article.CommentArticleZipInfo;
import com.galnera.module.article.CommentZipInfo;
import com.galnera.module.articledetail.ExcellentCommentFloatViewBinder;
import com.galnera.ui.holder.ArticleCommentEmptyHolder;
import com.galnera.ui.holder.CommentHolder;
import com.galnera.ui.holder.CommentTitleHolder;
import com.galnera.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 资讯详情页评论区的Adapter
 */
public class CommentAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {
    /**
     * Comments pushed to the user. Only removeCommentFromPush reads this field, and it uses only
     * the id of element 0 to drop that comment from the newest list.
     */
    private CommentItem[] mPushCommentList;
    /**
     * Settings object handed to every comment, title and empty-row holder. addParams replaces it
     * when given a non-null value, and setIsAllowDeleteComment creates it if it is missing.
     */
    private ParamsEntity params;
    private boolean isShowSay = false;//从评论btn 跳转到 评论区 | 弹出键盘 标示
    /**
     * Given to title holders when they are created and to empty-row holders on each bind. This
     * class never assigns it, so it stays 0 unless code elsewhere in the package sets it.
     */
    int commentNum = 0; //评论数目
    // 是否有热门评论
    private boolean existHoTComment = false;
    // 是否有最新评论
    private boolean existNewComment = false;
    /**
     * Source tag passed to comment and title holders on every bind.
     */
    public String mOrigin;
    public int mMorePopHeight;
    /**
     * The one "more" pop-up that is currently tracked. setMorePopView hides the previous pop-up
     * before replacing it, and starting a drag on the list hides it.
     */
    public View mMorePopViewAll;
    /**
     * Created lazily the first time load end counts more than three comments. Its view is set as
     * the footer only at that moment.
     */
    private ExcellentCommentFloatViewBinder mExcellentCommentFloatViewBinder;
    private boolean allowComment = true; // 是否允许评论
    /**
     * Passed to comment and title holders on every bind.
     */
    public boolean style;
    private boolean showCommentSwitch;
    private int commentNumber;
    private int newCommentNumber;
    private ArticleContent mArticleContent;// 资讯对象，用于判断是否是作者等功能
    /**
     * Recomputed on each transferArticleCommentData call. It becomes true when the first pushed
     * comment's id matches a hot comment, and in that case the pushed comments are not put at the
     * front of the newest group.
     */
    private boolean mPushCommentInHot; //给用户的推送的评论在热门评论中

    /**
     * Starts with an empty backing list and registers a layout only for the empty row. The other
     * types get their views from the overridden onCreateDefViewHolder, which inflates them itself.
     * params is created here so holders are never handed null.
     */
    public CommentAdapter() {
        super(new ArrayList<BaseMultiItemModel>());
        addItemType(CommentItem.EMPTY_COMMENT, R.layout.item_detail_empty_comment);
        params = new ParamsEntity();
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    /**
     * Adds a scroll listener that slides the open "more" pop-up away as soon as the user starts
     * dragging. A null view is ignored. Each call adds one more listener.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setMorePopViewVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Picks the holder by view type. HOT and NETEST share one comment layout and holder, titles
     * and the empty row get their own, and any other type falls back to a plain default layout.
     * Values given at creation stay fixed for that holder, because convert does not set them again
     * for titles: commentNum and isShowSay on titles are never refreshed.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CommentItem.HOT:
            case CommentItem.NETEST: {
                CommentHolder holder = new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_detail_comment, parent, false));
                holder.addParams(params);
                holder.addAdapter(this);
                return holder;
            }

            case CommentItem.GROUPTITLE: {
                CommentTitleHolder holder =
                        new CommentTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_detail_comment_title, parent, false));
                holder.addParams(params);
                holder.addAdapter(this);
                holder.addCommentNum(commentNum);
                holder.addShowSay(isShowSay);
                return holder;
            }

            case CommentItem.EMPTY_COMMENT: {
                ArticleCommentEmptyHolder holder =
                        new ArticleCommentEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_empty_comment, parent, false));
                holder.setAllowComment(allowComment);
                holder.addAdapter(this);
                return holder;
            }
            default: {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
            }
        }
    }

    /**
     * Pushes the adapter's current flags into the holder just before bind each time a row is
     * shown, so changes to style, origin, the exist flags or allowComment take effect on the next
     * refresh. Rows that are not CommentItem, and unknown types, keep their inflated view
     * unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        if (item == null) {
            return;
        }
        if (item instanceof CommentItem) {
            CommentItem commentItem = (CommentItem) item;
            switch (commentItem.getItemType()) {
                case CommentItem.HOT:
                case CommentItem.NETEST: {
                    // This cast holds because onCreateDefViewHolder builds a CommentHolder for
                    // both HOT and NETEST.
                    CommentHolder holder = (CommentHolder) helper;
                    holder.setFrom(mOrigin);
                    holder.setStyle(style);
                    holder.setArticleContent(mArticleContent);
                    holder.bind(commentItem);
                }
                break;
                case CommentItem.GROUPTITLE: {
                    CommentTitleHolder holder = (CommentTitleHolder) helper;
                    holder.setStyle(style);
                    holder.setFrom(mOrigin);
                    holder.setNewCommentExistStatus(existNewComment);
                    holder.setHotCommentExistStatus(existHoTComment);
                    holder.setCommentSwitchStatus(showCommentSwitch);
                    holder.setAllowComment(allowComment);
                    holder.bind(commentItem);
                }
                break;
                case CommentItem.EMPTY_COMMENT: {
                    ArticleCommentEmptyHolder holder = (ArticleCommentEmptyHolder) helper;
                    holder.setAllowComment(allowComment);
                    holder.addShowSay(isShowSay);
                    holder.addParams(params);
                    holder.addCommentNum(commentNum);
                    holder.bind(commentItem);
                }
                break;
                default: {

                }
                break;
            }
        }
    }

    /**
     * 获取最后一条评论的id
     *
     * @return
     */
    public String getLastCommentId() {
        String commentId = null;
        // Returns null when the list is empty or the last row is not a CommentItem. Title rows and
        // the placeholder are CommentItems too, so when one of them is last, its comment_id is
        // what comes back.
        if (getData().size() > 0) {
            BaseMultiItemModel model = getData().get(getData().size() - 1);
            if (model instanceof CommentItem) {
                commentId = ((CommentItem) model).comment_id;
            }
        }

        return commentId;
    }


    /**
     * Sets showMore on each top-level comment or reply whose id equals id and clears it everywhere
     * else, then redraws every row. An empty or null id clears every flag. It relies on
     * createReply to make reply.datalist ready before the replies are walked, and this happens for
     * title rows as well.
     */
    public void setFlagByCommentId(String id) {
        for (BaseMultiItemModel homeModel : getData()) {
            if (homeModel instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) homeModel;
                if (!TextUtils.isEmpty(id) && id.equals(commentItem.comment_id)) {
                    commentItem.showMore = true;
                } else {
                    commentItem.showMore = false;
                }
                commentItem.createReply();
                for (CommentItem.ReplyComment replyComment : commentItem.reply.datalist) {
                    if (!TextUtils.isEmpty(id) && id.equals(replyComment.comment_id)) {
                        replyComment.showMore = true;
                    } else {
                        replyComment.showMore = false;
                    }
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除评论用此方法
     *
     * @param eventInfo
     */
    public void removeComment(BaseModel eventInfo) {
        if (eventInfo == null) {
            return;
        }

        try {
            if (eventInfo instanceof CommentRemoveEventBusInfo) {
                CommentRemoveEventBusInfo commentRemoveEventBusInfo = (CommentRemoveEventBusInfo) eventInfo;
                reqRemoveComment(commentRemoveEventBusInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求删除评论时用此方法
     *
     * @param commentObj
     */
    private void reqRemoveComment(CommentRemoveEventBusInfo commentObj) {
        if (TextUtils.isEmpty(commentObj.commentId)) {
            return;
        }

        // 删除的是一级评论
        if (commentObj.mType == 0) {
            // 循环遍历所有的list的model
            for (int i = 0; i < getData().size(); i++) {
                BaseMultiItemModel item = getData().get(i);
                if (item instanceof CommentItem) {
                    CommentItem itemComment = (CommentItem) item;
                    if (!TextUtils.isEmpty(itemComment.comment_id) && itemComment.comment_id.equals(commentObj.commentId)) {
                        remove(i);
                    }
                }
            }
        }
        if (commentObj.mType == 1 || commentObj.mType == 2) {
            // 循环遍历所有的list的model
            for (int i = 0; i < getData().size(); i++) {
                BaseMultiItemModel item = getData().get(i);
                if (item instanceof CommentItem) {
                    CommentItem itemComment = (CommentItem) item;
                    if (itemComment.getItemType() != CommentItem.GROUPTITLE) {
                        if (!TextUtils.isEmpty(itemComment.comment_id) && itemComment.comment_id.equals(commentObj.parentCommentId)) {
                            itemComment.createReply();
                            for (int j = 0; j < itemComment.reply.datalist.size(); j++) {
                                if (itemComment.reply.datalist.get(j) != null && commentObj.commentId.equals(itemComment.reply.datalist.get(j).comment_id)) {
                                    itemComment.reply.datalist.remove(j);
                                    // A reply lives inside its parent row, so the whole set is
                                    // refreshed to rebind the parent's holder.
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }
            }

        }

        // 评论全部删除后，添加空评论的Item
        checkEmptyComment();
    }

    /**
     * Gathers every CommentItem row first and then removes them in one removeAll call, so the list
     * is not changed while it is being indexed. Non-comment models stay. This method does not
     * notify the view; its callers do that.
     */
    private void removeAllCommentType() {
        List<BaseMultiItemModel> commentList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel item = getData().get(i);
            if (item instanceof CommentItem) {
                commentList.add(item);
            }

        }
        getData().removeAll(commentList);
    }

    // 没有评论时，改为显示空评论的Item
    private void checkEmptyComment() {
        // 得到针对此资讯评论的总数
        commentNumber = getCommentNumber();

        // A count of 0 means only titles or a placeholder are left, because GROUPTITLE and
        // EMPTY_COMMENT rows are not counted. They are cleared and one placeholder with
        // existNewest false takes their place. Example: deleting the last newest comment turns
        // [newest title] into [placeholder].
        if (commentNumber <= 0) {
            removeAllCommentType();

            List<CommentItem> emptyCommentList = emptyComment(false);
            getData().addAll(emptyCommentList);
            notifyDataSetChanged();
        }

    }

    /**
     * 添加评论的评论用此方法
     *
     * @param eventInfo
     */
    public void addComment(BaseModel eventInfo) {
        if (eventInfo == null) {
            return;
        }

        try {
            if (eventInfo instanceof CommentEventBusInfo) {
                CommentEventBusInfo commentObj = (CommentEventBusInfo) eventInfo;
                // 评论的是资讯
                if (commentObj.mType == 0) {
                    addComment(commentObj);
                }

                // 评论的评论
                if (commentObj.mType == 2) {
                    addReply(commentObj);
                }

                // 评论的评论的评论
                if (commentObj.mType == 1) {
                    addReplyToReply(commentObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论一级评论的评论 用此方法
     *
     * @param commentObj
     */
    private void addReply(CommentEventBusInfo commentObj) {
        // 获取评论对象
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel item = getData().get(i);
            if (item instanceof CommentItem) {
                CommentItem itemComment = (CommentItem) item;
                if (!TextUtils.isEmpty(itemComment.comment_id) && itemComment.comment_id.equals(commentObj.mParentCommentId)) {
                    itemComment.createReply();

                    // Builds the reply locally from the current user and the event text instead of
                    // reloading. The time is stored in whole seconds (millis / 1000).
                    CommentItem.ReplyComment subItem = new CommentItem.ReplyComment();
                    subItem.comment_id = String.valueOf(commentObj.commentId);
                    subItem.user_info = UserManager.getInstance().getUser();
                    subItem.content = commentObj.mContent;
                    subItem.parent_comment_id = commentObj.mParentCommentId;
                    subItem.time = System.currentTimeMillis() / 1000;
                    subItem.isAuthor = isAuthor();
                    // Inserted at index 0 so the new reply shows first. Because of the break, only
                    // the first matching parent receives it, and the view is refreshed even when
                    // no parent matched.
                    itemComment.reply.datalist.add(0, subItem);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 评论二级评论的评论用此方法
     *
     * @param commentObj
     */
    private void addReplyToReply(CommentEventBusInfo commentObj) {
        // Works like addReply, but the reply also carries to_user_info for the user being
        // answered. The reply is still added to the top-level parent's list rather than nested
        // under the reply it answers.
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel item = getData().get(i);
            if (item instanceof CommentItem) {
                CommentItem itemComment = (CommentItem) item;
                if (!TextUtils.isEmpty(itemComment.comment_id) && itemComment.comment_id.equals(commentObj.mParentCommentId)) {
                    itemComment.createReply();

                    CommentItem.ReplyComment subItem = new CommentItem.ReplyComment();
                    subItem.comment_id = String.valueOf(commentObj.commentId);
                    subItem.user_info = UserManager.getInstance().getUser();
                    subItem.content = commentObj.mContent;
                    subItem.parent_comment_id = commentObj.mParentCommentId;

                    User user = new User();
                    user.uid = commentObj.mToUid;
                    user.username = commentObj.username;
                    // True when mToUid equals the article author's uid and someone is logged in;
                    // see isReplyAuthor.
                    user.is_object_author = isReplyAuthor(commentObj.mToUid);

                    subItem.to_user_info = user;
                    subItem.time = System.currentTimeMillis() / 1000;
                    subItem.isAuthor = isAuthor();
                    itemComment.reply.datalist.add(0, subItem);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 对一级评论进行评论用此方法
     *
     * @param commentObj
     */
    private void addComment(CommentEventBusInfo commentObj) {
        CommentItem item = new CommentItem();
        User user = UserManager.getInstance().getUser();
        // Nothing is added when no user is logged in.
        if (user == null) {
            return;
        }
        item.comment_id = String.valueOf(commentObj.commentId);
        item.content = commentObj.mContent;
        item.user_info = user;
        // 删除从服务器获取的头像样式
        if (!TextUtils.isEmpty(item.user_info.avatar) && item.user_info.avatar.contains("?imageView2")) {
            int reslut = item.user_info.avatar.indexOf("?imageView2");
            item.user_info.avatar = item.user_info.avatar.substring(0, reslut);
        }
        item.HotorNwtest = CommentItem.NETEST;
        item.itemType = CommentItem.NETEST;
        item.time = System.currentTimeMillis() / 1000;
        item.isAuthor = isAuthor();
        // With no counted comments, the list holds only titles or the placeholder, so it is
        // rebuilt as a newest title followed by this comment, and existNewComment is set.
        // Otherwise both branches insert at the position from getInsertPosition, right after the
        // last newest title, or at 0 when there is none.
        if (getCommentNumber() <= 0) {
            existNewComment = true;
            removeAllCommentType();
            CommentItem mExtraTitle = new CommentItem(CommentItem.GROUPTITLE, CommentItem.NETEST, false);
            addData(mExtraTitle);
            addData(item);
            notifyDataSetChanged();
        } else {
            if (getHotCommentNumber() <= 0) {// 只有最新评论时用此方法
                addData(getInsertPosition(), item);
            } else {// 存在热门评论和最新评论时用此方法
                int position = getInsertPosition();
                addData(position, item);
            }
        }
    }

    /**
     * True only when someone is logged in and the article author's uid equals the current uid. A
     * missing article, author or uid gives false.
     */
    private boolean isAuthor() {
        if (UserManager.getInstance().getUid() != null) {
            if (mArticleContent != null && mArticleContent.user_info != null && mArticleContent.user_info.uid != null) {
                return mArticleContent.user_info.uid.equals(UserManager.getInstance().getUid());
            }
        }
        return false;
    }

    /**
     * Compares the given uid, not the current user's, with the article author's uid. It still
     * returns false when nobody is logged in, and a null uid gives false through equals.
     */
    private boolean isReplyAuthor(String uid) {
        if (UserManager.getInstance().getUid() != null) {
            if (mArticleContent != null && mArticleContent.user_info != null && mArticleContent.user_info.uid != null) {
                return mArticleContent.user_info.uid.equals(uid);
            }
        }
        return false;
    }


    /**
     * 获取插入最新评论的位置
     *
     * @return
     */
    private int getInsertPosition() {
        // Scans the whole list and keeps overwriting index, so the last matching title wins rather
        // than the first.
        int index = -1;
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel item = getData().get(i);
            if (item instanceof CommentItem) {
                CommentItem itemComment = (CommentItem) item;

                if (itemComment.getItemType() == CommentItem.GROUPTITLE && itemComment.HotorNwtest == CommentItem.NETEST) {// 获取最新评论Title的位置
                    index = i;
                }
            }
        }

        // This inserts right after the last newest-section title (type 103 with HotorNwtest 102).
        // With no such title, or an empty list, index goes from -1 to 0. With six items and the
        // title last at index 5, the result is 6, the end of the list.
        index++;

        return index;
    }

    /**
     * 评论数超过3条时，在底部显示优秀评论浮层
     *
     * @param context
     * @return 最后一项为评论并已隐藏其底线时返回false
     */
    public boolean loadEndCheckExcellentCommentFloat(Context context, ArrayList<User> list) {
        try {
            // Counts only hot and newest rows. Four comments plus two titles count as 4 and show
            // the float footer, while three comments take the else branch and call loadMoreEnd.
            if (getCommentNumber() > 3) {
                // The binder and its footer view are built once and reused; later calls only
                // refresh the user list.
                if (mExcellentCommentFloatViewBinder == null) {
                    mExcellentCommentFloatViewBinder = new ExcellentCommentFloatViewBinder(6009);

                    View view = View.inflate(context, R.layout.layout_article_excellent_comment_float, null);
                    mExcellentCommentFloatViewBinder.attachView(view);
                    setFooterView(view);
                }
                mExcellentCommentFloatViewBinder.setData(list);

                // Load more is switched off for this list once the float footer is in use.
                setEnableLoadMore(false);

                // 这里更换footer的样式，需要将评论的底线隐藏
                List<BaseMultiItemModel> mDatas = getData();
                if (ObjectUtils.isNotEmpty(mDatas)) {
                    // Adapter positions include header rows, so the data index is offset by
                    // getHeaderLayoutCount() when notifying. The method returns false only when
                    // the last data row is a CommentItem whose bottom line was just hidden; in
                    // every other case, including after an exception, it returns true.
                    int pos = mDatas.size() - 1;
                    BaseMultiItemModel multiItemModel = mDatas.get(pos);
                    if (multiItemModel instanceof CommentItem) {
                        CommentItem item = (CommentItem) multiItemModel;
                        item.isShowBootline = false;
                        notifyItemChanged(getHeaderLayoutCount() + pos);
                        return false;
                    }
                }
            } else {
                loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * 获取评论总数
     */
    public int getCommentNumber() {
        // Counts CommentItem rows that are neither titles nor the placeholder, which means hot and
        // newest comments; replies nested inside rows are not counted. Example: [hot title, 2 hot,
        // newest title, 3 newest] gives 5. When isExistComment is false, tempNum is already 0.
        int tempNum = 0;
        boolean isExistComment = false;
        for (BaseMultiItemModel homeModel : getData()) {
            if (homeModel instanceof CommentItem) {
                CommentItem item = (CommentItem) homeModel;
                if (item.itemType == CommentItem.GROUPTITLE || item.itemType == CommentItem.EMPTY_COMMENT) {
                    // do nothing
                } else {
                    tempNum ++;
                    isExistComment = true;
                }
            }
        }
        if (isExistComment) {
            return tempNum;
        } else {
            return 0;
        }
    }

    /**
     * 热评的数量
     *
     * @return
     */
    private int getHotCommentNumber() {
        // Counts rows whose itemType is HOT, after skipping titles and the placeholder.
        int hotCommentNumber = 0;
        boolean isExistComment = false;
        for (BaseMultiItemModel homeModel : getData()) {
            if (homeModel instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) homeModel;
                if (commentItem.itemType == CommentItem.GROUPTITLE || commentItem.itemType == CommentItem.EMPTY_COMMENT) {
                    // do nothing
                }else {
                    if (commentItem.itemType == CommentItem.HOT) {
                        hotCommentNumber++;
                        isExistComment = true;
                    }
                }
            }
        }
        if (isExistComment) {
            return hotCommentNumber;
        } else {
            return 0;
        }
    }

    /**
     * 最新评论总数
     *
     * @return
     */
    private int getNewCommentNumber() {
        boolean isExistComment = false;
        for (BaseMultiItemModel homeModel : getData()) {
            if (homeModel instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) homeModel;
                if (commentItem.itemType == CommentItem.GROUPTITLE || commentItem.itemType == CommentItem.EMPTY_COMMENT) {
                    // do nothing
                }else {
                    if (commentItem.itemType == CommentItem.HOT) {
                        newCommentNumber++;
                        isExistComment = true;
                    }
                }
            }
        }
        if (isExistComment) {
            return newCommentNumber;
        } else {
            return 0;
        }
    }

    /**
     * A null argument keeps the current params. In both cases isShowSay is recomputed from
     * params.objectType.
     */
    public void addParams(ParamsEntity paramsEntity) {
        if (paramsEntity != null) {
            this.params = paramsEntity;
        }

        setStatus();
    }


    /**
     * 是否允许删除评论
     * @param isAllowDeleteComment
     * @param isShowDeleteReason
     */
    public void setIsAllowDeleteComment(boolean isAllowDeleteComment, boolean isShowDeleteReason) {
        // Creates params if it is missing, then writes both delete flags on it in place.
        if (params == null) {
            params = new ParamsEntity();
        }
        params.isAllowDeleteComment = isAllowDeleteComment;
        params.isShowDeleteReason = isShowDeleteReason;
    }

    private void setStatus() {
        // isShowSay is false only when objectType is the string "1". A null objectType makes it
        // true, because String.valueOf(1).equals(null) is false.
        isShowSay = !String.valueOf(1).equals(params.objectType);
    }

    public void setCommentSwitchStatus(boolean status) {
        this.showCommentSwitch = status;
    }

    public void setAllowComment(boolean status) {
        this.allowComment = status;
    }

    /**
     * 设置当前资讯对象
     *
     * @param content 当前资讯对象
     */
    public void setArticleContent(ArticleContent content) {
        this.mArticleContent = content;
    }

    /**
     * Must be called before transferArticleCommentData; otherwise removeCommentFromPush has no
     * pushed id and leaves the newest list as it is.
     */
    public void setPushCommentList(CommentItem[] items) {
        this.mPushCommentList = items;
    }

    /**
     * 通过评论ID 获取评论BaseModel
     *
     * @param commentId 评论ID
     * @return BaseModel 评论（CommentItem 或 ReplyComment）
     */
    public BaseModel selectCommentOfCommentId(String commentId) {
        // Scans rows in order and checks each row itself before its replies, returning the first
        // top-level comment or reply with this id. It returns null when commentId is empty or
        // nothing matches.
        for (BaseMultiItemModel homeModel : getData()) {
            if (homeModel instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) homeModel;
                // 查找第一层的评论ID，返回评论
                if (ObjectUtils.isNotEmpty(commentId) && commentId.equals(commentItem.comment_id)) {
                    return commentItem;
                }

                // 查找评论的子级评论，返回子级评论的model
                if (commentItem.reply != null && commentItem.reply.datalist != null
                        && commentItem.reply.datalist.size() > 0) {
                    // 有子级评论
                    for (int i = 0; i < commentItem.reply.datalist.size(); i++) {
                        CommentItem.ReplyComment replyComment = commentItem.reply.datalist.get(i);
                        if (replyComment != null && ObjectUtils.isNotEmpty(replyComment.comment_id)) {
                            if (replyComment.comment_id.equals(commentId)) {
                                return replyComment;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过评论ID获取父评论或本级评论，
     *
     * @param id 评论ID
     * @return
     * list[0] -- 是父级评论的pos，
     * list[1] -- pos不为-1时，为子评论的pos
     * 失败的话两个-1
     */
    public int[] getParentPositionOfCommentId(String id) {
        // String.valueOf turns a null id into the text "null" before comparing. The results are
        // indexes into getData(), not adapter positions, so add getHeaderLayoutCount() before
        // notifying. Example: the second reply under row 3 gives {3, 1}, and the comment in row 3
        // itself gives {3, -1}.
        int[] result = {-1, -1};
        for (int i = 0; i < getData().size(); i++) {
            BaseMultiItemModel item = getData().get(i);
            if (item instanceof CommentItem) {
                CommentItem itemComment = (CommentItem) item;

                if (String.valueOf(id).equals(itemComment.comment_id)) {
                    result[0] = i;
                    return result;
                }

                if (itemComment.reply != null && itemComment.reply.datalist != null
                        && itemComment.reply.datalist.size() > 0) {
                    List<CommentItem.ReplyComment> replyDataList = itemComment.reply.datalist;
                    for (int j = 0; j < replyDataList.size(); j++) {
                        CommentItem.ReplyComment subItem = replyDataList.get(j);
                        if (subItem != null && String.valueOf(id).equals(subItem.comment_id)) {
                            result[0] = i;
                            result[1] = j;
                            return result;
                        }
                    }
                }
            }
        }

        return result;
    }

    public void setMorePopView(View morePopViewAll) {
        // Null is ignored and leaves the current pop-up as it is.
        if (morePopViewAll == null) {
            return;
        }

        // 同一时间只能显示一个，需要把之前的隐藏
        if (mMorePopViewAll != null) {
            setMorePopViewVisibility(mMorePopViewAll, View.GONE);
        }

        mMorePopViewAll = morePopViewAll;

        setMorePopViewVisibility(mMorePopViewAll, View.VISIBLE);
    }

    /**
     * Acts on the tracked pop-up and does nothing when none has been set.
     */
    public void setMorePopViewVisibility(int visibility) {
        setMorePopViewVisibility(mMorePopViewAll, visibility);
    }

    /**
     * 设置更多界面的显示动画
     *
     * @param view
     * @param visibility
     */
    public void setMorePopViewVisibility(final View view, final int visibility) {
        if (view == null) {
            return;
        }

        // Returning here when visibility is unchanged avoids replaying the slide.
        if (view.getVisibility() == visibility) {
            return;
        }

        // Posted so the view has been laid out and getWidth() returns its real width when the
        // start and end values are computed.
        view.post(new Runnable() {

            @Override
            public void run() {
                final float startX;
                final float endX;

                // Showing slides the content from its full width to 0, moving it in from the
                // right; hiding slides it from 0 to the width. Example: a width of 300 animates
                // 300→0 to show and 0→300 to hide.
                startX = visibility == View.VISIBLE ? view.getWidth() : 0;
                endX = visibility == View.VISIBLE ? 0 : view.getWidth();

                // Only the inner content view is translated; the outer view's visibility is
                // switched by the listener below.
                final View moreContent = view.findViewById(R.id.rel_pop_more_content);
                moreContent.clearAnimation();

                LogUtils.i("mMorePopViewAll >> 获取宽度 ", "mMorePopViewAll.getWidth()=" + view.getWidth() + "，startX=" + startX + ",endX="
                        + endX);

                final ObjectAnimator animator = ObjectAnimator.ofFloat(moreContent, "translationX", startX, endX);
                // A 50 ms linear slide.
                animator.setDuration(50);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible at the start so that a hiding slide can be seen too; the
                        // requested visibility is applied when the animation ends.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(visibility);
                    }
                });
                animator.start();
            }
        });
    }


    /**
     * 清空所有评论
     */
    public void clearAllComment() {
        // Replaces every row with one placeholder whose existNewest is true, through the null
        // branch of transferExtraCommentData.
        clear();
        List<CommentItem> list = transferExtraCommentData(null);
        getData().addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (getData().size() > 0) {
            // The range starts after the header rows and spans the current data size, so it is
            // read before the list is cleared. An empty list notifies nothing.
            notifyItemRangeRemoved(getHeaderLayoutCount(), getData().size());
            getData().clear();
        }
    }

    /**
     * 添加空评论的Item
     */
    public void setEmptyComment() {
        // Appends the placeholder without clearing, so any existing rows stay above it.
        List<CommentItem> list = transferExtraCommentData(null);
        getData().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 将热评，最新评论的数据，转换为两个item的ArrayList
     *
     * @param zipInfo
     * @return
     */
    public List<CommentItem> transferExtraCommentData(CommentZipInfo zipInfo) {
        List<CommentItem> commentItemList = new ArrayList<>();
        List<CommentItem> hotCommentItemList = new ArrayList<>();
        List<CommentItem> newCommentItemList = new ArrayList<>();

        // A null zipInfo gives one placeholder with existNewest true, while a zipInfo whose hot
        // and newest lists are both empty gives one with existNewest false.
        if (zipInfo == null) {
            commentItemList.addAll(emptyComment(true));
            return commentItemList;
        }

        hotCommentItemList = zipInfo.getHotCommentList(); // 热门评论
        newCommentItemList = zipInfo.getNewCommentList(); // 最新评论

        if (hotCommentItemList == null) {
            hotCommentItemList = new ArrayList<>();
        }

        if (newCommentItemList == null) {
            newCommentItemList = new ArrayList<>();
        }

        if (hotCommentItemList.size() == 0 && newCommentItemList.size() == 0) {
            commentItemList.addAll(emptyComment(false));
        } else {
            // The result is ordered [hot title, hot..., newest title, newest...], and each title
            // is present only when its group is non-empty. Example: 2 hot and 3 newest give 7
            // items. The caller adds them to the adapter.
            if (hotCommentItemList.size() != 0) {
                for (CommentItem item : hotCommentItemList) {
                    item.HotorNwtest = CommentItem.HOT;
                    item.itemType = CommentItem.HOT;
                }
                // 最后一项图层的线不显示
                hotCommentItemList.get(hotCommentItemList.size() - 1).isShowBootline = false;
                // existHoTComment and existNewComment are only ever set to true, so values from
                // earlier calls on this adapter carry over.
                existHoTComment = true;
            }

            if (newCommentItemList.size() != 0) {
                for (CommentItem item : newCommentItemList) {
                    item.HotorNwtest = CommentItem.NETEST;
                    item.itemType = CommentItem.NETEST;
                }
                existNewComment = true;
            }

            if (hotCommentItemList.size() != 0) {
                CommentItem mExtraSubTitle = new CommentItem(CommentItem.GROUPTITLE, CommentItem.HOT, false);
                // 如果有热门评论的话，在热门这里显示出评论
                mExtraSubTitle.isShowSay = true;
                // The newest list is tagged before the hot title is built, so existNewest on this
                // title reflects whether a newest group is present.
                mExtraSubTitle.existNewest = existNewComment;
                commentItemList.add(mExtraSubTitle);
            }

            commentItemList.addAll(hotCommentItemList);

            if (newCommentItemList.size() != 0) {
                CommentItem mExtraTitle = new CommentItem(CommentItem.GROUPTITLE, CommentItem.NETEST, false);
                // The say prompt goes on the hot title when there is one, and otherwise on the
                // newest title.
                if (!existHoTComment) {
                    mExtraTitle.isShowSay = true;
                }
                commentItemList.add(mExtraTitle);
            }

            commentItemList.addAll(newCommentItemList);
        }
        return commentItemList;
    }

    /***
     * 将热评，最新评论的数据，转换为两个item的ArrayList
     * @param zipInfo
     * @return
     */
    public List<CommentItem> transferArticleCommentData(CommentArticleZipInfo zipInfo) {
        List<CommentItem> commentItemList = new ArrayList<>();
        List<CommentItem> hotCommentItemList = new ArrayList<>();
        List<CommentItem> pushCommentItemList = new ArrayList<>();

        if (zipInfo == null) {
            commentItemList.addAll(emptyComment(true));
            return commentItemList;
        }

        // 热门评论
        try {
            // Hot comments are read from the raw response body. Any exception, such as a failed
            // cast or null body, is printed and leaves the hot list with whatever was added before
            // the error.
            CommentList commentList = (CommentList) zipInfo.hotComment.body().data;
            Collections.addAll(hotCommentItemList, commentList.datalist);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Membership is checked against zipInfo.getHotCommentList(), using only element 0 of the
        // pushed list.
        CommentItem[] tempItem = zipInfo.getHotCommentList();
        CommentItem[] pushItem = zipInfo.getPushCommentList();
        mPushCommentInHot = false;
        if (ObjectUtils.isNotEmpty(tempItem) && ObjectUtils.isNotEmpty(pushItem)) {
            String pComment = pushItem[0].comment_id;
            for (CommentItem item : tempItem) {
                if (pComment.equals(item.comment_id)) {
                    mPushCommentInHot = true;
                    break;
                }
            }
        }
        if (!mPushCommentInHot && ObjectUtils.isNotEmpty(pushItem)) {
            // 推送的评论已在热门评论中时不再重复添加
            Collections.addAll(pushCommentItemList, pushItem);
        }

        // 最新评论排序推送评论在开头
        try {
            ArrayList<CommentItem> comments = new ArrayList<>();
            CommentList commentList = (CommentList) zipInfo.newComment.body().data;
            Collections.addAll(comments, commentList.datalist);
            // Drops the comment whose id matches mPushCommentList[0], so a pushed comment placed
            // first is not listed twice. This uses the field set by setPushCommentList, not
            // zipInfo's pushed list. Example: pushed [P] and newest [A, P, B] give [P, A, B] when
            // P is not hot.
            removeCommentFromPush(comments);
            if (ObjectUtils.isNotEmpty(comments)) {
                pushCommentItemList.addAll(comments);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From here on, the layout is the same as in transferExtraCommentData, with the
        // pushed-plus-newest list as the newest group.
        if (hotCommentItemList.size() == 0 && pushCommentItemList.size() == 0) {
            commentItemList.addAll(emptyComment(false));
        } else {
            if (hotCommentItemList.size() != 0) {
                for (CommentItem item : hotCommentItemList) {
                    item.HotorNwtest = CommentItem.HOT;
                    item.itemType = CommentItem.HOT;
                }
                // 最后一项图层的线不显示
                hotCommentItemList.get(hotCommentItemList.size() - 1).isShowBootline = false;
                existHoTComment = true;
            }

            if (pushCommentItemList.size() != 0) {
                for (CommentItem item : pushCommentItemList) {
                    item.HotorNwtest = CommentItem.NETEST;
                    item.itemType = CommentItem.NETEST;
                }
                existNewComment = true;
            }

            if (hotCommentItemList.size() != 0) {
                CommentItem mExtraSubTitle = new CommentItem(CommentItem.GROUPTITLE, CommentItem.HOT, false);
                // 如果有热门评论的话，在热门这里显示出评论
                mExtraSubTitle.isShowSay = true;
                mExtraSubTitle.existNewest = existNewComment;
                commentItemList.add(mExtraSubTitle);
            }

            commentItemList.addAll(hotCommentItemList);

            if (pushCommentItemList.size() != 0) {
                CommentItem mExtraTitle = new CommentItem(CommentItem.GROUPTITLE, CommentItem.NETEST, false);
                if (!existHoTComment) {
                    mExtraTitle.isShowSay = true;
                }
                commentItemList.add(mExtraTitle);
            }

            commentItemList.addAll(pushCommentItemList);
        }

        return commentItemList;
    }

    /**
     *
     * @param source 最新评论的数据
     */
    public void removeCommentFromPush(List<CommentItem> source) {
        // Returns without changes when no pushed list is set or source is empty. It removes at
        // most one entry, the first whose comment_id equals the first pushed id.
        if (ObjectUtils.isEmpty(mPushCommentList) || ObjectUtils.isEmpty(source)) {
            return;
        }
        String pushID = mPushCommentList[0].comment_id;
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).comment_id.equals(pushID)) {
                source.remove(i);
                break;
            }
        }
    }

    /**
     * Returns a new one-element list holding the placeholder row. existNewest is true on the
     * null-data paths and false when data came back empty.
     */
    private List<CommentItem> emptyComment(boolean existNewest) {
        List<CommentItem> commentItemList = new ArrayList<>();
        CommentItem item = new CommentItem(CommentItem.EMPTY_COMMENT, CommentItem.EMPTY_COMMENT, true);
        item.existNewest = existNewest;
        commentItemList.add(item);
        return commentItemList;
    }


    /**
     * 评论留言的时候，移动到最新评论的地方
     *
     * @param eventInfo
     */
    public void movePositionToNewCommentTitle(BaseModel eventInfo) {
        // Only top-level posts (mType 0) scroll. The second call places the target 50 dp below the
        // top and assumes a LinearLayoutManager. Any exception, for example from a missing
        // RecyclerView or another layout manager, is printed and ignored.
        if (eventInfo instanceof CommentEventBusInfo) {
            CommentEventBusInfo commentObj = (CommentEventBusInfo) eventInfo;
            // 评论的是资讯
            if (commentObj.mType == 0) {
                try {
                    int position = getNewCommentTitlePosition();
                    if (position != -1 && position < getData().size()) {
                        getRecyclerView().scrollToPosition(position);
                        ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, ConvertUtils.dp2px(50));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public CommentItem getCommentByCommentId() {
        return null;
    }

    /**
     * 获取第一条最新评论的位置
     *
     * @return
     */
    public int getNewCommentTitlePosition() {
        // Matches getItemType() == NETEST, and title rows report GROUPTITLE, so this returns the
        // index of the first newest comment row, or -1 when there is none. The index is a data
        // index, without header rows.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == CommentItem.NETEST) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Settings handed by reference to holders. Its fields are public and set directly by callers.
     */
    public static class ParamsEntity extends BaseModel {
        /**
         * 评论所属内容的ID
         */
        public String contentId;
        /**
         * 作者id
         */
        public String authorId;
        /**
         * Read by setStatus, where the text "1" turns the say prompt off.
         */
        public String objectType;
        public String shareUrl = "https://www.newsapp.example";
        /**
         * 判断是否是深度文章
         */
        public int isFree = 1;
        public int umengType = 0;
        public boolean needLogin = false;
        public int reportType;
        public String aricleType;

        /**
         * 是否允许删除评论
         */
        public boolean isAllowDeleteComment;

        /**
         * 是否显示删除原因
         */
        public boolean isShowDeleteReason;

        /**
         * 是否显示离线下载按钮
         */
        public boolean unlocked;
    }

}
