/*
 * Attaches the views of a favorite choice row to the fields of ProFavoriteChoiceViewHolder, and
 * clears them again. bind looks each view up by id in the source and casts it to the field's type.
 * Title, content and time are required lookups, while picture and label are optional, matching
 * their @Nullable fields. unbind sets all five fields to null.
 */
package com.galnera.module.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProFavoriteChoiceViewHolder$$ViewBinder<T extends ProFavoriteChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        Object view;
        // When the id is missing, findRequiredView fails with the quoted field description in its
        // message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView((View) view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
        target.mContentTv = (TextView) finder.castView((View) view, R.id.tv_content, "field 'mContentTv'");
        view = finder.findOptionalView(source, R.id.iv_picture, null);
        target.mPictureIv = (ImageView) finder.castView((View) view, R.id.iv_picture, "field 'mPictureIv'");
        view = finder.findOptionalView(source, R.id.tv_label, null);
        target.mLabelTv = (TextView) finder.castView((View) view, R.id.tv_label, "field 'mLabelTv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView((View) view, R.id.tv_time, "field 'mTimeTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mPictureIv = null;
        target.mLabelTv = null;
        target.mTimeTv = null;
    }
}
