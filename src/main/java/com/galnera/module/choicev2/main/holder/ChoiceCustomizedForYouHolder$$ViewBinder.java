/*
 * Binds the four click-target views of the customized-for-you holder by id and sets them back to
 * null on unbind. findRequiredView fails when an id is absent from the layout. Only the two image
 * views are cast; the feedback and cooperation fields are kept as plain View.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;

@SuppressWarnings("unchecked")
public class ChoiceCustomizedForYouHolder$$ViewBinder<T extends ChoiceCustomizedForYouHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mFeedbackTv = ((View) finder.findRequiredView(source, R.id.tv_feedback, "field 'mFeedbackTv'"));
        target.mBusinessCooperationTv = ((View) finder.findRequiredView(source, R.id.tv_business_cooperation, "field 'mBusinessCooperationTv'"));
        target.mOverseasStudyTourIv = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_overseas_study_tour, "field 'mOverseasStudyTourIv'"), R.id.iv_overseas_study_tour, "field 'mOverseasStudyTourIv'"));
        target.mInternalTrainingCourseIv = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_internal_training_course, "field 'mInternalTrainingCourseIv'"), R.id.iv_internal_training_course, "field 'mInternalTrainingCourseIv'"));
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the holder drops its references to the item views.
        target.mFeedbackTv = null;
        target.mBusinessCooperationTv = null;
        target.mOverseasStudyTourIv = null;
        target.mInternalTrainingCourseIv = null;
    }
}
