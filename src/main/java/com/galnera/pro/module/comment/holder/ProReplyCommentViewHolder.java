/*
 * Shows one reply comment in a list row and handles its actions. bind sets the rounded background
 * from data.radius and measures the content's line count once, caching it on the comment. It then
 * builds the highlighted author/target text, limits its lines, and fills the agree, time and
 * region views. initView wires debounced clicks. Agreeing flips the state at once, sends it
 * through InteractionApi, rolls it back on error and broadcasts success over EventBus, and
 * onMessageEvent applies such broadcasts to the bound comment. The more button opens a popup for
 * copy, share and report or delete, and tapping the content opens the reply dialog. Every handler
 * reads the currently bound data and the holder arguments.
 */
package com.galnera.pro.module.comment.holder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.video.VideoInfo2;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.base.AbstractProBaseCommentViewHolder;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.comment.controller.ReportReasonDialog;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProShareComment;
import com.galnera.pro.module.comment.ui.ProCommentListBottomSheetDialogFragment;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.pro.util.MoreOperateListener;
import com.galnera.pro.util.MorePopupHelper;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ClipboardUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.IdConverter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import app.animation.BounceEffect;
import android.animation.AnimatorListenerAdapter;
import app.ui.drawable.DrawableFactory;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import subscriber.ClickConsumer;

public class ProReplyCommentViewHolder extends AbstractProBaseCommentViewHolder<ProComment> {

    /**
     * Row layout for this holder. It must contain every id bound below, or binding fails.
     */
    public static int itemLayoutRes = R.layout.item_pro_reply_comment;

    @Bind(R.id.tv_reply_comment_content)
    TextView mContentTv;
    @Bind(R.id.tv_reply_comment_publish_time)
    TextView mPublishTimeTv;
    @Bind(R.id.tv_region)
    TextView mRegionTv;
    @Bind(R.id.rl_reply_comment_agree_all)
    ViewGroup mAgreeAllRl;
    @Bind(R.id.iv_reply_comment_agree_icon)
    ImageView mAgreeIv;
    @Bind(R.id.tv_reply_comment_agree_num)
    TextView mAgreeNumberTv;
    @Bind(R.id.fl_reply_comment_more)
    ViewGroup mMoreFlAll;
    @Bind(R.id.ll_content_all)
    ViewGroup mContentAllLl;
    @Bind(R.id.tv_collapse)
    TextView mCollapseTv;

    /**
     * Popup for the "more" button, created once per holder and reused across rebinds. Its title is
     * reset on each opening because it depends on who wrote the bound comment.
     */
    private final MorePopupHelper moreMenu;

    /**
     * mMoreFlAll is read right after super(view), so it must already be bound by the time the
     * superclass constructor returns.
     */
    public ProReplyCommentViewHolder(View view) {
        super(view);
        // The popup is attached to the ProCommentListBottomSheetDialogFragment that FragmentUtils
        // finds for this holder's context.
        moreMenu = MorePopupHelper.createWithFragment(
                mMoreFlAll,
                FragmentUtils.findFragment(getContext(), ProCommentListBottomSheetDialogFragment.class));
        // The subtitle and footer labels never change. Only the title varies, and it is set each
        // time the menu opens.
        moreMenu.setSubtitleRes(R.string.pro_comment_copy_string);
        moreMenu.setFooterRes(R.string.pro_comment_share_string);
        moreMenu.setActionListener(new MoreOperateListener() {

            @Override
            public void onShare() {
                // Sharing starts on the main handler 300 ms after animateOut is called, rather
                // than at the same moment as the menu closes.
                moreMenu.animateOut();
                App.getMainHandler().postDelayed(() -> onShareDelayed(), 300);
            }

            private void onShareDelayed() {
                shareComment();
            }

            @Override
            public void onCollect() {
                moreMenu.animateOut();
                // Copies only the raw comment content, not the author and target names that the
                // text view adds in front of it.
                ClipboardUtils.setTextClip(data.content);
                ToastHelper.showShortRes(R.string.pro_copy_success);
            }

            @Override
            public void onReport() {
                moreMenu.animateOut();
                // The title slot doubles as delete or report. For the user's own comment it asks
                // to confirm deletion. Otherwise it opens the report-reason dialog for this
                // comment id.
                if (isOwnComment()) {
                    deleteCommentConfirm();
                } else {
                    new ReportReasonDialog(context, data.commentId)
                            .show();
                }
            }

        });

    }

