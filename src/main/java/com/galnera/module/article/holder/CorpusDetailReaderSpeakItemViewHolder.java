/*
 * Shows one reader comment as "username : content" with the name part clickable, plus an optional
 * block with the related article's title and cover. The constructor binds views, resolves a
 * Context, prepares image options and sets a throttled click on the article block. bind stores the
 * item in mItem and the text in mContent; the click handler reads those fields, so it opens the
 * article of the most recently bound item. Tapping the name opens the user's own creation page
 * when the uid matches the logged-in uid, and that user's profile page otherwise.
 */
package com.galnera.module.article.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.info.ReaderSpeakItemEntity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.concurrent.TimeUnit;

public class CorpusDetailReaderSpeakItemViewHolder extends BaseViewHolder implements IViewHolder<ReaderSpeakItemEntity> {
    QMUISpanTouchFixTextView mTvComment;
    TextView mTvTitle;
    ImageView mIvImage;
    LinearLayout mLlArticleTitleAll;

    private SpannableString sp;
    private CharSequence mContent;
    private String empty = " : ";
    private Context mContext;
    private ReaderSpeakItemEntity mItem;
    private Options ImageOptions;


    public CorpusDetailReaderSpeakItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Falls back to the view's context, without printing, when the Activity lookup throws.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // One Options instance is built per holder and reused for every cover load, with the same
        // placeholder resource shown while loading and on error.
        ImageOptions = new Options()
                .scaleType(0)
                .dontAnimate()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());

        // Needed so the clickable span set in bind receives touches from the text view.
        mTvComment.setMovementMethodDefault();

        // throttleFirst passes the first click and ignores the others within one second, so the
        // article page is not opened twice. The empty error handler keeps an error from being
        // raised as unhandled.
        RxView.clicks(mLlArticleTitleAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Nothing opens until bind has run and the item has article info. The tracking
                    // call below runs on every click that passes the throttle, whether or not a
                    // page was opened.
                    if (mContent != null && mItem != null && mItem.article_info != null) {
                        Intent mIntent = new Intent(mContext, ArticleDetailActivity.class);
                        mIntent.putExtra("article_id", mItem.article_info.aid);
                        mContext.startActivity(mIntent);
                    }
                    BaseUMTracker.track("collection_detail", "点击读者说内容跳转文章详情页的次数");
                }, throwable -> {
                });
    }

    @Override
    public void bind(ReaderSpeakItemEntity item) {
        this.mItem = item;
        // A missing user_info gives an empty name, so the text starts with " : ".
        String userName = (item.user_info != null ? item.user_info.username : "") + empty;
        mContent = userName + item.content;
        sp = new SpannableString(mContent);

        // The same colour is used for the normal and pressed text, with no background colours, so
        // the name looks like the rest of the comment but still responds to taps.
        QMUITouchableSpan span = new QMUITouchableSpan(ViewUtils.getColor(mContext, R.color.dn_content_4), ViewUtils.getColor(mContext, R.color.dn_content_4), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                if (item.user_info == null) {
                    return;
                }
                // Taps on names whose uid UserManager rejects do nothing.
                if (!UserManager.getInstance().isValidValue(item.user_info.uid)) {
                    return;
                }
                // Your own comments go to MyCreationActivity with argument 1; anyone else's open
                // the user center with argument 2 and their uid.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUid()) && UserManager.getInstance().getUid().equals(item.user_info.uid)) {
                    Intent intent = MyCreationActivity.createIntent(mContext, 1);
                    mContext.startActivity(intent);
                } else {
                    UserCenterActivity.launchActivity(mContext, 2, item.user_info.uid);
                }
            }
        };
        // The span stops one character before the end of userName, covering the name and colon but
        // not the trailing space. For example, "ann : " has length 6, so the span runs from 0 to 5
        // and covers "ann :".
        sp.setSpan(span, 0, userName.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvComment.setText(sp);
        mTvComment.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_4));
        mTvComment.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_corpus_detail_reader_speak_comment_bg));
        // Without article_info, the title and cover area is hidden.
        if (item.article_info != null) {
            // Visibility is set in both branches because a recycled holder would otherwise keep
            // the previous item's state.
            mLlArticleTitleAll.setVisibility(View.VISIBLE);
            mTvTitle.setText(item.article_info.title);
            // 文章封面图片
            ImageLoader.displayImage(mContext, mIvImage, CDNImageArguments.getSmallAvatarUrl(item.article_info.pic_path), ImageOptions);
        } else {
            mLlArticleTitleAll.setVisibility(View.GONE);
        }
    }
}
