/*
 * Displays one CommentItem in the user's comment list and handles the actions on it. setData fills
 * the title, body, quoted parent or dynamic text, time and praise state. The constructor wires a
 * debounced praise button, a throttled row click that opens the commented object, and a more
 * button whose popup copies, shares, and either reports or deletes depending on actionType. A
 * praise is applied to the item at once, sent to the server and rolled back on error. Successful
 * praises and deletes are announced as EventBus messages carrying origin, which is set from
 * outside through setOrigin, together with setActionType and setUser.
 */
package com.galnera.component.comment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.User;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.video.VideoInfo2;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.circle.trend.TrendActivity;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.comment.info.ProShareComment;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity;
import com.galnera.pro.util.MoreOperateListener;
import com.galnera.pro.util.MorePopupHelper;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ClipboardUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UtilsExtKt;
import com.galnera.utils.TrackingEvents;
import com.galnera.utils.TrackingUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.jakewharton.rxbinding.view.RxView;

import app.animation.BounceEffect;
import app.route.EventMessage;
import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.lzy.okgo.model.Response;
import subscriber.ClickConsumer;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

import java.util.concurrent.TimeUnit;

public class MyCommentViewHolder extends BaseAdvancedViewHolder<CommentItem> {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_comment)
    TextView mCommentContent;
    @Bind(R.id.tv_comment_parent)
    TextView mCommentParent;
    @Bind(R.id.view_line)
    View mLineView;
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.iv_more)
    public ImageView mMoreIv;
    @Bind(R.id.iv_praise)
    public TextView mIvPraise;

    /**
     * Copied as arg_origin into the praise and delete event bundles; it stays empty until
     * setOrigin is called.
     */
    String origin = "";
    /**
     * -1 means report mode. Any other value turns the menu's report entry into delete; onReport
     * reads it when the entry is tapped.
     */
    private int actionType = -1;

    private MorePopupHelper moreMenu;
    /**
     * Author shown on the share card; setData replaces a null value with an empty User.
     */
    private User user;


    /**
     * Clicks and the menu are wired once per holder, not on each bind. The handlers read data when
     * they fire, so they always act on the item bound most recently.
     */
    public MyCommentViewHolder(View view) {
        super(view);
        bindClicks();
        setupMoreMenu();
    }

    /**
     * Copies the raw comment text and tracks the copy with the menu's tracking source.
     */
    private void copyComment(CommentItem item, int from) {
        ClipboardUtils.setTextClip(item.content);
        ToastHelper.showShortRes(R.string.content_copy_to_clipboardm_success);
        TrackingEvents.trackLongPressCopy(from);
    }


    /**
     * Only tracks the delete and posts a delcomment event with an empty bundle; updating the list
     * is left to whoever listens for that event.
     */
    final void notifyCommentDeleted(final int from) {
        TrackingEvents.trackLongPressDelete(from);
        EventMessage eventMessage = new EventMessage("com.galnera.ui.adapter.MyCommentAdapter.delcomment");
        eventMessage.setBundle(new Bundle());
        EventBus.getDefault().post(eventMessage);
    }


    /**
     * Opens the screen of the object this comment belongs to, chosen by object_type. Nothing
     * happens when no item is bound or the context's activity is not alive.
     */
    private void openSourceDetail() {
        if (this.data == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);

        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // There is no default case, so a row whose object type is not listed here does nothing
        // when tapped.
        switch (data.object_type) {
            case ObjectType.ARTICLE:
                ArticleDetailActivity.startArticleWithOptions(activity, data.object_id, null, -1, 10);
                break;
            case ObjectType.CIRCLE_DYNAMIC:
                // A deleted circle dynamic shows a toast instead of opening its page.
                if (data.is_dynamic_del) {
                    ToastHelper.showShortRes(R.string.pro_trend_deleted);
                } else {
                    TrendActivity.Companion.start(context, data.object_id, 0);
                }
                break;
            case ObjectType.CHOICE_NEWS:
                // Passes a fixed source label to the detail screen, plus 0 for the preceding
                // argument.
                ProChoiceDetailActivity.startDetailWithSource(context, data.object_id, 0, "我的评论页");
                break;
            case ObjectType.VIEW_POINT:
                AnswersVerticalPageActivity.start(context, data.object_id);
                break;
            case ObjectType.DYNAMIC:
                ProDynamicVerticalPageActivity.startWithId(context, data.object_id);
                break;
        }
    }

    private void bindClicks() {
        ViewClickUtils.debouncedClicks(mIvPraise).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                togglePraise();
            }
        });
        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // the detail screen once.
        RxView.clicks(this.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        openSourceDetail();
                    }
                });
        ViewClickUtils.debouncedClicks(mMoreIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Guards the case where the menu was never created.
                        if (moreMenu == null) {
                            return;
                        }
                        moreMenu.show();
                    }
                });


    }


    /**
     * The report is tracked before the login check, so it is counted even when checkLogin returns
     * false. The cast requires context to be an Activity.
     */
    private void reportComment(final CommentItem data, final int from) {
        TrackingEvents.trackLongPressReport(from);
        if (!LoginUtils.checkLogin(context)) {
            return;
        }
        new ReportDialogController((Activity) context).setTargetId(data.comment_id).show();
    }

    /**
     * Redraws the count text, icon and text color from data.agree_num and data.is_agree. It is
     * called on every bind, after a local toggle and after a rollback.
     */
    private void updatePraiseState() {
        mIvPraise.setText(UtilsExtKt.getMax99(data.agree_num));
        ViewUtils2.setLeftDrawableRes(ColorUtils.resolveResId(context, data.is_agree ? R.drawable.pro_ic_praise_dark : R.drawable.pro_ic_unpraise_dark), mIvPraise);
        ViewUtils2.setTextColorAll(ColorUtils.getColor(context, data.is_agree ? R.color.pro_standard_red_f53452 : R.color.pro_standard_gray_ffffff_dark), mIvPraise);
    }

    private void setupMoreMenu() {
        // The source is 7 while TrackingUtils.isTrackingStart is true and 6 otherwise. It is fixed
        // when the holder is built, so later changes to the flag do not reach this holder.
        final int from = TrackingUtils.isTrackingStart ? 7 : 6;
        moreMenu = MorePopupHelper.create(mMoreIv);
        moreMenu.setSubtitleRes(R.string.copy_string);
        moreMenu.setFooterRes(R.string.pro_comment_share_string);
        moreMenu.setActionListener(new MoreOperateListener() {

            @Override
            public void onCollect() {
                // The collect callback performs the copy here, then the menu closes.
                copyComment(data, from);
                moreMenu.animateOut();
            }

            @Override
            public void onReport() {
                // One menu entry does both jobs: it deletes after confirmation when actionType is
                // not -1, and reports otherwise.
                if (actionType != -1) {
                    confirmDelete(data, from);
                } else {
                    reportComment(data, from);
                }
                moreMenu.animateOut();
            }

            @Override
            public void onShare() {
                // The menu starts its exit animation, and the share screen opens 300 ms later.
                // data is checked again at that point because the holder may have been cleared in
                // the meantime.
                moreMenu.animateOut();
                App.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            shareComment();
                        }
                    }
                }, 300);
                // Share taps are logged under app_author while tracking is on, and under
                // app_usercenter otherwise.
                if (TrackingUtils.isTrackingStart) {
                    TrackingUtils.logEvent(App.getInstance(), "app_author", "评论-点击分享按钮的数量");
                } else {
                    TrackingUtils.logEvent(App.getInstance(), "app_usercenter", "我的评论-点击分享按钮的数量");
                }
            }
        });
    }

    /**
     * Builds a share card from the bound comment and opens the preview, passing 12 as the last
     * argument.
     */
    private void shareComment() {
        User tempUser = new User();
        // Uses the user given through setUser, falling back to a blank User when none is set.
        User user = (this.user != null) ? this.user : tempUser;
        ProShareComment shareComment = new ProShareComment();
        shareComment.user = user;
        // The title is null when the item has no comment_entity; otherwise it is that entity's
        // title.
        shareComment.title = data.comment_entity == null ? null : data.comment_entity.title;
        shareComment.codeUrl = data.share_url;
        shareComment.content = data.content;
        shareComment.time = data.time;
        SharePreviewActivity.startWithArgs(context, shareComment, 12);
    }

    /**
     * Asks for confirmation before deleting. The positive button hands this holder, the item and
     * the tracking source to DeleteClickListener, which sends the request. No dialog is shown when
     * the context's activity is no longer alive.
     */
    private void confirmDelete(CommentItem commentItem, final int from) {

        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.remove_this_moment)
                .setMessageRes(R.string.remove_no_recovery)
                .setPositiveButton(R.string.delet_sure, new DeleteClickListener(this, commentItem, from))
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }


    /**
     * Praise is optimistic. The item is saved with temporaryStorage, flipped with setPraiseStatus,
     * bounced and redrawn before any request is made, then restored with rollback if the request
     * errors.
     */
    private void togglePraise() {
        if (data == null) {
            return;
        }
        // The item is captured in a final local so the callbacks act on this item even if the
        // holder is rebound to another one before the response arrives.
        final CommentItem praisedItem = data;
        data.temporaryStorage();
        data.setPraiseStatus(!data.is_agree);
        if (data.is_agree) {
            TrackingEvents.trackCommentLikeCount(7);
        } else {
            TrackingEvents.trackCancelCommentLike(7);
        }
        BounceEffect bounceEffect = new BounceEffect();
        bounceEffect.playOn(mIvPraise);
        updatePraiseState();

        // The local toggle stays in place with no request sent when the activity is gone or is not
        // a BaseActivity.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        InteractionApi interactionApi = InteractionApi.create();
        Observable<Response<HttpResponse<VideoInfo2>>> observable = interactionApi.favoriteObject(data.comment_id, ObjectType.COMMENT, !data.is_agree);
        // Binding to DESTROY ends the subscription when the activity is destroyed, so neither
        // callback runs after that.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.<Response<HttpResponse<VideoInfo2>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        // A null or unsuccessful body posts nothing and leaves the toggled state
                        // as it is.
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        // Posts the item's state after the toggle: is_agree, agree_num and
                        // comment_id, plus this holder's origin.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("com.galnera.arg_boolean", praisedItem.is_agree);
                        bundle.putString("com.galnera.arg_id", praisedItem.comment_id);
                        bundle.putInt("com.galnera.arg_number", praisedItem.agree_num);
                        bundle.putString("com.galnera.arg_comment__id", praisedItem.comment_id);
                        bundle.putString("com.galnera.arg_origin", origin);
                        EventMessage eventMessage = new EventMessage("com.galnera.actions_comment_praise", bundle);
                        EventBus.getDefault().post(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastHelper.showShortText(e.getMessage());
                        }

                        // Rollback and redraw are skipped when the context is no longer alive.
                        if (!ActivityUtils.isActivityAlive(context)) {
                            return;
                        }
                        praisedItem.rollback();
                        // Redraw only if this holder still shows the same item. A rebound holder
                        // would otherwise show another item's praise state; the restored item is
                        // drawn correctly when it is bound again.
                        if (data == praisedItem) {
                            updatePraiseState();
                        }
                    }
                });
    }


    @Override
    public void setData(CommentItem item) {
        super.setData(item);
        if (!item.isAudited()) {
            moreMenu.collapse();
        }
        ViewUtils2.setVisibilityAll(View.VISIBLE, mMoreIv, mIvPraise);
        if (user == null) {
            user = new User();
        }
        // 无标题时隐藏
        if (item.comment_entity == null || !ObjectUtils.isNotEmpty(item.comment_entity.title)) {
            ViewUtils2.setVisibilityAll(View.GONE, mTitle);
        } else {
            // A circle dynamic gets the holder_space string prepended to the title; every other
            // type is formatted through book_name_symbol.
            String title = (ObjectType.CIRCLE_DYNAMIC == item.object_type) ? (this.context.getString(R.string.holder_space) + item.comment_entity.title) : this.context.getString(R.string.book_name_symbol, item.comment_entity.title);
            // A non-empty pro_tag_name puts a small rounded label span in front of the title text.
            if (TextUtils.isEmpty(item.pro_tag_name)) {
                ViewUtils2.setTextAll(title, mTitle);
            } else {
                SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
                SpecialLabelUnit tagUnit = new SpecialLabelUnit(item.pro_tag_name,
                        ColorUtils.getColor(context, R.color.pro_color_6_dark),
                        ConvertUtils.dp2px(9.0F),
                        ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark))
                        .setLabelBgRadius(ConvertUtils.dp2px(2.0F))
                        .setPadding(ConvertUtils.dp2px(3.0F))
                        .setGravity(2);
                simplifySpanBuild
                        .append(tagUnit)
                        .append(title);
                ViewUtils2.setTextAll(simplifySpanBuild.build(), mTitle);
            }

            ViewUtils2.setVisibilityAll(View.VISIBLE, mTitle);
        }

        mCommentContent.setText(item.content);
        // The quoted parent comment takes precedence over dynamic_info when both are present. The
        // quote text and the divider are hidden only when neither is present.
        boolean isShowParent = item.parent_comment != null && ObjectUtils.isNotEmpty(item.parent_comment.content);
        boolean isShowDynamicComment = item.dynamic_info != null;
        if (!isShowParent && !isShowDynamicComment) {
            ViewUtils2.setVisibilityAll(View.GONE, mCommentParent, mLineView);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mCommentParent, mLineView);
            if (isShowParent) {
                if (ObjectUtils.isNotEmpty(item.parent_comment.username)) {
                    String parentCommentStr = context.getString(R.string.my_username_and_comment, item.parent_comment.username, item.parent_comment.content);
                    SpannableString parentCommentSpannableString = new SpannableString(parentCommentStr);
                    ForegroundColorSpan usernameSpan = new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
                    // The color span covers the first username.length() characters, so it marks
                    // the name only when my_username_and_comment places the username first.
                    parentCommentSpannableString.setSpan(usernameSpan, 0, item.parent_comment.username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ViewUtils2.setTextAll(parentCommentSpannableString, mCommentParent);
                } else {
                    ViewUtils2.setTextAll(item.parent_comment.content, mCommentParent);
                }
            } else {
                if (ObjectUtils.isNotEmpty(item.dynamic_info.username)) {
                    String dynamicCommentStr = context.getString(R.string.my_username_and_comment, item.dynamic_info.username, item.dynamic_info.content);
                    SpannableString parentCommentSpannableString = new SpannableString(dynamicCommentStr);
                    ForegroundColorSpan usernameSpan = new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
                    parentCommentSpannableString.setSpan(usernameSpan, 0, item.dynamic_info.username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ViewUtils2.setTextAll(parentCommentSpannableString, mCommentParent);
                } else {
                    ViewUtils2.setTextAll(item.dynamic_info.content, mCommentParent);
                }
            }
        }
        // Shows pro_timestamp in the short date format from CommonUtils.
        mTime.setText(CommonUtils.formatDateShort(item.pro_timestamp));
        updatePraiseState();
    }


    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Switches the menu between report and delete. The label is updated immediately, and onReport
     * reads actionType when tapped, so this can be called before or after setData.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
        if (moreMenu == null) {
            return;
        }
        moreMenu.setTitleRes(actionType != -1 ? R.string.delet_sure : R.string.report_string);

    }

    /**
     * null is allowed: the next setData replaces it with a blank User, and shareComment also falls
     * back to one.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
