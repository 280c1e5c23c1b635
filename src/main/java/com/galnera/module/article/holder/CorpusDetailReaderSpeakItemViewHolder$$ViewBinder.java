/*
 * Looks up four required views in the source view: the comment text, the article title, the cover
 * image and the article-title container. Each is cast to the holder's declared type and stored in
 * the matching field; unbind nulls all four.
 */
package com.galnera.module.article.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class CorpusDetailReaderSpeakItemViewHolder$$ViewBinder<T extends CorpusDetailReaderSpeakItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if its id is missing, and the cast fails if the view in the layout is
        // of another type; for example, tv_comment must be a QMUISpanTouchFixTextView.
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
        target.mTvComment = (QMUISpanTouchFixTextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
        target.mIvImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.ll_article_title, "field 'mLlArticleTitleAll'");
        target.mLlArticleTitleAll = (LinearLayout) finder.castView(view, R.id.ll_article_title, "field 'mLlArticleTitleAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, so the holder keeps no reference to these views after
        // unbinding.
        target.mTvComment = null;
        target.mTvTitle = null;
        target.mIvImage = null;
        target.mLlArticleTitleAll = null;
    }
}
