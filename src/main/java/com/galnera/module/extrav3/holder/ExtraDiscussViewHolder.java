/*
 * Renders one entry of a discussion list, either a viewpoint or a comment, and handles every tap
 * and long press on it. bind stores the item in mItem and fills the header, the content text and
 * the vote controls. showCommentContent, showViewPointNum and showProgressBar redraw the parts
 * that change, and run again after folding, unfolding or voting. Votes are applied to the item and
 * the views at once and then sent to the server; each request first records the prior state in
 * paired boolean fields so its error callback can put flags and counts back. Long presses open a
 * sheet whose choices fold, copy, report or delete the entry.
 */
package com.galnera.module.extrav3.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.dialog.HxActionSheet;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.comment.CommentDeleteHelper;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.comment.WhyFoldDialog;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.module.extra.model.ExtraModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.ClipboardUtils;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.StrokeTextStyle;
import com.galnera.widget.UserMarkFrameLayout;
import com.galnera.widget.percentagegraph.PercentageGraphView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExtraDiscussViewHolder extends BaseViewHolder implements
        IViewHolder<ExtraDiscuss> {

    /**
     * Set from the item view in the constructor. Later code casts it to FragmentActivity,
     * BaseActivity or Activity, so it is expected to be the hosting activity.
     */
    private Context mContext;

    /**
     * Package-private so the binder in this package can assign them; all are filled by
     * ButterKnife.bind in the constructor and cleared by the binder's unbind.
     */
    ImageView mAvatarMarkSmallIv;
    ImageView mAvatarMarkMaxIv;
    ImageView mAvatarIv;
    TextView mUsernameTv;
    TextView mSendTimeTv;
    TextView mIntroductionTv;
    TextView mContentTv;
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
    UserMarkFrameLayout mUmlLayout;


    /**
     * The object last passed to bind. Click handlers and network callbacks read and change this
     * same instance, so flag and count changes made here stay on the list data.
     */
    private ExtraDiscuss mItem;
    /**
     * Passed through to SubmitCommentActivity when replying; stays null unless setFrom is called.
     */
    private String from;
    // 反对观点前的状态，请求失败时用于回滚
    private boolean mDisagreePointHaveSupport;
    /**
     * mDisagreePointHaveDisagree is written only by changeReqCancelPointUI and read only by
     * reqCancelPoint's error handler.
     */
    private boolean mDisagreePointHaveDisagree;

    // 支持观点前的状态，请求失败时用于回滚
    private boolean mSupportPointHaveDisagree;
    /**
     * Like the flag above, mSupportPointHaveSupport belongs to the cancel path, not to
     * reqSupportPoint.
     */
    private boolean mSupportPointHaveSupport;

    // 支持评论前的状态，请求失败时用于回滚
    private boolean mSupportCommentHaveDisagree;
    private boolean mSupportCommentHaveSupport;

    // 反对评论前的状态，请求失败时用于回滚
    private boolean mDisagreeCommentHaveDisagree;
    /**
     * mDisagreeCommentHaveSupport is reassigned only when an oppose click adds an opposition, and
     * it is read only in that same case.
     */
    private boolean mDisagreeCommentHaveSupport;

    public ExtraDiscussViewHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        this.mContext = ContextCompactUtils.getActivityFromView(convertView);
    }

    /**
     * Colors, backgrounds and visibilities are set again on each bind, so a recycled row takes its
     * look from the new item only. After the header is filled, the content, counts, progress bar
     * and hot flag are drawn from mItem.
     */
    @Override
    public void bind(ExtraDiscuss item) {
        mItem = item;

        mRootLayout.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_white));
        mCommentLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_extra_comment_gray_left_selector));
        mUsernameTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_user_name_1));
        mIntroductionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_3));
        mIvHotFlag.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_gray));
        mSendTimeTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_gray_c0_corners_11));
        mSendTimeTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_1));

        // A pinned item never shows its send time: the flag is cleared on the item itself, so the
        // time check below always hides the chip for it.
        if (mItem.is_top) {
            mItem.isShowSendTime = false;
            mTopLabelTv.setVisibility(View.VISIBLE);
            mTopLabelTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_extra_top_white_1));
        } else {
            mTopLabelTv.setVisibility(View.GONE);
        }

        if (mItem.isShowSendTime && !TextUtils.isEmpty(mItem.formatSendTime)) {
            mSendTimeTv.setVisibility(View.VISIBLE);
            mSendTimeTv.setText(mItem.formatSendTime);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSendTimeTv.getLayoutParams();
            // The first row gets a 16dp top margin and every other row 28dp; the existing
            // LayoutParams object is changed in place.
            if (mItem.itemPosition == 0) {
                params.topMargin = Utils.dip2px(16);
            } else {
                params.topMargin = Utils.dip2px(28);
            }
        } else {
            mSendTimeTv.setVisibility(View.GONE);
        }

        // A missing user is replaced by an empty User on the item, so the username, introduction
        // and avatar reads below have an object to work on.
        if (mItem.user_info == null) {
            mItem.user_info = new User();
        }

        SpannableStringBuilder userNameBuilder = new SpannableStringBuilder();
        // The trimmed name gets a StrokeTextStyle span over its full length; the inclusive flags
        // make the span grow with text inserted at either end.
        userNameBuilder.append(mItem.user_info.username.trim());
        userNameBuilder.setSpan(new StrokeTextStyle(), 0, userNameBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mUsernameTv.setText(userNameBuilder);

        // A viewpoint without an introduction gets the default_introduction text written onto the
        // item, so the check below treats it as having one. A comment without an introduction
        // takes the compact branch.
        if (mItem.isViewPoint() && TextUtils.isEmpty(mItem.user_info.yijuhua)) {
            mItem.user_info.yijuhua = mContext.getString(R.string.default_introduction);
        }

        // With an introduction the avatar is 30dp square and the large author mark is used.
        // Without one the avatar shrinks to 20dp, the user row gets a 2dp top margin and the small
        // mark is used instead. Each branch hides the other mark.
        if (!TextUtils.isEmpty(mItem.user_info.yijuhua)) {
            // 有简介
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(30), Utils.dip2px(30));
            mAvatarIv.setLayoutParams(params);

            mIntroductionTv.setVisibility(View.VISIBLE);
            mIntroductionTv.setText(mItem.user_info.yijuhua.trim());
            mAvatarMarkMaxIv.setVisibility(mItem.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
            mAvatarMarkSmallIv.setVisibility(View.GONE);
        } else {
            // 无简介
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(20), Utils.dip2px(20));
            mAvatarIv.setLayoutParams(params);

            mIntroductionTv.setVisibility(View.GONE);

            LinearLayout.LayoutParams userLayoutParams = (LinearLayout.LayoutParams) mUserLayout.getLayoutParams();
            userLayoutParams.topMargin = Utils.dip2px(2);
            mUserLayout.setLayoutParams(userLayoutParams);

            mAvatarMarkSmallIv.setVisibility(mItem.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
            mAvatarMarkMaxIv.setVisibility(View.GONE);
        }

        // Placeholder and error share one avatar drawable; the avatar is loaded as a circle from
        // the small-avatar CDN URL.
        Options options = new Options()
                .dontAnimate()
                .diskCacheStrategy(2)
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mAvatarIv.getContext(), mAvatarIv, CDNImageArguments.getSmallAvatarUrl(mItem.user_info.avatar), options);

        mUmlLayout.setData(mItem.user_info);

        // The same three helpers run again after the fold or unfold handlers change mItem's flags,
        // so each redraws only from the item's current state.
        showCommentContent();
        showViewPointNum();
        showProgressBar();
        mIvHotFlag.setVisibility(mItem.isHotDiscuss() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hidden while the item is folded or was unfolded by hand. Otherwise both shaders are 6dp
     * vertical gradients whose start and end colors are equal, so each is a flat fill. Thumb
     * gravity: with no vote it is 0 when isEmptyAgree is true and 1 otherwise; it is 1 after
     * agreeing and 2 after disagreeing.
     */
    private void showProgressBar() {
        if (mItem.isFold || mItem.isManualUnfold) {
            mPgv.setVisibility(View.GONE);
        } else {
            mPgv.setVisibility(View.VISIBLE);
            mPgv.setProgressPaintShader(new LinearGradient(0, 0, 0, ConvertUtils.dp2px(6), ViewUtils.getColor(mContext, R.color.dn_number_6), ViewUtils.getColor(mContext, R.color.dn_number_6), Shader.TileMode.CLAMP));
            mPgv.setSecondaryPaintShader(new LinearGradient(0, 0, 0, ConvertUtils.dp2px(6), ViewUtils.getColor(mContext, R.color.dn_number_9), ViewUtils.getColor(mContext, R.color.dn_number_9), Shader.TileMode.CLAMP));

            if (!mItem.is_agree && !mItem.is_disagree) {
                mPgv.setThumbGravity(mItem.isEmptyAgree() ? 0 : 1);
            } else {
                mPgv.setThumbGravity(mItem.is_agree ? 1 : 2);
            }

            // The oppose share goes on the secondary layer and the support share on the primary
            // one.
            mPgv.setSecondaryProgress(mItem.getOpposePercent());
            mPgv.setProgress(mItem.getSupportPercent());
        }
    }


    /**
     * Tap handler for the folded placeholder. It does nothing while a fragment tagged with
     * HxActionSheet's simple name is attached. Otherwise it sets isFold to false and
     * isManualUnfold to true, so the full content shows while the counts and progress bar stay
     * hidden, a tap on the comment still does nothing, and the why-fold link can still appear.
     */
    private ClickableSpan mFoldClickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super drops both the default link color and the
            // underline, so the span keeps the surrounding text's look.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (mContext instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
                if (manager.findFragmentByTag(HxActionSheet.class.getSimpleName()) != null) {
                    return;
                }
            }
            mItem.isFold = false;
            mItem.isManualUnfold = true;
            showCommentContent();
            showViewPointNum();
            showProgressBar();

            BaseUMTracker.track("event_detail", "点击讨论区-展开查看的数量");
        }
    };

    /**
     * Opens the item's url through Router; with an empty url the tap does nothing.
     */
    private ClickableSpan mLinkClickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(mItem.url)) {
                Router.start(mContext, mItem.url, null);
            }
        }
    };

    /**
     * Uses the same action-sheet guard as the fold span. It records the click through
     * PersistenceUtils before showing the explanation dialog.
     */
    private ClickableSpan mWhyFoldClickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (mContext instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
                if (manager.findFragmentByTag(HxActionSheet.class.getSimpleName()) != null) {
                    return;
                }
            }
            // showCommentContent stops adding this link once getWhyFoldClickCount returns 3 or
            // more.
            PersistenceUtils.setWhyFoldClickCount();
            WhyFoldDialog.newInstance(mContext).showWhyFoldDialog();

            BaseUMTracker.track("event_detail", "点击讨论区-为何折叠的数量");
        }
    };

    /**
     * Builds the content text and its spans. A folded item shows the already-folded label, three
     * spaces and a placeholder that becomes the fold icon. Any other item shows its content, plus
     * a link icon after it when url is set. A why-fold link follows on a new line only for folded
     * or hand-unfolded items while the stored click count is below 3. Example: a folded item with
     * count 2 gets the link; with count 3 it does not.
     */
    private void showCommentContent() {
        StringBuilder contentBuilder = new StringBuilder();
        String whyFold = mContext.getString(R.string.why_fold);
        String contentHolder = mContext.getString(R.string.content_holder_text);
        String lineBreak = mContext.getString(R.string.line_break);
        String alreadyFold = mContext.getString(R.string.comment_already_fold);
        String space = mContext.getString(R.string.holder_space);

        boolean hasClickedWhyFold = false;
        int whyFoldClickCount = PersistenceUtils.getWhyFoldClickCount(); // 为何折叠按钮点击的次数
        int whyFoldStart = -1;
        int contentHolderStart = -1;

        // Taken together, the two checks compute hasClickedWhyFold = (isFold || isManualUnfold) &&
        // whyFoldClickCount < 3.
        if (mItem.isFold || mItem.isManualUnfold) {
            hasClickedWhyFold = true;
        }

        if (!hasClickedWhyFold || whyFoldClickCount >= 3) {
            hasClickedWhyFold = false;
        } else {
            hasClickedWhyFold = true;
        }

        if (mItem.isFold) {
            contentBuilder.append(alreadyFold)
                    .append(space)
                    .append(space)
                    .append(space)
                    .append(contentHolder);
        } else {
            if (!TextUtils.isEmpty(mItem.url)) {
                contentBuilder.append(mItem.content)
                        .append(space);
                // Recorded before the placeholder is appended, so the link icon and its click span
                // start exactly on it.
                contentHolderStart = contentBuilder.length();
                contentBuilder.append(contentHolder)
                        .append(space);
            } else {
                contentBuilder.append(mItem.content);
            }
        }

        if (hasClickedWhyFold) {
            contentBuilder.append(lineBreak);
            // Points at the last character of the line break, so the styled range below covers
            // that character plus the why-fold text but not the trailing space.
            whyFoldStart = contentBuilder.length() - 1;
            contentBuilder.append(whyFold)
                    .append(space);
        }

        SpannableString spannableString;

        if (mItem.isFold) {
            spannableString = new SpannableString(contentBuilder);
            Drawable drawable = ContextCompat.getDrawable(mContext, ViewUtils.getResource(mContext, R.drawable.icon_fold_gray));

            if (drawable != null) {
                // Here end is where the icon begins and start is one past it. Example with
                // one-character spaces and holder: a six-character label gives end = 8 and start =
                // 10. The icon then replaces the last space and the holder, and the fold click
                // span covers indices 0 to 10.
                int end = (alreadyFold + space + space + space).length() - 1;
                int start = end + contentHolder.length() + 1;
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new CenteredImageSpan(drawable), end, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(mFoldClickableSpan, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets ClickableSpans in a TextView react to taps. It
                // is set only when a clickable span was actually added.
                mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            if (TextUtils.isEmpty(mItem.url)) {
                spannableString = new SpannableString(contentBuilder);
            } else {
                spannableString = new SpannableString(contentBuilder);
                // The link icon is drawn at a fixed 12dp square rather than its intrinsic size.
                // The icon and the link span cover the placeholder plus the one character after
                // it, the start of the trailing space.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_viewpoint_link);
                if (drawable != null && contentHolderStart >= 0) {
                    int end = contentHolderStart + contentHolder.length() + 1;
                    drawable.setBounds(0, 0, ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
                    spannableString.setSpan(new CenteredImageSpan(drawable), contentHolderStart, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(mLinkClickableSpan, contentHolderStart, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        // The why-fold range gets a color, a 0.86 relative size and the why-fold click handler.
        // whyFoldStart and contentHolderStart stay -1 when their text was not appended, which
        // these guards check.
        if (hasClickedWhyFold && whyFoldStart >= 0) {
            int end = whyFoldStart + whyFold.length() + 1;
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_777799)), whyFoldStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.86f), whyFoldStart, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(mWhyFoldClickableSpan, whyFoldStart, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The spacer under the text shows only for folded or hand-unfolded items; the posted task
        // below sets its height.
        mHolderView.setVisibility(mItem.isFold || mItem.isManualUnfold ? View.VISIBLE : View.GONE);
        mContentTv.setText(spannableString);
        // Posted to the main handler so getLineCount is read after the text just set has had a
        // chance to be laid out. whyFoldClickCount is read from the outer method, so the task uses
        // the count taken when the text was built.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                int lineCount = mContentTv.getLineCount();
                int whyFoldNotShow = 0; // 0: why fold show, 1: why fold not show
                int oneLineState = 0; // 0: more then 1 line, 1: 1 line
                if (mItem.isFold && whyFoldClickCount >= 3) {
                    whyFoldNotShow = 1;
                }
                if (!mItem.isFold && lineCount == 1) {
                    oneLineState = 1;
                }

                // A tighter layout, with line spacing 1 and an 11dp spacer, is used when a folded
                // item hides its why-fold link or unfolded content fits on one line. Otherwise the
                // spacing is 1.3 and the spacer 7dp. The params are reassigned only when the
                // height really changes.
                mContentTv.setLineSpacing(0, (whyFoldNotShow != 0 || oneLineState != 0) ? 1 : 1.3f);
                int height = ConvertUtils.dp2px((whyFoldNotShow != 0 || oneLineState != 0) ? 11 : 7);
                ViewGroup.LayoutParams params = mHolderView.getLayoutParams();
                if (height == params.height) {
                    return;
                }
                params.height = height;
                mHolderView.setLayoutParams(params);
            }
        });
    }

    /**
     * Hides the whole vote area for folded or hand-unfolded items. Otherwise it writes both
     * counts, then sets their icons and colors from is_agree and is_disagree.
     */
    private void showViewPointNum() {
        if (mItem.isFold || mItem.isManualUnfold) {
            ViewHelper.setVisibility(View.GONE, mSupportLayout, mSupportClickLayout);
        } else {
            ViewHelper.setVisibility(View.VISIBLE, mSupportLayout, mSupportClickLayout);
            mSupportNumTv.setText(mItem.getAgreeNum());
            mOpposeNumTv.setText(mItem.getDisAgreeNum());
            // An empty or "0" count is made INVISIBLE rather than GONE, so it still takes its
            // space in the layout.
            mSupportNumTv.setVisibility(TextUtils.isEmpty(mItem.getAgreeNum()) || "0".equals(mItem.getAgreeNum()) ? View.INVISIBLE : View.VISIBLE);
            mOpposeNumTv.setVisibility(TextUtils.isEmpty(mItem.getDisAgreeNum()) || "0".equals(mItem.getDisAgreeNum()) ? View.INVISIBLE : View.VISIBLE);

            changeSupportNumTextColor();
            mSupportIv.setImageResource(ViewUtils.getResource(mContext, mItem.is_agree ? R.drawable.icon_extra_support_yes : R.drawable.icon_extra_support_no));
            mOpposeIv.setImageResource(ViewUtils.getResource(mContext, mItem.is_disagree ? R.drawable.icon_extra_un_support_yes : R.drawable.icon_extra_un_support_no));
        }
    }

    /**
     * The support count uses number_6 when agreed and the oppose count uses number_9 when
     * disagreed, the same colors as the progress bar's two shaders; both fall back to number_4.
     * Returns early if the context, item or either view is not set.
     */
    private void changeSupportNumTextColor() {
        if (mContext == null || mItem == null || mSupportNumTv == null || mOpposeNumTv == null) {
            return;
        }

        mSupportNumTv.setTextColor(mItem.is_agree ? ViewUtils.getColor(mContext, R.color.dn_number_6) : ViewUtils.getColor(mContext, R.color.dn_number_4));
        mOpposeNumTv.setTextColor(mItem.is_disagree ? ViewUtils.getColor(mContext, R.color.dn_number_9) : ViewUtils.getColor(mContext, R.color.dn_number_4));
    }

    /**
     * Only the content text and the comment layout send long presses here.
     */
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout:
            case R.id.tv_content:
                itemLongClick(mItem);
                break;
        }
        // Returns true for every id, so the press is always consumed.
        return true;
    }

    /**
     * One handler for every clickable view, told apart by id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_username:
            case R.id.tv_introduction:
                // A valid uid opens the user center; otherwise a non-empty homepage is opened
                // through Router. With neither, the tap does nothing.
                if (mItem.user_info != null && mItem.user_info.uidIsValid()) {
                    UserCenterActivity.launchActivity(mContext, 2, mItem.user_info.uid);

                    BaseUMTracker.track("event_detail", "在话题讨论区，点击用户头像/昵称跳转个人中心页的次数");
                } else if (!TextUtils.isEmpty(mItem.homepage)) {
                    Router.start(mContext, mItem.homepage, null);
                }
                break;
            case R.id.comment_layout:
                // Folded or hand-unfolded items cannot be replied to by tapping; on those items,
                // taps on the content go to the fold and why-fold spans.
                if (mItem.isFold || mItem.isManualUnfold) {
                    return;
                }
                showComment();

                BaseUMTracker.track("event_detail", "在话题讨论区，点击观点/评论内容的次数");
                break;
            case R.id.tv_content:
                if (mItem.isFold || mItem.isManualUnfold) {
                    return;
                }
                // Marks the surrounding layout as pressed, so its pressed state shows when the tap
                // lands on the text.
                mCommentLayout.setPressed(true);
                showComment();
                break;
            case R.id.tv_support_num:
            case R.id.iv_support:
            case R.id.zan_click_layout:
                // A repeat tap that Utils.isFastClick(1000) reports as too fast is dropped before
                // any state changes.
                if (Utils.isFastClick(1000)) return;
                new ScaleInPraiseViewController().start(mSupportIv);

                // Viewpoints toggle here: an existing support is cancelled, otherwise a support is
                // sent. Comments always go to reqSupportComment, which does its own toggling and
                // tracking.
                if (mItem.isViewPoint()) {
                    if (mItem.is_agree) {
                        reqCancelPoint(true);

                        BaseUMTracker.track("event_detail", "在话题讨论区，取消支持观点/评论内容的次数");
                    } else {
                        reqSupportPoint();

                        BaseUMTracker.track("event_detail", "在话题讨论区，点击支持观点/评论内容的次数");
                    }
                } else {
                    reqSupportComment();
                }
                break;
            case R.id.tv_oppose_num:
            case R.id.iv_oppose:
            case R.id.un_zan_click_layout:
                if (Utils.isFastClick(1000)) return;
                new ScaleInPraiseViewController().start(mOpposeIv);

                // Mirrors the support branch: viewpoints cancel or send an opposition here, while
                // comments toggle inside reqOpposeComment.
                if (mItem.isViewPoint()) {
                    if (mItem.is_disagree) {
                        reqCancelPoint(false);

                        BaseUMTracker.track("event_detail", "在话题讨论区，取消反对观点/评论内容的次数");
                    } else {
                        reqOpposePoint();

                        BaseUMTracker.track("event_detail", "在话题讨论区，点击反对观点/评论内容的次数");
                    }
                } else {
                    reqOpposeComment();
                }
                break;
        }
    }

    /**
     * Shows a toast and stops when comments are closed. It also stops when checkLogin returns
     * false; otherwise it opens the reply screen.
     */
    private void showComment() {
        if (mItem != null && mItem.isCloseComment) {
            Toasts.showShort(R.string.comment_close_tips);
            return;
        }

        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }

        // The content text's on-screen y position is handed to the reply screen.
        int[] locationXY = new int[2];
        mContentTv.getLocationOnScreen(locationXY);
        startSubmitComment(locationXY[1]);
    }

    /**
     * For a reply to a reply, the parent discussion id fills both id arguments; otherwise the
     * item's own id does. The type argument is 0 for viewpoints, 1 for replies to replies and 2
     * for other comments.
     */
    private void startSubmitComment(int y) {
        if (mItem == null) {
            return;
        }

        User toUser = mItem.user_info == null ? new User() : mItem.user_info;
        SubmitCommentActivity.startReplyWithGroup(mContext,
                from,
                toUser.uid,
                mItem.isReplyToReply() ? mItem.getDiscussParentId() : mItem.getDiscussId(),
                mItem.isReplyToReply() ? mItem.getDiscussParentId() : mItem.getDiscussId(),
                toUser.username,
                String.valueOf(ObjectType.EXTRA),
                y,
                mItem.event_id,
                mItem.isViewPoint() ? 0 : (mItem.isReplyToReply() ? 1 : 2),
                mItem.groupId);
    }


    /**
     * Builds the long-press sheet, which needs a FragmentActivity context. Folded or hand-unfolded
     * items get a sheet only when deleting is allowed. Other items pass enableFold (viewpoints
     * only), allowDelete (comments that allow it) and showReport (viewpoints only), plus an extra
     * true when the signed-in user has isAllowFoldComment.
     */
    private void itemLongClick(ExtraDiscuss discuss) {
        if (discuss == null) {
            return;
        }

        if (!(mContext instanceof FragmentActivity)) {
            LogUtil.e("dev_log", "需要一个FragmentActivity上下文");
            return;
        }

        FragmentActivity activity = (FragmentActivity) mContext;

        boolean enableFold = discuss.isViewPoint();
        boolean allowDelete = !discuss.isViewPoint() && discuss.is_allow_delete_comment;
        boolean showDeleteReason = !discuss.isViewPoint() && discuss.is_show_delete_reason;
        boolean showReport = discuss.isViewPoint();
        // Each step of the chain is null-checked, so a missing manager or user simply yields
        // false.
        boolean myFoldComment = UserManager.getInstance() != null && UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAllowFoldComment;

        // Stays null for a folded item that cannot be deleted; the press then ends without a
        // sheet.
        CommentLongClickHelper helper = null;
        if (mItem.isFold || mItem.isManualUnfold) {
            if (allowDelete) {
                helper = CommentLongClickHelper.newInstance(activity, true);
            }
        } else {
            if (myFoldComment) {
                helper = CommentLongClickHelper.newInstance(activity, enableFold, allowDelete, false, showReport, true);
            } else {
                helper = CommentLongClickHelper.newInstance(activity, enableFold, allowDelete, false, showReport);
            }
        }
        if (helper == null) {
            return;
        }

        helper.showSheet().setItemClickListener((position, data, dialog) -> {
            switch (data.id) {
                case 636: // 折叠
                    fold();
                    break;
                case 601: // 复制
                    copy(discuss);
                    break;
                case 603: // 举报
                    report(discuss);
                    break;
                case 602: // 删除
                    // The delete entry falls back to report when this item does not allow
                    // deleting.
                    if (allowDelete) {
                        deleteComment(allowDelete, showDeleteReason, discuss);
                    } else {
                        report(discuss);
                    }
                    break;
            }
            // The sheet is dismissed after any choice, including ids not matched above.
            dialog.dismiss();
        });
    }

    /**
     * Sends the fold request for the matching kind and marks the item folded locally without
     * waiting for the reply, which is only logged.
     */
    private void fold() {
        if (mItem.isViewPoint()) {
            foldViewPoint();
        } else {
            foldComment();
        }
        // Clearing isManualUnfold together with setting isFold makes the redraw show the folded
        // placeholder and hide the vote area.
        mItem.isFold = true;
        mItem.isManualUnfold = false;
        showCommentContent();
        showViewPointNum();
        showProgressBar();
    }

    private void foldComment() {
        CommentModel.newInstance().foldComment(mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> response) {
                        LogUtil.e("dev_log", "response : " + response);
                    }
                });
    }

    private void foldViewPoint() {
        CommentModel.newInstance().foldViewPoint(mItem.viewpoint_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> response) {
                        LogUtil.e("dev_log", "response : " + response);
                    }
                });
    }

    /**
     * Copies the raw content field, not the displayed text with its placeholders, then confirms
     * with a toast.
     */
    private void copy(ExtraDiscuss discuss) {
        ClipboardUtils.copyText(discuss.content);
        Toasts.showShort(R.string.content_copy_to_clipboardm_success);
    }

    /**
     * The report target is the discussion id; mContext is cast straight to Activity.
     */
    private void report(ExtraDiscuss discuss) {
        new ReportDialogController((Activity) mContext)
                .setTargetId(discuss.getDiscussId())
                .show();
    }

    /**
     * The confirmation opens only when mContext is a FragmentActivity. The chosen reason is handed
     * to deleteCommentReal.
     */
    private void deleteComment(boolean allowDelete, boolean showDeleteReason, ExtraDiscuss discuss) {
        if (mContext instanceof FragmentActivity) {
            CommentDeleteHelper helper = CommentDeleteHelper.newInstance((FragmentActivity) mContext,
                    allowDelete,
                    showDeleteReason,
                    25);
            helper.setOnDeleteListener(deleteReason -> {
                deleteCommentReal(discuss, deleteReason);
            });
            helper.show();
        }
    }

    /**
     * Runs the removal request on the io scheduler and handles the result on the main thread.
     */
    private void deleteCommentReal(ExtraDiscuss item, String deleteReason) {
        Observable<Response<HttpResponse<CommunalEntity>>> observable = new CommentModel()
                .reqRemoveComment(item.getDiscussId(), deleteReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Under a BaseActivity, the subscription ends on the activity's DESTROY event, so no toast
        // is shown after it is gone.
        if (mContext instanceof BaseActivity) {
            observable = observable.compose(
                    ((BaseActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY));
        }

        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {

            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                CommunalEntity datum = response.body().data;
                // A reply with null data counts as failure and shows the server-busy toast.
                if (datum == null) {
                    Toasts.showShort(mContext.getString(R.string.server_busy));
                    return;
                }

                // On success, an Event carrying the comment and group id is posted on the default
                // EventBus for subscribers to act on.
                CommentRemoveEventBusInfo dataInfo = new CommentRemoveEventBusInfo();
                dataInfo.mType = 0;
                dataInfo.commentId = item.getDiscussId();
                dataInfo.groupId = item.groupId;

                Bundle bundle = new Bundle();
                bundle.putSerializable("com.galnera.arg_data", dataInfo);
                Event event = new Event("com.galnera.actions_comment_remove_success", bundle);
                EventBus.getDefault().post(event);

                Toasts.showShort(mContext.getString(R.string.del_comment_success));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toasts.showShort(mContext.getString(R.string.del_error));
            }
        });
    }


    /**
     * Optimistic support: changeReqSupportPointUI updates the item and views first, then the
     * request is sent, and success needs no further work.
     */
    private void reqSupportPoint() {
        changeReqSupportPointUI();
        new ExtraModel()
                .postEventViewPointAgree(mItem.getDiscussId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mItem == null) {
                            return;
                        }

                        // The rollback reverses the optimistic step call by call: it restores an
                        // opposition that was withdrawn, undoes the plusAgree with
                        // subtractionAgree, and moves the thumb back to 2 or 1.
                        if (mSupportPointHaveDisagree) {
                            mItem.is_disagree = true;
                            mItem.plusDisagree();
                        }

                        mItem.is_agree = false;
                        mItem.subtractionAgree();
                        showViewPointNum();
                        if (mSupportPointHaveDisagree) {
                            mPgv.setThumbGravity(2);
                        } else {
                            mPgv.setThumbGravity(1);
                        }
                        mPgv.setProgress(mItem.getSupportPercent(), true);
                        changeSupportNumTextColor();
                    }

                    @Override
                    public void onNext(Response<HttpResponse<CommonResponse>> response) {

                    }
                });
    }

    /**
     * Support and oppose are exclusive, so an existing opposition is withdrawn first, and
     * mSupportPointHaveDisagree records whether that happened. The method then sets is_agree and
     * redraws counts, thumb and colors.
     */
    private void changeReqSupportPointUI() {
        if (mItem == null) {
            return;
        }
        if (mItem.is_disagree) {
            mItem.is_disagree = false;
            mItem.subtractionDisagree();
            mSupportPointHaveDisagree = true;
        } else {
            mSupportPointHaveDisagree = false;
        }
        mItem.is_agree = true;
        mItem.plusAgree();
        showViewPointNum();
        mPgv.setThumbGravity(1);
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }

    /**
     * Comment votes toggle: changeReqSupportCommentUI either cancels an existing support or adds
     * one, possibly withdrawing an opposition, and records which in the two comment fields. The
     * error lambda reverses that case; the success lambda does nothing.
     */
    private void reqSupportComment() {
        changeReqSupportCommentUI();
        new CommentModel()
                .praise(String.valueOf(mItem.getDiscussId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // 不处理
                        },
                        throwable -> {
                            if (mItem == null) {
                                return;
                            }

                            // If the support had been cancelled, it is re-added. If it had been
                            // added, it is removed and any opposition it replaced is restored.
                            if (mSupportCommentHaveSupport) {
                                mItem.is_agree = true;
                                mItem.plusAgree();
                            } else {
                                mItem.is_agree = false;
                                mItem.subtractionAgree();
                                if (mSupportCommentHaveDisagree) {
                                    mItem.is_disagree = true;
                                    mItem.plusDisagree();
                                }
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
                );
    }

    /**
     * Comment votes send their tracking events here, while viewpoint votes track in onClick.
     */
    private void changeReqSupportCommentUI() {
        if (mItem == null) {
            return;
        }
        if (mItem.is_agree) {
            mItem.is_agree = false;
            mItem.subtractionAgree();
            mSupportCommentHaveSupport = true;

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

        mPgv.setThumbGravity(1);
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }


    /**
     * Optimistic opposition of a viewpoint, built the same way as reqSupportPoint with the roles
     * of agree and disagree swapped.
     */
    private void reqOpposePoint() {
        changeReqOpposePointUI();
        new ExtraModel()
                .postEventViewPointDisagree(mItem.getDiscussId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mItem == null) {
                            return;
                        }

                        // Restores a support that the oppose click withdrew, then undoes the
                        // opposition and moves the thumb back to match.
                        if (mDisagreePointHaveSupport) {
                            mItem.is_agree = true;
                            mItem.plusAgree();
                        }

                        mItem.is_disagree = false;
                        mItem.subtractionDisagree();
                        showViewPointNum();
                        if (mDisagreePointHaveSupport) {
                            mPgv.setThumbGravity(1);
                        } else {
                            mPgv.setThumbGravity(2);
                        }
                        mPgv.setProgress(mItem.getSupportPercent(), true);
                        changeSupportNumTextColor();
                    }

                    @Override
                    public void onNext(Response<HttpResponse<CommonResponse>> response) {

                    }
                });
    }

    /**
     * Withdraws an existing support first, and mDisagreePointHaveSupport records whether it did.
     * It then sets is_disagree and moves the thumb to 2.
     */
    private void changeReqOpposePointUI() {
        if (mItem == null) {
            return;
        }
        if (mItem.is_agree) {
            mItem.is_agree = false;
            mItem.subtractionAgree();
            mDisagreePointHaveSupport = true;
        } else {
            mDisagreePointHaveSupport = false;
        }
        mItem.is_disagree = true;
        mItem.plusDisagree();
        showViewPointNum();
        mPgv.setThumbGravity(2);
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }

    /**
     * Mirror of reqSupportComment for opposition, with the rollback keyed on
     * mDisagreeCommentHaveDisagree and mDisagreeCommentHaveSupport.
     */
    private void reqOpposeComment() {
        changeReqOpposeCommentUI();
        new CommentModel()
                .oppose(String.valueOf(mItem.getDiscussId()))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mItem == null) {
                            return;
                        }

                        // If the opposition had been cancelled, it is restored. Otherwise it is
                        // removed again, and a support it replaced is put back.
                        if (mDisagreeCommentHaveDisagree) {
                            mItem.is_disagree = true;
                            mItem.plusDisagree();
                        } else {
                            mItem.is_disagree = false;
                            mItem.subtractionDisagree();
                            if (mDisagreeCommentHaveSupport) {
                                mItem.is_agree = true;
                                mItem.plusAgree();
                            }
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

                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {

                    }
                });
    }

    /**
     * Either cancels an existing opposition, moving the thumb to 1, or adds one and moves it to 2,
     * withdrawing any support first.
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
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }

    /**
     * supportOrOppose true cancels a support and false cancels an opposition. The UI step sets
     * exactly one of mSupportPointHaveSupport and mDisagreePointHaveDisagree, so the error handler
     * re-adds only the vote that was cancelled.
     */
    private void reqCancelPoint(boolean supportOrOppose) {
        changeReqCancelPointUI(supportOrOppose);
        new ExtraModel()
                .postCancelEventViewPoint(mItem.getDiscussId(), supportOrOppose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mItem == null) {
                            return;
                        }

                        // At most one of these two blocks runs, and it sets the thumb to 1 or 2 to
                        // match the restored vote.
                        if (mSupportPointHaveSupport) {
                            mItem.is_agree = true;
                            mItem.plusAgree();
                            mPgv.setThumbGravity(1);
                        }

                        if (mDisagreePointHaveDisagree) {
                            mItem.is_disagree = true;
                            mItem.plusDisagree();
                            mPgv.setThumbGravity(2);
                        }

                        showViewPointNum();
                        mPgv.setProgress(mItem.getSupportPercent(), true);
                        changeSupportNumTextColor();
                    }

                    @Override
                    public void onNext(Response<HttpResponse<CommonResponse>> response) {

                    }
                });
    }

    /**
     * Only the cancelled side's flag and count change; the other side keeps its state.
     */
    private void changeReqCancelPointUI(boolean supportOrOppose) {
        if (mItem == null) {
            return;
        }
        if (supportOrOppose) {
            mItem.is_agree = false;
            mItem.subtractionAgree();
            mSupportPointHaveSupport = true;
            mDisagreePointHaveDisagree = false;
        } else {
            mSupportPointHaveSupport = false;
            mDisagreePointHaveDisagree = true;
            mItem.is_disagree = false;
            mItem.subtractionDisagree();
        }

        showViewPointNum();
        mPgv.setThumbGravity(1);
        mPgv.setProgress(mItem.getSupportPercent(), true);
        changeSupportNumTextColor();
    }

    /**
     * Must be called before a reply is started for the value to reach SubmitCommentActivity.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
