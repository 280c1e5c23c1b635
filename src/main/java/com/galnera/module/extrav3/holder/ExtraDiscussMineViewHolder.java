/*
 * Shows one discussion entry in a list row and handles the user's taps on it. bind stores the item
 * in mItem and then calls showCommentContent, showViewPointNum and showProgressBar. All three read
 * the item's isFold and isManualUnfold flags, so folding, unfolding and voting re-run them to keep
 * the row consistent. Support and oppose taps change the item and the views at once, record the
 * previous vote in four boolean fields, and undo the change in the request's onError. A long press
 * opens a copy, delete or fold sheet whose choices call the comment model. bind must run before
 * any click or long-press handler, since those read mItem.
 */
package com.galnera.module.extrav3.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.dialog.HxActionSheet;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.comment.WhyFoldDialog;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.ClipboardUtils;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.LogUtil;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.StrokeTextStyle;
import com.galnera.widget.UserMarkFrameLayout;
import com.galnera.widget.percentagegraph.PercentageGraphView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves both as a list-adapter view holder and as the IViewHolder that receives ExtraDiscuss
 * items through bind.
 */
public class ExtraDiscussMineViewHolder extends BaseViewHolder implements IViewHolder<ExtraDiscuss> {

    /**
     * The view fields below are package-private so the ViewBinder can assign them. They stay null
     * until ButterKnife.bind runs in the constructor.
     */
    ImageView mAvatarIv;
    ImageView mAvatarMarkIv;
    TextView mUsernameTv;
    UserMarkFrameLayout mUmlLayout;
    TextView mIntroductionTv;
    TextView mContentTv;
    TextView mSendTimeTv;
    TextView mTopLabelTv;
    TextView mSupportNumTv;
    TextView mOpposeNumTv;
    PercentageGraphView mPgv;
    ConstraintLayout mCommentLayout;
    LinearLayout mUserLayout;
    ImageView mIvHotFlag;
    ImageView mOpposeIv;
    ImageView mSupportIv;
    LinearLayout mRootLayout;
    View mHolderView;
    View mSupportLayout;
    View mSupportClickLayout;
    /**
     * Set to the item view's context. Different paths cast it to FragmentActivity, Activity or
     * BaseActivity, so those features depend on the row being inflated in such an activity.
     */
    private Context mContext;
    /**
     * The item shown now. It is replaced on every bind, so async callbacks compare their captured
     * item against it before touching views.
     */
    private ExtraDiscuss mItem;

    /**
     * Written by changeReqSupportCommentUI and read by the support request's onError. The first
     * records that the tap cancelled an existing agree; the second records that an existing
     * disagree was removed so the agree could be added.
     */
    private boolean mSupportCommentHaveSupport;
    private boolean mSupportCommentHaveDisagree;
    /**
     * The oppose counterparts, written by changeReqOpposeCommentUI and read in reqOpposeComment's
     * onError to restore the earlier vote.
     */
    private boolean mDisagreeCommentHaveDisagree;
    private boolean mDisagreeCommentHaveSupport;
    private String from;

    public ExtraDiscussMineViewHolder(View itemView) {
        super(itemView);
        // Must come before any field access, because ButterKnife.bind is what fills mUmlLayout and
        // the other view fields.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mUmlLayout.setSortDescending(true);
    }

