/*
 * Renders one comment row: avatar and name, publish time, optional region, agree state,
 * collapsible text and a nested list of replies. bind fills the views from the comment held in
 * data, and initView attaches debounced click handlers that toggle agree, open the more menu, open
 * the reply composer or flip the text between collapsed and expanded. Agree toggling changes data
 * and the views before the request goes out, rolls back on error and, on success, posts an
 * EventBus message that onMessageEvent in every matching holder applies. The more menu copies,
 * reports or deletes (own comments only) and shares; a delete posts a remove event once the server
 * confirms it. Object type, object id and share data come from the holder's arguments bundle.
 */
package com.galnera.pro.module.comment.holder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.video.VideoInfo2;
import com.galnera.lib.base.imageloader.GlideHelper;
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
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentViewBinder;
import com.galnera.pro.util.GlideRoundTransform;
import com.galnera.pro.util.MoreOperateListener;
import com.galnera.pro.util.MorePopupHelper;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import subscriber.ClickConsumer;
import app.animation.BounceEffect;
import app.route.EventMessage;
import android.animation.AnimatorListenerAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.io.Serializable;

/**
 * desc: 显示单条评论 和回复列表
 */
public class ProCommentViewHolder extends AbstractProBaseCommentViewHolder<ProComment> {
    public static int LAYOUT_RES = R.layout.pro_item_comment;

    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_username)
    TextView mUserNameTv;
    @Bind(R.id.tv_publish_time)
    TextView mPublishTimeTv;
    @Bind(R.id.tv_region)
    TextView mRegionTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.rl_agree_all)
    RelativeLayout mAgreeAllRl;
    @Bind(R.id.iv_agree_icon)
    ImageView mAgreeIv;
    @Bind(R.id.tv_agree_num)
    TextView mAgreeNumberTv;
    @Bind(R.id.iv_more)
    ImageView mMoreIv;
    @Bind(R.id.ll_root)
    LinearLayout mRootLl;
    @Bind(R.id.rv_reply_comment)
    RecyclerView mReplyCommentRv;
    @Bind(R.id.tv_collapse)
    TextView mCollapseTv;


    /**
     * Wrap width used in bindContent to measure the line count: screen width minus 48dp. For
     * example, a 1080px screen at density 3 gives 1080 - 144 = 936px. It is computed once, when
     * the holder is constructed.
     */
    private final int contentWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f);
    /**
     * Built in the constructor around mMoreIv, so that field must already be bound once
     * super(itemView) returns.
     */
    private final MorePopupHelper moreMenu;
    /**
     * Created on the first bind that has replies and reused on later binds of this holder.
     */
    private ProCommentViewBinder replyAdapter;
    /**
     * Divider currently attached to mReplyCommentRv, kept so that a dark-mode change can remove it
     * and add a rebuilt one.
     */
    private RecyclerViewDivider itemDecoration;

    public ProCommentViewHolder(View itemView) {
        super(itemView);

        // The popup is anchored on mMoreIv, and the comment-list bottom sheet fragment, if one is
        // found from the context, is passed in as its host.
        moreMenu = MorePopupHelper.createWithFragment(mMoreIv, FragmentUtils.findFragment(getContext(), ProCommentListBottomSheetDialogFragment.class));
        moreMenu.setSubtitleRes(R.string.pro_comment_copy_string);
        moreMenu.setFooterRes(R.string.pro_comment_share_string);
        moreMenu.setActionListener(new MoreOperateListener() {

            @Override
            public void onCollect() {
                // Each menu action hides the popup first. The copy uses the content of the comment
                // bound at the time of the tap.
                moreMenu.animateOut();
                CommonUtils.copyToClipboard(data.content);
                ToastHelper.showShortRes(R.string.pro_copy_success);
            }

            @Override
            public void onReport() {
                moreMenu.animateOut();

                // The same menu entry deletes the user's own comment and reports anyone else's.
                // The title is switched to match when the menu is opened in initView.
                if (isOwnComment()) {
                    showDeleteDialog();
                } else {
                    new ReportReasonDialog(context, data.commentId).show();
                }
            }

            @Override
            public void onShare() {
                moreMenu.animateOut();
                // The share screen opens 300 ms after the popup starts hiding, posted on the main
                // handler.
                App.getMainHandler().postDelayed(() -> {
                    shareFromMenu();
                }, 300);
            }

            private void shareFromMenu() {
                shareComment();
            }
        });

    }

    /**
     * An agreed comment shows the red icon and count. Otherwise the icon is resolved for the
     * current theme and the count turns grey. A count of zero or below clears the text, so going
     * from 1 agree to 0 leaves no number at all.
     */
    private void bindAgreeState(ProComment data) {
        if (data.isAgree) {
            mAgreeIv.setImageResource(R.drawable.pro_ic_comment_agree);
            mAgreeNumberTv.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_red_f53452));
        } else {
            mAgreeIv.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.pro_ic_comment_disagree_dark));
            mAgreeNumberTv.setTextColor(ContextCompat.getColor(context, R.color.pro_color_747b89));
        }

        if (data.agreeNum > 0) {
            mAgreeNumberTv.setText(CommonUtils.formatBadgeCount(data.agreeNum));
        } else {
            mAgreeNumberTv.setText(null);
        }
    }

    /**
     * Returns early with empty text when the comment, its user or its content is empty. Otherwise
     * the line count is measured only while the cached value is zero or less, so rebinding a
     * recycled row reuses the stored count.
     */
    private void bindContent(ProComment data) {
        if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(data.userInfo) || ObjectUtils.isEmpty(data.content)) {
            mContentTv.setText(null);
            return;
        }

        if (data.getContentLineCount() <= 0) {
            // Measures with the text view's own paint at contentWidth, with spacing multiplier
            // 1.0, no extra spacing and includePad true, so the count follows the current font
            // size.
            int lines = new StaticLayout(data.content,
                    mContentTv.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true)
                    .getLineCount();
            data.setContentLineCount(lines);
        }
        // Relies on data holding the cached line count just set. The same method runs again from
        // the collapse toggle without measuring.
        bindCollapsibleContent();
    }


    /**
     * Hides the reply list when the comment has no replies. Otherwise the adapter is attached
     * once, and the divider is added only when the list has no decoration yet, so repeated binds
     * do not stack dividers.
     */
    private void bindReplyComments(ProComment data) {
        if (data.isExitsReplyComment()) {
            mReplyCommentRv.setVisibility(View.VISIBLE);
            if (replyAdapter == null) {
                replyAdapter = ProCommentViewBinder.attachTo(mReplyCommentRv);
            }

            // 添加分割线
            if (mReplyCommentRv.getItemDecorationCount() <= 0) {
                itemDecoration = new RecyclerViewDivider.DividerBuilder(context)
                        .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                        .setDrawableRes(ColorUtils.getDividerColor())
                        .setRightMargin(24f)
                        .setDividerSize(0.5f)
                        .build();
                mReplyCommentRv.addItemDecoration(itemDecoration);
            }

            replyAdapter.appendComments(data.getReplyList());

            // The adapter's args start from the object id and then take every key of this holder's
            // arguments. Bundle.putAll overwrites equal keys, so the holder's values win.
            Bundle bundle = ProCommentViewBinder.buildArgs(getArguments().getString("com.galnera.arg_object_id"));
            bundle.putAll(getArguments());
            replyAdapter.setData(bundle);
        } else {
            mReplyCommentRv.setVisibility(View.GONE);
        }
    }

    /**
     * Without a user, the placeholder avatar shows and the name is cleared. Otherwise Glide loads
     * the 60px-square avatar URL with centerCrop and GlideRoundTransform(8), and shows the same
     * placeholder while loading and on error.
     */
    private void bindUserInfo(ProComment data) {
        if (data == null || data.userInfo == null) {
            mAvatarIv.setImageResource(R.drawable.pro_ic_avatar_placeholder_66);
            mUserNameTv.setText(null);
            return;
        }

        GlideHelper
                .withContext(context)
                .load(ImageUrlBuilder.buildSquare60Url(data.userInfo.getAvatarNoCND()))
                .error(R.drawable.pro_ic_avatar_placeholder_66)
                .centerCrop()
                .placeholder(R.drawable.pro_ic_avatar_placeholder_66)
                .transform(new GlideRoundTransform(8))
                .into(mAvatarIv);

        mUserNameTv.setText(data.userInfo.username);
        mUserNameTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
    }

    /**
     * True only when the logged-in uid is non-empty and equals the author's uid. A missing
     * comment, author or login gives false.
     */
    private boolean isOwnComment() {
        return data != null && data.userInfo != null && ObjectUtils.isNotEmpty(UserManager.getInstance().getUid()) && UserManager.getInstance().getUid().equals(data.userInfo.getUid());
    }

    private void deleteComment() {
        // Captured before the request so the remove event carries the comment that was deleted,
        // even if the holder is rebound to another comment before the response arrives.
        final ProComment deletedItem = data;
        CommentRepository.create()
                .deleteComment(data.commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        // A missing body or a false success flag ends here silently. This method
                        // never removes the row itself, because listeners of the remove event do
                        // that.
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("com.galnera.arg_data", deletedItem);
                        // Object type and id are copied from the holder's arguments so listeners
                        // can tell which object's comment list to update.
                        bundle.putInt("com.galnera.arg_object_type", ProCommentViewHolder.this.getArguments().getInt("com.galnera.arg_object_type"));
                        bundle.putInt("com.galnera.arg_object_id", ProCommentViewHolder.this.getArguments().getInt("com.galnera.arg_object_id"));
                        EventMessage event = new EventMessage("com.galnera.action_pro_remove_comment", bundle);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 绑定可折叠内容
     */
    private void bindCollapsibleContent() {
        // Text longer than 3 lines gets the toggle: collapsed caps it at 3 lines, expanded shows
        // the full cached count. For example, a 5-line comment shows 3 lines while collapse is
        // true and 5 lines after a tap. At 3 lines or fewer the limit is lifted and the toggle is
        // hidden.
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

        // The text and its theme colour are set after the line limit, on every call, including
        // toggle taps.
        mContentTv.setText(data.content);
        mContentTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_e2e2e2_dark));
    }

    /**
     * Title and QR URL come first from an HxShareInfo under arg_share_data in the arguments, then
     * from the comment's own shareInfo. If neither exists, both stay unset.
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
        } else if (data != null && data.shareInfo != null) {
            proShareComment.title = data.shareInfo.share_title;
            proShareComment.codeUrl = data.shareInfo.share_url;
        }

        SharePreviewActivity.startWithArgs(context, proShareComment, 12);
    }

    /**
     * Nothing is shown when ActivityUtils.isActivityAlive rejects the context. Confirming closes the dialog
     * and then sends the delete request.
     */
    private void showDeleteDialog() {
        Context context = getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        // Back and outside taps cancel the dialog. Only the positive button leads to
        // deleteComment.
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.remove_this_moment)
                .setMessageRes(R.string.remove_no_recovery)
                .setPositiveButton(R.string.delet_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissDialog(context);
                        deleteComment();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    // 点赞/取消点赞
    private void toggleAgree() {
        // Needs a live BaseActivity because the request is bound to its DESTROY event. Without
        // one, the tap does nothing.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (!(activity instanceof BaseActivity)) {
            return;
        }

        final BaseActivity baseActivity = (BaseActivity) activity;
        // The request asks for the opposite of the current state, read before doOnSubscribe flips
        // it. For example, isAgree false with 4 agrees sends true, and the row then shows agreed
        // with 5.
        final ProComment agreedItem = data;
        InteractionApi.create()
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
                        // beginTransaction runs before the optimistic flip so that rollback below
                        // can return to the state the server has not yet confirmed.
                        data.beginTransaction();

                        data.isAgree = !data.isAgree;
                        if (data.isAgree) {
                            data.agreeNum++;
                        } else {
                            data.agreeNum--;
                        }
                        bindAgreeState(data);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!ActivityUtils.isActivityAlive(ActivityUtils.getActivityByContext(context))) {
                            return;
                        }

                        // Restores the captured comment even if the holder now shows another one,
                        // but redraws only when it is still the bound comment, so a recycled row
                        // is never painted with stale state.
                        agreedItem.rollback();
                        if (data == agreedItem) {
                            bindAgreeState(data);
                        }
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Broadcasts the new state so every holder showing this comment id, this
                        // one included, syncs through onMessageEvent.
                        bundle.putBoolean("com.galnera.arg_agree_boolean", agreedItem.isAgree);
                        bundle.putInt("com.galnera.arg_agree_num_int", agreedItem.agreeNum);
                        bundle.putString("com.galnera.arg_comment__id", agreedItem.commentId);
                        EventMessage event = new EventMessage("com.galnera.actions_pro_comment_agree_status", bundle);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        agreedItem.rollback();
                        if (data == agreedItem) {
                            bindAgreeState(data);
                        }
                    }
                });
    }

    /**
     * Logs only when the arguments hold an ArticleContent under arg_data. The page type checks a
     * column article first, then a hot article, then falls back to an ordinary one. Exceptions are
     * caught so that logging can never break the more click.
     */
    private void reportMoreClick() {
        try {
            Serializable serializable = getArguments().getSerializable("com.galnera.arg_data");
            if (serializable instanceof ArticleContent) {
                ArticleContent articleContent = (ArticleContent) serializable;
                String pageType;
                if (articleContent.isColumnArticle()) {
                    pageType = "专栏文章详情页";
                } else if (articleContent.is_pro_hot_article) {
                    pageType = "热文详情页";
                } else {
                    pageType = "普通文章详情页";
                }

                HaUploader.addLog(
                        LogBuilderFactory.create()
                                .from(context)
                                .setActionType(1)
                                .setEventName("more_click")
                                .addCustomParam("column_id", articleContent.getColumnId())
                                .addCustomParam("content", "更多")
                                .addCustomParam("aid", String.valueOf(articleContent.aid))
                                .addCustomParam("page_type", pageType)
                                .build()
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event == null) {
            return;
        }

        // Applied only when the event's comment id is non-empty and matches the bound comment. The
        // originating holder receives its own event too, with values it already shows.
        if ("com.galnera.actions_pro_comment_agree_status".equals(event.getAction())) {
            boolean isAgree = event.getBundle().getBoolean("com.galnera.arg_agree_boolean");
            int agreeNum = event.getBundle().getInt("com.galnera.arg_agree_num_int");
            String commentId = event.getBundle().getString("com.galnera.arg_comment__id");
            if (!ObjectUtils.isEmpty(commentId) && data != null && commentId.equals(data.commentId)) {
                data.agreeNum = agreeNum;
                data.isAgree = isAgree;
                bindAgreeState(data);
            }
        } else if ("com.galnera.actions_dark_mode_change".equals(event.getAction())) {
            ColorUtils.applyThemeToRecyclerView(mReplyCommentRv);
            if (mReplyCommentRv.getAdapter() instanceof BaseQuickAdapter) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) mReplyCommentRv.getAdapter();
                ColorUtils.applyThemeToAdapter(adapter);
                ColorUtils.refreshAdapterTheme(adapter);
            }
            mReplyCommentRv.removeItemDecoration(itemDecoration);
            itemDecoration = new RecyclerViewDivider.DividerBuilder(context)
                    .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setDrawableRes(ColorUtils.getDividerColor())
                    .setRightMargin(24f)
                    .setDividerSize(0.5f)
                    .build();
            mReplyCommentRv.addItemDecoration(itemDecoration);
        }
    }

    /**
     * A null comment hides the row and clears data. Otherwise every view is refilled, so a
     * recycled holder keeps nothing from its previous comment.
     */
    @Override
    public void bind(ProComment data) {
        super.bind(data);
        if (data == null) {
            itemView.setVisibility(View.GONE);
            this.data = null;
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        bindUserInfo(data);
        bindAgreeState(data);
        bindContent(data);
        mPublishTimeTv.setText(CommonUtils.formatDateShort(data.publishTime));
        // 数据为空的时候不显示
        if (TextUtils.isEmpty(data.region)) {
            mRegionTv.setVisibility(View.GONE);
        } else {
            mRegionTv.setText(context.getString(R.string.pro_region, data.region));
            mRegionTv.setVisibility(View.VISIBLE);
        }
        bindReplyComments(data);

        // Comments that are not audited get the more menu collapsed.
        if (!data.isAudited()) {
            moreMenu.collapse();
        }
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Sets up every click through a debounced stream. The agree and more handlers do their work
     * only when the bounce animation ends, so the request or popup starts after the animation.
     */
    @Override
    protected void initView() {
        ViewClickUtils.debouncedClicks(mAgreeAllRl)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        BounceEffect.create().playWith(mAgreeAllRl, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                toggleAgree();
                            }
                        });
                    }
                });

        ViewClickUtils.debouncedClicks(mMoreIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        BounceEffect.create().playWith(mMoreIv, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Opens the menu only for a live activity and a logged-in user.
                                // The title is chosen by ownership at this moment.
                                if (!ActivityUtils.isActivityAlive(context)) {
                                    return;
                                }

                                if (!LoginUtils.checkLogin(context)) {
                                    return;
                                }

                                moreMenu.setTitleRes(isOwnComment() ? R.string.pro_remove_comment : R.string.pro_comment_report_string);
                                moreMenu.show();
                            }
                        });

                        // Tracking and reportMoreClick run at click time, before the animation
                        // ends and whether or not the user is logged in.
                        EventTracker.track("article_details", "“更多”（···），点击次数");
                        reportMoreClick();
                    }
                });

        ViewClickUtils.debouncedClicks(mContentTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }

                        int optType = getArguments().getInt("com.galnera.arg_object_type");
                        // The comment id, parsed to an int, fills both reply-id slots. The hint
                        // uses an empty name when the comment has no user. The context must be a
                        // BaseActivity because of the cast below.
                        int replyId = NumberParser.parseInt(data.commentId);
                        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfReplyComment(replyId
                                , optType
                                , replyId
                                , null
                                , context.getString(R.string.pro_reply_to, data.userInfo == null ? "" : data.userInfo.username));
                        info.setObjectId(String.valueOf(getArguments().getInt("com.galnera.arg_object_id")));
                        info.setOrigin(getArguments().getInt("com.galnera.arg_origin"));
                        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) context);
                    }
                });

        ViewClickUtils.debouncedClicks(mRootLl)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // A tap anywhere on the row goes through the content view's click
                        // handling, so it opens the reply composer too.
                        mContentTv.performClick();
                    }
                });

        ViewClickUtils.debouncedClicks(mCollapseTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Flips the stored flag and redraws from the cached line count, with no
                        // new measurement.
                        data.collapse = !data.collapse;
                        bindCollapsibleContent();
                    }
                });
    }
}
