/*
 * Renders one comment or reply row under a moment: one spannable line with tappable nicknames,
 * author label images, a fold notice and a why-fold link, plus time, badge and praise/oppose
 * counts. The owner sets origin, author id and moment detail and then calls bind per item; the
 * item lives in mItem, which the reused spans, click listeners and network callbacks read only
 * when they fire. Praise and oppose are applied to the item at once, sent through CommentModel,
 * announced through EventBus on success and rolled back on error. A long press opens an action
 * sheet whose choices copy, delete, report or fold the comment, with delete only posted as an
 * event.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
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
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.comment.CommentDeleteHelper;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.comment.WhyFoldDialog;
import com.galnera.module.moment.info.MomentDetailCommentInfo;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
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

/**
 * The view fields are package-private because the generated ViewBinder assigns them; the private
 * fields after them are state shared by bind, the spans and the request callbacks.
 */
public class MomentDetailCommentReplayHolderV2 extends BaseViewHolder implements IViewHolder<MomentDetailCommentInfo> {

    QMUISpanTouchFixTextView mTvContent;
    ViewGroup mCommentLayout;
    TextView mTvTime;
    ImageView mIvPraise;
    TextView mTvPraiseNumber;
    ImageView mIvOppose;
    TextView mTvOpposeNumber;
    LinearLayout mPraiseAll;
    LinearLayout mOpposeAll;
    View mGroupView;
    View mHolderView;
    ImageView mExcellentCommentIv;
    View mAuthorPraisedTv;

    /**
     * Passed unchanged into every posted event and into nickname routing; null until setOrigin is
     * called.
     */
    private String mOrigin;
    /**
     * Compared with the logged-in user's uid in itemLongClick to decide whether the viewer owns
     * the moment, which unlocks deletion of others' comments.
     */
    private String mAuthorId;
    /**
     * Source of moment_id and defriend_relation; popop does nothing while it is null, and delete
     * reads its moment_id without a null check, so it must be set before a delete can run.
     */
    private MomentDetail mDetailInfo;
    /**
     * The currently bound item; spans and listeners read this field when tapped, so they always
     * act on whatever item the holder shows at that moment.
     */
    private MomentDetailCommentInfo mItem;
    private Context mContext;
    private int mWhyFoldTextColor;
    private int mUsernameTextColor;
    private int mAlreadyFoldTextColor;
    /**
     * Null when the resource can't be loaded, and then no author title text is appended at all, so
     * no label span can point at missing text.
     */
    private Drawable mAuthorLabelDrawable;

    /**
     * Each span is created once per holder and attached again to every newly built text, so its
     * click handler reads mItem rather than holding an item of its own.
     */
    private QMUITouchableSpan mWhyFoldClickableSpan;
    private QMUITouchableSpan mAlreadyFoldClickableSpan;
    private QMUITouchableSpan mFirstUserNameClickableSpan;
    private QMUITouchableSpan mSecondUserNameClickableSpan;

