/*
 * Renders one comment row on a moment detail page and handles every interaction on it. bind stores
 * the item and fills the avatar, name, time, badges and vote rows. It then calls
 * showCommentContent, which builds either the comment text or a folded notice with touchable spans
 * for unfolding and for explaining why. Praise and oppose taps toggle the item at once and call
 * CommentModel. On success they post an EventBus event, and on error they restore the item's
 * snapshot. Long press opens an action sheet for copy, delete, report or fold. setMomentDetailInfo
 * should come before bind, because bind copies its defriend relation and delete reads its moment
 * id directly.
 */
package com.galnera.module.moment.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.dialog.HxActionSheet;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.comment.CommentDeleteHelper;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.comment.WhyFoldDialog;
import com.galnera.module.moment.info.MomentDetailCommentInfo;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentDetailCommentHolderV2 extends BaseViewHolder implements IViewHolder<MomentDetailCommentInfo> {

    /**
     * Package-private so the ViewBinder can fill them; ButterKnife.bind in the constructor sets
     * them once for the holder's lifetime.
     */
    QMUISpanTouchFixTextView mTvContent;
    ViewGroup mCommentLayout;
    ImageView mUserAvatarMarkIv;
    ImageView mAvatarIv;
    TextView mTvUserName;
    ViewGroup mUserInfoLayout;
    View mLineView;
    TextView mTvTime;
    ImageView mIvPraise;
    TextView mTvPraiseNumber;
    ImageView mIvOppose;
    TextView mTvOpposeNumber;
    LinearLayout mPraiseAll;
    LinearLayout mOpposeAll;
    View mGroupView;
    View mHolderView;
    ImageView mCommentLabelRightIv;
    ImageView mCommentLabelLeftIv;
    UserMarkFrameLayout mUmlLayout;
    View mAuthorTv;
    View mAuthorPraisedTv;

    /**
     * The item currently shown. Rebinding replaces it, which is why the vote callbacks capture
     * their own reference and compare it with this field.
     */
    private MomentDetailCommentInfo mItem;
    /**
     * The Activity resolved from the row view's context when possible. Dialogs, fragment lookups
     * and the Activity cast in report use it.
     */
    private Context mContext;
    private String mOrigin;
    private String mAuthorId;
    /**
     * The moment the comments belong to. It supplies the moment id for events and replies, and the
     * defriend relation copied into each item.
     */
    private MomentDetail mDetailInfo;
    /**
     * Created once in the constructor and attached again to each newly built content string.
     */
    private QMUITouchableSpan mWhyFoldClickableSpan;
    private QMUITouchableSpan mAlreadyFoldClickableSpan;
    /**
     * Read once in the constructor. The spans' no-argument constructors read these fields, so they
     * must be set before the spans are created.
     */
    private int mWhyFoldTextColor;
    private int mAlreadyFoldTextColor;


    public MomentDetailCommentHolderV2(View view) {
        super(view);
        // If getActivity throws, the raw view context is used instead. The later FragmentActivity
        // checks then fail and those paths return early.
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
        ButterKnife.bind(this, view);
        // Needs the views bound first. The touchable spans set in showCommentContent depend on the
        // text view's movement method to receive taps.
        mTvContent.setMovementMethodDefault();

        mWhyFoldTextColor = ViewUtils.getColor(mContext, R.color.dn_special_1);
        mAlreadyFoldTextColor = ViewUtils.getColor(mContext, R.color.dn_content_2);
        // Created after the colours above, because their default constructors read
        // mWhyFoldTextColor and mAlreadyFoldTextColor.
        mWhyFoldClickableSpan = new WhyFoldClickableSpan();
        mAlreadyFoldClickableSpan = new AlreadyFoldClickableSpan();
        // These subscriptions last for the holder's lifetime and read mItem at tap time, so they
        // act on whichever item is bound at that moment.
        initListener();
    }

    /**
     * Rebuilds the content text from mItem's fold flags. It runs from bind, and again whenever the
     * fold action or a span changes those flags.
     */
    private void showCommentContent() {

        // True for both folded and manually unfolded items, so an item the reader expanded keeps
        // the folded-style layout and the why-fold link. Only isFold chooses between notice and
        // text.
        final boolean isFold = this.mItem.isFold || this.mItem.isManualUnfold;

        // 折叠展示部分
        mHolderView.setVisibility(isFold ? View.VISIBLE : View.GONE);
        // 非折叠展示部分
        mGroupView.setVisibility(!isFold ? View.VISIBLE : View.GONE);

        // Any exception while building the text or spans is printed, and the row keeps its
        // previous text.
        try {
            StringBuilder content = new StringBuilder();
            final String commentAlreadyFoldTextSting = mContext.getString(R.string.comment_already_fold);
            final String whyFoldTextSting = mContext.getString(R.string.why_fold);
            final String lineBreakString = mContext.getString(R.string.line_break);
            final String contentHolderText = mContext.getString(R.string.content_holder_text);

            // -1 marks an offset that was never set; the icon span is attached only when start is
            // non-negative.
            int start = -1;
            int end = -1;

            int commentAlreadyFoldTextStart = -1;
            int commentAlreadyFoldTextEnd = -1;

            int whyFoldTextStart = -1;
            int whyFoldTextEnd = -1;

            // Example with a 3-character notice and a 1-character placeholder: the notice fills 0
            // to 3, the two spaces fill 3 to 5, and start is 5, so the placeholder ends at 6.
            if (this.mItem.isFold) {
                commentAlreadyFoldTextStart = content.length();
                content.append(commentAlreadyFoldTextSting);
                content.append("  ");
                start = content.length();
                content.append(contentHolderText);
            } else {
                content.append(this.mItem.isManualUnfold ? this.mItem.content : this.mItem.content);
            }

            // 不应该展示超过3遍
            final boolean shouldShowWhyFold = isFold && (PersistenceUtils.getWhyFoldClickCount() < 3);
            // The count is read from persistence on each render and raised by
            // WhyFoldClickableSpan. Once it reaches 3, later renders leave the link out.
            if (shouldShowWhyFold) {

                content.append(lineBreakString);
                // Start steps back one character onto the end of the line break, so the span also
                // covers that character. With 6 characters before it and a 1-character break,
                // start is 6.
                whyFoldTextStart = content.length() - 1;
                content.append(whyFoldTextSting);
            }

            SpannableString spannableString = new SpannableString(content);


            // Resolved through ViewUtils.getResource. A null drawable skips the icon span but
            // still lets the notice span be attached.
            final Drawable drawable = ContextCompat.getDrawable(mContext, ViewUtils.getResource(mContext, R.drawable.icon_fold_gray));

            // 折叠时
            if (this.mItem.isFold) {
                // 添加折叠图标
                if (ObjectUtils.isNotEmpty(spannableString) && ObjectUtils.isNotEmpty(content)) {
                    if (null != drawable && start >= 0) {
                        // Bounds must be set to the intrinsic size; a new drawable has empty
                        // bounds and the image span would draw nothing.
                        end = start + contentHolderText.length();
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spannableString.setSpan(new CenteredImageSpan(drawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // 添加已折叠
                    commentAlreadyFoldTextEnd = commentAlreadyFoldTextStart + commentAlreadyFoldTextSting.length() + 2 + contentHolderText.length();
                    // Covers the notice, the two spaces and the placeholder, 0 to 6 in the example
                    // above, so tapping the icon also unfolds the comment.
                    spannableString.setSpan(mAlreadyFoldClickableSpan, commentAlreadyFoldTextStart, commentAlreadyFoldTextEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            if (shouldShowWhyFold) {
                // 添加 为什么要折叠点击事件
                if (ObjectUtils.isNotEmpty(spannableString) && ObjectUtils.isNotEmpty(content)) {
                    // The +1 accounts for the line-break character included at the start. In the
                    // example, a 4-character link gives a span from 6 to 11, the end of the text.
                    whyFoldTextEnd = whyFoldTextStart + whyFoldTextSting.length() + 1;
                    spannableString.setSpan(mWhyFoldClickableSpan, whyFoldTextStart, whyFoldTextEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Shrinks the link to 0.86 of the normal text size, over the same range as the
                    // touchable span.
                    spannableString.setSpan(new RelativeSizeSpan(0.86f), whyFoldTextStart, whyFoldTextEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                }
            }

            mTvContent.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_2));
            mTvContent.setText(spannableString);
            // Runs inside the try and after setText, so a failure while building the spans also
            // leaves the author badges from the previous item.
            buildAuthorLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs each time the row is shown. A null item sets mItem to null and returns before touching
     * any view, so the old content stays on screen.
     */
    @Override
    public void bind(MomentDetailCommentInfo item) {
        mItem = item;
        if (mItem == null) {
            return;
        }

        // 屏蔽关系
        if (mDetailInfo != null) {
            // Copied only when setMomentDetailInfo has run; otherwise the item keeps its own
            // value.
            mItem.defriend_relation = mDetailInfo.defriend_relation;
        }

        mLineView.setVisibility(mItem.showTopLine ? View.VISIBLE : View.GONE);


        if (null != mUserAvatarMarkIv){
            if (null != mUserAvatarMarkIv && mUserAvatarMarkIv.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) mUserAvatarMarkIv.getLayoutParams());
                // Depends on the top line's visibility set just above: the margin is 8 dp when the
                // line is visible and 6 dp otherwise.
                layoutParams.topMargin = ConvertUtils.dp2px(mLineView.getVisibility() == View.VISIBLE ? 8 : 6);
                mUserAvatarMarkIv.setLayoutParams(layoutParams);
            }

        }

        // 头像
        Options options = new Options().dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // A missing user gives an empty URL. URLs that already contain "?imageView2" are used as
        // they are, and others are rewritten by CDNImageArguments.getSmallAvatarUrl.
        String avatar = mItem.user_info == null ? "" : mItem.user_info.avatar;
        if (!avatar.contains("?imageView2")) {
            avatar = CDNImageArguments.getSmallAvatarUrl(avatar);
        }
        ImageLoader.displayCircleImage(mContext, mAvatarIv, avatar, options);
        mUserAvatarMarkIv.setVisibility(mItem.user_info != null && mItem.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mTvUserName.setText(mItem.user_info != null ? mItem.user_info.username : "");
        mUmlLayout.setData(mItem.user_info);


        showCommentContent();
        mTvTime.setText(Utils.getDateString(mItem.time));

        // Listeners are replaced on each bind. The lambdas read mItem when tapped instead of
        // capturing the item passed in.
        mTvContent.setOnClickListener(v -> contentClick());
        // Returning true consumes the long press, so no click is delivered on release.
        mTvContent.setOnLongClickListener(view -> {
            itemLongClick(mItem.content, mItem.comment_id);
            return true;
        });

        // Both vote rows are redrawn together here and after every vote change or rollback.
        setOpposeUi();
        setPraiseUi();
        initCommentLabel();

    }

    /**
     * The author badge follows isAuthor alone. The author-praised badge appears only on a
     * non-author comment that is neither folded nor manually unfolded.
     */
    private void buildAuthorLabel() {
        ViewHelper.setVisibility(mItem.isAuthor ? View.VISIBLE : View.GONE, mAuthorTv);
        ViewHelper.setVisibility((!mItem.isAuthor && mItem.isAuthorPraised) && (!mItem.isFold && !mItem.isManualUnfold) ? View.VISIBLE : View.GONE, mAuthorPraisedTv);
    }

    /**
     * Shows up to two badges in the order rank, point, recommend. The right slot holds the first
     * one present, and the left slot holds a second only when rank is set. For example, is_rank
     * with is_recommend shows the excellent badge right and recommend left, while is_point with
     * is_recommend but no rank shows point on the right only.
     */
    private void initCommentLabel() {
        mCommentLabelRightIv.setVisibility((mItem.is_rank || mItem.is_point || mItem.is_recommend) ? View.VISIBLE : View.GONE);
        mCommentLabelLeftIv.setVisibility((mItem.is_rank && (mItem.is_point || mItem.is_recommend)) ? View.VISIBLE : View.GONE);
        if (mItem.is_rank) {
            mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_excellent_comment);
            if (mItem.is_point) {
                mCommentLabelLeftIv.setBackgroundResource(R.drawable.ic_point);
            } else if (mItem.is_recommend) {
                mCommentLabelLeftIv.setBackgroundResource(R.drawable.ic_recommend);
            }
        } else if (mItem.is_point) {
            mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_point);
        } else if (mItem.is_recommend) {
            mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_recommend);
        }

    }


    /**
     * Tapping folded or manually unfolded content does nothing. Otherwise the interaction limit is
     * checked before the reply screen opens.
     */
    private void contentClick() {
        if (mItem == null) {
            return;
        }
        // 折叠时不响应点击
        if (mItem.isFold || mItem.isManualUnfold) {

        } else {
            // When interaction is not allowed, BreakOffController shows its dialog instead of the
            // reply screen.
            if (mItem.isNotAllowinteraction()) {
                BreakOffController.getInstance().setContext(mContext).showDialog(2002);
                return;
            }
            // The comment block's on-screen y coordinate is passed on to the reply screen.
            int[] position = new int[2];
            mCommentLayout.getLocationOnScreen(position);
            popop(position[1]);

            BaseUMTracker.track("moment_detail", "点击评论/回复内容的次数(6.4.5)");
        }
    }

    /**
     * Returns without action unless LoginUtils.checkLogin passes and mDetailInfo is set.
     */
    private void popop(int y) {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }

        if (null == mDetailInfo) {
            return;
        }

        // Starts a reply to this comment under its parent, with the commenter's name and uid as
        // the target. It therefore expects mItem.user_info to be present.
        SubmitCommentActivity.startCommentWithUser(mContext, null,
                String.valueOf(mDetailInfo.moment_id),
                mItem.parent_comment_id,
                mItem.comment_id,
                mItem.user_info.username,
                y,
                String.valueOf(6017),
                mItem.user_info.uid);

    }

    /**
     * At zero the count is hidden with INVISIBLE rather than GONE, so the row keeps its width. The
     * icon and text colour follow is_agree.
     */
    private void setPraiseUi() {
        mIvPraise.setImageResource(ViewUtils.getResource(mContext, mItem.is_agree ? R.drawable.bg_comment_praise_true : R.drawable.bg_comment_praise_false));
        mTvPraiseNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_agree ? R.color.dn_number_2 : R.color.dn_number_1));
        mTvPraiseNumber.setVisibility(mItem.agree_num > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvPraiseNumber.setText(Utils.affectNumConvert(mItem.agree_num));
    }

    private void setOpposeUi() {
        mIvOppose.setImageResource(ViewUtils.getResource(mContext, mItem.is_disagree ? R.drawable.bg_comment_oppose_true : R.drawable.bg_comment_oppose_false));
        mTvOpposeNumber.setText(Utils.affectNumConvert(mItem.disagree_num));
        mTvOpposeNumber.setVisibility(mItem.disagree_num > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvOpposeNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_disagree ? R.color.dn_number_9 : R.color.dn_number_1));
    }

    /**
     * Each stream uses a 1-second throttleFirst: only the first tap in any one-second window is
     * handled and the rest are dropped.
     */
    private void initListener() {
        RxView.clicks(mPraiseAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> reqPraise());

        RxView.clicks(mOpposeAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    reqDisagree();
                }, throwable -> {

                });

        // A long press on the whole comment block opens the same menu as a long press on the
        // content text.
        RxView.longClicks(mCommentLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    itemLongClick(mItem.content, mItem.comment_id);
                }, throwable -> {

                });

        RxView.clicks(mUserInfoLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> goUserPage());
    }

    /**
     * Routes using the item's user_info and the origin set by the owner.
     */
    private void goUserPage() {
        CommentCommon.nicknameRoute(mContext, mOrigin, this.mItem.user_info);
    }

    /**
     * Optimistic toggle: the item is snapshotted, flipped and redrawn before the request. The
     * response then either confirms it with an event or restores the snapshot.
     */
    private void reqDisagree() {

        if (this.mItem.is_disagree) {
            BaseUMTracker.track("moment_detail", "取消点踩评论/回复的次数(6.4.5)");
        } else {
            BaseUMTracker.track("moment_detail", "点踩评论/回复的次数(6.4.5)");
        }

        // Captured so the callbacks act on this comment even if the holder is rebound to another
        // one before the response arrives.
        final MomentDetailCommentInfo opposedItem = mItem;
        // Saves the state before the toggle; rollback in onError restores it.
        mItem.temporaryStorage();
        mItem.setDisagreeStatus(!mItem.is_disagree);
        setOpposeUi();
        setPraiseUi();
        // 动画
        new ScaleInPraiseViewController().start(mIvOppose);
        new CommentModel().oppose(String.valueOf(mItem.comment_id))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // The event carries the toggled state and count from the captured item, so
                        // listeners see the values now on screen.
                        if (null != response && null != response.body() && response.body().success) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("com.galnera.arg_boolean", opposedItem.is_disagree);
                            if (mDetailInfo != null) {
                                bundle.putString("com.galnera.arg_id", String.valueOf(mDetailInfo.moment_id));
                            }
                            bundle.putInt("com.galnera.arg_number", opposedItem.disagree_num);
                            bundle.putString("com.galnera.arg_comment__id", opposedItem.comment_id);
                            bundle.putString("com.galnera.arg_origin", mOrigin);
                            Event event = new Event("com.galnera.actions_comment_disagree", bundle);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                            Toasts.showShort(throwable.getMessage());
                        }

                        if (mContext != null) {
                            // Rollback is skipped only while a BaseActivity is finishing. Any
                            // other context type counts as not finishing.
                            boolean isFinishing = mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing();
                            if (!isFinishing && mItem != null) {
                                opposedItem.rollback();
                                // Views are redrawn only while the holder still shows the same
                                // item. A rebound holder keeps its new item's UI, while the
                                // captured item is still restored.
                                if (mItem == opposedItem) {
                                    setOpposeUi();
                                    setPraiseUi();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Same optimistic flow as reqDisagree, applied to the agree state. This request is explicitly
     * subscribed on the io scheduler and observed on the main thread.
     */
    private void reqPraise() {
        if (this.mItem.is_agree) {
            BaseUMTracker.track("moment_detail", "取消点赞评论/回复的次数(6.4.5)");
        } else {
            BaseUMTracker.track("moment_detail", "点赞评论/回复的次数(6.4.5)");
        }

        final MomentDetailCommentInfo praisedItem = mItem;
        mItem.temporaryStorage();
        mItem.setPraiseStatus(!mItem.is_agree);
        setOpposeUi();
        setPraiseUi();
        // 动画
        new ScaleInPraiseViewController().start(mIvPraise);

        new CommentModel().praise(String.valueOf(mItem.comment_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (null != response && null != response.body() && response.body().success) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("com.galnera.arg_boolean", praisedItem.is_agree);
                            if (mDetailInfo != null) {
                                bundle.putString("com.galnera.arg_id", String.valueOf(mDetailInfo.moment_id));
                            }
                            bundle.putInt("com.galnera.arg_number", praisedItem.agree_num);
                            bundle.putString("com.galnera.arg_comment__id", praisedItem.comment_id);
                            bundle.putString("com.galnera.arg_origin", mOrigin);
                            Event event = new Event("com.galnera.actions_comment_praise", bundle);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                            Toasts.showShort(throwable.getMessage());
                        }
                        if (mContext != null) {
                            boolean isFinishing = mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing();
                            if (!isFinishing && mItem != null) {
                                praisedItem.rollback();
                                if (mItem == praisedItem) {
                                    setOpposeUi();
                                    setPraiseUi();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Works out the viewer's rights, then shows a CommentLongClickHelper sheet in which the chosen
     * item id selects copy, delete, report or fold. A context that is not a FragmentActivity shows
     * nothing.
     */
    private void itemLongClick(String content, String commentId) {
        try {
            Activity activity = ContextCompactUtils.getActivity(mContext);
            if (!(activity instanceof FragmentActivity)) {
                return;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // The first three rights require a logged-in user. isAuthorComment instead means the
            // viewer's uid equals the author id from setAuthorId; an empty uid never matches.
            boolean isMine = UserManager.getInstance().isLoggedIn() && mItem.isMyComment(mItem.user_info);
            boolean isCanDelete = UserManager.getInstance().isLoggedIn() && mItem.isAllowDeleteComment;
            boolean isShowDeleteReason = UserManager.getInstance().isLoggedIn() && mItem.isShowDeleteReason;
            boolean isAuthorComment = !TextUtils.isEmpty(UserManager.getInstance().getUid()) && TextUtils.equals(UserManager.getInstance().getUid(), this.mAuthorId);

            // A user-level flag. For an unfolded comment, it selects the sheet variant that takes
            // the extra false and true arguments.
            final boolean isAllHiddenComment = UserManager.getInstance() != null && (UserManager.getInstance().getUser() != null) && UserManager.getInstance().getUser().isAllowFoldComment;

            // 折叠的评论只对本人或有删除权限的用户弹出操作菜单
            if ((mItem.isFold || mItem.isManualUnfold) && (!isMine && !isCanDelete)) {
                return;
            }
            CommentLongClickHelper helper;
            // Unfolded comments pass the full set of rights. Folded or manually unfolded ones,
            // which reach here only for the owner or a deleter, get the single-flag variant.
            if (!mItem.isFold && !mItem.isManualUnfold) {
                if (isAllHiddenComment) {
                    helper = CommentLongClickHelper.newInstance(fragmentActivity, isMine, isCanDelete, isAuthorComment, false, true);
                } else {
                    helper = CommentLongClickHelper.newInstance(fragmentActivity, isMine, isCanDelete, isAuthorComment);
                }
            } else {
                helper = CommentLongClickHelper.newInstance(fragmentActivity, true);
            }

            helper.showSheet().setItemClickListener((index, data, dialog) -> {
                switch (data.id) {
                    // 复制
                    case 601:
                        Utils.doCopy(content);
                        Toasts.showShort(R.string.copy_success);
                        break;
                    // 删除
                    case 602:
                        // The owner deletes directly with a null reason. A deleter or the moment
                        // author goes through the reason dialog instead.
                        if (isMine) {
                            delete(null);
                        } else if (isCanDelete || isAuthorComment) {
                            deleteByManager(fragmentActivity, isCanDelete, isShowDeleteReason);
                        }
                        break;
                    // 举报
                    case 603:
                        report(commentId);
                        break;
                    // 折叠
                    case 636:
                        fold();
                        break;
                }
                // The sheet is dismissed after every choice, including ids the switch does not
                // handle.
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fold request and folds the item locally right away, without waiting for the
     * response, which is only logged.
     */
    private void fold() {
        foldComment();
        mItem.isFold = true;
        mItem.isManualUnfold = false;
        showCommentContent();
    }

    private void foldComment() {
        CommentModel.newInstance().foldComment(mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> stringResponse) {
                        LogUtil.e("devtag", "response : " + stringResponse);
                    }
                });
    }

    /**
     * Shows the delete dialog; on confirmation, the reason entered there is passed to delete.
     */
    private void deleteByManager(FragmentActivity activity, boolean isCanDelete, boolean isShowDeleteReason) {
        CommentDeleteHelper helper = CommentDeleteHelper.newInstance(activity, isCanDelete, isShowDeleteReason, 24);
        helper.setOnDeleteListener(new CommentDeleteHelper.OnDeleteListener() {
            @Override
            public void onDelete(String reason) {
                delete(reason);
            }
        });
        helper.show();
    }

    /**
     * Sends no request itself. It posts a remove-comment event with the moment id, the comment and
     * parent ids, the origin and the reason, and expects mDetailInfo to be set.
     */
    private void delete(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", String.valueOf(mDetailInfo.moment_id));
        bundle.putString("com.galnera.arg_data", this.mItem.comment_id);
        bundle.putString("com.galnera.arg_comment__id", mItem.parent_comment_id);
        bundle.putString("com.galnera.arg_origin", mOrigin);
        bundle.putString("com.galnera.arg_reason", reason);
        Event event = new Event("com.galnera.actions_moment_remove_comment", bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Opens the report dialog for this comment id. mContext is cast to Activity, so this relies on
     * the constructor having resolved one.
     */
    private void report(String commentId) {
        String reportId;
        try {
            reportId = String.valueOf(commentId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            reportId = "" + commentId;
        }

        (new ReportDialogController((Activity) mContext)).setTargetId(reportId).show();
    }


    /////////////////////////////////////////////////////////////////////////
    /// Inner Class
    /////////////////////////////////////////////////////////////////////////

    private class WhyFoldClickableSpan extends QMUITouchableSpan {

        /**
         * Uses the same colour for normal and pressed text, with transparent backgrounds.
         */
        WhyFoldClickableSpan() {
            this(mWhyFoldTextColor, mWhyFoldTextColor, 0, 0);
        }

        WhyFoldClickableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            super(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor);
        }

        @Override
        public void onSpanClick(View widget) {
            // Does nothing while a fragment tagged with HxActionSheet's simple name is present in
            // the fragment manager.
            if (mContext instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                if (fragmentManager.findFragmentByTag(HxActionSheet.class.getSimpleName()) != null) {
                    return;
                }
            }
            // The count rises before the dialog opens. From the next render on, showCommentContent
            // leaves the link out once the count reaches 3.
            PersistenceUtils.setWhyFoldClickCount();
            WhyFoldDialog.newInstance(mContext).showWhyFoldDialog();

            BaseUMTracker.track("moment_list", "24详情-点击评论-为何折叠的数量");
        }
    }

    private class AlreadyFoldClickableSpan extends QMUITouchableSpan {

        /**
         * Uses the same colour for normal and pressed text, with transparent backgrounds, like the
         * why-fold span.
         */
        AlreadyFoldClickableSpan() {
            this(mAlreadyFoldTextColor, mAlreadyFoldTextColor, 0, 0);
        }

        AlreadyFoldClickableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            super(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor);
        }

        @Override
        public void onSpanClick(View widget) {
            // Switches the item to manually unfolded and redraws it. The comment text replaces the
            // notice, while the folded-style layout remains and, below the click limit, so does
            // the why-fold link.
            mItem.isFold = false;
            mItem.isManualUnfold = true;

            showCommentContent();
            BaseUMTracker.track("moment_list", "24详情-点击评论-展开查看的数量");
            BaseUMTracker.track("moment_detail", "展开已折叠评论的次数(6.4.5)");
        }
    }

    /**
     * Stored for user routing and for every event bundle; set it before the row is used.
     */
    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    /**
     * Compared with the logged-in uid, so the moment's author can delete comments from the
     * long-press menu.
     */
    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    /**
     * May be null. bind, the vote events and popop check for it, but delete uses it directly.
     */
    public void setMomentDetailInfo(MomentDetail detailInfo) {
        this.mDetailInfo = detailInfo;
    }
}