    /**
     * Agreed comments get the filled icon and red count. Others get a theme-resolved icon and gray
     * count. The number appears only when agreeNum is above zero. Zero or a negative count leaves
     * the text empty, so un-agreeing from 1 to 0 hides the number.
     */
    private void updateAgreeView(ProComment data) {
        if (data.isAgree) {
            mAgreeIv.setImageResource(R.drawable.pro_ic_comment_agree);
            mAgreeNumberTv.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_red_f53452));
        } else {
            mAgreeIv.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.pro_ic_comment_disagree_dark));
            mAgreeNumberTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark));
        }
        if (data.agreeNum > 0) {
            mAgreeNumberTv.setText(CommonUtils.formatCountWan(data.agreeNum));
        } else {
            mAgreeNumberTv.setText(null);
        }
    }

    /**
     * The colour is picked from UserCache.darkMode at bind time, so a theme change needs a rebind.
     * data.radius 1 rounds the first two corner arguments, 2 the last two, 3 all four, and any
     * other value none.
     */
    private void updateContentBackground(ProComment data) {
        @ColorRes int normalColorRes = !UserCache.darkMode
                ? R.color.pro_standard_grey_eaecf0_40
                : R.color.pro_standard_black_222429_40_dark;
        // 12 dp converted to pixels for the device density. For example, this is 36 px at density
        // 3.0.
        int radius = ConvertUtils.dp2px(12.0F);

        Drawable drawable;
        if (data.radius == 1) {
            drawable = DrawableFactory.roundRectDrawableRes(this.context, radius, radius, 0, 0, normalColorRes);
        } else if (data.radius == 2) {
            drawable = DrawableFactory.roundRectDrawableRes(this.context, 0, 0, radius, radius, normalColorRes);
        } else if (data.radius == 3) {
            drawable = DrawableFactory.roundRectDrawableRes(this.context, radius, radius, radius, radius, normalColorRes);
        } else {
            // Covers 0 and every other value of data.radius, giving square corners.
            drawable = DrawableFactory.roundRectDrawableRes(this.context, 0, 0, 0, 0, normalColorRes);
        }

        mContentAllLl.setBackground(drawable);
    }

    /**
     * If the comment or its author is missing, this clears the text and returns before
     * updateCollapseState. The collapse label and line limit then keep whatever the previous bind
     * left.
     */
    private void bindContent(ProComment data) {
        if (ObjectUtils.isEmpty(data)
                || ObjectUtils.isEmpty(data.userInfo)) {
            mContentTv.setText(null);
            return;
        }

        // 显示为多少行必须未计算
        if (data.getContentLineCount() <= 0) {
            // Line spacing multiplier 1 and extra spacing 0, with font padding included, so lines
            // wrap as a plain TextView of that width would.
            StaticLayout staticLayout = new StaticLayout(
                    data.content,
                    mContentTv.getPaint(),
                    ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(78.0F),
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    0f,
                    true);
            data.setContentLineCount(staticLayout.getLineCount());
        }

        updateCollapseState();
    }

    /**
     * False when data or its author is missing. Otherwise the signed-in uid must pass
     * ObjectUtils.isNotEmpty and equal the author's uid.
     */
    private boolean isOwnComment() {
        return data != null
                && data.userInfo != null
                && ObjectUtils.isNotEmpty(UserManager.getInstance().getUid())
                && UserManager.getInstance().getUid().equals(data.userInfo.getUid());
    }

    /**
     * The comment is captured before the request, so the removal event names the comment that was
     * actually deleted, even if the holder is rebound before the response arrives.
     */
    private void deleteComment() {
        final ProComment deletedItem = data;
        CommentRepository
                .create()
                .deleteComment(data.commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        // A missing or unsuccessful response posts no event, so the list keeps
                        // showing the comment.
                        if (response == null
                                || response.body() == null
                                || !response.body().success) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // These keys must match what the handler of
                        // "com.galnera.action_pro_remove_comment" reads. Object type and id come
                        // from the holder arguments, not the comment.
                        bundle.putSerializable("com.galnera.arg_data", deletedItem);
                        // Object type and id are read from the holder arguments, so these must be
                        // set for rows that can delete.
                        bundle.putInt("com.galnera.arg_object_type", getArguments().getInt("com.galnera.arg_object_type"));
                        bundle.putInt("com.galnera.arg_object_id", getArguments().getInt("com.galnera.arg_object_id"));

                        // Listeners for this action receive the deleted comment with the object
                        // type and id.
                        EventMessage message = new EventMessage("com.galnera.action_pro_remove_comment", bundle);
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Content over 3 lines gets the toggle. When collapsed it is capped at 3 lines, and when
     * expanded at the cached count. For example, 5 lines with collapse true shows 3 lines and the
     * collapse_false label. Content of 3 lines or fewer has no cap and hides the toggle.
     */
    private void updateCollapseState() {
        if (data.getContentLineCount() > 3) {
            if (data.collapse) {
                mContentTv.setMaxLines(3);
                mCollapseTv.setText(R.string.pro_comment_collapse_false);
            } else {
                mContentTv.setMaxLines(data.getContentLineCount());
                mCollapseTv.setText(R.string.pro_comment_collapse_true);
            }
            mCollapseTv.setVisibility(View.VISIBLE);
        } else {
            mContentTv.setMaxLines(Integer.MAX_VALUE);
            mCollapseTv.setText(null);
            mCollapseTv.setVisibility(View.GONE);
        }

        // 显示内容时需要设置文字对应的颜色
        mContentTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_e2e2e2_dark));
        SpannableString spannableString;
        if (data.toUserInfo != null) {
            // Each part ends with two spaces, and the span offsets below depend on that padding.
            String username = data.userInfo.username + "  ";
            String reply = context.getString(R.string.reply) + "  ";
            String toUsername = data.toUserInfo.username + "  ";
            String text = username + reply + toUsername + data.content;
            spannableString = new SpannableString(text);
            spannableString.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark)),
                    0,
                    username.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second span starts one character early, on the last space of the reply part, and
            // ends after the target's spaces. With "Ann  " (5) and a 2-letter reply word ("xx  ",
            // 4), the target "Bo  " spans indexes 8 to 13.
            spannableString.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark)),
                    username.length() + reply.length() - 1,
                    username.length() + reply.length() + toUsername.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Without a reply target the text is "name  ：content" with a full-width colon, and
            // only the name part is highlighted.
            String username = data.userInfo.username + "  ";
            String text = username + "："
                    + data.content;
            spannableString = new SpannableString(text);
            spannableString.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark)),
                    0,
                    username.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mContentTv.setText(spannableString);
    }

    /**
     * The share card always carries the author, content and publish time. A title and link are
     * added only when the share_data argument holds an HxShareInfo. Because instanceof is false
     * for null, the inner null check always passes.
     */
    private void shareComment() {
        ProShareComment proShareComment = new ProShareComment();
        proShareComment.user = data.userInfo;
        proShareComment.content = data.content;
        proShareComment.time = data.publishTime;

        if (getArguments().getSerializable("com.galnera.arg_share_data") instanceof HxShareInfo) {
            HxShareInfo shareInfo = (HxShareInfo) getArguments().getSerializable("com.galnera.arg_share_data");
            if (shareInfo != null) {
                proShareComment.title = shareInfo.share_title;
                proShareComment.codeUrl = shareInfo.share_url;
            }
        }

        SharePreviewActivity.startWithArgs(context, proShareComment, 12);
    }

    /**
     * Deleting happens only after the user confirms. Nothing is shown when ActivityUtils.isActivityAlive rejects
     * the context.
     */
    private void deleteCommentConfirm() {
        final Context context = getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        new ProCommonDialog
                .Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.remove_this_moment)
                .setMessageRes(R.string.remove_no_recovery)
                .setPositiveButton(R.string.delet_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts. Deletion does not
                        // wait for the dialog to close.
                        ProCommonDialog.dismissDialog(context);
                        deleteComment();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Does nothing unless the context resolves to a live BaseActivity. That activity's
     * bindUntilEvent stops the request chain at DESTROY.
     */
    private void toggleAgree() {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (!(activity instanceof BaseActivity)) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) activity;
        // The comment is captured so the error and success paths act on the item that was toggled,
        // not on whatever is bound later.
        final ProComment agreedItem = data;
        InteractionApi
                .create()
                .favoriteObject(data.commentId, ObjectType.COMMENT, !data.isAgree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (data == null) {
                            return;
                        }
                        data.beginTransaction();
                        data.isAgree = !data.isAgree;
                        data.agreeNum = data.isAgree ? data.agreeNum + 1 : data.agreeNum - 1;

                        updateAgreeView(data);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Skips the rollback if the activity is gone. Otherwise it restores the
                        // captured item and redraws only if this holder still shows that same
                        // item, since the holder may have been rebound.
                        Activity tmp = ActivityUtils.getActivityByContext(context);
                        if (!ActivityUtils.isActivityAlive(tmp)) {
                            return;
                        }

                        agreedItem.rollback();
                        if (data == agreedItem) {
                            updateAgreeView(data);
                        }
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        // After success, the new state is broadcast so every holder showing this
                        // comment id, including this one, updates through onMessageEvent.
                        if (response == null
                                || response.body() == null
                                || !response.body().success) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("com.galnera.arg_agree_boolean", agreedItem.isAgree);
                        bundle.putInt("com.galnera.arg_agree_num_int", agreedItem.agreeNum);
                        // These keys, including the double underscore, must match the ones read in
                        // onMessageEvent exactly, or the update is ignored.
                        bundle.putString("com.galnera.arg_comment__id", agreedItem.commentId);
                        EventMessage message = new EventMessage("com.galnera.actions_pro_comment_agree_status", bundle);
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error's message only when it has non-empty text.
                        if (e != null
                                && !TextUtils.isEmpty(e.getMessage())) {
                            ToastHelper.showShortText(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);

        if (message == null) {
            return;
        }

        // Broadcast values overwrite the local state directly, without beginTransaction. It is
        // ignored when ObjectUtils.isEmpty flags the id, nothing is bound, or the ids differ.
        if ("com.galnera.actions_pro_comment_agree_status".equals(message.getAction())) {
            boolean isAgree = message.getBundle().getBoolean("com.galnera.arg_agree_boolean");
            int agreeNum = message.getBundle().getInt("com.galnera.arg_agree_num_int");
            String commentId = message.getBundle().getString("com.galnera.arg_comment__id");
            if (!ObjectUtils.isEmpty(commentId)
                    && this.data != null
                    && commentId.equals(this.data.commentId)) {
                data.agreeNum = agreeNum;
                data.isAgree = isAgree;

                updateAgreeView(data);
            }
        }
    }

    /**
     * Holders are reused, so visibility is reset on every bind: hidden for an empty comment,
     * visible otherwise.
     */
    @Override
    public void bind(ProComment data) {
        super.bind(data);

        if (ObjectUtils.isEmpty(data)) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        updateContentBackground(data);
        bindContent(data);
        updateAgreeView(data);
        mPublishTimeTv.setText(CommonUtils.formatTimeOrRelative(data.publishTime));


        // An empty or null region hides the view. Otherwise it shows the region formatted through
        // pro_region.
        if (TextUtils.isEmpty(data.region)) {
            mRegionTv.setVisibility(View.GONE);
        } else {
            mRegionTv.setText(context.getString(R.string.pro_region, data.region));
            mRegionTv.setVisibility(View.VISIBLE);
        }

        // moreMenu.collapse() is called only when isAudited is false. For audited comments the
        // menu is left as it was.
        if (!data.isAudited()) {
            moreMenu.collapse();
        }
    }

    /**
     * Adds nothing beyond the superclass release.
     */
    @Override
    public void release() {
        super.release();
    }

    /**
     * Each handler reads data when the click happens, so it acts on whichever comment is bound at
     * that moment.
     */
    @Override
    protected void initView() {
        // 赞同
        ViewClickUtils.debouncedClicks(mAgreeAllRl)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        BounceEffect.create()
                                .playWith(mAgreeAllRl, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The agree request starts only after the bounce animation
                                        // ends, not on the tap itself.
                                        toggleAgree();
                                    }
                                });
                    }
                });

        // 弹窗
        ViewClickUtils.debouncedClicks(mMoreFlAll)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        BounceEffect.create()
                                .playWith(mMoreFlAll, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // These checks run after the animation, so a closed
                                        // activity or a failed login check shows no menu.
                                        if (!ActivityUtils.isActivityAlive(context)) {
                                            return;
                                        }

                                        if (!LoginUtils.checkLogin(getContext())) {
                                            return;
                                        }

                                        // The title follows comment ownership, matching the choice
                                        // made in onReport.
                                        moreMenu.setTitleRes(isOwnComment() ? R.string.pro_remove_comment : R.string.pro_comment_report_string);
                                        moreMenu.show();
                                    }
                                });
                    }
                });

        // 回复评论
        ViewClickUtils.debouncedClicks(mContentTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // The reply is addressed to this comment: its id converted by
                        // IdConverter.toInt, its parent id and its author. The object type comes
                        // from the holder arguments, and the hint uses the author's name.
                        ProSubmitCommentInfo info = ProSubmitCommentInfo
                                .builderOfReplyComment(
                                        IdConverter.toInt(data.commentId),
                                        getArguments().getInt("com.galnera.arg_object_type"),
                                        data.parentCommentId,
                                        data.userInfo,
                                        context.getString(R.string.pro_reply_to, data.userInfo.username));
                        info.setObjectId(String.valueOf(getArguments().getInt("com.galnera.arg_object_id")));
                        info.setOrigin(getArguments().getInt("com.galnera.arg_origin"));
                        SubmitCommentDialogHelper
                                .create(info)
                                .attachTo((BaseActivity) context);
                    }
                });

        ViewClickUtils.debouncedClicks(mContentAllLl)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // A tap on the content background reuses the text view's click handling,
                        // so both open the same reply dialog.
                        mContentTv.performClick();
                    }
                });

        // 折叠与展开
        ViewClickUtils.debouncedClicks(mCollapseTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // The collapse flag lives on the comment, so it survives rebinding. Only
                        // the text and label are redrawn, and the cached line count is not
                        // remeasured.
                        data.collapse = !data.collapse;
                        updateCollapseState();
                    }
                });
    }

}