    public MomentDetailCommentReplayHolderV2(View itemView) {
        super(itemView);
        try {
            // Prefers the hosting Activity so later casts to Activity or FragmentActivity can
            // succeed; if resolving it throws, the view's own context is used instead.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // Must run before everything below, which uses the bound view fields.
        ButterKnife.bind(this, itemView);
        // Replaces the row's layout params outright: full width, wrap height, 16dp side margins
        // and 5dp bottom margin, overriding whatever the layout declared.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Utils.dip2px(16);
        params.rightMargin = Utils.dip2px(16);
        params.bottomMargin = Utils.dip2px(5);
        mCommentLayout.setLayoutParams(params);
        // Lets the QMUI text view pass taps on its touchable spans to their handlers.
        mTvContent.setMovementMethodDefault();
        mWhyFoldTextColor = ViewUtils.getColor(mContext, R.color.dn_special_1);
        mUsernameTextColor = ViewUtils.getColor(mContext, R.color.dn_user_name_2);
        mAlreadyFoldTextColor = ViewUtils.getColor(mContext, R.color.dn_content_2);
        // The three colours above must already be set: each span's no-argument constructor reads
        // them.
        mWhyFoldClickableSpan = new WhyFoldClickableSpan();
        mAlreadyFoldClickableSpan = new AlreadyFoldClickableSpan();
        mFirstUserNameClickableSpan = new FirstUserNameClickableSpan();
        mSecondUserNameClickableSpan = new SecondUserNameClickableSpan();
        // Bounds are fixed at 24x14 dp so the image span has a size to draw; a null drawable makes
        // both author flags in showCommentContent false.
        mAuthorLabelDrawable = ContextCompat.getDrawable(mContext, ViewUtils.getResource(mContext, R.drawable.ic_author_label));
        if (mAuthorLabelDrawable != null) {
            mAuthorLabelDrawable.setBounds(0, 0, ConvertUtils.dp2px(24), ConvertUtils.dp2px(14));
        }
        // The Rx click subscriptions are made once here, not per bind, and read mItem when they
        // fire.
        initListener();
    }

    /**
     * Rebuilds the whole text from mItem's flags; it runs from bind and again after fold or
     * expand, so it must depend on nothing but the item and these fields.
     */
    private void showCommentContent() {
        // Folded and manually expanded rows both swap the group view for the holder view and are
        // the only rows that may show the why-fold link.
        boolean isShowWhyFolded = mItem.isFold || mItem.isManualUnfold;
        mHolderView.setVisibility(isShowWhyFolded ? View.VISIBLE : View.GONE);
        mGroupView.setVisibility(isShowWhyFolded ? View.GONE : View.VISIBLE);
        try {
            StringBuilder sp = new StringBuilder();
            final String commentFoldText = mContext.getString(R.string.comment_already_fold);
            final String whyFoldText = mContext.getString(R.string.why_fold);
            final String lineBreakText = mContext.getString(R.string.line_break);
            final String holderText = mContext.getString(R.string.content_holder_text);
            final String authorTitle = mContext.getString(R.string.search_author_title);
            // The commenter's title text and its image span are both skipped when the label
            // drawable is missing, so the span positions below stay consistent.
            final boolean isAuthor = mItem.isAuthor && mAuthorLabelDrawable != null;
            SpannableString spannableString;
            // Each start position stays -1 unless its segment is appended, and is only used under
            // the same condition that appended it.
            int startWhyFoldPos = -1;
            int endWhyFoldPos;
            int startCommentFoldPos = -1;
            int startHolderPos = -1;
            // Reply rows also read to_user_info, so it must be present for reply items; any
            // exception while building is caught below and the view keeps its previous text.
            if (mItem.isReplyType()) {
                int startToUserAuthorLabelPos = -1;
                final boolean toAuthor = mItem.to_user_info.is_object_author && mAuthorLabelDrawable != null;
                // Two trailing spaces separate each segment; for example the username "Ann" gives
                // "Ann  ", five characters, and the name span later covers positions 0 to 4.
                final String authorNickname = mItem.user_info.username + "  ";
                final String replayText = mContext.getString(R.string.reply) + "  ";
                final String replayNickname = mItem.to_user_info.username + "  ";
                sp.append(authorNickname);
                if (isAuthor) {
                    sp.append(authorTitle);
                    sp.append("  ");
                }
                sp.append(replayText);
                final int startToUserPos = sp.length();
                sp.append(replayNickname);
                if (toAuthor) {
                    sp.append("  ");
                    // The label range starts on the second of the two spaces just added: with sp
                    // at length 20 before them it is 21, and the image span later runs to 21 +
                    // title length + 1, taking that space and the title.
                    startToUserAuthorLabelPos = sp.length() - 1;
                    sp.append(authorTitle);
                    sp.append("  ");
                }
                if (mItem.isFold) {
                    sp.append(lineBreakText);
                    // Points at the last character of the line-break string, so the tappable fold
                    // range begins just before the fold notice.
                    startCommentFoldPos = sp.length() - 1;
                    sp.append(commentFoldText);
                    sp.append("  ");
                    // The second space after the notice; the fold icon image span later replaces
                    // it together with the placeholder text.
                    startHolderPos = sp.length() - 1;
                    sp.append(holderText);
                } else {
                    // Manually expanded content gets a leading line break so it starts below the
                    // names, where the fold notice stood.
                    sp.append(mItem.isManualUnfold ? lineBreakText + mItem.content : mItem.content);
                }
                if (isShowWhyFolded) {
                    // The why-fold link stops being appended once the stored click count reaches
                    // 3.
                    if (PersistenceUtils.getWhyFoldClickCount() < 3) {
                        sp.append(lineBreakText);
                        startWhyFoldPos = sp.length() - 1;
                        sp.append(whyFoldText);
                    }
                }
                spannableString = new SpannableString(sp);
                // The end drops the last of the two trailing spaces, so "Ann  " gets a name span
                // over positions 0 to 4.
                spannableString.setSpan(mFirstUserNameClickableSpan, 0, authorNickname.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (isAuthor) {
                    // The image span covers exactly the title text, which starts right after the
                    // nickname and its two spaces, so the title string is drawn as the label
                    // drawable.
                    spannableString.setSpan(new CenteredImageSpan(mAuthorLabelDrawable), authorNickname.length(), authorNickname.length() + authorTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // 回复
                // startToUserPos was taken after the sender nickname, any author title and the reply
                // word, so this range is the target user's name plus its two spaces.
                spannableString.setSpan(mSecondUserNameClickableSpan, startToUserPos, startToUserPos + replayNickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (toAuthor) {
                    spannableString.setSpan(new CenteredImageSpan(mAuthorLabelDrawable), startToUserAuthorLabelPos, startToUserAuthorLabelPos + authorTitle.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Same layout as the reply branch without the reply word and target name, so every
                // position follows the same rules.
                final String authorNickname = mItem.user_info.username + "  ";
                sp.append(authorNickname);
                if (isAuthor) {
                    sp.append(authorTitle);
                    sp.append("  ");
                }
                if (mItem.isFold) {
                    sp.append(lineBreakText);
                    startCommentFoldPos = sp.length() - 1;
                    sp.append(commentFoldText);
                    sp.append("  ");
                    startHolderPos = sp.length() - 1;
                    sp.append(holderText);

                } else {
                    sp.append(mItem.isManualUnfold ? lineBreakText + mItem.content : mItem.content);
                }
                if (isShowWhyFolded) {
                    if (PersistenceUtils.getWhyFoldClickCount() < 3) {
                        sp.append(lineBreakText);
                        startWhyFoldPos = sp.length() - 1;
                        sp.append(whyFoldText);
                    }
                }
                spannableString = new SpannableString(sp);
                spannableString.setSpan(mFirstUserNameClickableSpan, 0, authorNickname.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (isAuthor) {
                    spannableString.setSpan(new CenteredImageSpan(mAuthorLabelDrawable), authorNickname.length(), authorNickname.length() + authorTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // Loaded afresh on each build; if it is null only the icon span is skipped, and the
            // fold notice stays tappable.
            Drawable drawable = ContextCompat.getDrawable(mContext, ViewUtils.getResource(mContext, R.drawable.icon_fold_gray));
            if (mItem.isFold) {
                if (ObjectUtils.isNotEmpty(spannableString) && ObjectUtils.isNotEmpty(sp)) {
                    if (drawable != null && startHolderPos >= 0) {
                        // For example startHolderPos 30 with a 4-character placeholder gives 35,
                        // covering the space at 30 and the placeholder at 31 to 34.
                        endWhyFoldPos = startHolderPos + holderText.length() + 1;
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        CenteredImageSpan weatherImageSpan = new CenteredImageSpan(drawable);
                        spannableString.setSpan(weatherImageSpan, startHolderPos, endWhyFoldPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Lands just after the placeholder: from start p the notice begins at p + 1,
                    // so p + (notice, two spaces, placeholder) + 1 is the placeholder's end,
                    // making notice and icon one tappable range that expands the row.
                    int endCommentFoldPos = startCommentFoldPos + (commentFoldText + "  " + holderText).length() + 1;
                    spannableString.setSpan(mAlreadyFoldClickableSpan, startCommentFoldPos, endCommentFoldPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            if (isShowWhyFolded) {
                if (PersistenceUtils.getWhyFoldClickCount() < 3) {
                    if (ObjectUtils.isNotEmpty(spannableString) && ObjectUtils.isNotEmpty(sp)) {
                        // Runs from the line break's last character to the end of the why-fold
                        // text, which is made tappable and drawn at 86% of the normal size.
                        endWhyFoldPos = startWhyFoldPos + whyFoldText.length() + 1;
                        spannableString.setSpan(mWhyFoldClickableSpan, startWhyFoldPos, endWhyFoldPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.86f);
                        spannableString.setSpan(sizeSpan, startWhyFoldPos, endWhyFoldPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The base colour is set on every build; the touchable spans apply their own colours
            // over their ranges.
            mTvContent.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_2));
            mTvContent.setText(spannableString);
            // Runs after the text so the praised label follows the same fold flags the text was
            // built from.
            showAuthorPraisedLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown only for comments not by the author that the author praised, and only while the row is
     * neither folded nor manually expanded.
     */
    private void showAuthorPraisedLabel() {
        ViewHelper.setVisibility(!mItem.isAuthor &&
                        mItem.isAuthorPraised &&
                        !mItem.isFold &&
                        !mItem.isManualUnfold ? View.VISIBLE : View.GONE,
                mAuthorPraisedTv);
    }

    @Override
    public void bind(MomentDetailCommentInfo item) {
        // Stored before the null check, so a null item clears mItem and leaves the views showing
        // the previous content.
        mItem = item;
        if (mItem == null) return;
        // Copies the moment's defriend relation onto the item before rendering, so
        // setMomentDetailInfo must be called before bind for it to apply.
        if (mDetailInfo != null) {
            mItem.defriend_relation = mDetailInfo.defriend_relation;
        }
        showCommentContent();
        mTvTime.setText(Utils.getDateString(mItem.time));
        // Listeners are set again on every bind; like the spans, they work through mItem.
        mCommentLayout.setOnClickListener(v -> {
            contentClick();
        });
        mTvContent.setOnClickListener(v -> {
            contentClick();
        });
        // Returning true consumes the long press so no click follows it.
        mTvContent.setOnLongClickListener(v -> {
            itemLongClick(mItem.content, mItem.comment_id);
            return true;
        });
        setOpposeUi();
        setPraiseUi();
        initCommentLabel();
    }

    private void initCommentLabel() {
        mExcellentCommentIv.setVisibility(mItem.is_rank ? View.VISIBLE : View.GONE);
    }

    private void contentClick() {
        if (mItem == null) return;
        // Taps on folded or manually expanded rows do nothing here; such rows act only through
        // their spans and the long-press sheet.
        if (mItem.isFold || mItem.isManualUnfold) {
            return;
        }
        // Instead of opening the reply screen, shows BreakOffController's dialog with code 2002.
        if (mItem.isNotAllowinteraction()) {
            BreakOffController.getInstance().setContext(mContext).showDialog(2002);
            return;
        }
        // The row's on-screen y position is passed on to the reply screen.
        int[] location = new int[2];
        mCommentLayout.getLocationOnScreen(location);
        popop(location[1]);
        BaseUMTracker.track("moment_detail", "点击评论/回复内容的次数(6.4.5)");
    }

    /**
     * Opens SubmitCommentActivity to reply to this comment's sender, passing parent id, comment
     * id, username, the y position and the fixed value 6017; nothing opens when the login check
     * fails or no moment detail is set.
     */
    private void popop(int y) {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        if (mDetailInfo == null) return;
        SubmitCommentActivity.startCommentWithUser(mContext, null, String.valueOf(mDetailInfo.moment_id), mItem.parent_comment_id,
                mItem.comment_id, mItem.user_info.username, y, String.valueOf(6017), mItem.user_info.uid);
    }

    /**
     * A zero count is INVISIBLE rather than GONE so the row keeps its spacing; icon and text
     * colour follow is_agree.
     */
    private void setPraiseUi() {
        mIvPraise.setImageResource(ViewUtils.getResource(mContext, mItem.is_agree ? R.drawable.bg_comment_reply_praise_true : R.drawable.bg_comment_reply_praise_false));
        mTvPraiseNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_agree ? R.color.dn_number_2 : R.color.dn_number_1));
        mTvPraiseNumber.setVisibility(mItem.agree_num > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvPraiseNumber.setText(Utils.affectNumConvert(mItem.agree_num));
    }

    /**
     * Mirrors setPraiseUi for is_disagree and disagree_num.
     */
    private void setOpposeUi() {
        mIvOppose.setImageResource(ViewUtils.getResource(mContext, mItem.is_disagree ? R.drawable.bg_comment_reply_oppose_true : R.drawable.bg_comment_reply_oppose_false));
        mTvOpposeNumber.setText(Utils.affectNumConvert(mItem.disagree_num));
        mTvOpposeNumber.setVisibility(mItem.disagree_num > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvOpposeNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_disagree ? R.color.dn_number_9 : R.color.dn_number_1));
    }

    private void initListener() {
        // throttleFirst keeps only the first tap in each one-second window, so rapid taps send one
        // request.
        RxView.clicks(mPraiseAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            reqPraise();
        });
        RxView.clicks(mOpposeAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {

            reqDisagree();
        }, throwable -> {
        });
        // Long presses on the whole row reach the same handler as long presses on the text.
        RxView.longClicks(mCommentLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            itemLongClick(mItem.content, mItem.comment_id);
        }, throwable -> {
        });
    }

    /**
     * 点踩接口
     */
    private void reqDisagree() {
        // The tracked event depends on the state before toggling: an opposed comment means this
        // tap cancels.
        if (mItem.is_disagree) {
            BaseUMTracker.track("moment_detail", "取消点踩评论/回复的次数(6.4.5)");
        } else {
            BaseUMTracker.track("moment_detail", "点踩评论/回复的次数(6.4.5)");
        }
        // Captured so the callbacks update and roll back the item that was tapped even if the
        // holder is bound to another item meanwhile.
        final MomentDetailCommentInfo opposedItem = mItem;
        // The snapshot must come before the toggle so that rollback restores the state from before
        // the tap.
        mItem.temporaryStorage();
        mItem.setDisagreeStatus(!mItem.is_disagree);
        // Both rows are redrawn at once from the toggled item; the request result only confirms or
        // reverts this.
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController()
                .start(mIvOppose);
        new CommentModel()
                .oppose(String.valueOf(mItem.comment_id))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            // 发送全局事件, 同步点踩的状态和数量
                            Bundle bundle = new Bundle();
                            // Values are read from the already toggled item, so listeners get the
                            // new state and count.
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toasts.showShort(e.getMessage());
                        }
                        // Rollback is skipped only when the context is a BaseActivity that is
                        // finishing; any other context rolls back.
                        if (mContext != null && (!(mContext instanceof BaseActivity) || !((BaseActivity) mContext).isFinishing())) {
                            opposedItem.rollback();
                            // Views are redrawn only if they still show the same item; otherwise
                            // the rolled-back item is drawn correctly at its next bind.
                            if (mItem == opposedItem) {
                                setOpposeUi();
                                setPraiseUi();
                            }
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void reqPraise() {
        // Tracks add or cancel from the state before toggling, as in reqDisagree.
        if (mItem.is_agree) {
            BaseUMTracker.track("moment_detail", "取消点赞评论/回复的次数(6.4.5)");
        } else {
            BaseUMTracker.track("moment_detail", "点赞评论/回复的次数(6.4.5)");
        }
        // Capture, snapshot, toggle and immediate redraw follow the same order as reqDisagree, for
        // the same reasons.
        final MomentDetailCommentInfo praisedItem = mItem;
        mItem.temporaryStorage();
        mItem.setPraiseStatus(!mItem.is_agree);
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController()
                .start(mIvPraise);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // callbacks touch views.
        new CommentModel()
                .praise(String.valueOf(mItem.comment_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            // 发送全局事件, 同步点赞的状态和数量
                            Bundle bundle = new Bundle();
                            // Carries the praised item's new state and count under the praise
                            // action, which listeners tell apart from the oppose action.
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toasts.showShort(e.getMessage());
                        }
                        // Same rollback rule as the oppose path: skipped only for a finishing
                        // BaseActivity, with a redraw only while the item is still bound.
                        if (mContext != null && (!(mContext instanceof BaseActivity) || !((BaseActivity) mContext).isFinishing())) {
                            praisedItem.rollback();
                            if (mItem == praisedItem) {
                                setOpposeUi();
                                setPraiseUi();
                            }
                        }
                    }
                });
    }

    /**
     * 长按评论
     */
    private void itemLongClick(String content, String commentId) {
        try {
            // Only a FragmentActivity host gets a sheet; for any other context the long press does
            // nothing.
            Activity activity = ContextCompactUtils.getActivity(mContext);
            if (activity instanceof FragmentActivity) {
                final FragmentActivity ac = (FragmentActivity) activity;
                // isMine and the two delete flags all require login; isAuthor below compares the
                // viewer's uid with mAuthorId, not the item's own author flag.
                final boolean isMine = UserManager.getInstance().isLoggedIn() && mItem.isMyComment(mItem.user_info);
                final boolean isAllowDeleteComment = UserManager.getInstance().isLoggedIn() && mItem.isAllowDeleteComment;
                final boolean isDelete = UserManager.getInstance().isLoggedIn() && mItem.isShowDeleteReason;
                final boolean isAuthor = !TextUtils.isEmpty(UserManager.getInstance().getUid()) && TextUtils.equals(UserManager.getInstance().getUid(), mAuthorId);
                final boolean hasPermissionFold = UserManager.getInstance() != null &&
                        UserManager.getInstance().getUser() != null &&
                        UserManager.getInstance().getUser().isAllowFoldComment;
                // 已经折叠或者人工折叠不是自己的评论
                if ((mItem.isFold || mItem.isManualUnfold) && !isMine && !isAllowDeleteComment) {
                    return;
                }
                // Unfolded rows get the full sheet, using the fold-enabled variant only for users
                // allowed to fold; folded or expanded rows get the reduced sheet from
                // newInstance(ac, true).
                CommentLongClickHelper commentLongClickHelper = !mItem.isFold && !mItem.isManualUnfold ?
                        hasPermissionFold ?
                                CommentLongClickHelper.newInstance(ac, isMine, isAllowDeleteComment, isAuthor, false, true) :
                                CommentLongClickHelper.newInstance(ac, isMine, isAllowDeleteComment, isAuthor)
                        : CommentLongClickHelper.newInstance(ac, true);
                commentLongClickHelper
                        .showSheet()
                        .setItemClickListener((position, hxActionData, dialogFragment) -> {
                            // Each sheet item id picks an action: 601 copies the text, 602
                            // deletes, 603 reports, 636 folds; any other id only closes the sheet.
                            switch (hxActionData.id) {
                                case 601:
                                    Utils.doCopy(content);
                                    Toasts.showShort(R.string.copy_success);
                                    break;
                                case 602:
                                    // Own comments are removed at once with no reason; other
                                    // comments need delete permission or moment ownership and go
                                    // through the reason dialog, otherwise nothing happens.
                                    if (isMine) {
                                        delete(null);
                                    } else {
                                        if (isAllowDeleteComment || isAuthor) {
                                            deleteByManager(ac, isAllowDeleteComment, isDelete);
                                        }
                                    }
                                    break;
                                case 603:
                                    report(commentId);
                                    break;
                                case 636:
                                    fold();
                                    break;
                                default:
                                    break;
                            }
                            // The sheet closes after every choice, including ignored ones.
                            dialogFragment.dismiss();
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local state changes without waiting for the server: the row is redrawn folded at once and
     * the request's response is only logged.
     */
    private void fold() {
        foldComment();
        mItem.isFold = true;
        mItem.isManualUnfold = false;
        showCommentContent();
    }

    private void foldComment() {
        CommentModel
                .newInstance()
                .foldComment(mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> response) {
                        LogUtil.e("FoldComment", "response : " + response);
                    }
                });
    }

    private void deleteByManager(FragmentActivity activity, boolean isManagerOwner, boolean isDelete) {
        // The value 24 is passed through unchanged; the reason chosen in the helper is forwarded
        // to delete.
        CommentDeleteHelper helper = CommentDeleteHelper.newInstance(activity, isManagerOwner, isDelete, 24);
        helper.setOnDeleteListener(new CommentDeleteHelper.OnDeleteListener() {
            @Override
            public void onDelete(String reason) {
                delete(reason);
            }
        });
        helper.show();
    }

    /**
     * 删除评论
     */
    private void delete(String reason) {
        // Removal is only announced: the event carries the moment id, this comment's id under
        // arg_data and its parent id under arg_comment__id (a key the praise events use for the
        // comment's own id), plus origin and reason, which is null for own deletions.
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", String.valueOf(mDetailInfo.moment_id));
        bundle.putString("com.galnera.arg_data", mItem.comment_id);
        bundle.putString("com.galnera.arg_comment__id", mItem.parent_comment_id);
        bundle.putString("com.galnera.arg_origin", mOrigin);
        bundle.putString("com.galnera.arg_reason", reason);
        Event event = new Event("com.galnera.actions_moment_remove_comment", bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * 举报
     */
    private void report(String commentId) {
        String dataId;
        try {
            dataId = String.valueOf(commentId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            dataId = commentId + "";
        }
        // mContext is cast to Activity, so reporting needs an Activity context.
        new ReportDialogController((Activity) mContext)
                .setTargetId(dataId)
                .show();
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    public void setMomentDetailInfo(MomentDetail detail) {
        // Only stored; its defriend relation reaches an item at that item's next bind.
        mDetailInfo = detail;
    }

    /**
     * Normal and pressed text both use the username colour, with no background colour in either
     * state.
     */
    private abstract class BaseUserNameClickableSpan extends QMUITouchableSpan {

        BaseUserNameClickableSpan() {
            this(mUsernameTextColor, mUsernameTextColor, 0, 0);
        }

        BaseUserNameClickableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            super(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor);
        }
    }

    private class WhyFoldClickableSpan extends QMUITouchableSpan {
        WhyFoldClickableSpan() {
            this(mWhyFoldTextColor, mWhyFoldTextColor, 0, 0);
        }

        WhyFoldClickableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            super(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor);
        }

        @Override
        public void onSpanClick(View view) {
            // While a fragment tagged with HxActionSheet's simple name exists, the tap is ignored
            // and not counted.
            if (mContext instanceof FragmentActivity) {
                Fragment fragment = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(HxActionSheet.class.getSimpleName());
                if (fragment != null) {
                    return;
                }
            }
            // Recorded before the dialog opens; showCommentContent stops appending this link once
            // the stored count reaches 3.
            PersistenceUtils.setWhyFoldClickCount();
            WhyFoldDialog.newInstance(mContext).showWhyFoldDialog();
            BaseUMTracker.track("moment_list", "24详情-点击评论-为何折叠的数量");
        }
    }

    private class AlreadyFoldClickableSpan extends QMUITouchableSpan {
        AlreadyFoldClickableSpan() {
            this(mAlreadyFoldTextColor, mAlreadyFoldTextColor, 0, 0);
        }

        AlreadyFoldClickableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            super(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor);
        }

        @Override
        public void onSpanClick(View view) {
            // Switches the row to manually expanded; the rebuild shows the content after a line
            // break and keeps the holder view and why-fold link.
            mItem.isFold = false;
            mItem.isManualUnfold = true;
            showCommentContent();
            BaseUMTracker.track("moment_list", "24详情-点击评论-展开查看的数量");
            BaseUMTracker.track("moment_detail", "展开已折叠评论的次数(6.4.5)");
        }
    }

    private class FirstUserNameClickableSpan extends BaseUserNameClickableSpan {
        @Override
        public void onSpanClick(View view) {
            // Reads mItem at tap time, so it routes to the sender of the currently bound item.
            CommentCommon.nicknameRoute(mContext, mOrigin, mItem.user_info);
        }
    }

    private class SecondUserNameClickableSpan extends BaseUserNameClickableSpan {
        @Override
        public void onSpanClick(View view) {
            // Routes to the reply's target user; this span is attached only in reply rows.
            CommentCommon.nicknameRoute(mContext, mOrigin, mItem.to_user_info);
        }
    }
}
