/*
 * Base for the message-list row renderers: it binds a fixed set of row views, lets a subclass fill
 * them per message through bindContent, and wires the shared click behaviour. onViewCreated binds
 * the views and captures the Context. onDataBinding then resets the divider, calls bindContent,
 * attaches the click and long-click handlers, and sets the time text. Tapping the reply text opens
 * a reply dialog chosen by message.type, long-pressing it offers copy or report, and tapping the
 * quote or the book line opens message.pro_url. The protected style helpers change the padding,
 * background and constraints of the book line and the user name.
 */
package com.galnera.module.message;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.model.User;
import com.galnera.module.messagebox.bean.Message;
import com.galnera.pro.module.comment.controller.ReportReasonDialog;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.TrackingUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.jakewharton.rxbinding.view.RxView;

import app.router.WebPageRouter;

public abstract class AbstractMessageInteractiveViewBinder extends ViewBinder<Message> {
    @Bind(R.id.tv_username)
    TextView mTvUserName;
    @Bind(R.id.tv_options)
    TextView mTvOptions;
    @Bind(R.id.tv_reply_content)
    TextView mTvReplyContent;
    @Bind(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @Bind(R.id.tv_24hours_content)
    TextView mTv24HoursContent;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.line)
    View mLineView;

    /**
     * These values are compared against message.type in onReplyContentClick; a type equal to none
     * of them opens no reply dialog.
     */
    private static final String articleType = "article";
    private static final String momentType  = "moment";
    private static final String eventType = "event";
    private static final String timelineType = "timeline";
    private static final String collectionType = "collection";
    protected String templateTitle;
    /**
     * Captured from the row view in onViewCreated and null before that, so the dialogs, string
     * lookups and style helpers must not run earlier. The reply helpers cast it to BaseActivity,
     * so the row must be hosted in one.
     */
    protected Context context;

    /**
     * Article replies return right after opening their dialog and so skip the tracking event. The
     * other branches fall through the remaining checks, which cannot match again because
     * message.type equals at most one constant, and then log the event; a type matching nothing
     * also logs it.
     */
    private void onReplyContentClick(Message message) {
        // A to_uid of 0 gives no one to reply to, so the tap does nothing.
        if (message.to_uid == 0) {
            return;
        }

        if (articleType.equals(message.type)) {
            submitArticleReply(message);
            return;
        }

        if (momentType.equals(message.type)) {
            submitMomentReply(message);
        }

        if (eventType.equals(message.type)) {
            submitEventReply(message);
        }

        if (timelineType.equals(message.type)) {
            submitTimelineReply(message);
        }

        if (collectionType.equals(message.type)) {
            submitCollectionReply(message);
        }
        TrackingUtils.logEvent(App.getInstance(), "app_usercenter", "点击评论内容，进行回复的数量");
    }

