/*
 * Connects the editor-recommend list item's views to the holder's fields and clears them again.
 * bind looks up each view by id in the source and stores it on the target, casting it to the
 * field's type where that type is narrower than View. unbind sets all eleven fields back to null.
 * The holder's constructor uses several of these fields right after super(itemView) returns, so
 * this binding has to have run by then.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceEditorRecommendHolder$$ViewBinder<T extends ChoiceEditorRecommendHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing instead of leaving the field null. The
        // quoted text names the field in that failure, and castView checks that the found view
        // matches the declared type.
        target.mEditorRecommendIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_editor_recommend, "field 'mEditorRecommendIv'"), R.id.iv_editor_recommend, "field 'mEditorRecommendIv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'"), R.id.tv_description, "field 'mDescriptionTv'");
        target.mSubscribeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe, "field 'mSubscribeTv'"), R.id.tv_subscribe, "field 'mSubscribeTv'");
        target.mPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'"), R.id.tv_price, "field 'mPriceTv'");
        target.mUnitTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'mUnitTv'"), R.id.tv_unit, "field 'mUnitTv'");
        // mSeeMoreView, mConstraintLayout and mUnlockedTv are declared as plain View, so they skip
        // the castView step.
        target.mSeeMoreView = (View) finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreView'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mConstraintLayout = (View) finder.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'");
        target.mUnlockedTv = (View) finder.findRequiredView(source, R.id.tv_unlocked, "field 'mUnlockedTv'");
    }

    /**
     * Nulling every field drops the holder's references to the item's views. Any use of the fields
     * after this throws.
     */
    @Override
    public void unbind(T target) {
        target.mEditorRecommendIv = null;
        target.mTitleTv = null;
        target.mDescriptionTv = null;
        target.mSubscribeTv = null;
        target.mPriceTv = null;
        target.mUnitTv = null;
        target.mSeeMoreView = null;
        target.mRecyclerView = null;
        target.mLabelTv = null;
        target.mConstraintLayout = null;
        target.mUnlockedTv = null;
    }
}