    /**
     * Resets the themed colours and backgrounds on every call because recycled holders carry the
     * previous item's state. It also writes to the item itself: isShowSendTime for pinned items,
     * and user_info when it is null.
     */
    @Override
    public void bind(ExtraDiscuss item) {
        this.mItem = item;
        mRootLayout.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_white));
        mCommentLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_extra_comment_line_right_selector));
        mUsernameTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_user_name_1));
        mIntroductionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_3));
        mIvHotFlag.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_line));
        mSendTimeTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_gray_c0_corners_11));
        mSendTimeTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_1));

        // A pinned item never shows a send time, because the flag is cleared on the item before
        // the check below reads it.
        if (item.is_top) {
            item.isShowSendTime = false;
            mTopLabelTv.setVisibility(View.VISIBLE);
            mTopLabelTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_extra_top_white_1));
        } else {
            mTopLabelTv.setVisibility(View.GONE);
        }
        if (item.isShowSendTime && !TextUtils.isEmpty(item.formatSendTime)) {
            mSendTimeTv.setVisibility(View.VISIBLE);
            mSendTimeTv.setText(item.formatSendTime);
            LinearLayout.LayoutParams sendTimeIvParams = (LinearLayout.LayoutParams) mSendTimeTv.getLayoutParams();
            // The first row gets 16dp above its time badge and every other row 28dp. The params
            // object is changed in place rather than set again.
            if (item.itemPosition == 0) {
                sendTimeIvParams.topMargin = Utils.dip2px(16);
            } else {
                sendTimeIvParams.topMargin = Utils.dip2px(28);
            }
        } else {
            mSendTimeTv.setVisibility(View.GONE);
        }
        // Swaps a null user for an empty User, so the reads of user_info below and in onClick do
        // not hit a null reference.
        if (item.user_info == null) {
            item.user_info = new User();
        }
        SpannableStringBuilder username = new SpannableStringBuilder();
        username.append(item.user_info.username.trim());
        // Applies StrokeTextStyle across the whole name. With INCLUSIVE_INCLUSIVE, text added at
        // either end would also take the style.
        username.setSpan(new StrokeTextStyle(), 0, username.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mUsernameTv.setText(username);

        boolean isIntroductionValid = !TextUtils.isEmpty(item.user_info.yijuhua);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAvatarMarkIv.getLayoutParams();
        // With an introduction, the avatar is 30dp and uses the 30 mark with 11dp end and 8dp top
        // margins. Without one, the avatar shrinks to 20dp, the user block gets a 2dp top margin,
        // and the 20 mark is placed at 13dp and 12dp.
        if (isIntroductionValid) {
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Utils.dip2px(30), Utils.dip2px(30));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mAvatarIv.setLayoutParams(imageParams);
            mIntroductionTv.setVisibility(View.VISIBLE);
            mIntroductionTv.setText(item.user_info.yijuhua.trim());
            mAvatarMarkIv.setImageResource(R.drawable.ic_user_avatar_mark_30);
            params.setMarginEnd(ConvertUtils.dp2px(11));
            params.topMargin = ConvertUtils.dp2px(8);
        } else {
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Utils.dip2px(20), Utils.dip2px(20));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mAvatarIv.setLayoutParams(imageParams);
            mIntroductionTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams userLayoutParams = (LinearLayout.LayoutParams) mUserLayout.getLayoutParams();
            userLayoutParams.topMargin = Utils.dip2px(2);
            mUserLayout.setLayoutParams(userLayoutParams);
            mAvatarMarkIv.setImageResource(R.drawable.ic_user_avatar_mark_20);
            params.setMarginEnd(ConvertUtils.dp2px(13));
            params.topMargin = ConvertUtils.dp2px(12);
        }

        // The mark's params were edited on both branches above, so they are set back onto the view
        // once here.
        mAvatarMarkIv.setLayoutParams(params);

        Options options = new Options()
                .diskCacheStrategy(2)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // Loads the small-size avatar URL as a circle, with the same placeholder drawable used
        // while loading and on error.
        ImageLoader.displayCircleImage(mAvatarIv.getContext(), mAvatarIv, CDNImageArguments.getSmallAvatarUrl(item.user_info.avatar), options);

        boolean isShow = item.user_info.isExcellentAuthor();
        mAvatarMarkIv.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Order matters less than completeness. The three show methods must all run, because each
        // covers a different part of the fold-dependent layout.
        mUmlLayout.setData(mItem.user_info);
        showCommentContent();
        showViewPointNum();
        showProgressBar();
        mIvHotFlag.setVisibility(item.isHotDiscuss() ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles a tap on the folded placeholder text. It unfolds the item for this row, marks the
     * unfold as manual, and redraws the three fold-dependent parts.
     */
    private ClickableSpan mFoldClickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Ignores the tap while a fragment tagged with HxActionSheet's simple name is attached
            // to the activity, so an open sheet cannot be followed by an unfold.
            if (mContext instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) mContext;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HxActionSheet.class.getSimpleName());
                if (fragment != null) {
                    return;
                }
            }
            // After a manual unfold, the full content shows, but the vote counts and progress bar
            // stay hidden. Both of those check isFold || isManualUnfold.
            mItem.isFold = false;
            mItem.isManualUnfold = true;
            showCommentContent();
            showViewPointNum();
            showProgressBar();
        }
    };

    /**
     * Builds the comment text. A folded item shows a fold label with three holder strings and a
     * placeholder that an icon span replaces. Otherwise the real content is shown. A why-fold hint
     * is added on a new line when the item is folded or manually unfolded and the hint has been
     * clicked fewer than three times.
     */
    private void showCommentContent() {
        StringBuilder sb = new StringBuilder();
        String whyFoldHint = mContext.getString(R.string.why_fold);
        String replace = mContext.getString(R.string.content_holder_text);
        String line = mContext.getString(R.string.line_break);
        String foldText = mContext.getString(R.string.comment_already_fold);
        String holder = mContext.getString(R.string.holder_space);
        // The stored click count is read once here. The posted runnable below also uses this
        // value, not a later one.
        int clickCount = PersistenceUtils.getWhyFoldClickCount();
        boolean isShowWhyFoldDialog = (mItem.isFold || mItem.isManualUnfold) && clickCount < 3;
        int foldIndex = -1;
        int whyFoldIndex = -1;
        // Example: if the label plus three holders reach length 10, foldIndex is 9, the last
        // holder character. With a 1-character placeholder appended, the text is 11 long.
        if (mItem.isFold) {
            sb.append(foldText).append(holder).append(holder).append(holder);
            foldIndex = sb.length() - 1;
            sb.append(replace);
        } else {
            sb.append(mItem.content);
        }
        if (isShowWhyFoldDialog) {
            sb.append(line);
            // whyFoldIndex points at the last character of the line-break string. The hint's span
            // starts there so it covers the break and the hint, but not the trailing holder.
            whyFoldIndex = sb.length() - 1;
            sb.append(whyFoldHint).append(holder);
        }
        SpannableString ss = new SpannableString(sb);
        if (mItem.isFold) {
            Drawable drawable = ContextCompat.getDrawable(mContext,
                    ViewUtils.getResource(mContext, R.drawable.icon_fold_gray));
            if (drawable != null && foldIndex >= 0) {
                // end equals the length right after the placeholder. Following the example,
                // foldIndex 9 plus placeholder length 1 plus 1 gives 11. So the 12dp icon replaces
                // the last holder and the placeholder.
                int end = foldIndex + replace.length() + 1;
                drawable.setBounds(0, 0, ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
                ss.setSpan(new CenteredImageSpan(drawable), foldIndex, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The unfold span covers everything from 0 to end, so tapping anywhere on the
                // folded line unfolds it. LinkMovementMethod is needed for ClickableSpan taps to
                // be delivered.
                ss.setSpan(mFoldClickableSpan, 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (isShowWhyFoldDialog && whyFoldIndex >= 0) {
            // Following the same pattern, end is the length right after the hint. Colour, 0.86
            // size and the click span all cover exactly the break character plus the hint.
            int end = whyFoldIndex + whyFoldHint.length() + 1;
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_777799)), whyFoldIndex, end, 33);
            ss.setSpan(new RelativeSizeSpan(0.86f), whyFoldIndex, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(mWhyFoldClickableSpan, whyFoldIndex, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The spacer under the content shows only in the folded or manually unfolded states. Its
        // height is set in the runnable below.
        mHolderView.setVisibility(mItem.isFold || mItem.isManualUnfold ? View.VISIBLE : View.GONE);
        mContentTv.setText(ss);
        // Line spacing and holder height depend on the laid-out line count
        App.getMainHandler().post(new Runnable() {

            // It reads mItem when it runs, so a rebind before then makes it use the new item's
            // fold flag together with the click count captured at this bind.
            @Override
            public void run() {
                int lineCount = mContentTv.getLineCount();
                // A folded item with no hint, or an unfolded single line, gets normal 1x spacing
                // and an 11dp spacer. Every other case gets 1.3x spacing and 7dp.
                boolean isFoldWithoutWhyFold = mItem.isFold && clickCount >= 3;
                boolean isSingleLine = !mItem.isFold && lineCount == 1;
                if (isFoldWithoutWhyFold || isSingleLine) {
                    mContentTv.setLineSpacing(0, 1f);
                } else {
                    mContentTv.setLineSpacing(0, 1.3f);
                }
                int holderHeight = isFoldWithoutWhyFold || isSingleLine ? 11 : 7;
                holderHeight = ConvertUtils.dp2px(holderHeight);
                ViewGroup.LayoutParams params = mHolderView.getLayoutParams();
                // Layout params are reapplied only when the height actually changes, which avoids
                // an extra layout request on rebinds.
                if (holderHeight != params.height) {
                    params.height = holderHeight;
                    mHolderView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Hides the support/oppose bar in the folded or manually unfolded states. Otherwise it paints
     * the bar with two solid colours, gradients that start and end on the same colour, and sets
     * the thumb and both percentages.
     */
    private void showProgressBar() {
        if (mItem.isFold || mItem.isManualUnfold) {
            mPgv.setVisibility(View.GONE);
        } else {
            mPgv.setVisibility(View.VISIBLE);
            mPgv.setProgressPaintShader(new LinearGradient(0, 0, 0, ConvertUtils.dp2px(6), ViewUtils.getColor(mContext, R.color.dn_number_6),
                    ViewUtils.getColor(mContext, R.color.dn_number_6), Shader.TileMode.CLAMP));
            mPgv.setSecondaryPaintShader(new LinearGradient(0, 0, 0, ConvertUtils.dp2px(6), ViewUtils.getColor(mContext, R.color.dn_number_9),
                    ViewUtils.getColor(mContext, R.color.dn_number_9), Shader.TileMode.CLAMP));
            // With no vote, thumb gravity is 0 for an item that isEmptyAgree and 1 otherwise. With
            // a vote, it is 2 for a disagree and 1 for an agree.
            if (!mItem.is_agree && !mItem.is_disagree) {
                mPgv.setThumbGravity(mItem.isEmptyAgree() ? 0 : 1);
            } else {
                mPgv.setThumbGravity(!mItem.is_agree ? 2 : 1);
            }
            // The oppose share goes in as secondary progress and the support share as main
            // progress, both from the item's percentage getters.
            mPgv.setSecondaryProgress(mItem.getOpposePercent());
            mPgv.setProgress(mItem.getSupportPercent());
        }
    }

    /**
     * Shows the vote counts and icons only when the comment is neither folded nor manually
     * unfolded. The text colours and the yes/no icons follow the item's own is_agree and
     * is_disagree flags.
     */
    private void showViewPointNum() {
        if (mItem.isFold || mItem.isManualUnfold) {
            ViewHelper.setVisibility(View.GONE, mSupportLayout, mSupportClickLayout);
        } else {
            ViewHelper.setVisibility(View.VISIBLE, mSupportLayout, mSupportClickLayout);
            mSupportNumTv.setText(mItem.getAgreeNum());
            mOpposeNumTv.setText(mItem.getDisAgreeNum());
            // An empty or "0" count is made INVISIBLE, not GONE, so the view keeps its space and
            // the icons do not shift.
            mSupportNumTv.setVisibility(!TextUtils.isEmpty(mItem.getAgreeNum()) && !"0".equals(mItem.getAgreeNum()) ? View.VISIBLE : View.INVISIBLE);
            mOpposeNumTv.setVisibility(!TextUtils.isEmpty(mItem.getDisAgreeNum()) && !"0".equals(mItem.getDisAgreeNum()) ? View.VISIBLE : View.INVISIBLE);
            changeSupportNumTextColor();
            mSupportIv.setImageResource(ViewUtils.getResource(mContext, mItem.is_agree
                    ? R.drawable.icon_extra_support_yes : R.drawable.icon_extra_support_no));
            mOpposeIv.setImageResource(ViewUtils.getResource(mContext, mItem.is_disagree
                    ? R.drawable.icon_extra_un_support_yes : R.drawable.icon_extra_un_support_no));
        }
    }

    /**
     * Guards against nulls because it also runs from request callbacks that may fire after the
     * holder's state has changed. Each count is highlighted only when it matches the user's own
     * vote.
     */
    private void changeSupportNumTextColor() {
        if (mContext == null || mItem == null || mSupportNumTv == null || mOpposeNumTv == null) {
            return;
        }
        mSupportNumTv.setTextColor(mItem.is_agree ? ViewUtils.getColor(mContext, R.color.dn_number_6)
                : ViewUtils.getColor(mContext, R.color.dn_number_4));
        mOpposeNumTv.setTextColor(mItem.is_disagree ? ViewUtils.getColor(mContext, R.color.dn_number_9)
                : ViewUtils.getColor(mContext, R.color.dn_number_4));
    }


    /**
     * Receives clicks from every view the binder wired. Both vote groups are limited by
     * Utils.isFastClick(1000L), which returns before any animation or request runs.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zan_click_layout:
            case R.id.tv_support_num:
            case R.id.iv_support:
                if (Utils.isFastClick(1000L)) {
                    return;
                }
                // Plays the praise animation on the icon before the optimistic update and request,
                // whether the tap adds or cancels the vote.
                new ScaleInPraiseViewController().start(mSupportIv);
                reqSupportComment();
                break;
            case R.id.un_zan_click_layout:
            case R.id.tv_oppose_num:
            case R.id.iv_oppose:
                if (Utils.isFastClick(1000L)) {
                    return;
                }
                new ScaleInPraiseViewController().start(mOpposeIv);
                reqOpposeComment();
                break;

            case R.id.iv_avatar:
            case R.id.tv_username:
            case R.id.tv_introduction:
                if (mItem.user_info == null) {
                    break;
                }
                // Only a valid uid equal to the logged-in user's opens MyCreationActivity. Taps on
                // any other user's name or avatar do nothing here.
                if (!TextUtils.isEmpty(mItem.user_info.uid) && UserManager.getInstance().isValidValue(mItem.user_info.uid)) {
                    if (mItem.user_info.uid.equals(UserManager.getInstance().getUid())) {
                        mContext.startActivity(MyCreationActivity.createIntent(mContext, 1));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always returns true, so the long press is consumed even for ids this switch ignores.
     */
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.comment_layout:
            case R.id.tv_content:
                itemLongClick(mItem);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Shows the action sheet for the pressed comment. It needs a FragmentActivity context, and
     * without one it logs and returns.
     */
    private void itemLongClick(final ExtraDiscuss extraDiscuss) {
        if (extraDiscuss == null) {
            return;
        }
        if (!(mContext instanceof FragmentActivity)) {
            LogUtil.e("holder_dev", "需要一个FragmentActivity上下文");
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        // The fold entry is offered only when the current user exists and has isAllowFoldComment.
        boolean isShowFoldMenu = UserManager.getInstance() != null && UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().isAllowFoldComment;
        boolean isNeedExperienceFold = mItem.isFold || mItem.isManualUnfold;
        // Folded or manually unfolded comments get the single-flag helper. Other comments get the
        // six-argument helper when folding is allowed, and the three-argument one otherwise.
        CommentLongClickHelper helper = isNeedExperienceFold ? CommentLongClickHelper.newInstance(activity, true)
                : isShowFoldMenu ? CommentLongClickHelper.newInstance(activity, true, true, false, false, true)
                : CommentLongClickHelper.newInstance(activity, true, true, false);
        // Menu ids: 601 copy, 602 delete, 636 fold
        helper.showSheet().setItemClickListener((position, data, dialog) -> {
            // Maps the sheet's item ids to actions. Unknown ids fall through, and the dialog is
            // dismissed in every case.
            switch (data.id) {
                case 601:
                    copy(extraDiscuss);
                    break;
                case 602:
                    showDialogDeleteComment(extraDiscuss);
                    break;
                case 636:
                    fold();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * Sends the fold request, then folds locally without waiting for the response. It clears
     * isManualUnfold so the full folded layout returns.
     */
    private void fold() {
        foldComment();
        mItem.isFold = true;
        mItem.isManualUnfold = false;
        showCommentContent();
        showViewPointNum();
        showProgressBar();
    }

    private void foldComment() {
        // A viewpoint is folded by its viewpoint_id and any other item by its comment_id. The
        // response is only logged, so a failed request does not undo the local fold.
        CommentModel.newInstance().foldComment(mItem.isViewPoint() ? mItem.viewpoint_id : mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {

                    @Override
                    public void onCall(Response<HttpResponse<String>> httpResponseResponse) {
                        LogUtil.e("holder_dev", "response : " + httpResponseResponse);
                    }
                });
    }

    /**
     * Copies the item's raw content even if the row is showing folded text.
     */
    private void copy(ExtraDiscuss extraDiscuss) {
        ClipboardUtils.copyText(extraDiscuss.content);
        Toasts.showShort(R.string.content_copy_to_clipboardm_success);
    }

    private void showDialogDeleteComment(final ExtraDiscuss extraDiscuss) {
        // The cast assumes the context is an Activity. A destroyed activity skips the dialog.
        final Activity mActivity = (Activity) mContext;
        if (Utils.isActivityDestroyed(mActivity)) {
            return;
        }
        // The negative button carries the confirm label and starts the deletion with no reason.
        // The positive button is cancel and does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder
                .setTitle(mActivity.getString(R.string.delete_mine_comment_title))
                .setMessage(mActivity.getString(R.string.delete_mine_comment_message))
                .setNegativeButton(mActivity.getString(R.string.delet_sure), (dialog, which) -> deleteCommentReal(extraDiscuss, null))
                .setPositiveButton(mActivity.getString(R.string.cancel), (dialog, which) -> {

                });
        builder.create().show();
    }

    /**
     * Sends an empty string when no reason is given. The request runs on the io scheduler and
     * delivers on the main thread.
     */
    private void deleteCommentReal(final ExtraDiscuss item, String reson) {
        Observable<Response<HttpResponse<CommunalEntity>>> observable = new CommentModel()
                .reqRemoveComment(item.getDiscussId(), TextUtils.isEmpty(reson) ? "" : reson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Inside a BaseActivity, the subscription ends when the activity is destroyed, so no toast
        // or event follows after that.
        if (mContext instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) mContext).<Response<HttpResponse<CommunalEntity>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {

            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> httpResponseResponse) {
                // Success needs a response, a body, and non-null body data. Anything else,
                // including an empty body, shows the server-busy toast.
                if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().data != null) {
                    // The removal is announced as an Event on the default EventBus with action
                    // "com.galnera.actions_comment_remove_success", and the info is stored under
                    // "com.galnera.arg_data".
                    CommentRemoveEventBusInfo info = new CommentRemoveEventBusInfo();
                    // Type 0, the item's discuss id and group id are what the receivers get to
                    // find and remove the comment.
                    info.mType = 0;
                    info.commentId = item.getDiscussId();
                    info.groupId = item.groupId;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.galnera.arg_data", info);
                    Event event = new Event("com.galnera.actions_comment_remove_success", bundle);
                    EventBus.getDefault().post(event);
                    Toasts.showShort(mContext.getString(R.string.del_success));
                } else {
                    Toasts.showShort(mContext.getString(R.string.server_busy));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Calls the base subscriber's onError first, then shows the delete-failed toast.
                super.onError(e);
                Toasts.showShort(mContext.getString(R.string.del_error));
            }
        });
    }


    /**
     * Flips the vote in the UI first, then sends the praise request. onNext does nothing, so on
     * success the optimistic state simply stays.
     */
    private void reqSupportComment() {
        changeReqSupportCommentUI();
        // Captured so that onError rolls back the item the tap was made on, even if this holder
        // has since been bound to another item.
        final ExtraDiscuss item = mItem;
        CommentModel model = new CommentModel();
        Observable observable = model.praise(String.valueOf(mItem.getDiscussId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> responseResponse) {

            }


            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (item == null) {
                    return;
                }
                // Example of the rollback: with 10 agrees and an existing agree, the tap cancelled
                // it to 9 and set HaveSupport. The error then restores is_agree and 10. A new
                // agree is instead subtracted, and a disagree displaced by it is added back.
                if (mSupportCommentHaveSupport) {
                    item.is_agree = true;
                    item.plusAgree();
                } else {
                    item.is_agree = false;
                    item.subtractionAgree();
                    if (mSupportCommentHaveDisagree) {
                        item.is_disagree = true;
                        item.plusDisagree();
                    }
                }
                // The data rollback above always happens. Views are refreshed only if the holder
                // still shows that item.
                if (item != mItem) {
                    return;
                }

                showViewPointNum();
                if (mSupportCommentHaveDisagree) {
                    mPgv.setThumbGravity(2);
                } else {
                    mPgv.setThumbGravity(1);
                }
                mPgv.setProgress(mItem.getSupportPercent(), true);
                changeSupportNumTextColor();
            }
        });
    }

    /**
     * Toggles the support vote on mItem and records what changed in the two support flags for a
     * later rollback. Cancelling removes one agree. Agreeing first removes an existing disagree,
     * then adds one agree.
     */
    private void changeReqSupportCommentUI() {
        if (mItem == null) {
            return;
        }
        if (mItem.is_agree) {
            mItem.is_agree = false;
            mItem.subtractionAgree();
            mSupportCommentHaveSupport = true;
            mSupportCommentHaveDisagree = false;
            BaseUMTracker.track("event_detail", "在话题讨论区，取消支持观点/评论内容的次数");
        } else {
            mSupportCommentHaveSupport = false;
            if (mItem.is_disagree) {
                mItem.is_disagree = false;
                mItem.subtractionDisagree();
                mSupportCommentHaveDisagree = true;
            } else {
                mSupportCommentHaveDisagree = false;
            }
            mItem.is_agree = true;
            mItem.plusAgree();
            BaseUMTracker.track("event_detail", "在话题讨论区，点击支持观点/评论内容的次数");
        }
        showViewPointNum();
        // Gravity 1 is set for both a cancel and an add, and the support percentage is animated
        // from the updated counts.
        mPgv.setThumbGravity(1);
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }

    /**
     * Same optimistic pattern as reqSupportComment, using the oppose request and the two disagree
     * flags.
     */
    private void reqOpposeComment() {
        changeReqOpposeCommentUI();
        final ExtraDiscuss item = mItem;
        CommentModel model = new CommentModel();
        model.oppose(String.valueOf(mItem.getDiscussId())).subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> responseResponse) {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (item == null) {
                    return;
                }
                // Restores the earlier vote on the captured item. A cancelled disagree is added
                // back. Otherwise the new disagree is removed and any agree it displaced is
                // restored.
                if (mDisagreeCommentHaveDisagree) {
                    item.is_disagree = true;
                    item.plusDisagree();
                } else {
                    item.is_disagree = false;
                    item.subtractionDisagree();
                    if (mDisagreeCommentHaveSupport) {
                        item.is_agree = true;
                        item.plusAgree();
                    }
                }
                // Stops before touching views when the holder has been rebound, leaving only the
                // item's data reverted.
                if (item != mItem) {
                    return;
                }

                showViewPointNum();
                if (mDisagreeCommentHaveDisagree) {
                    mPgv.setThumbGravity(2);
                } else {
                    mPgv.setThumbGravity(1);
                }
                mPgv.setProgress(mItem.getSupportPercent(), true);
                changeSupportNumTextColor();
            }
        });
    }

    /**
     * Toggles the oppose vote on mItem. Cancelling removes one disagree and sets gravity 1.
     * Opposing removes an existing agree first, adds one disagree and sets gravity 2, recording
     * both steps in the disagree flags.
     */
    private void changeReqOpposeCommentUI() {
        if (mItem == null) {
            return;
        }
        if (mItem.is_disagree) {
            mItem.is_disagree = false;
            mItem.subtractionDisagree();
            mPgv.setThumbGravity(1);
            mDisagreeCommentHaveDisagree = true;
            BaseUMTracker.track("event_detail", "在话题讨论区，取消反对观点/评论内容的次数");
        } else {
            mDisagreeCommentHaveDisagree = false;
            if (mItem.is_agree) {
                mItem.is_agree = false;
                mItem.subtractionAgree();
                mDisagreeCommentHaveSupport = true;
            } else {
                mDisagreeCommentHaveSupport = false;
            }
            mItem.is_disagree = true;
            mItem.plusDisagree();
            mPgv.setThumbGravity(2);
            BaseUMTracker.track("event_detail", "在话题讨论区，点击反对观点/评论内容的次数");
        }
        showViewPointNum();
        // Only the main support progress is animated here, using the support percentage from the
        // changed counts.
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Handles a tap on the why-fold hint. It is skipped while a fragment with HxActionSheet's tag
     * is attached.
     */
    private ClickableSpan mWhyFoldClickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (mContext instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) mContext;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HxActionSheet.class.getSimpleName());
                if (fragment != null) {
                    return;
                }
            }
            // Records the click through PersistenceUtils. showCommentContent compares the stored
            // count with 3 to decide whether the hint still appears on later renders.
            PersistenceUtils.setWhyFoldClickCount();
            WhyFoldDialog.newInstance(mContext).showWhyFoldDialog();
        }
    };
}
