/*
 * Fills six view fields of an AnswerFragment by looking up their ids in a source, and clears them
 * again. bind finds each view with findRequiredView, which fails when the id is absent, and then
 * casts it to the field's type. The description strings name the field so that a failure says
 * which one broke. unbind sets every field back to null so the fragment keeps no views once its
 * view is gone. Both methods must list the same fields, otherwise a field could keep a dead view.
 */
package com.galnera.pro.module.questionanwser;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.choicev2.corporate.dynamic.widget.InterceptTouchEventFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id and the field description are passed to both the lookup and the cast, so either
        // step can report which field failed.
        target.mRefreshLayout = finder.<SmartRefreshLayout>castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRootCl = finder.<CoordinatorLayout>castView(finder.findRequiredView(source, R.id.cl_root, "field 'mRootCl'"), R.id.cl_root, "field 'mRootCl'");
        target.mContentInterceptFl = finder.<InterceptTouchEventFrameLayout>castView(finder.findRequiredView(source, R.id.fl_intercept_content, "field 'mContentInterceptFl'"), R.id.fl_intercept_content, "field 'mContentInterceptFl'");
        target.mAppBarLayout = finder.<AppBarLayout>castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'"), R.id.app_bar, "field 'mAppBarLayout'");
        target.mRecyclerView = finder.<RecyclerView>castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mQuestionTitleTv = finder.<TextView>castView(finder.findRequiredView(source, R.id.tv_question_title, "field 'mQuestionTitleTv'"), R.id.tv_question_title, "field 'mQuestionTitleTv'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRootCl = null;
        target.mContentInterceptFl = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
        target.mQuestionTitleTv = null;
    }
}
