/*
 * Renders one ranked comment row and handles its taps. bind fills the text, labels, crown, avatar,
 * honor badges and the praise/oppose rows from an ExcellentComment. Click listeners set up once in
 * the constructor open the user page or the linked object page, or toggle a vote. Content longer
 * than eight laid-out lines is cut and given a clickable expand tail, and clicking that tail flips
 * the item's collapse flag and lays the text out again. A vote changes the item and redraws inside
 * a transaction, then a CommentModel request either commits and posts an EventBus event or rolls
 * back. After a rollback the row is redrawn only if the holder still shows that item.
 */
package com.galnera.module.hole.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.ui.activity.MyCommentActivity;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExcellentCommentViewHolder extends AbstractViewHolder<ExcellentComment> {
    /**
     * Most lines the content may take before it is cut and given the expand tail. Content that
     * lays out to exactly eight lines is shown whole.
     */
    private static final int MAX_LINES = 8;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.iv_crown)
    ImageView mCrownIv;
    @Bind(R.id.tv_username)
    TextView mUsernameTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.tv_type_label)
    TextView mTypeLabelTv;
    @Bind(R.id.tv_top_label)
    TextView mTopLabel;
    @Bind(R.id.tv_original)
    TextView mOriginalTv;
    @Bind(R.id.iv_honor1)
    ImageView mHonor1Tv;
    @Bind(R.id.iv_honor2)
    ImageView mHonor2Tv;
    @Bind(R.id.space)
    View mSpace;
    @Bind(R.id.rel_commentboot)
    View mInteractView;
    @Bind(R.id.ll_praise_all)
    View mPraiseView;
    @Bind(R.id.ll_oppose_all)
    View mOpposeView;
    @Bind(R.id.iv_praise)
    ImageView mIvPraise;
    @Bind(R.id.tv_praise_num)
    TextView mTvPraiseNumber;
    @Bind(R.id.iv_oppose)
    ImageView mIvOppose;
    @Bind(R.id.tv_oppose_num)
    TextView mTvOpposeNumber;
    /**
     * Set once by the caller and read only to choose the tracking label sent with each event.
     */
    private boolean isTwin;
    /**
     * Set by the expand span's click, so that the next click on mContentTv only clears the flag
     * instead of also opening the detail page.
     */
    private boolean isClickExpand;

    /**
     * Listeners are attached once here, before any bind. Each handler reads mItem at click time,
     * so it acts on whatever item the holder is bound to at that moment.
     */
    public ExcellentCommentViewHolder(View itemView, boolean isTwin) {
        super(itemView);
        this.isTwin = isTwin;
        setupListeners();
    }

    @Override
    public void bind(ExcellentComment model) {
        // The code below reads both model and mItem, and setContentText and the other helpers use
        // mItem only.
        super.bind(model);
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSpace.getLayoutParams();
        // The last row gets 12dp above mSpace and also hides its praise/oppose row further down.
        // Every other row gets a margin of zero, which resets the margin when a holder is reused.
        params.topMargin = model.last ? ConvertUtils.dp2px(12) : 0;
        mSpace.setLayoutParams(params);
        // The collapse state lives on the item, so a row that was expanded once stays expanded
        // when it is bound again.
        setContentText(mItem.collapse);
        mOriginalTv.setText(model.original);
        // A null or empty type name hides the label rather than showing an empty one.
        if (TextUtils.isEmpty(model.object_type_name)) {
            mTypeLabelTv.setVisibility(View.GONE);
        } else {
            mTypeLabelTv.setVisibility(View.VISIBLE);
            mTypeLabelTv.setText(model.object_type_name);
        }
        final String topString = model.getTopString();
        if (TextUtils.isEmpty(topString)) {
            mTopLabel.setVisibility(View.GONE);
        } else {
            mTopLabel.setVisibility(View.VISIBLE);
            mTopLabel.setText(topString);
            Drawable drawable = mTopLabel.getBackground();
            // The top label and the crown are both tinted from getColorRes, so they always share
            // the item's color.
            drawable.setTint(ContextCompat.getColor(mContext, model.getColorRes()));
            mTopLabel.setBackground(drawable);
        }

        // A top value of 3 or less shows the crown, and any larger value hides it.
        if (model.top > 3) {
            mCrownIv.setVisibility(View.GONE);
        } else {
            mCrownIv.setVisibility(View.VISIBLE);
            Drawable drawable = mCrownIv.getBackground();
            drawable.setTint(ContextCompat.getColor(mContext, model.getColorRes()));
            mCrownIv.setBackground(drawable);
        }

        // Avatar and username are set only when userInfo is present. The image is loaded as a
        // circle from the small avatar URL, with the same placeholder shown while loading and on
        // error.
        if (model.userInfo != null) {
            final Options options = new Options()
                    .dontAnimate()
                    .diskCacheStrategy(2)
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.displayCircleImage(mAvatarIv.getContext(), mAvatarIv, CDNImageArguments.getSmallAvatarUrl(model.userInfo.avatar), options);
            mUsernameTv.setText(model.userInfo.username);
        }
        showHonor();
        mInteractView.setVisibility(model.last ? View.GONE : View.VISIBLE);
        setPraiseUi();
        setOpposeUi();
    }

    /**
     * Measures the content with the TextView's own paint at screen width minus 60dp to decide
     * whether to cut it. The result is then either plain text or a SpannableString with a
     * clickable tail.
     */
    private void setContentText(boolean isCollapse) {
        try {
            // Null or empty content clears the view and skips the layout measurement.
            if (TextUtils.isEmpty(mItem.content)) {
                mContentTv.setText(null);
                return;
            }
            //  展开的文字
            final String expandString = mContext.getString(R.string.excellent_expand);
            final int endLength = expandString.length();
            // 宽度
            final TextPaint paint = mContentTv.getPaint();
            final int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60.0F);
            final StaticLayout staticLayout = new StaticLayout(mItem.content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // 需要折叠
            if (isCollapse && staticLayout.getLineCount() > MAX_LINES) {
                // getLineStart(MAX_LINES) is the offset where the ninth line starts, which is the
                // end of the first eight lines. For example, with lineEnd 240 and a 4-character
                // expand string, characters 0 to 235 are kept and trimmed, then the expand string
                // is appended, so the tail takes the room of the characters that were cut.
                final int lineEnd = staticLayout.getLineStart(MAX_LINES);
                final String subString = mItem.content.substring(0, lineEnd - endLength);
                String content = subString.trim() + expandString;
                SpannableString spannableString = new SpannableString(content);
                // only the last two characters are highlighted and clickable
                spannableString.setSpan(new ForegroundColorSpan(ViewUtils.getColor(mContext, R.color.dn_special_1)),
                        content.length() - 2, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is set on the view so that taps reach this ClickableSpan.
                // Without it the tail would show in color but clicking it would do nothing.
                spannableString.setSpan(new OpenContentClickableSpan(), content.length() - 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
                mContentTv.setText(spannableString);
            } else {
                // Reached when collapse is off or the text fits in eight lines.
                mContentTv.setText(mItem.content);
            }
        } catch (Exception e) {
            // Any failure during layout or substring is only logged, and the view keeps whatever
            // text it had before.
            e.printStackTrace();
        }
    }

    /**
     * When commentExcellent is set, the first badge shows a fixed image and the second slot takes
     * the optional badge. Otherwise the second badge is hidden and the optional badge moves into
     * the first slot.
     */
    private void showHonor() {
        if (mItem.commentExcellent) {
            mHonor1Tv.setVisibility(View.VISIBLE);
            mHonor1Tv.setImageResource(R.drawable.ic_shenping);
            showHonorInternal(mHonor2Tv);
        } else {
            mHonor2Tv.setVisibility(View.GONE);
            showHonorInternal(mHonor1Tv);
        }
    }

    private void showHonorInternal(ImageView honor) {
        // The badge shows if either flag is set. When both are set, click_eye's image is the one
        // shown.
        honor.setVisibility(mItem.click_eye || mItem.rich_in_content ? View.VISIBLE : View.GONE);
        if (mItem.click_eye) {
            honor.setImageResource(R.drawable.ic_dianjing);
        } else if (mItem.rich_in_content) {
            honor.setImageResource(R.drawable.youliao);
        }
    }

    /**
     * The whole row, the content text and the original text all open the same detail page. The
     * original text sends its own tracking label, and avatar and username share one path.
     */
    private void setupListeners() {
        ViewClick.clicks(mAvatarIv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toUserCenter();
            }
        });
        ViewClick.clicks(mUsernameTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toUserCenter();
            }
        });
        ViewClick.clicks(mPraiseView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                reqPraise();
            }
        });
        ViewClick.clicks(mOpposeView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                reqDiaAgree();
            }
        });
        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toDetailPage();
                BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，点击上榜评论的次数" : "在洞洞-榜单，点击上榜评论的次数");
            }
        });
        ViewClick.clicks(mContentTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A tap that expanded the text must not also navigate, so the flag is cleared here
                // and the click goes no further.
                if (isClickExpand) {
                    isClickExpand = false;
                    return;
                }
                toDetailPage();
                BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，点击上榜评论的次数" : "在洞洞-榜单，点击上榜评论的次数");
            }
        });
        ViewClick.clicks(mOriginalTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toDetailPage();
                BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，点击评论原文的次数" : "在洞洞-榜单，点击评论原文的次数");
            }
        });
    }

    /**
     * Does nothing while unbound or when object_url is empty. Otherwise the URL is handed to
     * Router, which picks the destination.
     */
    private void toDetailPage() {
        if (mContext == null || mItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(mItem.object_url)) {
            Router.start(mContext, mItem.object_url);
        }
    }

    /**
     * A comment whose uid equals the signed-in user's uid opens MyCommentActivity, and any other
     * uid opens that user's center. Tracking fires only when a uid is present.
     */
    private void toUserCenter() {
        if (mContext == null || mItem == null || mItem.userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mItem.userInfo.uid)) {
            if (mItem.userInfo.uid.equals(UserManager.getInstance().getUid())) {
                MyCommentActivity.start(mContext);
            } else {
                UserCenterActivity.launchActivity(mContext, 2, mItem.userInfo.uid);
            }
            BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，点击评论者昵称或头像的次数（昵称头像统计在一起）" : "在洞洞-榜单，点击评论者昵称或头像的次数（昵称头像统计在一起）");
        }
    }

    private void reqPraise() {
        if (mItem.isAgree) {
            BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，给评论取消点赞的次数" : "在洞洞-榜单，给评论取消点赞的次数");
        } else {
            BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，给评论点赞的次数" : "在洞洞-榜单，给评论点赞的次数");
        }
        // The toggle and redraw happen before the request, so the tap shows at once. commit runs
        // only on a successful response and rollback otherwise.
        final ExcellentComment praisedItem = mItem;
        // praisedItem is captured because the holder can be rebound to another item before the
        // response arrives. Commit and rollback act on the captured item, while redrawing happens
        // only if mItem is still that item.
        mItem.beginTransaction();
        mItem.setPraiseStatus(!mItem.isAgree);
        // Both rows are redrawn, not only praise, so the two always show the state setPraiseStatus
        // left on the item.
        setOpposeUi();
        setPraiseUi();
        new ScaleInPraiseViewController().start(mIvPraise);
        CommentModel model = new CommentModel();
        model.praise(String.valueOf(mItem.commentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // Success needs a non-null response, a non-null body and a true success
                        // flag. Anything else, including a response with no body, rolls the toggle
                        // back.
                        if (response != null && response.body() != null && response.body().success) {
                            Bundle bundle = new Bundle();
                            // The event carries the item's state after the toggle (flag, count and
                            // ids), so listeners elsewhere can match it. It is posted before
                            // commit.
                            bundle.putBoolean("com.galnera.arg_boolean", praisedItem.isAgree);
                            bundle.putString("com.galnera.arg_id", praisedItem.object_id);
                            bundle.putInt("com.galnera.arg_number", praisedItem.agreeNum);
                            bundle.putString("com.galnera.arg_comment__id", praisedItem.commentId);
                            bundle.putInt("com.galnera.arg_origin", 8016);
                            Event event = new Event("com.galnera.actions_comment_praise", bundle);
                            EventBus.getDefault().post(event);
                            praisedItem.commit();
                        } else {
                            praisedItem.rollback();
                            if (mItem == praisedItem) {
                                setOpposeUi();
                                setPraiseUi();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toasts.showShort(e.getMessage());
                        }
                        // Rollback on error runs only while a context is present, it is not a
                        // finishing BaseActivity, and the holder is bound. In every other case the
                        // toggled state stays on the item.
                        if (mContext != null && (!(mContext instanceof BaseActivity) || !((BaseActivity) mContext).isFinishing())
                                && mItem != null) {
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
     * Follows the same steps as reqPraise for the oppose row: transaction, toggle and redraw, then
     * commit with a disagree event on success or rollback otherwise. The result is handled by two
     * lambdas instead of a ResponseSubscriber.
     */
    private void reqDiaAgree() {
        if (mItem.isDisagree) {
            BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，给评论取消点踩的次数" : "在洞洞-榜单，给评论取消点踩的次数");
        } else {
            BaseUMTracker.track("comment_award", isTwin ? "在孪生页-榜单，给评论点踩的次数" : "在洞洞-榜单，给评论点踩的次数");
        }
        final ExcellentComment opposedItem = mItem;
        mItem.beginTransaction();
        mItem.setDisagreeStatus(!mItem.isDisagree);
        setOpposeUi();
        setPraiseUi();
        // The scale animation plays on the oppose icon at once, before the request returns.
        new ScaleInPraiseViewController().start(mIvOppose);
        CommentModel model = new CommentModel();
        model.oppose(String.valueOf(mItem.commentId)).subscribe(response -> {
            if (response != null && response.body() != null && response.body().success) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.galnera.arg_boolean", opposedItem.isDisagree);
                bundle.putString("com.galnera.arg_id", opposedItem.object_id);
                bundle.putInt("com.galnera.arg_number", opposedItem.disagreeNum);
                bundle.putString("com.galnera.arg_comment__id", opposedItem.commentId);
                bundle.putInt("com.galnera.arg_origin", 8016);
                Event event = new Event("com.galnera.actions_comment_disagree", bundle);
                EventBus.getDefault().post(event);
                opposedItem.commit();
            } else {
                opposedItem.rollback();
                if (mItem == opposedItem) {
                    setOpposeUi();
                    setPraiseUi();
                }
            }
        }, e -> {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                Toasts.showShort(e.getMessage());
            }
            // The same guard as in reqPraise decides whether the error rolls back.
            if (mContext != null && (!(mContext instanceof BaseActivity) || !((BaseActivity) mContext).isFinishing())
                    && mItem != null) {
                opposedItem.rollback();
                if (mItem == opposedItem) {
                    setOpposeUi();
                    setPraiseUi();
                }
            }
        });
    }

    /**
     * The praise state picks both the icon and the count color. The count is formatted by
     * Utils.affectNumConvert.
     */
    private void setPraiseUi() {
        mIvPraise.setImageResource(ViewUtils.getResource(mContext,
                mItem.isAgree ? R.drawable.bg_comment_praise_true : R.drawable.bg_comment_praise_false));
        mTvPraiseNumber.setTextColor(ViewUtils.getColor(mContext,
                mItem.isAgree ? R.color.dn_number_2 : R.color.dn_number_1));
        mTvPraiseNumber.setText(Utils.affectNumConvert(mItem.agreeNum));
    }

    /**
     * Oppose has its own active color and shares the inactive color with praise.
     */
    private void setOpposeUi() {
        mIvOppose.setImageResource(ViewUtils.getResource(mContext,
                mItem.isDisagree ? R.drawable.bg_comment_oppose_true : R.drawable.bg_comment_oppose_false));
        mTvOpposeNumber.setText(Utils.affectNumConvert(mItem.disagreeNum));
        mTvOpposeNumber.setTextColor(ViewUtils.getColor(mContext,
                mItem.isDisagree ? R.color.dn_number_10 : R.color.dn_number_1));
    }

    /**
     * Click target for the expand tail of collapsed content. It is an inner class so it can reach
     * mItem, isClickExpand and setContentText.
     */
    class OpenContentClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only removes the underline. super is not called, so the tail's color comes from the
            // ForegroundColorSpan set over the same range.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The flag is set first so the content view's click handler ignores the next click.
            // Clearing collapse on the item keeps it expanded on later binds, and the text is laid
            // out again at once without waiting for a rebind.
            isClickExpand = true;
            mItem.collapse = false;
            setContentText(false);
        }
    }
}