    /**
     * Three-button chooser: copy puts message.content on the clipboard and shows a toast, report
     * opens ReportReasonDialog for message.aid, and cancel only closes. Both action buttons close
     * the chooser through ProCommonDialog.dismissCurrentDialog.
     */
    private void showCopyReportDialog(final Message message) {
        new ProCommonDialog.Builder(getContext())
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColorRes(R.color.pro_color_32363e)
                .setPositiveButton(R.string.copy_string, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.copyToClipboard(message.content);
                        ToastHelper.showShortRes(R.string.copy_success);
                        TrackingUtils.logEvent(App.getInstance(), "app_usercenter","长按-点击举报评论的数量" );
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .setNeutralTextColorRes(R.color.pro_color_32363e)
                .setNeutralButton(R.string.report_string, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the activity behind the captured context is no longer alive, the
                        // report dialog is not shown.
                        if (!ActivityUtils.isActivityAlive(ActivityUtils.getActivityByContext(context))) {
                            return;
                        }
                        new ReportReasonDialog(context, message.aid).show();
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * All five submit*Reply helpers build the same reply: to_comment_id as the target, cid as the
     * comment, a User whose only value is to_uid as uid, message.top, and aid as the object id.
     * They differ only in ObjectType and origin number. The cast to BaseActivity throws
     * ClassCastException if context is anything else.
     */
    private void submitCollectionReply(Message message) {
        User mine = new User();
        mine.uid = String.valueOf(message.to_uid);
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfReplyComment(
                NumberParser.parseInt(message.to_comment_id),
                ObjectType.CORPUS,
                NumberParser.parseInt(message.cid),
                mine,
                message.top);
        info.setObjectId(message.aid);
        info.setOrigin(6013);
        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) context);
    }

    /**
     * Article variant: ObjectType.ARTICLE with origin 6009.
     */
    private void submitArticleReply(Message message) {
        User mine = new User();
        mine.uid = String.valueOf(message.to_uid);
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfReplyComment(
                NumberParser.parseInt(message.to_comment_id),
                ObjectType.ARTICLE,
                NumberParser.parseInt(message.cid),
                mine,
                message.top);
        info.setObjectId(message.aid);
        info.setOrigin(6009);
        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) context);
    }

    /**
     * Event variant: ObjectType.EXTRA with origin 6022.
     */
    private void submitEventReply(Message message) {
        User mine = new User();
        mine.uid = String.valueOf(message.to_uid);
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfReplyComment(
                NumberParser.parseInt(message.to_comment_id),
                ObjectType.EXTRA,
                NumberParser.parseInt(message.cid),
                mine,
                message.top);
        info.setObjectId(message.aid);
        info.setOrigin(6022);
        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) context);
    }

    /**
     * Moment variant: ObjectType.MOMENT with origin 6001.
     */
    private void submitMomentReply(Message message) {
        User mine = new User();
        mine.uid = String.valueOf(message.to_uid);
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfReplyComment(
                NumberParser.parseInt(message.to_comment_id),
                ObjectType.MOMENT,
                NumberParser.parseInt(message.cid),
                mine,
                message.top);
        info.setObjectId(message.aid);
        info.setOrigin(6001);
        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) context);
    }

    /**
     * Timeline variant: ObjectType.TIME_LINE with origin 6014.
     */
    private void submitTimelineReply(Message message) {
        User mine = new User();
        mine.uid = String.valueOf(message.to_uid);
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfReplyComment(
                NumberParser.parseInt(message.to_comment_id),
                ObjectType.TIME_LINE,
                NumberParser.parseInt(message.cid),
                mine,
                message.top);
        info.setObjectId(message.aid);
        info.setOrigin(6014);
        SubmitCommentDialogHelper.create(info).attachTo((BaseActivity) context);
    }

    /**
     * A null message or an empty pro_url opens nothing. Otherwise the URL is opened through
     * WebPageRouter with a null title argument.
     */
    private void openProUrl(Message message) {
        if (message == null || ObjectUtils.isEmpty(message.pro_url)) {
            return;
        }

        WebPageRouter.openUrlWithTitle(context, message.pro_url, null);
    }

    /**
     * Binding must happen before onDataBinding, because that method and every bindContent
     * dereference the bound fields; context is captured here for the same reason.
     */
    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    @Override
    protected void onDataBinding(@NonNull View view, Message message) {
        // The divider is set visible on every bind before bindContent runs, so a reused row starts
        // from a known state.
        mLineView.setVisibility(View.VISIBLE);
        bindContent(message);
        // Taps go through ViewClickUtils.debouncedClicks, while the long press uses
        // RxView.longClicks directly. Each handler captures the message of this bind.
        ViewClickUtils.debouncedClicks(mTvReplyContent).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                onReplyContentClick(message);
            }
        });

        RxView.longClicks(mTvReplyContent).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                showCopyReportDialog(message);
            }
        });

        // The quoted comment and the book line share one action: both open message.pro_url.
        ViewClickUtils.debouncedClicks(mTvCommentContent).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                openProUrl(message);
            }
        });

        ViewClickUtils.debouncedClicks(mTv24HoursContent).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                openProUrl(message);
            }
        });

        // The time is written after bindContent, so a subclass cannot replace it there.
        mTvTime.setText(CommonUtils.formatDateShort(message.pro_timestamp));
    }

    /**
     * Runs after the divider reset and before the click wiring, with templateTitle already set.
     * Implementations set the visibility and text of the row views and may call the style helpers
     * below.
     */
    protected abstract void bindContent(Message message);

    /**
     * Set by the view holder before each setData. Subclasses read it in bindContent to fill
     * mTvOptions.
     */
    void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    /**
     * Styles the book line as the bottom card: 23dp bottom padding, a bottom-left shaped
     * background, a 20dp bottom margin, and its bottom anchored to the parent (0 is
     * ConstraintLayout's PARENT_ID). The top padding is read with getTotalPaddingTop.
     */
    protected void applyBottomCardStyle() {
        mTv24HoursContent.setPadding(mTv24HoursContent.getPaddingLeft(), mTv24HoursContent
                .getTotalPaddingTop(), mTv24HoursContent.getPaddingRight(), ConvertUtils.dp2px(23.0F));
        ViewUtils2.setBackgroundResAll(ColorUtils.resolveResId(context, R.drawable
                .pro_shape_bottom_left_1_0d0e0f_other_7_bg_dark), mTv24HoursContent);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTv24HoursContent.getLayoutParams();
        layoutParams.bottomMargin = ConvertUtils.dp2px(20.0F);
        layoutParams.bottomToBottom = 0;
        mTv24HoursContent.requestLayout();
    }

    /**
     * Styles the book line for rows where it sits under other content: zero bottom padding, a
     * top-radius background, and the parent-bottom constraint removed.
     */
    protected void applyTopRadiusStyle() {
        mTv24HoursContent.setPadding(mTv24HoursContent.getPaddingLeft(), mTv24HoursContent
                .getTotalPaddingTop(), mTv24HoursContent.getPaddingRight(), 0);
        ViewUtils2.setBackgroundResAll(ColorUtils.resolveResId(context, R.drawable
                .pro_shape_top_radius_7_0d0e0f_bg_dark), mTv24HoursContent);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTv24HoursContent.getLayoutParams();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        mTv24HoursContent.requestLayout();
    }

    /**
     * Reverses setUsernameLayoutBelow by detaching the name's bottom from the parent and clearing
     * its bottom margin.
     */
    protected void resetUsernameLayout() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvUserName.getLayoutParams();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomMargin = 0;
        mTvUserName.requestLayout();
    }

    /**
     * Anchors the name's bottom to the parent with a 16dp margin. SimpleNoticeViewBinder calls
     * this after hiding every content view below the name.
     */
    protected void setUsernameLayoutBelow() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvUserName.getLayoutParams();
        layoutParams.bottomToBottom = 0;
        layoutParams.bottomMargin = ConvertUtils.dp2px(16.0F);
        mTvUserName.requestLayout();
    }

    /**
     * A null message leaves the book line untouched. Otherwise the line shows message.title
     * wrapped by the book_name_symbol string, and when pro_tag_name is non-empty a rounded label
     * with that tag is placed in front as a span.
     */
    protected void showBookTitle(Message message) {
        if (message == null) {
            return;
        }
        mTv24HoursContent.setVisibility(View.VISIBLE);
        String showTitle = context.getString(R.string.book_name_symbol, message.title);
        if (TextUtils.isEmpty(message.pro_tag_name)) {
            mTv24HoursContent.setText(showTitle);
            return;
        }

        cn.iwgang.simplifyspan.SimplifySpanBuild builder = new cn.iwgang.simplifyspan.SimplifySpanBuild();

        // tag label in front of the title
        builder.append(new cn.iwgang.simplifyspan.unit.SpecialLabelUnit(message.pro_tag_name, ColorUtils.getColor(context, R.color.pro_standard_black_121212_dark), ConvertUtils.dp2px(9.0F), ColorUtils
                        .getColor(context, R.color.pro_standard_gray_ffffff_dark))
                .setLabelBgRadius(ConvertUtils.dp2px(2.0F))
                .setPadding(ConvertUtils.dp2px(3.0F))
                .setGravity(2))
                .append(showTitle);

        ViewUtils2.setTextAll(builder.build(), mTv24HoursContent);
    }
}
