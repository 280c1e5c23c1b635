/*
 * Fills the article-detail title header from an ArticleContent: title, dates, labels, cover image
 * and original badge. onViewCreated binds the views and records the bottom date color, the choice
 * background drawable and the content top padding. Those three values are what changeToBlackSkin
 * overwrites, so each onDataBinding restores them before deciding whether to apply the black skin
 * again. A reused header therefore never keeps the previous article's skin. After that, the
 * binding applies the stored font size and picks the top or bottom date bar from the label, the
 * video tag and whether a video exists.
 */
package com.galnera.module.articledetail;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.articledetail.annotation.ArticleFontSizeUtils;
import com.galnera.utils.ViewUtils;

public class ArticleTitleViewBinder extends ViewBinder<ArticleContent> implements IChangeSkin {
    /**
     * Base sizes in dp. setFontSize multiplies both by the scale for the chosen gear.
     */
    private static final float TITLE_SIZE_DP = 22;
    private static final float TIME_SIZE_DP = 12;
    ConstraintLayout mImageRootCl;

    TextView mTitleTv;
    ImageView mImageIv;
    LinearLayout mTopTimeLl;
    TextView mTopTimeTv;
    TextView mBottomTimeTv;
    TextView mTopLabelTv;
    TextView mTopArticleVideoLabelTv;
    TextView mBottomLabelTv;
    RelativeLayout mTopDateBar;
    RelativeLayout mBottomDateBar;
    ImageView mChoiceBgIv;
    LinearLayout mTextContentLl;
    TextView mOriginalLabelTv;
    /**
     * Defaults captured once in onViewCreated and put back on every bind, undoing
     * changeToBlackSkin.
     */
    private ColorStateList mDefaultBottomTimeColors;
    private Drawable mDefaultChoiceBg;
    private int mDefaultContentPaddingTop;

    @Override
    protected void onViewCreated(View root) {
        // Must come first: the fields read on the next lines are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, root);
        mDefaultBottomTimeColors = mBottomTimeTv.getTextColors();
        mDefaultChoiceBg = mChoiceBgIv.getDrawable();
        mDefaultContentPaddingTop = mTextContentLl.getPaddingTop();
    }

