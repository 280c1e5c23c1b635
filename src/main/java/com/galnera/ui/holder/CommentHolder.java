/*
 * Renders one comment row and handles what the user does with it: praising, opposing, replying,
 * sharing, folding, copying, reporting and deleting. The owner builds the holder and passes in
 * params, origin, article and the parent CommentAdapter through the setters before it calls bind;
 * most handlers dereference mParams, so those setters must run first. bind stores the item in
 * mItem and draws text, avatar, counters, labels and nested replies, which a ChildCommentAdapter
 * shows. Praise and oppose change the item at once, call the server and roll that same item back
 * on failure. Successful outcomes are broadcast on the default EventBus as Event objects.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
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
import com.galnera.dialog.HxActionSheet;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.comment.CommentDeleteHelper;
import com.galnera.module.comment.CommentLongClickHelper;
import com.galnera.module.comment.WhyFoldDialog;
import com.galnera.module.moment.binder.widget.TempCollapseLayout;
import com.galnera.module.moment.binder.widget.listener.IClickFoldListener;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.ui.adapter.ChildCommentAdapter;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.utils.ClipboardUtils;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.DetailCommentEmptyEvent;
import com.galnera.utils.poputils.CheckReadArticlePermissionManger;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.UserMarkFrameLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentHolder extends BaseViewHolder implements IViewHolder<CommentItem>, View.OnClickListener {

    ImageView mIvPraise;
    TextView mTvPraiseNumber;

    ImageView mIvOppose;
    TextView mTvOpposeNumber;

    TextView mTvUserName;
    TempCollapseLayout mClContent;
    RelativeLayout mRelComment;
    TextView mTvReleaseTime;
    ImageView mIvMore;
    RecyclerView mReplyCommentRecyclerview;
    View mViewBootLine;

    ImageView mCommentLabelRightIv;
    ImageView mCommentLabelLeftIv;


    LinearLayout mOpposeAll;
    LinearLayout mPraiseAll;
    FrameLayout mPopMoreFl;

    UserMarkFrameLayout mUmlLayout;
    ViewGroup mUserHeaderAll;
    /**
     * 是否是卓越的作者
     */
    ImageView mAvatarMarkIv;

    ImageView mAvatarIv;

    View mAuthorTv;

    View mAuthorPraisedTv;

    public static final int RES_ID = R.layout.item_article_detail_comment;
    private Options mOptionsAvatar;
    /**
     * Resolved to the hosting Activity where possible. The report path and the read-permission
     * path cast it to Activity without a check, so they need an Activity context.
     */
    private Context mContext;
    /**
     * 获取当前评论数据对象，点赞或者踩的时候做UI回滚用的
     */
    private CommentItem mItem;
    private CommentAdapter mAdapter;
    private ChildCommentAdapter mReplyCommentAdapter;

    private String from;
    /**
     * Settings shared with the parent adapter; handlers read it and also write its needLogin flag
     * just before the read-permission check.
     */
    private CommentAdapter.ParamsEntity mParams;
    private AlertDialog deleteDialog;

    /**
     * 新样式
     */
    private boolean mStyle;
    private ArticleContent mArticleContent;
    /**
     * Rebuilt on every showCommentContent and used there only to count how many lines the content
     * wraps into.
     */
    private StaticLayout mStaticLayout;
    /**
     * Line limit above which content becomes collapsible: 10 lines show in full with no toggle,
     * while 11 get the collapse control.
     */
    public static final int MAX_SHOW_LINE_COUNT = 10;

    public CommentHolder(View itemView) {
        // View binding has to come before initListener, which subscribes to mPraiseAll and
        // mOpposeAll and needs them assigned.
        super(itemView);
        ButterKnife.bind(this, itemView);
        // If resolving the Activity throws, the view's own context is used instead, and the
        // Activity-only paths above then cannot work.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // The same drawable serves as placeholder and as error image, so a failed avatar looks the
        // same as one still loading.
        mOptionsAvatar = new Options().scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        initListener();
    }

    @Override
    public void bind(CommentItem item) {
        // A null item is ignored, and the row keeps showing whatever it last bound.
        if (item == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        // mItem is set first because every render helper below reads it rather than the parameter.
        mItem = item;
        // When an article is set, its defriend_relation overwrites the item's own value before
        // anything is drawn.
        if (mArticleContent != null) {
            item.defriend_relation = mArticleContent.defriend_relation;
        }
        showCommentContent();
        if (item.isShowBootline) {
            mViewBootLine.setVisibility(View.VISIBLE);
        } else {
            mViewBootLine.setVisibility(View.GONE);
        }
        // user_info is dereferenced here without a check, so every item bound must carry user
        // info.
        ImageLoader.displayCircleImage(mContext, mAvatarIv, CDNImageArguments.getSmallAvatarUrl(item.user_info.avatar), mOptionsAvatar);
        mAvatarMarkIv.setVisibility(item.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mTvUserName.setText(item.user_info.username);
        mTvReleaseTime.setText(Utils.getDateString(item.time));
        mUmlLayout.setData(mItem.user_info);
        setPraiseUi();
        setOpposeUi();
        // Only a non-null reply with a non-null datalist shows the nested list; an empty datalist
        // still shows it, with no rows.
        if (item.reply != null && item.reply.datalist != null) {
            mReplyCommentRecyclerview.setVisibility(View.VISIBLE);
            initComment();
        } else {
            mReplyCommentRecyclerview.setVisibility(View.GONE);
        }
        // showMore is a one-shot request stored on the item. It is cleared before more() opens the
        // popup, so binding the same item again does not reopen it.
        if (mItem.showMore) {
            mItem.showMore = false;
            more(mIvMore);
        } else {
            mPopMoreFl.setVisibility(View.GONE);
        }
        initCommentLabel();

        LogUtil.i("APM_consume_time_print", "总耗时：" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Two slots hold at most two badges. The right one shows when any flag is set, and the left
     * one only when is_rank pairs with point or recommend. is_rank takes the right slot and pushes
     * point, or else recommend, to the left. Without is_rank, point beats recommend on the right.
     * Example: is_rank=false, is_point=true, is_recommend=true shows only the right icon,
     * ic_point.
     */
    private void initCommentLabel() {
        mCommentLabelRightIv.setVisibility(mItem.is_rank || mItem.is_point || mItem.is_recommend ? View.VISIBLE : View.GONE);
        mCommentLabelLeftIv.setVisibility(mItem.is_rank && (mItem.is_point || mItem.is_recommend) ? View.VISIBLE : View.GONE);
        if (mItem.is_rank) {
            mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_excellent_comment);
            if (mItem.is_point) {
                mCommentLabelLeftIv.setBackgroundResource(R.drawable.ic_point);
            } else if (mItem.is_recommend) {
                mCommentLabelLeftIv.setBackgroundResource(R.drawable.ic_recommend);
            }
        } else {
            if (mItem.is_point) {
                mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_point);
            } else if (mItem.is_recommend) {
                mCommentLabelRightIv.setBackgroundResource(R.drawable.ic_recommend);
            }
        }
    }


    /**
     * Sends the fold request and only logs the response; fold() changes the UI without waiting for
     * or depending on this result.
     */
    private void foldComment() {
        CommentModel.newInstance().foldComment(mItem.comment_id)
                .subscribe(new SubscriberExtension<Response<HttpResponse<String>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<String>> stringResponse) {
                        LogUtil.e("dev_user", "response : " + stringResponse);
                    }
                });
    }

    /**
     * Handles taps on the spans built in showCommentContent. A clickableInfo equal to the why_fold
     * string opens the explanation dialog; any other text from these spans is treated as the
     * expand tap on a folded comment.
     */
    private OnClickableSpanListener mListener = new OnClickableSpanListener() {

        @Override
        public void onClick(TextView tv, String clickableInfo) {
            if (mContext.getString(R.string.why_fold).equals(clickableInfo)) {
                // The stored tap count limits how long the link keeps appearing, because
                // showCommentContent adds it only while the count is below 3.
                PersistenceUtils.setWhyFoldClickCount();
                WhyFoldDialog.newInstance(mContext).showWhyFoldDialog();

                whyFoldTrackEvent();
            } else {
                // 展开评论, 将评论设置为用户展开状态
                mItem.isFold = false;
                // isManualUnfold keeps the comment treated as folded for reply taps, long presses
                // and author labels, even though its text now shows.
                mItem.isManualUnfold = true;
                showCommentContent();

                clickExpandTrackEvent();
            }
        }

        @Override
        public void onLongClick(TextView tv, String clickableInfo) {
        }
    };

    /**
     * Attached to the filler spaces after clickable spans; both callbacks are empty, so tapping
     * those spaces does nothing.
     */
    private OnClickableSpanListener mHolderListener = new OnClickableSpanListener() {

        @Override
        public void onClick(TextView tv, String clickableInfo) {
        }

        @Override
        public void onLongClick(TextView tv, String clickableInfo) {
        }
    };

    /**
     * Only the origins "6014" and "6009" are tracked, under timeline_detail and article_detail
     * respectively; any other from, including null, records nothing.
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
     * Uses the same origin split as whyFoldTrackEvent, but records the expand action.
     */
    private void clickExpandTrackEvent() {
        if (String.valueOf(6014).equals(from)) {
            BaseUMTracker.track("timeline_detail", "点击评论区-展开查看的数量");
        }

        if (String.valueOf(6009).equals(from)) {
            BaseUMTracker.track("article_detail", "点击评论区-展开查看的数量");
        }
    }

    /**
     * Rebuilds the content text from mItem, measures it and chooses the collapse state. bind, the
     * expand tap and fold() all call it, so it must cope with being rerun on the same item. A
     * folded item shows a fold notice with an icon instead of its text. Any exception is caught
     * and printed, which can leave the row partly updated.
     */
    private void showCommentContent() {
        try {
            TextView textView = mClContent.getTextView();
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            boolean fold = mItem.isFold;
            if (fold) {
                // 折叠评论
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), ViewUtils.getResource(mContext, R.drawable.icon_fold_white_article));
                SpecialImageUnit imageUnit = new SpecialImageUnit(mContext, bitmap, bitmap.getWidth(), bitmap.getHeight()).setGravity(1);
                SpecialTextUnit specialTextUnit = new SpecialTextUnit(mContext.getString(R.string.comment_already_fold) + "  ");
                SpecialClickableUnit clickableUnit = new SpecialClickableUnit(textView, mListener)
                        .setNormalTextColor(ViewUtils.getColor(mContext, R.color.dn_content_2));
                // The notice text and the icon share one clickable unit routed to mListener, so
                // tapping either of them expands the comment.
                simplifySpanBuild.appendMultiClickable(clickableUnit, specialTextUnit, imageUnit)
                        .append(new SpecialTextUnit(" ")
                                .setClickableUnit(new SpecialClickableUnit(textView, mHolderListener)));
            } else {
                simplifySpanBuild.append(new SpecialTextUnit(mItem.content));
            }
            // True both while folded and after a manual unfold; in both states it hides the reply
            // row and the collapse control further down.
            boolean isFoldComment = fold || mItem.isManualUnfold;
            // Example: with a stored count of 0, 1 or 2 the why-fold link is appended; at 3 or
            // more it is left out.
            boolean needShowWhyFold = isFoldComment && PersistenceUtils.getWhyFoldClickCount() < 3;
            if (needShowWhyFold) {
                // 换行
                SpecialTextUnit whyFoldLineBreak = new SpecialTextUnit(mContext.getString(R.string.line_break));
                simplifySpanBuild.append(whyFoldLineBreak);

                // 为何折叠
                simplifySpanBuild.append(new SpecialTextUnit(mContext.getString(R.string.why_fold))
                        .setClickableUnit(new SpecialClickableUnit(textView, mListener))
                        .setTextSize(12)
                        .setTextColor(ViewUtils.getColor(mContext, R.color.dn_special_1)));
                simplifySpanBuild.append(new SpecialTextUnit(" ").setClickableUnit(new SpecialClickableUnit(textView, mHolderListener))
                        .setTextColor(ViewUtils.getColor(mContext, R.color.dn_special_1)));
            }
            // The default line count is set to the same limit that the measured line count is
            // compared with below.
            mClContent.setDefaultLine(MAX_SHOW_LINE_COUNT);
            if (textView != null) {
                SpannableStringBuilder spannableStringBuilder = simplifySpanBuild.build();
                textView.setText(spannableStringBuilder);
                TextPaint textPaint = textView.getPaint();
                // The measurement assumes the text spans the screen width minus 32dp. lineCount
                // matches what the TextView draws only if the view's real width and spacing match
                // these values.
                int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);
                mStaticLayout = new StaticLayout(spannableStringBuilder, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                int lineCount = mStaticLayout.getLineCount();
                // Stored on the item so that the collapse decision and the fold listener below use
                // it; if textView is null, the item's previous value is reused.
                mItem.lineCount = lineCount;
            }

            if (isFoldComment) {
                mRelComment.setVisibility(View.GONE);
                mClContent.hideCollapseAndShowBlankLine();
            } else {
                mRelComment.setVisibility(View.VISIBLE);
                // collapse holds the user's last toggle and matters only while the content is over
                // the limit. Example: 15 lines with collapse=true shows collapsed, while 8 lines
                // shows in full with no toggle whatever collapse says.
                if (mItem.collapse) {
                    if (mItem.lineCount > MAX_SHOW_LINE_COUNT) {
                        mClContent.switchCollapseStatus(true);
                    } else {
                        // 用户折叠，但是数据更新后行数没有到达最小阈值变得正常
                        mClContent.hideCollapse(mItem.lineCount);
                    }
                } else {
                    if (mItem.lineCount > MAX_SHOW_LINE_COUNT) {
                        mClContent.switchCollapseStatus(false);
                    } else {
                        mClContent.hideCollapse(mItem.lineCount);
                    }
                }
            }

            // 记录用户的展开/收起状态
            if (mItem.lineCount > MAX_SHOW_LINE_COUNT) {
                mClContent.setFoldListener(new IClickFoldListener() {
                    @Override
                    public void call(boolean collapseState) {
                        mItem.collapse = collapseState;
                    }
                });
            }

            // 作者标签
            buildAuthorLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 作者标签
     */
    private void buildAuthorLabel() {
        ViewHelper.setVisibility(mItem.isAuthor ? View.VISIBLE : View.GONE, mAuthorTv);
        ViewHelper.setVisibility((!mItem.isAuthor && mItem.isAuthorPraised && !mItem.isFold && !mItem.isManualUnfold) ? View.VISIBLE : View.GONE, mAuthorPraisedTv);
    }


    /**
     * Creates the layout manager and the ChildCommentAdapter once per holder and reuses them
     * across binds. Each bind pushes the new replies plus the current params, parent adapter,
     * origin and article into the adapter.
     */
    private void initComment() {
        long startTime = System.currentTimeMillis();
        if (mReplyCommentRecyclerview != null && mItem != null && mItem.reply != null && mItem.reply.datalist != null) {
            if (mReplyCommentRecyclerview.getLayoutManager() == null) {
                mReplyCommentRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            }
            if (mReplyCommentAdapter == null) {
                mReplyCommentAdapter = new ChildCommentAdapter();
                mReplyCommentRecyclerview.setAdapter(mReplyCommentAdapter);
            }
            mReplyCommentAdapter.setCommentId(mItem.comment_id);
            mReplyCommentAdapter.setNewData(mItem.reply.datalist);
            mReplyCommentAdapter.addParams(mParams);
            mReplyCommentAdapter.addParentAdapter(mAdapter);
            mReplyCommentAdapter.setFrom(from);
            mReplyCommentAdapter.setArticleContent(mArticleContent);
            LogUtil.i("initComment_方法耗时_heiheihei：", "checkCommentNull 耗时：" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Reads only is_agree and agree_num, so it has to run again after any toggle or rollback of
     * those fields.
     */
    private void setPraiseUi() {
        mIvPraise.setImageResource(mItem.is_agree ?
                ViewUtils.getResource(mContext, R.drawable.bg_comment_praise_true) : ViewUtils.getResource(mContext, R.drawable.bg_comment_praise_false)
        );
        mTvPraiseNumber.setTextColor(
                mItem.is_agree ?
                        ViewUtils.getColor(mContext, R.color.dn_number_2) : ViewUtils.getColor(mContext, R.color.dn_number_1)
        );
        mTvPraiseNumber.setText(Utils.affectNumConvert(mItem.agree_num));
    }

    /**
     * Counterpart for is_disagree and disagree_num, with its own highlight colour.
     */
    private void setOpposeUi() {
        mIvOppose.setImageResource(
                mItem.is_disagree ? ViewUtils.getResource(mContext, R.drawable.bg_comment_oppose_true) :
                        ViewUtils.getResource(mContext, R.drawable.bg_comment_oppose_false));
        mTvOpposeNumber.setText(Utils.affectNumConvert(mItem.disagree_num));
        mTvOpposeNumber.setTextColor(
                mItem.is_disagree ? ViewUtils.getColor(mContext, R.color.dn_number_10) :
                        ViewUtils.getColor(mContext, R.color.dn_number_1)
        );
    }


    /**
     * Returns true for every view, listed or not, so a long press is always reported as consumed;
     * the listed ids open the action sheet for the bound item.
     */
    public boolean onLong(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
            case R.id.view_blank_line:
            case R.id.ll_rootview:
            case R.id.fold_text:
                itemLongClick(mItem);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
            case R.id.ll_rootview:
            case R.id.fold_text:
                if (mItem.isFold || mItem.isManualUnfold) {
                    return;
                }
                setMorePopViewVisibility(View.GONE);
                if (!LoginUtils.checkLogin(mContext)) {
                    return;
                }
                mParams.needLogin = true;
                if (checkCheckReadArticlePermission()) {
                    return;
                }
                if (mItem.isNotAllowinteraction()) {
                    BreakOffController.getInstance().setContext(mContext).showDialog(2002);
                    return;
                }
                int[] locations = new int[2];
                mRelComment.getLocationOnScreen(locations);
                int pointY = locations[1]; //相对于整个屏幕的高度
                startSubmitComment(pointY);
                break;
            case R.id.tv_username:
            case R.id.iv_avatar:
                // Name and avatar taps both go to nicknameRoute with the current origin and the
                // comment's user.
                CommentCommon.nicknameRoute(mContext, from, mItem.user_info);
                break;
            case R.id.iv_more:
                more(view);
                break;
        }
    }

    /**
     * Does nothing unless the item has a user with a non-empty uid; when no article is set, an
     * empty aid is sent.
     */
    private void startSubmitComment(int pointY) {
        if (mItem != null && mItem.user_info != null && TextUtils.isEmpty(mItem.user_info.uid) == false) {
            //跳转到提交评论页面
            SubmitCommentActivity.startReply(mContext, from, mItem.user_info.uid, mItem.parent_comment_id, mItem.comment_id, mItem.user_info.username, mParams.objectType, pointY, mArticleContent == null ? "" : mArticleContent.aid);
        }
    }

    /**
     * Toggles the action popup. When it is hidden, the parent adapter receives this row's popup
     * view, and a new binder fills it and maps actions 1, 2 and 3 to comment, share and fold. When
     * it is shown, the adapter hides it. Without an adapter or a popup view, nothing happens.
     */
    private void more(View view) {
        if (mAdapter != null && mPopMoreFl != null) {
            if (mPopMoreFl.getVisibility() == View.GONE) {
                mAdapter.setMorePopView(mPopMoreFl);
                CommentMoreDialogViewBinder model = new CommentMoreDialogViewBinder();
                model.attachView(mPopMoreFl);
                model.setData(new Bundle());
                model.setOnActionListener((binder, type) -> {
                    switch (type) {
                        case 1://评论
                            comment();
                            break;
                        case 2:
                            share();
                            break;
                        case 3://折叠
                            fold();
                            break;
                    }
                });
            } else {
                mAdapter.setMorePopViewVisibility(View.GONE);
            }
        }
    }

    /**
     * Folds locally right away and redraws, whatever the server answers. Clearing isManualUnfold
     * makes the row show the fold notice instead of the text.
     */
    private void fold() {
        foldComment();
        mItem.isFold = true;
        mItem.isManualUnfold = false;
        showCommentContent();
        setMorePopViewVisibility(View.GONE);
    }


    /**
     * 做非空判断
     *
     * @param visibility
     */
    private void setMorePopViewVisibility(int visibility) {
        if (mAdapter == null) {
            return;
        }
        // Hiding goes through the adapter, which holds the popup view that more() handed it.
        mAdapter.setMorePopViewVisibility(visibility);
    }

    /**
     * share
     */
    private void share() {
        UMUtils.shareClick(mParams.umengType);
        mParams.needLogin = false;
        if (checkCheckReadArticlePermission()) {
            setMorePopViewVisibility(View.GONE);
            return;
        }
        // Vote fields are copied in their current state, which may still be an optimistic value
        // that has not been confirmed.
        CommentShareParams data = new CommentShareParams(mItem);
        data.commentId = mItem.comment_id;
        data.shareUrl = mParams.shareUrl;
        data.user = mItem.user_info;
        data.origin = from;
        data.is_agree = mItem.is_agree;
        data.agree_num = mItem.agree_num;
        data.is_disagree = mItem.is_disagree;
        data.disagree_num = mItem.disagree_num;

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", data);

        Event event = new Event("com.galnera.actions_article_comment_share", bundle);
        EventBus.getDefault().post(event);
        setMorePopViewVisibility(View.GONE);
        LogUtil.i("shareCountApi", "点击的评论的 id=" + mItem.comment_id);
    }


    /**
     * 1-评论
     */
    private void comment() {
        // Uses the same gates as a content tap in a different order: the interaction block runs
        // before the permission check. The reply click is tracked both when login is missing and
        // after a successful start.
        if (!LoginUtils.checkLogin(mContext)) {
            UMUtils.replyClick(mParams.umengType);
            return;
        }
        if (mItem.isNotAllowinteraction()) {
            BreakOffController.getInstance().setContext(mContext).showDialog(2002);
            setMorePopViewVisibility(View.GONE);
            return;
        }
        mParams.needLogin = true;
        if (checkCheckReadArticlePermission()) {
            setMorePopViewVisibility(View.GONE);
            return;
        }
        int[] locations = new int[2];
        mRelComment.getLocationOnScreen(locations);
        int pointY = locations[1]; //相对于整个屏幕的高度
        startSubmitComment(pointY);
        setMorePopViewVisibility(View.GONE);
        UMUtils.replyClick(mParams.umengType);
    }


    /**
     * Subscribed once in the constructor, so these streams outlive rebinding and always act on the
     * mItem bound at the time of the click. The empty error handlers let a failing stream end
     * silently.
     */
    private void initListener() {
        // 点赞、踩的点击, 1 秒内只响应一次
        RxView.clicks(mPraiseAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(empty -> {
                    reqPraise();
                }, throwable -> {
                });
        RxView.clicks(mOpposeAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(empty -> {
                    reqDiaAgree();
                }, throwable -> {
                });
    }

    /**
     * 踩的接口
     */
    private void reqDiaAgree() {
        // opposedItem pins the item being toggled, so a failure that arrives after the holder was
        // rebound still rolls back that item. The redraw happens only if that item is still the
        // one shown.
        final CommentItem opposedItem = mItem;
        // temporaryStorage takes the snapshot that rollback restores, so it must come before the
        // toggle.
        mItem.temporaryStorage();
        mItem.setDisagreeStatus(!mItem.is_disagree);
        // Both the oppose and the praise widgets are redrawn after the toggle.
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController().start(mIvOppose);
        new CommentModel().oppose(String.valueOf(mItem.comment_id)).subscribe(response -> {
            if (response != null && response.body() != null) {
                // Only a response whose body reports success posts the disagree event, carrying
                // the toggled state, count and comment id.
                if (response.body().success) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.galnera.arg_boolean", opposedItem.is_disagree);
                    bundle.putString("com.galnera.arg_id", mParams.contentId);
                    bundle.putInt("com.galnera.arg_number", opposedItem.disagree_num);
                    bundle.putString("com.galnera.arg_comment__id", opposedItem.comment_id);
                    bundle.putString("com.galnera.arg_origin", from);

                    Event event = new Event("com.galnera.actions_comment_disagree", bundle);
                    EventBus.getDefault().post(event);
                }
            }
        }, throwable -> {
            if (throwable != null) {
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    Toasts.showShort(throwable.getMessage());
                }
            }
            // While a BaseActivity is finishing, the rollback is skipped along with the redraw.
            if (mContext != null) {
                if (mContext instanceof BaseActivity) {
                    if (((BaseActivity) mContext).isFinishing()) {
                        return;
                    }
                }
                opposedItem.rollback();
                if (mItem == opposedItem) {
                    setOpposeUi();
                    setPraiseUi();
                }
            }
        });
    }

    /**
     * 点赞的接口
     */
    private void reqPraise() {
        // Mirrors reqDiaAgree for praise, but runs the request on the io scheduler and handles
        // results on the main thread. The agree or un-agree tracking follows the toggled value.
        final CommentItem praisedItem = mItem;
        mItem.temporaryStorage();
        mItem.setPraiseStatus(!mItem.is_agree);
        if (mItem.is_agree) {
            UMUtils.agreeOk(mParams.umengType);
        } else {
            UMUtils.agreeNo(mParams.umengType);
        }
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController().start(mIvPraise);
        new CommentModel().praise(String.valueOf(mItem.comment_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().success) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("com.galnera.arg_boolean", praisedItem.is_agree);
                                bundle.putString("com.galnera.arg_id", mParams.contentId);
                                bundle.putInt("com.galnera.arg_number", praisedItem.agree_num);
                                bundle.putString("com.galnera.arg_comment__id", praisedItem.comment_id);
                                bundle.putString("com.galnera.arg_origin", from);
                                Event event = new Event("com.galnera.actions_comment_praise", bundle);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the toast and the rollback.
                        super.onError(e);
                        if (e != null) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                Toasts.showShort(e.getMessage());
                            }
                        }
                        if (mContext != null) {
                            if (mContext instanceof BaseActivity) {
                                if (((BaseActivity) mContext).isFinishing()) {
                                    return;
                                }
                            }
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
     * 长按事件的处理
     */
    private void itemLongClick(CommentItem data) {
        // Builds the long-press sheet. state is true when the comment belongs to the cached
        // current user. Folded or manually unfolded comments get a sheet only for the owner or
        // when deletion is allowed. Example: a folded comment by someone else with
        // isAllowDeleteComment false returns without showing any UI.
        if (mContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) mContext;
            boolean state = UserCache.currentUser != null && UserCache.currentUser.uid != null && UserCache.currentUser.uid.equals(data.user_info.uid);

            boolean isAllowDeleteComment = UserManager.getInstance().isLoggedIn() && mParams.isAllowDeleteComment;
            boolean isShowDeleteReason = UserManager.getInstance().isLoggedIn() && mParams.isShowDeleteReason;

            // Requires a logged-in uid, the origin "6009", and that uid equal to the authorId in
            // mParams.
            boolean isShowDeleteCommentOption = !TextUtils.isEmpty(UserManager.getInstance().getUid()) && TextUtils.equals(String.valueOf(6009), from)
                    && TextUtils.equals(UserManager.getInstance().getUid(), mParams.authorId);

            CommentLongClickHelper commentLongClickHelper = null;
            if (mItem.isFold || mItem.isManualUnfold) {
                if (state || isAllowDeleteComment) {
                    commentLongClickHelper = CommentLongClickHelper.newInstance(activity, true);
                }
            } else {
                commentLongClickHelper = CommentLongClickHelper.newInstance(activity, state, isAllowDeleteComment, isShowDeleteCommentOption);
            }
            if (commentLongClickHelper == null) {
                return;
            }
            HxActionSheet sheet = commentLongClickHelper.showSheet();
            sheet.setItemClickListener((position, action, dialog) -> {
                // needLogin is set true before any action runs, including copy.
                mParams.needLogin = true;
                switch (action.id) {
                    // 复制
                    case 601:
                        copy(data);
                        break;
                    // 删除
                    case 602:
                        // Owners get a plain confirm dialog; others delete through the helper,
                        // which offers reasons only when isShowDeleteReason is true.
                        if (state) {
                            showDialogDeleteComment(data);
                        } else if (isAllowDeleteComment || isShowDeleteCommentOption) {
                            deleteComment(isAllowDeleteComment, isShowDeleteReason, data);
                        }
                        break;
                    // 举报
                    case 603:
                        report(data);
                        break;
                }
                // Dismissed after every action, including ids that match no case.
                dialog.dismiss();
            });
            sheet.setCloseListener(() -> UMUtils.longCancle(mParams.umengType));
        } else {
            LogUtil.e("dev_user", "需要一个FragmentActivity上下文");
        }
    }

    private void deleteComment(boolean isAllowDeleteComment, boolean isShowDeleteReason, CommentItem data) {
        // Runs only with a FragmentActivity context, and the chosen reason goes straight to
        // deleteCommentReal.
        if (mContext instanceof FragmentActivity) {
            CommentDeleteHelper helper = CommentDeleteHelper.newInstance((FragmentActivity) mContext, isAllowDeleteComment, isShowDeleteReason, 25);
            helper.setOnDeleteListener(reason -> {
                deleteCommentReal(data, reason);
            });
            helper.show();
        }
    }

    /**
     * copy 复制
     */
    private void copy(CommentItem data) {
        // Copies the raw content, even for folded comments whose row shows the fold notice
        // instead.
        ClipboardUtils.copyText(data.content);
        //显示成功
        Toasts.showShort(R.string.content_copy_to_clipboardm_success);
        UMUtils.longCopy(mParams.umengType);
    }

    /**
     * report 举报
     */
    private void report(CommentItem data) {
        UMUtils.longTipOff(mParams.umengType);
        // The report targets the comment id, and the context is cast to Activity without a check.
        new ReportDialogController(((Activity) mContext)).setTargetId(data.comment_id).show();
    }

    /**
     * delete 删除
     */
    private void delete(CommentItem data) {
        // Called only after the server accepted the removal. It broadcasts the removal three ways:
        // an Event with CommentRemoveEventBusInfo of type 0, a DetailCommentEmptyEvent, and a
        // remove-success Event with the article type and ids. The third post is caught so that an
        // exception there does not reach deleteCommentReal.
        UMUtils.longDelete(mParams.umengType);
        CommentRemoveEventBusInfo info = new CommentRemoveEventBusInfo();
        info.mType = 0;
        info.commentId = data.comment_id;
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", info);
        Event event = new Event("com.galnera.actions_comment_remove_success", bundle);
        EventBus.getDefault().post(event);

        DetailCommentEmptyEvent detailCommentEmptyEvent = new DetailCommentEmptyEvent(data.comment_id);
        EventBus.getDefault().post(detailCommentEmptyEvent);
        Event submitRemoveEvent = new Event("com.galnera.ui.activity.submitcommentactivity_remove_comment_success");
        Bundle submitRemoveBundle = new Bundle();
        try {
            submitRemoveBundle.putString("com.galnera.arg_type", mParams.aricleType);
            submitRemoveBundle.putString("com.galnera.arg_id", mParams.contentId);
            submitRemoveBundle.putString("com.galnera.arg_id", data.comment_id);
            submitRemoveEvent.setBundle(submitRemoveBundle);
            EventBus.getDefault().post(submitRemoveEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示自己删除自己的 评论请求 dialog
     *
     * @param data
     */
    private void showDialogDeleteComment(CommentItem data) {
        // The negative button confirms and the positive one cancels. Both dismiss through
        // deleteDialog, which is reassigned on every call, so only the latest dialog is
        // referenced.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.remove_this_moment))
                .setMessage(mContext.getString(R.string.remove_no_recovery))
                .setNegativeButton(mContext.getString(R.string.delet_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDialog.dismiss();
                        deleteCommentReal(data, null);
                    }
                }).setPositiveButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog = builder.create();
        // The dialog is built but never shown while a BaseActivity is finishing.
        if (mContext != null) {
            if (mContext instanceof BaseActivity) {
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
            deleteDialog.show();
        }
    }

    /**
     * @param data
     * @param reason 原因, 可以为 null
     */
    private void deleteCommentReal(CommentItem data, String reason) {
        // Success is judged by a non-null body data rather than a success flag; it is followed by
        // the local removal events, a toast and a remove-comment Event.
        Observable detailObservable = new CommentModel()
                .reqRemoveComment(data.comment_id, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // For a BaseActivity the request is bound to its DESTROY event, so no callbacks arrive
        // after the Activity is destroyed.
        if (mContext instanceof BaseActivity) {
            detailObservable = detailObservable.compose(((BaseActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY));
        }
        detailObservable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                if (response != null && response.body() != null
                        && response.body().data != null
                ) {
                    delete(data);
                    Toasts.showShort(mContext.getString(R.string.del_comment_success));
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.arg_id", data.comment_id);
                    bundle.putString("com.galnera.arg_origin", from);
                    Event event = new Event("com.galnera.actions_remove_comment", bundle);
                    EventBus.getDefault().post(event);
                } else {
                    Toasts.showShort(mContext.getString(R.string.server_busy));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toasts.showShort(mContext.getString(R.string.del_error));
            }
        });
    }

    /**
     * 根据条件显示权限跳转 dialog
     *
     * @return 是否显示
     */
    private boolean checkCheckReadArticlePermission() {
        // Only objectType "1" is checked, and any other type returns false so the action goes
        // ahead. The manager receives mParams, including the needLogin flag that callers set just
        // before.
        boolean result = false;
        if ("1".equals(mParams.objectType)) {
            result = CheckReadArticlePermissionManger.getInstance().show((Activity) mContext, mParams);
        }
        return result;
    }

    public void addParams(CommentAdapter.ParamsEntity paramsEntity) {
        // The same object reaches ChildCommentAdapter on the next bind, so flags changed here are
        // seen by the nested replies too.
        this.mParams = paramsEntity;
    }

    public void setFrom(String from) {
        // Origin code used for tracking, routing, delete options and event payloads; compared as
        // text with "6009" and "6014".
        this.from = from;
    }

    public void setStyle(boolean style) {
        this.mStyle = style;
    }

    public void setArticleContent(ArticleContent articleContent) {
        // Takes effect on the next bind, which copies defriend_relation and passes the article to
        // the child replies and the reply screen.
        this.mArticleContent = articleContent;
    }

    public void addAdapter(CommentAdapter adapter) {
        // Without an adapter, the more popup cannot open and requests to hide it are skipped.
        this.mAdapter = adapter;
    }
}
