/*
 * Shows one reply in a comment list row and handles everything a user can do on it. bind stores
 * the item, rebuilds the styled name-and-content text, measures it to choose the fold and collapse
 * state, and refreshes the time and the agree/disagree counts. Taps go through onClick and the
 * more popup to reply, share or fold. A long press opens a copy/delete/report sheet. Agree and
 * disagree change on screen first and are rolled back if the request fails. The reply, share and
 * delete paths read params, from, mArticleContent and mParentAdapter, which the list sets through
 * the public setters.
 */
package com.galnera.module.article.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.comment.viewbinder.CommentMoreDialogViewBinder;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.comment.CommentDeleteHelper;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.comment.WhyFoldDialog;
import com.galnera.module.moment.binder.widget.TempCollapseLayout;
import com.galnera.module.moment.binder.widget.listener.IClickFoldListener;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.DetailCommentEmptyEvent;
import com.galnera.utils.poputils.CheckReadArticlePermissionManger;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChildCommentViewHolder extends BaseViewHolder implements IViewHolder<CommentItem.ReplyComment> {
    /**
     * The fields from here through mAuthorPraisedTv are filled by the generated binder during
     * construction and must stay package-visible.
     */
    TempCollapseLayout mClContent;
    TextView mTvTime;
    ImageView mIvMore;
    ImageView mIvPraise;
    TextView mTvPraiseNumber;
    ImageView mIvDisagree;
    TextView mTvDisagreeNumber;
    LinearLayout mPraiseAll;
    LinearLayout mOpposeAll;
    View mBottomBarRl;
    View mHolderView;
    ImageView mExcellentCommentIv;
    FrameLayout mPopMoreFl;
    View mAuthorPraisedTv;
    /**
     * The reply currently shown. Its fold, collapse, line-count and agree flags are changed in
     * place, so the same object shows the same state when it is bound again.
     */
    private CommentItem.ReplyComment mItem;
    /**
     * This builder is replaced on every showCommentContent call. The label builders append to it,
     * so they only work after it has been created.
     */
    private SimplifySpanBuild mSpannableString;
    /**
     * This layout is used only to count lines. It never draws anything.
     */
    private StaticLayout mStaticLayout;
    private Intent intent;
    private Context mContext;
    private String from;
    /**
     * The screen position of the more icon, read just before a reply starts. Its y value is passed
     * to the reply screen.
     */
    private int[] location = new int[2];
    /**
     * Set only through addParams. A null argument there leaves the previous value in place.
     */
    private CommentAdapter.ParamsEntity params;
    private CommentAdapter mParentAdapter;
    private ArticleContent mArticleContent;
    /**
     * These two colours are re-read from the theme on every bind, before the content text that
     * uses them is built.
     */
    private int namecolor;
    private int contentcolor;

    /**
     * Binding must run before initListener, because that method subscribes to clicks on mPraiseAll
     * and mOpposeAll, which are null until ButterKnife fills them. mContext prefers the hosting
     * Activity and falls back to the view's context if the lookup throws. Later casts to Activity
     * and FragmentActivity depend on which one was stored.
     */
    public ChildCommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
        initListener();
    }

    private void initColor() {
        contentcolor = ViewUtils.getColor(mContext, R.color.dn_content_2);
        namecolor = ViewUtils.getColor(mContext, R.color.dn_user_name_2);
    }

    /**
     * An event is recorded only for two source tags, compared as strings. Any other value of from,
     * including null, records nothing.
     */
    private void whyFoldTrackEvent() {
        if (String.valueOf(6014).equals(from)) {
            BaseUMTracker.track("timeline_detail", "点击评论区-为何折叠的数量");
        }
        if (String.valueOf(6009).equals(from)) {
            BaseUMTracker.track("article_detail", "点击评论区-为何折叠的数量");
        }
    }

    /**
     * This uses the same source-tag filter as whyFoldTrackEvent, but records the expand action.
     */
    private void clickExpandTrackEvent() {
        if (String.valueOf(6014).equals(from)) {
            BaseUMTracker.track("timeline_detail", "点击评论区-展开查看的数量");
        }
        if (String.valueOf(6009).equals(from)) {
            BaseUMTracker.track("article_detail", "点击评论区-展开查看的数量");
        }
    }

    @Override
    public void bind(CommentItem.ReplyComment item) {
        mItem = item;
        if (mArticleContent != null) {
            item.defriend_relation = mArticleContent.defriend_relation;
        }
        initColor();
        showCommentContent();
        mTvTime.setText(Utils.getDateString(item.time));
        setPraiseUi();
        setOpposeUi();
        // showMore is a one-shot request. It is cleared before more() runs so a later rebind does
        // not reopen the popup. more() only opens the popup when it is currently GONE.
        if (mItem.showMore) {
            mItem.showMore = false;
            more(mIvMore);
        }
        initCommentLabel();
    }

    /**
     * The rank badge follows is_rank on every bind, so a recycled row never keeps a badge from an
     * earlier item.
     */
    private void initCommentLabel() {
        mExcellentCommentIv.setVisibility(mItem.is_rank ? View.VISIBLE : View.GONE);
    }

    private void showCommentContent() {
        // The text is built in one of three shapes. A folded item gets grey names and a tappable
        // "already folded" label with an icon. An unfolded item with no target gets a tappable
        // name followed by the content. An unfolded reply gets the name, the reply word, the
        // tappable target name and then the content.
        mSpannableString = new SimplifySpanBuild();
        String emptyHolder = mContext.getString(R.string.holder_space);
        String lineBreakChar = mContext.getString(R.string.line_break);
        final TextView contentTv = mClContent.getTextView();
        // In the folded shape the names cannot be tapped. Only the fold label and its icon react,
        // through mListener.
        if (mItem.isFold) {
            // The fold icon is decoded on every call to showCommentContent. Its width and height
            // size the image span.
            Bitmap originBitmap = BitmapFactory.decodeResource(mContext.getResources(), ViewUtils.getResource(mContext, R.drawable.icon_fold_gray_article));
            if (mItem.to_user_info == null) {
                // For an author with no target, the separator is a space so the author chip stays
                // on the name line. The line break is then added after the chip. Everyone else
                // gets the line break straight after the name.
                String nameAndPrefix = mItem.isAuthor ? mItem.user_info.username + emptyHolder : mItem.user_info.username + lineBreakChar;
                mSpannableString.append(new SpecialTextUnit(nameAndPrefix).setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_3)));
                buildAuthorLabel();
                if (mItem.isAuthor) {
                    mSpannableString.append(new SpecialTextUnit(lineBreakChar));
                }
            } else {
                mSpannableString.append(new SpecialTextUnit(mItem.user_info.username + emptyHolder).setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_3)));
                buildAuthorLabel();
                // An author gets one extra space so the reply word does not touch the author chip.
                mSpannableString.append(new SpecialTextUnit((mItem.isAuthor ? emptyHolder : "") + mContext.getString(R.string.space_reply_space)).setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_3)));
                mSpannableString.append(new SpecialTextUnit(emptyHolder + mItem.to_user_info.username + emptyHolder).setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_3)));
                buildReplyAuthorLabel();
                mSpannableString.append(new SpecialTextUnit(lineBreakChar));
            }
            // The label text and the icon form one multi-clickable span. Since that text is not
            // the why-fold string, mListener treats a tap on it as a request to expand.
            mSpannableString.appendMultiClickable(new SpecialClickableUnit(contentTv, mListener).setNormalTextColor(ViewUtils.getColor(mContext, R.color.dn_content_3)),
                    new SpecialTextUnit(mContext.getString(R.string.comment_already_fold) + emptyHolder),
                    new SpecialImageUnit(mContext, originBitmap, originBitmap.getWidth(), originBitmap.getHeight()).setGravity(1));
            // The trailing space carries a clickable unit whose handlers do nothing, so tapping
            // that space triggers no action.
            mSpannableString.append(new SpecialTextUnit(emptyHolder).setClickableUnit(new SpecialClickableUnit(contentTv, mHolderListener)));
        } else {
            if (mItem.to_user_info == null) {
                String nameAndPrefix = mItem.isAuthor ? mItem.user_info.username + emptyHolder : mItem.user_info.username;
                // Tapping the name opens that user's page through nicknameRoute. Transparent
                // normal and pressed backgrounds keep the name from highlighting.
                mSpannableString.append(new SpecialTextUnit(nameAndPrefix)
                        .setClickableUnit(new SpecialClickableUnit(contentTv, new OnClickableSpanListener() {
                            @Override
                            public void onClick(TextView tv, String clickText) {
                                CommentCommon.nicknameRoute(mContext, from, mItem.user_info);
                            }

                            @Override
                            public void onLongClick(TextView tv, String clickText) {

                            }
                        }).setPressBgColor(ContextCompat.getColor(mContext, R.color.tranparnt)).setNormalBgColor(ContextCompat.getColor(mContext, R.color.tranparnt)))
                        .setTextColor(namecolor));
                buildAuthorLabel();
                // A manually unfolded item starts its content on a new line below the name. A
                // normal item continues after a single space.
                mSpannableString.append(new SpecialTextUnit((mItem.isManualUnfold ? emptyHolder + lineBreakChar : emptyHolder)).setTextColor(namecolor));
                mSpannableString.append(new SpecialTextUnit(mItem.content).setTextColor(contentcolor));
            } else {
                mSpannableString.append(new SpecialTextUnit(mItem.user_info.username + emptyHolder)
                        .setClickableUnit(new SpecialClickableUnit(contentTv, new OnClickableSpanListener() {
                            @Override
                            public void onClick(TextView tv, String clickText) {
                                CommentCommon.nicknameRoute(mContext, from, mItem.user_info);
                            }

                            @Override
                            public void onLongClick(TextView tv, String clickText) {

                            }
                        }).setPressBgColor(ContextCompat.getColor(mContext, R.color.tranparnt)).setNormalBgColor(ContextCompat.getColor(mContext, R.color.tranparnt)))
                        .setTextColor(namecolor));
                buildAuthorLabel();
                mSpannableString.append(new SpecialTextUnit(emptyHolder + mContext.getString(R.string.space_reply_space) + emptyHolder).setTextColor(contentcolor));
                // A space after the target name is added only when the target is the object's
                // author. That leaves room before the chip that buildReplyAuthorLabel appends.
                mSpannableString.append(new SpecialTextUnit(mItem.to_user_info.is_object_author ? mItem.to_user_info.username + emptyHolder : mItem.to_user_info.username)
                        .setClickableUnit(new SpecialClickableUnit(contentTv, new OnClickableSpanListener() {
                            @Override
                            public void onClick(TextView tv, String clickText) {
                                CommentCommon.nicknameRoute(mContext, from, mItem.to_user_info);
                            }

                            @Override
                            public void onLongClick(TextView tv, String clickText) {

                            }
                        }).setPressBgColor(ContextCompat.getColor(mContext, R.color.tranparnt)).setNormalBgColor(ContextCompat.getColor(mContext, R.color.tranparnt)))
                        .setTextColor(namecolor));
                buildReplyAuthorLabel();
                mSpannableString.append(new SpecialTextUnit((mItem.isManualUnfold ? emptyHolder + lineBreakChar : emptyHolder)).setTextColor(namecolor));
                mSpannableString.append(new SpecialTextUnit(mItem.content).setTextColor(contentcolor));

            }
        }
        // isFold is true for both folded and manually unfolded items. The why-fold link is added
        // only while the stored click count is below 3.
        boolean isFold = mItem.isFold || mItem.isManualUnfold;
        if (isFold && PersistenceUtils.getWhyFoldClickCount() < 3) {
            mSpannableString.append(new SpecialTextUnit(mContext.getString(R.string.line_break)));
            mSpannableString.append(new SpecialTextUnit(mContext.getString(R.string.why_fold)).setClickableUnit(new SpecialClickableUnit(contentTv, mListener))
                    .setTextSize(12)
                    .setTextColor(ViewUtils.getColor(mContext, R.color.dn_special_1)));
            mSpannableString.append(new SpecialTextUnit(emptyHolder).setClickableUnit(new SpecialClickableUnit(contentTv, mHolderListener))
                    .setTextColor(ViewUtils.getColor(mContext, R.color.dn_special_1)));
        }
        // The default of 10 lines matches the lineCount > 10 checks below.
        mClContent.setDefaultLine(10);
        if (contentTv != null) {
            contentTv.setText(mSpannableString.build());
            TextPaint paint = contentTv.getPaint();
            // The line count is measured with an off-screen StaticLayout at the screen width minus
            // 54dp, so it is known during bind without waiting for the TextView to be measured.
            // For example, a 1080px screen at density 3 gives a width of 1080 - 162 = 918px. The
            // result is stored on the item.
            int contentWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(54);
            mStaticLayout = new StaticLayout(mSpannableString.build(),
                    paint,
                    contentWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.f,
                    0.0f,
                    true);
            mItem.lineCount = mStaticLayout.getLineCount();
        }
        mHolderView.setVisibility(isFold ? View.VISIBLE : View.GONE);
        if (isFold) {
            ViewGroup.LayoutParams lp = mHolderView.getLayoutParams();
            // The spacer is 8dp while the why-fold link is shown and 10dp after that. Layout
            // params are written only when the height actually changes.
            int size = PersistenceUtils.getWhyFoldClickCount() < 3 ? ConvertUtils.dp2px(8) : ConvertUtils.dp2px(10);
            if (size != lp.height) {
                lp.height = size;
                mHolderView.setLayoutParams(lp);
            }
        }
        // Folded and unfolded-by-hand items hide the bottom bar and show no collapse toggle. Other
        // items get a toggle only when they have more than 10 lines, and item.collapse decides
        // which state it starts in. For example, 14 lines with collapse=true starts collapsed, and
        // 8 lines shows no toggle.
        if (isFold || mItem.isManualUnfold) {
            mBottomBarRl.setVisibility(View.GONE);
            mClContent.hideCollapse(mItem.lineCount);
        } else {
            mBottomBarRl.setVisibility(View.VISIBLE);
            if (mItem.collapse) {
                if (mItem.lineCount > 10) {
                    mClContent.switchCollapseStatus(true);
                } else {
                    mClContent.hideCollapse(mItem.lineCount);
                }
            } else {
                if (mItem.lineCount > 10) {
                    mClContent.switchCollapseStatus(false);
                } else {
                    mClContent.hideCollapse(mItem.lineCount);
                }
            }
        }
        // The listener writes the toggle state back to the item, so the next bind restores it.
        if (mItem.lineCount > 10) {
            mClContent.setFoldListener(new IClickFoldListener() {
                @Override
                public void call(boolean collapse) {
                    mItem.collapse = collapse;
                }
            });
        }
        // The "author praised" marker appears only on a reply from someone other than the author
        // that the author has praised.
        ViewHelper.setVisibility(!mItem.isAuthor && mItem.isAuthorPraised ? View.VISIBLE : View.GONE, mAuthorPraisedTv);
    }

    /**
     * This appends an "author" chip to the builder, and only when the activity is alive, the
     * builder and item exist, and the commenter is the author. Callers invoke it right after the
     * name so the chip follows the name. The chip is white 9dp text on a dn_bg_2 background with a
     * 2dp corner radius.
     */
    private void buildAuthorLabel() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        if (mSpannableString == null) {
            return;
        }
        if (mItem == null) {
            return;
        }
        if (!mItem.isAuthor) {
            return;
        }
        String text = mContext.getString(R.string.search_author_title);
        int textSize = ConvertUtils.dp2px(9);
        int textColorIndex = ViewUtils.getColor(mContext, R.color.dn_bg_2);
        SpecialLabelUnit specialLabelUnit = new SpecialLabelUnit(text, Color.WHITE, textSize, textColorIndex)
                .setLabelBgRadius(ConvertUtils.dp2px(2))
                .setPadding(ConvertUtils.dp2px(1.5f))
                .setPaddingLeft(ConvertUtils.dp2px(3f))
                .setPaddingRight(ConvertUtils.dp2px(3f))
                .setGravity(1);
        mSpannableString.append(specialLabelUnit);
    }

    /**
     * This builds the same chip as buildAuthorLabel, but for the reply target. It checks
     * to_user_info.is_object_author and skips when there is no target.
     */
    private void buildReplyAuthorLabel() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        if (mSpannableString == null) {
            return;
        }
        if (mItem == null) {
            return;
        }
        if (mItem.to_user_info == null || !mItem.to_user_info.is_object_author) {
            return;
        }
        String text = mContext.getString(R.string.search_author_title);
        int textSize = ConvertUtils.dp2px(9);
        int textColorIndex = ViewUtils.getColor(mContext, R.color.dn_bg_2);
        SpecialLabelUnit specialLabelUnit = new SpecialLabelUnit(text, Color.WHITE, textSize, textColorIndex)
                .setLabelBgRadius(ConvertUtils.dp2px(2))
                .setPadding(ConvertUtils.dp2px(1.5f))
                .setPaddingLeft(ConvertUtils.dp2px(3f))
                .setPaddingRight(ConvertUtils.dp2px(3f))
                .setGravity(1);
        mSpannableString.append(specialLabelUnit);
    }

    //设置赞
    private void setPraiseUi() {
        // The icon, colour and count are read only from the item's agree fields. The praise and
        // oppose requests call this together with setOpposeUi after every change.
        mIvPraise.setImageResource(ViewUtils.getResource(mContext, mItem.is_agree ? R.drawable.bg_comment_reply_praise_true : R.drawable.bg_comment_reply_praise_false));
        mTvPraiseNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_agree ? R.color.dn_number_6 : R.color.dn_number_4));
        mTvPraiseNumber.setText(Utils.affectNumConvert(mItem.agree_num));
    }

    //设置踩
    private void setOpposeUi() {
        mIvDisagree.setImageResource(ViewUtils.getResource(mContext, mItem.is_disagree ? R.drawable.bg_comment_reply_oppose_true : R.drawable.bg_comment_reply_oppose_false));
        mTvDisagreeNumber.setText(Utils.affectNumConvert(mItem.disagree_num));
        mTvDisagreeNumber.setTextColor(ViewUtils.getColor(mContext, mItem.is_disagree ? R.color.dn_number_9 : R.color.dn_number_4));
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * A tap on the more icon toggles the popup. A tap on the content or fold text starts a reply.
     * Folded and manually unfolded rows ignore content taps, since those rows react through their
     * spans. The reply path runs in order: hide any popup, require login, track, set needLogin,
     * run the read-permission check and the interaction check, then record the icon position and
     * open the reply screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                more(v);
                break;
            case R.id.tv_content:
            case R.id.fold_text:
                if (mItem.isFold || mItem.isManualUnfold) {
                    return;
                }
                setMorePopViewVisibility(View.GONE);
                if (!LoginUtils.checkLogin(mContext)) {
                    return;
                }
                UMUtils.replyClick(params.umengType);
                params.needLogin = true;
                if (checkCheckReadArticlePermission()) {
                    return;
                }
                if (mItem.isNotAllowinteraction()) {
                    // When isNotAllowinteraction() is true, a dialog is shown and no reply is
                    // started.
                    BreakOffController.getInstance().setContext(mContext).showDialog(2002);
                    return;
                }
                // The icon position is read fresh each time, so its y value reflects the current
                // scroll.
                location = new int[2];
                mIvMore.getLocationOnScreen(location);
                startSubmitComment();
                break;
        }
    }

    /**
     * Popup visibility is owned by the parent adapter. Without one this does nothing.
     */
    private void setMorePopViewVisibility(int visibility) {
        if (mParentAdapter == null) {
            return;
        }
        mParentAdapter.setMorePopViewVisibility(visibility);
    }

    /**
     * This needs both the parent adapter and the popup frame. When the frame is GONE, it is
     * registered with the adapter and a new binder is attached with its action listener. Otherwise
     * the adapter is asked to hide the popup, so a second tap closes it.
     */
    private void more(View v) {
        if (mParentAdapter != null) {
            if (mPopMoreFl != null) {
                if (mPopMoreFl.getVisibility() == View.GONE) {
                    mParentAdapter.setMorePopView(mPopMoreFl);
                    CommentMoreDialogViewBinder moreDialogViewBinder = new CommentMoreDialogViewBinder();
                    moreDialogViewBinder.attachView(mPopMoreFl);
                    moreDialogViewBinder.setData(new Bundle());
                    // 1: reply, 2: share, 3: fold
                    moreDialogViewBinder.setOnActionListener((dialogBinder, code) -> {
                        switch (code) {
                            case 3:
                                fold();
                                break;
                            case 1:
                                // This mirrors the content-tap reply path, but it also closes the
                                // popup when the reply is stopped by a check or has been started.
                                if (!LoginUtils.checkLogin(mContext)) {
                                    return;
                                }
                                UMUtils.replyClick(params.umengType);
                                params.needLogin = true;
                                if (checkCheckReadArticlePermission()) {
                                    setMorePopViewVisibility(View.GONE);
                                    return;
                                }
                                if (mItem.isNotAllowinteraction()) {
                                    BreakOffController.getInstance().setContext(mContext).showDialog(2002);
                                    setMorePopViewVisibility(View.GONE);
                                    return;
                                }
                                location = new int[2];
                                if (mIvMore != null) {
                                    mIvMore.getLocationOnScreen(location);
                                }
                                startSubmitComment();
                                setMorePopViewVisibility(View.GONE);
                                break;
                            case 2:
                                UMUtils.shareClick(params.umengType);
                                // Sharing clears needLogin before the permission check, unlike
                                // reply.
                                params.needLogin = false;
                                if (checkCheckReadArticlePermission()) {
                                    setMorePopViewVisibility(View.GONE);
                                    return;
                                }
                                // The share data is copied from the item and posted on the default
                                // EventBus under the share action. The share itself runs in
                                // whichever subscriber handles that action.
                                CommentShareParams shareParams = new CommentShareParams(mItem);
                                shareParams.commentId = mItem.comment_id;
                                shareParams.shareUrl = params.shareUrl;
                                shareParams.origin = from;
                                shareParams.user = mItem.user_info;
                                shareParams.is_agree = mItem.is_agree;
                                shareParams.agree_num = mItem.agree_num;
                                shareParams.is_disagree = mItem.is_disagree;
                                shareParams.disagree_num = mItem.disagree_num;

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("com.galnera.arg_data", shareParams);
                                Event event = new Event("com.galnera.actions_article_comment_share", bundle);
                                EventBus.getDefault().post(event);
                                setMorePopViewVisibility(View.GONE);
                                LogUtil.i("shareCountApi", "点击的评论的 id=" + shareParams.commentId);
                                break;
                        }
                    });
                } else {
                    mParentAdapter.setMorePopViewVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The fold request is sent, and the row is redrawn as folded straight away without waiting for
     * the reply. Clearing isManualUnfold sends showCommentContent into the folded branch.
     */
    private void fold() {
        foldComment();
        mItem.isFold = true;
        mItem.isManualUnfold = false;
        showCommentContent();
    }

    private void foldComment() {
        // The server response is only logged, so a failed fold request leaves the row folded on
        // screen.
        CommentModel.newInstance().foldComment(mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> stringResponse) {
                        LogUtil.e("jthou", "response : " + stringResponse);
                    }
                });
    }

    /**
     * Nothing happens when the replied-to user or their uid is missing. Passing both the parent
     * and the comment id nests the new reply under the same parent. aid is empty when no article
     * content was set.
     */
    private void startSubmitComment() {
        if (mItem == null || mItem.user_info == null || TextUtils.isEmpty(mItem.user_info.uid)) {
            return;
        }
        SubmitCommentActivity.startReplyWithType(mContext,
                from,
                mItem.user_info.uid,
                mItem.parent_comment_id,
                mItem.comment_id,
                mItem.user_info.username,
                mItem.object_type,
                location[1],
                mArticleContent == null ? "" : mArticleContent.aid,
                1);
    }

    /**
     * throttleFirst passes the first tap in each one-second window and drops the rest. For
     * example, taps at 0s, 0.4s and 1.2s send requests at 0s and 1.2s. The empty error handlers
     * give each subscription an onError, so an error from the click stream does not throw.
     */
    private void initListener() {
        RxView.clicks(mPraiseAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> reqPraise(), e -> {
        });
        RxView.clicks(mOpposeAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                                                                                   @Override
                                                                                   public void call(Void v) {
                                                                                       reqDisAgree();
                                                                                   }

                                                                               }, new Action1<Throwable>() {
                                                                                   @Override
                                                                                   public void call(Throwable throwable) {

                                                                                   }
                                                                               }
        );
    }

    /**
     * The disagree toggle is optimistic. The item's state is saved with temporaryStorage, flipped
     * and drawn before the request is sent. The item is captured first so the rollback targets
     * this reply even if the holder is rebound meanwhile. An empty onNext keeps the new state on
     * success.
     */
    private void reqDisAgree() {
        final CommentItem.ReplyComment opposedItem = mItem;
        mItem.temporaryStorage();
        mItem.setDisagreeStatus(!mItem.is_disagree);
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController().start(mIvDisagree);
        new CommentModel().oppose(String.valueOf(mItem.comment_id)).subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Toasts.showShort(e.getMessage());
                }
                if (mContext != null && mContext instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) mContext;
                }
                // The rollback runs only while the context exists and, for a BaseActivity, is not
                // finishing. The views are redrawn only if the row still shows the captured item.
                if (mContext != null && (!(mContext instanceof BaseActivity) || !((BaseActivity) mContext).isFinishing()) && mItem != null) {
                    opposedItem.rollback();
                    if (mItem == opposedItem) {
                        setOpposeUi();
                        setPraiseUi();
                    }
                }
            }

            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> httpResponseResponse) {
            }
        });
    }


    /**
     * The praise toggle follows the same optimistic pattern as reqDisAgree. Here the request runs
     * on the io scheduler and its result is delivered on the main thread.
     */
    private void reqPraise() {
        final CommentItem.ReplyComment praisedItem = mItem;
        mItem.temporaryStorage();
        mItem.setPraiseStatus(!mItem.is_agree);
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController().start(mIvPraise);
        new CommentModel().praise(String.valueOf(mItem.comment_id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Toasts.showShort(e.getMessage());
                }
                // As with disagree, the captured item is rolled back, but the views are redrawn
                // only when this row still shows it.
                if (mContext != null && (!(mContext instanceof BaseActivity) || !((BaseActivity) mContext).isFinishing()) && mItem != null) {
                    praisedItem.rollback();
                    if (mItem == praisedItem) {
                        setOpposeUi();
                        setPraiseUi();
                    }
                }
            }

            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> httpResponseResponse) {
            }

        });
    }

    /**
     * A long press on the content or fold text opens the action sheet. The method always returns
     * false.
     */
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:
            case R.id.fold_text:
                itemLongClick(mItem.content);
                break;
        }
        return false;
    }

    /**
     * Every permission flag is false when the user is logged out; isArticleAuthor instead requires
     * a non-empty uid. Folded and manually unfolded rows get the reduced sheet, and only for the
     * comment's owner or a user allowed to delete. Other rows get the full sheet. When there is no
     * sheet, nothing is shown. Any exception, such as a context that is not an activity, is caught
     * and printed.
     */
    private void itemLongClick(String content) {
        try {
            if (ContextCompactUtils.getActivity(mContext) instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) mContext;
                boolean isMyComment = UserManager.getInstance().isLoggedIn() && mItem.isMyComment();
                boolean isAllowDeleteComment = UserManager.getInstance().isLoggedIn() && params != null && params.isAllowDeleteComment;
                boolean isShowDeleteReason = UserManager.getInstance().isLoggedIn() && params != null && params.isShowDeleteReason;
                boolean isArticleAuthor = !TextUtils.isEmpty(UserManager.getInstance().getUid()) && TextUtils.equals(UserManager.getInstance().getUid(), params.authorId);
                CommentLongClickHelper longClickHelper = null;
                if (mItem.isFold || mItem.isManualUnfold) {
                    if (isAllowDeleteComment || isMyComment) {
                        longClickHelper = CommentLongClickHelper.newInstance(activity, true);
                    }
                } else {
                    longClickHelper = CommentLongClickHelper.newInstance(activity, isMyComment, isAllowDeleteComment, isArticleAuthor);
                }
                if (longClickHelper == null) {
                    return;
                }
                boolean finalIsArticleAuthor = isArticleAuthor;
                boolean finalIsAllowDeleteComment = isAllowDeleteComment;
                boolean finalIsShowDeleteReason = isShowDeleteReason;
                // 601: copy, 602: delete, 603: report
                longClickHelper.showSheet().setItemClickListener((view, clickData, dialog) -> {
                    switch (clickData.id) {
                        case 601:
                            Utils.doCopy(content);
                            Toasts.showShort(R.string.copy_success);
                            break;
                        // The comment's owner deletes directly with no reason. Users who are
                        // allowed to delete, or the article author, go through the reason dialog.
                        // Anyone else leaves the sheet without a delete.
                        case 602:
                            if (mItem.isMyComment()) {
                                deleteComment(activity, null);
                                break;
                            } else if (finalIsAllowDeleteComment || finalIsArticleAuthor) {
                                deleteByManager(activity, finalIsAllowDeleteComment, finalIsShowDeleteReason);
                            }
                            break;
                        case 603:
                            report();
                            break;
                        default:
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
     * The reason chosen in the dialog is passed to deleteComment as the removal cause.
     */
    private void deleteByManager(FragmentActivity activity, boolean isAllowDeleteComment, boolean isShowDeleteReason) {
        CommentDeleteHelper helper = CommentDeleteHelper.newInstance(activity, isAllowDeleteComment, isShowDeleteReason, 25);
        helper.setOnDeleteListener(cause -> deleteComment(activity, cause));
        helper.show();
    }

    /**
     * The item is captured so a rebind during the request cannot change which reply is removed.
     * Local removal runs only when the response body reports success and the activity is not
     * finishing. A failure is only logged.
     */
    private void deleteComment(FragmentActivity activity, String cause) {
        final CommentItem.ReplyComment deletedItem = mItem;
        new CommentModel()
                .reqRemoveComment(mItem.comment_id, cause)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {


                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> httpResponseResponse) {
                        if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().success && !activity.isFinishing()) {
                            delete(deletedItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("jthou", "删除评论失败嘞");
                    }
                });
    }

    private void report() {
        params.needLogin = true;
        // mContext is cast to Activity, which relies on the constructor having stored the hosting
        // Activity.
        new ReportDialogController((Activity) mContext).setTargetId(mItem.comment_id).show();
    }

    /**
     * A blocked read permission stops the removal. Otherwise two events are posted on the default
     * EventBus. The first is a DetailCommentEmptyEvent flagged as a child, with the parent and
     * reply ids. The second is a remove-success Event whose mType is 1 for a reply with no target
     * and 2 for a reply to another user. Taking the row out of the list is left to the
     * subscribers.
     */
    private void delete(CommentItem.ReplyComment item) {
        params.needLogin = true;
        if (checkCheckReadArticlePermission()) { // 阅读权限被限制
            return;
        }
        DetailCommentEmptyEvent event = new DetailCommentEmptyEvent(item.comment_id);
        event.isChild = true;
        event.parent_comment_id = item.parent_comment_id;
        event.reply_comment_id = item.comment_id;
        EventBus.getDefault().post(event);

        CommentRemoveEventBusInfo busInfo = new CommentRemoveEventBusInfo();
        if (item.to_user_info == null) {
            busInfo.mType = 1;
        } else {
            busInfo.mType = 2;
        }
        busInfo.commentId = item.comment_id;
        busInfo.parentCommentId = item.parent_comment_id;

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", busInfo);
        Event removeEvent = new Event("com.galnera.actions_comment_remove_success", bundle);
        EventBus.getDefault().post(removeEvent);
    }

    /**
     * Only comments whose objectType is "1" are checked. A true result means the permission prompt
     * was shown, and the caller must stop.
     */
    private boolean checkCheckReadArticlePermission() {
        if ("1".equals(params.objectType)) { // 文章类型的评论
            return CheckReadArticlePermissionManger.getInstance().show((Activity) mContext, params);
        }
        return false;
    }

    /**
     * A null argument is ignored, so params keeps its last non-null value.
     */
    public void addParams(CommentAdapter.ParamsEntity params) {
        if (params != null) {
            this.params = params;
        }
    }

    /**
     * A null article content makes bind skip the defriend copy and makes replies send an empty
     * aid.
     */
    public void setArticleContent(ArticleContent articleContent) {
        mArticleContent = articleContent;
    }

    /**
     * This listener is shared by the why-fold link and the folded label, and it tells them apart
     * by the clicked text. The why-fold text updates the stored click count, shows the explanation
     * dialog and records an event. Any other text unfolds the item in place. Setting
     * isManualUnfold keeps the bottom bar hidden, puts the content on its own line, and keeps the
     * why-fold link while the count allows it.
     */
    private OnClickableSpanListener mListener = new OnClickableSpanListener() {
        @Override
        public void onClick(TextView tv, String clickText) {
            if (mContext.getString(R.string.why_fold).equals(clickText)) {
                PersistenceUtils.setWhyFoldClickCount();
                WhyFoldDialog.newInstance(mContext).showWhyFoldDialog();
                whyFoldTrackEvent();
            } else {
                {
                    mItem.isFold = false;
                    mItem.isManualUnfold = true;
                    showCommentContent();
                    clickExpandTrackEvent();
                }
            }
        }

        @Override
        public void onLongClick(TextView tv, String clickText) {

        }
    };

    /**
     * more() and setMorePopViewVisibility both need this adapter. Without it the popup never
     * opens.
     */
    public void addParentAdapter(CommentAdapter mCommentAdapter) {
        this.mParentAdapter = mCommentAdapter;
    }

    /**
     * This listener is attached to the trailing holder spaces. Both of its handlers do nothing.
     */
    private OnClickableSpanListener mHolderListener = new OnClickableSpanListener() {
        @Override
        public void onClick(TextView tv, String clickText) {

        }

        @Override
        public void onLongClick(TextView tv, String clickText) {

        }
    };
}