    @Override
    protected void onDataBinding(View root, ArticleContent data) {
        // Null data leaves every view exactly as the last bind left it.
        if (data == null) {
            return;
        }
        // Reset before the skin check so that the black colors apply only when this content asks
        // for them. Title and top date come from color resources, while the bottom date uses the
        // captured ColorStateList.
        mTitleTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_big_pic_title_4));
        mTopTimeTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_assist_text_7));
        mBottomTimeTv.setTextColor(mDefaultBottomTimeColors);
        mChoiceBgIv.setImageDrawable(mDefaultChoiceBg);
        mTextContentLl.setPadding(mTextContentLl.getPaddingLeft(), mDefaultContentPaddingTop,
                mTextContentLl.getPaddingRight(), mTextContentLl.getPaddingBottom());
        ViewGroup.LayoutParams params = mTitleTv.getLayoutParams();

        // Margins change only when user_info exists and the title sits in a LinearLayout. Both
        // cases get 8dp on top, but an excellent author gets no bottom margin instead of 8dp. In
        // any other case the previous margins stay.
        if (data.user_info != null && params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            if (data.user_info.isExcellentAuthor()) {
                lp.setMargins(0, ConvertUtils.dp2px(8), 0, 0);
            } else {
                lp.setMargins(0, ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8));
            }
            mTitleTv.setLayoutParams(lp);
        }

        if (data.shouldApplyBlackSkin()) {
            changeToBlackSkin();
        }
        setFontSize(PersistenceUtils.getArticleFontSize());

        mTitleTv.setText(data.title);
        mTopTimeTv.setText(data.fdateline);
        mBottomTimeTv.setText(data.fdateline);
        // The top label collapses with GONE, whereas the bottom label below uses INVISIBLE and so
        // keeps its space in the bottom bar.
        mTopLabelTv.setVisibility(TextUtils.isEmpty(data.label) ? View.GONE : View.VISIBLE);
        mTopLabelTv.setText(data.label);
        mTopLabelTv.setBackgroundResource(R.drawable.shape_bg_corner_yellow);

        mTopArticleVideoLabelTv.setVisibility(TextUtils.isEmpty(data.video_article_tag) ? View.GONE : View.VISIBLE);
        // The string is formatted even when the tag is empty; in that case the view is just
        // hidden.
        mTopArticleVideoLabelTv.setText(getContext().getString(R.string.hottest_topic_tag, data.video_article_tag));

        mBottomLabelTv.setVisibility(TextUtils.isEmpty(data.label) ? View.INVISIBLE : View.VISIBLE);
        mBottomLabelTv.setText(data.label);
        mBottomLabelTv.setBackgroundResource(R.drawable.shape_bg_corner_yellow);

        // Date shown in the top bar only when there is neither a label nor a video tag
        boolean isNeedTopDateBar = TextUtils.isEmpty(data.label) && TextUtils.isEmpty(data.video_article_tag);
        // Without a video, the cover from pic_path is shown. For example, empty label and empty
        // tag give isNeedTopDateBar true, so the top bar shows. A label such as "Hot" moves the
        // date to the bottom bar instead.
        if (data.video == null) {
            String url = data.pic_path;
            // The placeholder and the error use the same color, so a failed load looks like one
            // still loading.
            Options options = new Options()
                    .dontAnimate()
                    .placeholder(R.color.pro_standard_black_222429_40_dark)
                    .error(R.color.pro_standard_black_222429_40_dark)
                    .scaleType(0)
                    .diskCacheStrategy(2);
            ImageLoader.displayImage(getContext(), mImageIv, url, options);
            if (isNeedTopDateBar) {
                mTopDateBar.setVisibility(View.VISIBLE);
                mBottomDateBar.setVisibility(View.GONE);
            } else {
                mTopDateBar.setVisibility(View.GONE);
                mBottomDateBar.setVisibility(View.VISIBLE);
            }
            mImageRootCl.setVisibility(View.VISIBLE);
        } else {//视频
            // With a video the image block is hidden and the top date bar always shows, whatever
            // the labels are.
            mImageRootCl.setVisibility(View.GONE);
            mTopDateBar.setVisibility(View.VISIBLE);
            mBottomDateBar.setVisibility(View.GONE);
        }
        // Assumes the date container sits in a RelativeLayout. A value of 0 removes a rule and -1
        // means RelativeLayout.TRUE. Both rules are set on each bind so the one from the previous
        // item is always cleared. The date sits left when the top bar holds only the date, and
        // right when it shares the bar with labels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopTimeLl.getLayoutParams();
        if (isNeedTopDateBar) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        }
        mTopTimeLl.setLayoutParams(layoutParams);
        // Badge shows only for original content that is not a pay column.
        mOriginalLabelTv.setVisibility(data.is_original && !data.isPayColumn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the three text colors brown, swaps the choice background and raises the content top
     * padding to 7dp plus the status bar height. The side and bottom padding are kept. Only the
     * reset at the start of onDataBinding reverts this.
     */
    @Override
    public void changeToBlackSkin() {
        mTitleTv.setTextColor(ContextCompat.getColor(mTitleTv.getContext(), R.color.brown_d2bb99));
        mTopTimeTv.setTextColor(ContextCompat.getColor(mTopTimeTv.getContext(), R.color.brown_d2bb99));
        mBottomTimeTv.setTextColor(ContextCompat.getColor(mBottomTimeTv.getContext(), R.color.brown_d2bb99));
        mChoiceBgIv.setImageResource(R.drawable.bg_article_choice);
        int paddingLeft = mTextContentLl.getPaddingLeft();
        int paddingRight = mTextContentLl.getPaddingRight();
        int paddingTop = ConvertUtils.dp2px(7) + BarUtils.getStatusBarHeight();
        int paddingBottom = mTextContentLl.getPaddingBottom();
        mTextContentLl.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Maps the gear to a scale and multiplies the base sizes by it, so a scale of 1.2 gives a
     * 26.4dp title and 14.4dp dates. DIP units ignore the system font-scale setting, so only the
     * gear changes the size. Can be called alone to resize without rebinding.
     */
    public void setFontSize(int gear) {
        float scaleSize = ArticleFontSizeUtils.getScaleByGear(gear);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_SIZE_DP * scaleSize);
        mTopTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TIME_SIZE_DP * scaleSize);
        mBottomTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TIME_SIZE_DP * scaleSize);
    }
}
