/*
 * Connects the dialog's recycler view, user-name text and close icon from the inflated layout to
 * the fragment's bound fields, and clears them again on unbind.
 */
package com.galnera.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class UserMarkDialogFragment$$ViewBinder<T extends UserMarkDialogFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in the text given, if the id is absent from the
        // layout. castView then assigns the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
        target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    }


    /**
     * Nulling the fields drops the fragment's references to the views after they are released.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mUserNameTv = null;
        target.mCloseIv = null;
    }
}
