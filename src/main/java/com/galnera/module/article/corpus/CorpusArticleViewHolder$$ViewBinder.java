/*
 * Resolves the article row's ten view fields by id and casts each one to its field's type, then
 * attaches a debouncing click listener to the favorite container that calls the holder's onClick
 * with the clicked view. Every lookup is required, so the layout must contain all of these ids.
 * unbind nulls the ten fields. The favorite container is never stored in a field, so there is
 * nothing to clear for it, and its listener stays set.
 */
package com.galnera.module.article.corpus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CorpusArticleViewHolder$$ViewBinder<T extends CorpusArticleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the local view: find it by id, then cast it to the field's declared
        // type. If a layout view has the wrong type, binding fails at the cast, not later when the
        // field is used.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mPic'");
        target.mPic = finder.castView(view, R.id.iv_pic, "field 'mPic'");
        view = finder.findRequiredView(source, R.id.iv_collenction, "field 'mIvCollectio'");
        target.mIvCollectio = finder.castView(view, R.id.iv_collenction, "field 'mIvCollectio'");
        view = finder.findRequiredView(source, R.id.iv_collenction_num, "field 'mCollectionNum'");
        target.mCollectionNum = finder.castView(view, R.id.iv_collenction_num, "field 'mCollectionNum'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthor'");
        target.mAuthor = finder.castView(view, R.id.tv_author, "field 'mAuthor'");
        view = finder.findRequiredView(source, R.id.iv_look_num, "field 'mLookNum'");
        target.mLookNum = finder.castView(view, R.id.iv_look_num, "field 'mLookNum'");
        view = finder.findRequiredView(source, R.id.item_ad, "field 'mTvAd'");
        target.mTvAd = finder.castView(view, R.id.item_ad, "field 'mTvAd'");
        view = finder.findRequiredView(source, R.id.iv_eye, "field 'mSye'");
        target.mSye = finder.castView(view, R.id.iv_eye, "field 'mSye'");
        view = finder.findRequiredView(source, R.id.tv_group_title, "field 'mTvGroupTitle'");
        target.mTvGroupTitle = finder.castView(view, R.id.tv_group_title, "field 'mTvGroupTitle'");
        view = finder.findRequiredView(source, R.id.ll_xiu_star_tag, "field 'mXiuStartTagLayout'");
        target.mXiuStartTagLayout = finder.castView(view, R.id.ll_xiu_star_tag, "field 'mXiuStartTagLayout'");
        // This id has no field. Only its click is wired, and the clicked view is passed on so
        // onClick can match its id.
        view = finder.findRequiredView(source, R.id.ll_collenction, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mPic = null;
        target.mIvCollectio = null;
        target.mCollectionNum = null;
        target.mTitle = null;
        target.mAuthor = null;
        target.mLookNum = null;
        target.mTvAd = null;
        target.mSye = null;
        target.mTvGroupTitle = null;
        target.mXiuStartTagLayout = null;
    }
}
