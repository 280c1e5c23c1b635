/*
 * Renders one comment of a moment list as a list row. The row shows the commenter's name (and, for
 * replies, the target's name) as touchable spans, optional author badges drawn as images over
 * placeholder text, the time, label icons and praise/oppose counters. A tap opens the reply screen
 * and a long press opens an action sheet for copy, report, delete or fold. Praise and oppose
 * change the item and the UI at once, send a request and roll back on error. Results go out as
 * EventBus events for other screens to handle. The host must call the setters for object id,
 * origin, type, author id, moment and bundle before the user interacts, because bind and every
 * handler read those fields.
 */
package com.galnera.module.moment.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.event.DynamicSyncEvents;
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.comment.CommentDeleteHelper;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentListCommentViewHolder extends BaseViewHolder implements IViewHolder<MomentSingleCommentInfo> {
    QMUISpanTouchFixTextView mTvContent;
    ViewGroup mCommentLayout;
    TextView mTvTime;
    ImageView mIvPraise;
    TextView mTvPraiseNumber;
    ImageView mIvOppose;
    TextView mTvOpposeNumber;
    LinearLayout mPraiseAll;
    LinearLayout mOpposeAll;
    ImageView mCommentLabelRightIv;
    ImageView mCommentLabelLeftIv;
    View mAuthorPraisedTv;

    /**
     * Colour for both username spans. It must be set before the span objects are built, because
     * their constructor reads it.
     */
    private int mTextColor;
    private Context mContext;
    private String mAuthorId;
    private String mObjectId;
    /**
     * Screen y coordinate of the bottom edge of the tapped view. It is handed to the reply screen.
     */
    private int index;
    private String mOrigin;
    private Drawable mAuthorLabelDrawable;
    private int mObjectType;
    private MomentSingleCommentInfo mItem;
    private QMUITouchableSpan mFirstUserNameClickableSpan;
    private QMUITouchableSpan mSecondUserNameClickableSpan;
    /**
     * Starts as an empty Bundle, but setBundle may replace it with null, so every reader checks it
     * for null first.
     */
    private Bundle mBundle = new Bundle();
    private Moment mMoment;

    public MomentListCommentViewHolder(final View itemView) {
        super(itemView);
        // Fills the view fields. It must come first, because every later line in the constructor
        // uses them.
        ButterKnife.bind(this, itemView);
        // Uses the Activity behind the item view's context when it can be resolved. If the lookup
        // throws, the raw context is used instead.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // Turns on span touch handling in the content view, so the username spans can receive
        // taps.
        mTvContent.setMovementMethodDefault();
        // Click streams are wired once per holder, not on each bind. The handlers read mItem when
        // a click happens, so they always act on the item currently bound.
        initListener();
        initColorSpan();
        // Loads the badge image once. A null result turns off every author badge, because each
        // badge branch also checks this field.
        mAuthorLabelDrawable = ContextCompat.getDrawable(mContext, ViewUtils.getResource(mContext, R.drawable.ic_author_label));
        if (mAuthorLabelDrawable != null) {
            // An image span draws with the drawable's bounds, so the bounds are fixed here at 24
            // by 14 dp.
            mAuthorLabelDrawable.setBounds(0, 0, ConvertUtils.dp2px(24), ConvertUtils.dp2px(14));
        }
    }

    /**
     * Reads the colours and rebuilds both username spans. bind calls it again so the spans pick up
     * whatever colour ViewUtils returns at that time.
     */
    private void initColorSpan() {
        mTextColor = ViewUtils.getColor(mContext, R.color.dn_user_name_2);
        mTvContent.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_2));
        mFirstUserNameClickableSpan = new FirstUserNameClickableSpan();
        mSecondUserNameClickableSpan = new SecondUserNameClickableSpan();
    }

    public void setObjectType(int objectType) {
        mObjectType = objectType;
    }

    /**
     * Builds the display text from plain strings, then lays spans over ranges of it. The two
     * spaces after each name and label keep those ranges from touching.
     */
    private void showCommentContent() {
        SpannableString spannableContent;
        // Badge placeholder text is added only when the drawable exists, so the index arithmetic
        // below and the image span agree.
        String commentAuthorLabel = mItem.isAuthor && mAuthorLabelDrawable != null ?
                mContext.getString(R.string.search_author_title) + "  "
                : "";

        // A reply shows as: commenter, optional badge, the reply word, target user, optional
        // badge, then the content.
        if (mItem.isReplyType()) {
            // 用户名 + tag + reply + 回复的人 + tag + 内容
            String spannableContentStr = null;
            String fromUserName = mItem.user_info.username + "  ";
            String mReplyStr = mContext.getString(R.string.reply) + "  ";
            String toUserName = mItem.to_user_info.username + "  ";
            String mToUserLabel = mItem.to_user_info.is_object_author && mAuthorLabelDrawable != null ?
                    mContext.getString(R.string.search_author_title) + "  "
                    : "";

            // Example: commenter "Ann" gives "Ann  " (length 5); with no badge and a 2-char reply
            // word, "Ann  " + "xx  " + "Bob  " + content.
            spannableContentStr = fromUserName + commentAuthorLabel + mReplyStr + toUserName + mToUserLabel;
            spannableContentStr += mItem.content;
            // In that example the first name span covers [0,4), which is "Ann" plus one space. The
            // second name span starts at 5+0+4 = 9 and ends one character before the content.
            spannableContent = new SpannableString(spannableContentStr);
            // 第一个点击用户
            spannableContent.setSpan(mFirstUserNameClickableSpan, 0, fromUserName.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 作者标签处理
            if (mItem.isAuthor && mAuthorLabelDrawable != null) {
                // The image covers exactly the label text, from the end of the name to 2
                // characters before the label ends, so the two spaces stay visible.
                spannableContent.setSpan(new CenteredImageSpan(mAuthorLabelDrawable), fromUserName.length(), fromUserName.length() + commentAuthorLabel.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 第二个点击用户
            spannableContent.setSpan(mSecondUserNameClickableSpan, fromUserName.length() + commentAuthorLabel.length() + mReplyStr.length(), spannableContentStr.length() - mItem.content.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 第二个用户的作者标签处理
            if (mItem.to_user_info.is_object_author && mAuthorLabelDrawable != null) {
                // The target's badge starts right after the target's name and its two spaces.
                int mToAuthorLabelStartIndex = (fromUserName + commentAuthorLabel + mReplyStr + toUserName).length();
                // As with the first badge, the two trailing spaces are left outside the image.
                int mToAuthorLabelEndIndex = mToAuthorLabelStartIndex + mToUserLabel.length() - 2;
                spannableContent.setSpan(new CenteredImageSpan(mAuthorLabelDrawable), mToAuthorLabelStartIndex, mToAuthorLabelEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // 用户名 + tag + 内容
            String mFromUserName = mItem.user_info.username + "  ";
            // A top-level comment shows as: name, optional badge, content. The name span again
            // stops one character before the name's spaces end.
            String spannableContentStr = mFromUserName + commentAuthorLabel + mItem.content;
            spannableContent = new SpannableString(spannableContentStr);
            // 点击用户
            spannableContent.setSpan(mFirstUserNameClickableSpan, 0, mFromUserName.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 作者标签处理
            if (mItem.isAuthor && mAuthorLabelDrawable != null) {
                spannableContent.setSpan(new CenteredImageSpan(mAuthorLabelDrawable), mFromUserName.length(), mFromUserName.length() + commentAuthorLabel.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The finished SpannableString replaces any text left from an earlier bind of this
        // recycled holder.
        mTvContent.setText(spannableContent);
    }

    @Override
    public void bind(MomentSingleCommentInfo data) {
        // Keeps the bound item for the click handlers and the name spans.
        mItem = data;
        initColorSpan();
        if (mMoment != null) {
            // Copies the moment's defriend_relation onto the item. This is skipped when setMoment
            // was never called.
            mItem.defriend_relation = mMoment.defriend_relation;
        }
        showCommentContent();
        mTvTime.setText(Utils.getDateString(mItem.time));
        // Listeners are set again on each bind. They read mItem when clicked, not a captured copy.
        mCommentLayout.setOnClickListener(v -> contentClick(v));
        mCommentLayout.setOnLongClickListener(v -> {
            itemLongClick(mItem.content, mItem.comment_id);
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });
        mTvContent.setOnClickListener(v -> contentClick(v));
        mTvContent.setOnLongClickListener(v -> {
            itemLongClick(mItem.content, mItem.comment_id);
            return true;
        });
        // Draws both counters from the item's current state, clearing leftovers from a previous
        // bind.
        setPraiseUi();
        setOpposeUi();

        initCommentLabel();
        // The "author praised" view is shown only when the author praised the comment and the
        // commenter is not the author.
        ViewHelper.setVisibility(mItem.isAuthorPraised && !mItem.isAuthor ? View.VISIBLE : View.GONE, mAuthorPraisedTv);
    }

    /**
     * The right icon shows when any of the three flags is set. The left icon shows only when the
     * comment is ranked and also has point or recommend. Example: rank and point give the
     * excellent icon on the right and the mini point icon on the left; point alone puts the point
     * icon on the right and hides the left icon.
     */
    private void initCommentLabel() {
        mCommentLabelRightIv.setVisibility(mItem.is_rank || mItem.is_point || mItem.is_recommend ? View.VISIBLE : View.GONE);
        mCommentLabelLeftIv.setVisibility(mItem.is_rank && (mItem.is_point || mItem.is_recommend) ? View.VISIBLE : View.GONE);

        if (mItem.is_rank) {
            mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_excellent_comment_imperfect);
            if (mItem.is_point) {
                mCommentLabelLeftIv.setBackgroundResource(R.drawable.ic_mini_point);
            } else if (mItem.is_recommend) {
                mCommentLabelLeftIv.setBackgroundResource(R.drawable.ic_mini_recommend);
            }
        } else {
            if (mItem.is_point) {
                mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_mini_point_imperfect);
            } else if (mItem.is_recommend) {
                mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_mini_recommend_imperfect);
            }
        }
    }

    public void setMoment(Moment moment) {
        mMoment = moment;
    }

    /**
     * Checks run in this order: login, member gate, interaction block, then the reply screen opens
     * and an analytics event is sent.
     */
    private void contentClick(View v) {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        // For origin "8000", non-members may reply only when the bundle's flag is true.
        if (String.valueOf(8000).equals(mOrigin)) {
            boolean isFromNotify = ((mBundle != null && mBundle.getBoolean("com.galnera.arg_flag")));
            if (!UserManager.getInstance().isMember() && !isFromNotify) {
                Toasts.showShort(R.string.u_vip_can_comment);
                return;
            }
        }
        // A comment that does not allow interaction shows the dialog for code 2002 instead of
        // opening the reply screen.
        if (mItem.isNotAllowinteraction()) {
            BreakOffController.getInstance()
                    .setContext(mContext)
                    .showDialog(2002);
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Example: a view whose top is at y=800 with height 120 gives index 920.
        index = location[1] + v.getHeight();

        // This event is posted before the reply screen starts.
        EventBus.getDefault().post(new Event("com.galnera.actions_moment_list_comment_dialog"));

        SubmitCommentActivity.startCommentWithUser(mContext, String.valueOf(mObjectType), mObjectId, mItem.parent_comment_id, mItem.comment_id, mItem.user_info.username, index, mOrigin, mItem.user_info.uid);

        // Replying to one's own comment logs one label. Other replies log a label chosen by
        // whether origin is "6001".
        if (UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "点击已有评论并回复");
        } else {
            if (String.valueOf(6001).equals(mOrigin)) {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点击已有评论并回复");
            } else {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_点击已有评论并回复的数量");
            }
        }
    }

    /**
     * The count text is hidden at zero. The icon and colour follow is_agree.
     */
    private void setPraiseUi() {
        mIvPraise.setImageResource(ViewUtils.getResource(mContext, mItem.is_agree ? R.drawable.bg_comment_praise_true : R.drawable.bg_comment_praise_false));
        mTvPraiseNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_agree ? R.color.dn_number_6 : R.color.dn_number_4));
        mTvPraiseNumber.setVisibility(mItem.agree_num > 0 ? View.VISIBLE : View.GONE);
        mTvPraiseNumber.setText(Utils.affectNumConvert(mItem.agree_num));
    }

    /**
     * Same rule as praise: hidden at zero, icon and colour follow is_disagree.
     */
    private void setOpposeUi() {
        mIvOppose.setImageResource(ViewUtils.getResource(mContext, mItem.is_disagree ? R.drawable.bg_comment_oppose_true : R.drawable.bg_comment_oppose_false));
        mTvOpposeNumber.setText(Utils.affectNumConvert(mItem.disagree_num));
        mTvOpposeNumber.setVisibility(mItem.disagree_num > 0 ? View.VISIBLE : View.GONE);
        mTvOpposeNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_disagree ? R.color.dn_number_9 : R.color.dn_number_4));
    }

    /**
     * Opens the action sheet only when the context resolves to a FragmentActivity; otherwise a
     * long press does nothing. Any exception is printed and ignored.
     */
    private void itemLongClick(final String content, final String commentId) {
        try {
            final Activity activity = ContextCompactUtils.getActivity(mContext);
            if (activity instanceof FragmentActivity) {
                final FragmentActivity fragmentActivity = (FragmentActivity) activity;

                // Each permission flag is false when the user is not logged in.
                final boolean isMine = UserManager.getInstance().isLoggedIn() && mItem.isMyComment(mItem.user_info);
                final boolean allowDeleteComment = UserManager.getInstance().isLoggedIn() && mItem.isAllowDeleteComment;
                final boolean isShowDeleteReason = UserManager.getInstance().isLoggedIn() && mItem.isShowDeleteReason;
                // 当前用户是否为作者
                boolean isAuthor = false;
                boolean isAllowFoldComment = false;
                // The current user counts as the author when their uid is non-empty and equals the
                // id given to setAuthorId.
                if (UserManager.getInstance() != null && !TextUtils.isEmpty(UserManager.getInstance().getUid())
                        && TextUtils.equals(UserManager.getInstance().getUid(), mAuthorId)) {
                    isAuthor = true;
                }
                if (UserManager.getInstance() != null && UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAllowFoldComment) {
                    isAllowFoldComment = true;
                }
                final boolean finalIsAuthor = isAuthor;
                final CommentLongClickHelper mCommentLongClickHelper;
                // Origin "8000" always gets the basic sheet. Elsewhere, a folded or manually
                // unfolded comment gets the single-argument variant, and an unfolded one adds the
                // fold option only when the user may fold.
                if (String.valueOf(8000).equals(mOrigin)) {
                    mCommentLongClickHelper = CommentLongClickHelper.newInstance(fragmentActivity, isMine, allowDeleteComment, finalIsAuthor);
                } else {
                    if (!mItem.isFold && !mItem.isManualUnfold) {
                        if (isAllowFoldComment) {
                            mCommentLongClickHelper = CommentLongClickHelper.newInstance(fragmentActivity, isMine, allowDeleteComment, finalIsAuthor, false, true);
                        } else {
                            mCommentLongClickHelper = CommentLongClickHelper.newInstance(fragmentActivity, isMine, allowDeleteComment, finalIsAuthor);
                        }
                    } else {
                        mCommentLongClickHelper = CommentLongClickHelper.newInstance(fragmentActivity, true);
                    }
                }
                // The action id picks the operation. Unknown ids do nothing, but the dialog is
                // still dismissed.
                mCommentLongClickHelper.showSheet().setItemClickListener((integer, object, dialog) -> {
                    int mActionId = object.id;
                    switch (mActionId) {
                        // 删除评论
                        case 602:
                            // One's own comment is removed at once with a null reason. Others go
                            // through the reason dialog, and only when deletion is allowed or the
                            // user is the author.
                            if (isMine) {
                                delete(commentId, null);
                            } else if (allowDeleteComment || finalIsAuthor) {
                                deleteComment(fragmentActivity, allowDeleteComment, isShowDeleteReason, commentId);
                            }
                            break;
                        // 举报评论
                        case 603:
                            report(commentId);
                            break;
                        // 复制评论
                        case 601:
                            Utils.doCopy(content);
                            Toasts.showShort(R.string.copy_success);
                            break;
                        // 折叠评论
                        case 636:
                            fold(commentId);
                            break;
                    }
                    dialog.dismiss();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fold request is sent and the event is posted right away, without waiting for the
     * server's reply.
     */
    private void fold(String commentId) {
        foldComment();
        Event event = new Event("com.galnera.actions_moment_fold_comment");
        Bundle mBundle = event.getBundle();
        mBundle.putString("com.galnera.arg_origin", mOrigin);
        mBundle.putString("com.galnera.arg_id", mObjectId);
        mBundle.putString("com.galnera.arg_data", commentId);
        mBundle.putString("com.galnera.arg_origin", mOrigin);
        EventBus.getDefault().post(event);
    }

    /**
     * The server's reply is only logged.
     */
    private void foldComment() {
        final CommentModel mCommentModel = CommentModel.newInstance();
        mCommentModel
                .foldComment(mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> stringResponse) {
                        LogUtil.e("jthou", "response : " + stringResponse);
                    }
                });
    }

    /**
     * 删除评论
     */
    private void deleteComment(final FragmentActivity activity, final boolean allowDeleteComment, final boolean isShowDeleteReason, final String commentId) {
        // The chosen reason is passed on to delete, which posts the removal event.
        CommentDeleteHelper helper = CommentDeleteHelper.newInstance(activity, allowDeleteComment, isShowDeleteReason, 24);
        helper.setOnDeleteListener(reason -> {
            delete(commentId, reason);
        });
        helper.show();
    }

    /**
     * Removal itself is left to the event's subscribers. The bundle carries the object, its type,
     * the comment id and the reason, which may be null.
     */
    private void delete(String commentId, String reason) {
        Event event = new Event("com.galnera.actions_moment_remove_comment");
        Bundle mBundle = event.getBundle();
        mBundle.putString("com.galnera.arg_origin", mOrigin);
        mBundle.putString("com.galnera.arg_id", mObjectId);
        mBundle.putInt("com.galnera.arg_object_type", mObjectType);
        mBundle.putString("com.galnera.arg_reason", reason);
        mBundle.putString("com.galnera.arg_data", String.valueOf(commentId));
        mBundle.putString("com.galnera.arg_origin", mOrigin);
        EventBus.getDefault().post(event);
    }

    /**
     * Opens the report dialog with the comment id as the target. mContext is cast to Activity
     * here.
     */
    private void report(String commentId) {
        String reportId;
        try {
            reportId = String.valueOf(commentId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            reportId = "" + commentId;
        }
        new ReportDialogController(((Activity) mContext)).setTargetId(reportId).show();
    }


    /**
     * throttleFirst passes only the first click in each one-second window, so a quick double tap
     * sends one request. The empty error handlers keep a stream error from being thrown as
     * unhandled.
     */
    private void initListener() {
        RxView.clicks(mPraiseAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> reqPraise(),
                        throwable -> {
                        });
        RxView.clicks(mOpposeAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> reqDisAgree(), throwable -> {
                });
    }

    /**
     * Does nothing when no item is bound yet. Analytics are recorded only when the tap adds a
     * praise and the origin is "6016" or "6001".
     */
    private void reqPraise() {
        if (mItem == null) return;
        if (String.valueOf(6016).equals(mOrigin) && !mItem.is_agree){
            trackOnClickCommentLikeOrDisLike(true, mItem.comment_id, mItem.parent_comment_id);
        }

        if (String.valueOf(6001).equals(mOrigin) && !mItem.is_agree){
            trackOnClickCommentLikeOrDisLikeFrom24NewList(true, mItem.comment_id, mItem.parent_comment_id);
        }
        // Keeps a reference to the tapped item, so the callbacks update it even if the holder is
        // rebound to another item before the reply arrives.
        final MomentSingleCommentInfo praisedItem = mItem;
        // Saves the current state so that rollback can restore it if the request fails.
        mItem.temporaryStorage();
        mItem.setPraiseStatus(!mItem.is_agree);
        // Both rows are redrawn from the item right away, before the request finishes.
        setOpposeUi();
        setPraiseUi();

        new ScaleInPraiseViewController().start(mIvPraise);
        CommentModel commentModel = new CommentModel();
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where the UI is changed.
        commentModel.praise(String.valueOf(mItem.comment_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // Only a successful body posts the praise event and the list sync.
                        // Otherwise the changed state stays as it is.
                        if (response != null && response.body() != null && response.body().success) {
                            Bundle bundle = new Bundle();
                            // Sends the item's new state and count, not the state before the tap.
                            bundle.putBoolean("com.galnera.arg_boolean", praisedItem.is_agree);
                            bundle.putString("com.galnera.arg_id", mObjectId);
                            bundle.putInt("com.galnera.arg_object_type", mObjectType);
                            bundle.putInt("com.galnera.arg_number", praisedItem.agree_num);
                            bundle.putString("com.galnera.arg_comment__id", praisedItem.comment_id);
                            bundle.putString("com.galnera.arg_origin", mOrigin);
                            Event event = new Event("com.galnera.actions_comment_praise", bundle);
                            EventBus.getDefault().post(event);

                            // For dynamic objects, a sync is also posted for that object's comment
                            // list.
                            if (mObjectType == ObjectType.DYNAMIC) {
                                DynamicSyncEvents.getInstance().postCommentListSync(mObjectId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toasts.showShort(e.getMessage());
                        }
                        // When the activity is finishing, the rollback is skipped.
                        if (mContext instanceof BaseActivity
                                && ((BaseActivity) mContext).isFinishing()) {
                            return;
                        }
                        praisedItem.rollback();
                        // Redraws only when this holder still shows the same item. A holder that
                        // has been rebound already shows other data, and the restored item will
                        // display correctly when it is bound again.
                        if (mItem == praisedItem) {
                            setOpposeUi();
                            setPraiseUi();
                        }
                    }
                });
    }

    /**
     * Mirror of reqPraise for oppose: analytics only when the tap adds an oppose, an immediate UI
     * change, and the same snapshot and rollback.
     */
    private void reqDisAgree() {
        if (mItem == null) return;
        if (String.valueOf(6016).equals(mOrigin) && !mItem.is_disagree){
            trackOnClickCommentLikeOrDisLike(false, mItem.comment_id, mItem.parent_comment_id);
        }

        if (String.valueOf(6001).equals(mOrigin) && !mItem.is_disagree){
            trackOnClickCommentLikeOrDisLikeFrom24NewList(false, mItem.comment_id, mItem.parent_comment_id);
        }
        final MomentSingleCommentInfo opposedItem = mItem;
        mItem.temporaryStorage();
        mItem.setDisagreeStatus(!mItem.is_disagree);
        setOpposeUi();
        setPraiseUi();

        new ScaleInPraiseViewController().start(mIvOppose);
        CommentModel commentModel = new CommentModel();
        commentModel.oppose(String.valueOf(mItem.comment_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            Bundle bundle = new Bundle();
                            // Sends the new oppose state and count after the change.
                            bundle.putBoolean("com.galnera.arg_boolean", opposedItem.is_disagree);
                            bundle.putString("com.galnera.arg_id", mObjectId);
                            bundle.putInt("com.galnera.arg_object_type", mObjectType);
                            bundle.putInt("com.galnera.arg_number", opposedItem.disagree_num);
                            bundle.putString("com.galnera.arg_comment__id", opposedItem.comment_id);
                            bundle.putString("com.galnera.arg_origin", mOrigin);
                            Event event = new Event("com.galnera.actions_comment_disagree", bundle);
                            EventBus.getDefault().post(event);

                            if (mObjectType == ObjectType.DYNAMIC) {
                                DynamicSyncEvents.getInstance().postCommentListSync(mObjectId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toasts.showShort(e.getMessage());
                        }
                        if (mContext instanceof BaseActivity
                                && ((BaseActivity) mContext).isFinishing()) {
                            return;
                        }
                        // Restores the snapshot taken before the tap. The view is redrawn only if
                        // it still shows this item.
                        opposedItem.rollback();
                        if (mItem == opposedItem) {
                            setOpposeUi();
                            setPraiseUi();
                        }
                    }
                });
    }

    public void setObjectId(String mObjectId) {
        this.mObjectId = mObjectId;
    }

    public void setOrigin(String mOrigin) {
        this.mOrigin = mOrigin;
    }

    public void setAuthorId(String authorId) {
        mAuthorId = authorId;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Returns the object id stored in the bundle, or null when no bundle is set or the key is
     * missing.
     */
    public String getTopicId() {
        if (mBundle == null) {
            return null;
        }
        return mBundle.getString("com.galnera.arg_object_id");
    }
    /**
     * Builds a click log from the current and previous page names of the praise icon's context,
     * with the comment as the object and the topic as the reference. Exceptions are printed and
     * ignored.
     */
    private void trackOnClickCommentLikeOrDisLike(boolean isPraise, String commentId, String parentCommentId) {
        try {
            String eventName = HaUtils.getActivityPageName(mIvPraise.getContext());
            String previousPageInfo = HaUtils.getActivityPrePage(mIvPraise.getContext());
            GalreNia log = GalreNiaFactory.createClickLog(eventName, previousPageInfo, Param.createClickParams(isPraise?"评论的点赞":"评论的点踩"));
            log.objectId = HaUtils.parseInt(commentId);
            log.objectType = ObjectType.COMMENT;
            log.refer = 16;
            log.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(log);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same log as above but without the refer and referId fields.
     */
    private void trackOnClickCommentLikeOrDisLikeFrom24NewList(boolean isPraise, String commentId, String parentCommentId) {
        // 24小时列表点击评论的点赞或点踩
        try {
            String eventName = HaUtils.getActivityPageName(mIvPraise.getContext());
            String previousPageInfo = HaUtils.getActivityPrePage(mIvPraise.getContext());
            GalreNia log = GalreNiaFactory.createClickLog(eventName, previousPageInfo, Param.createClickParams(isPraise?"评论的点赞":"评论的点踩"));
            log.objectId = HaUtils.parseInt(commentId);
            log.objectType = ObjectType.COMMENT;
            HaAgent.onEvent(log);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Tapping the commenter's name routes to that user's info.
     */
    private class FirstUserNameClickableSpan extends BaseUserNameClickableSpan {
        @Override
        public void onSpanClick(View widget) {
            CommentCommon.nicknameRoute(mContext, mOrigin, mItem.user_info);
        }
    }

    /**
     * Tapping the reply target's name routes to the to_user_info user.
     */
    private class SecondUserNameClickableSpan extends BaseUserNameClickableSpan {
        @Override
        public void onSpanClick(View widget) {
            CommentCommon.nicknameRoute(mContext, mOrigin, mItem.to_user_info);
        }
    }

    /**
     * Shared base for both username spans. Normal and pressed text use mTextColor, and both
     * backgrounds are 0.
     */
    private abstract class BaseUserNameClickableSpan extends QMUITouchableSpan {

        BaseUserNameClickableSpan() {
            // mTextColor is read here, so the spans must be built after initColorSpan has set it.
            this(mTextColor, mTextColor, 0, 0);
        }

        BaseUserNameClickableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            super(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor);
        }

    }
}
