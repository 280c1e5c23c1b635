/*
 * Binds three views from the fragment's layout, looked up by id, into the package-visible fields
 * of BlackCardMemberFragment, and nulls them again on unbind.
 */
package com.galnera.module.choicev2.member;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class BlackCardMemberFragment$$ViewBinder<T extends BlackCardMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the quoted field name is used in the error raised when the id is absent
    // from the layout.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = (View) finder.findRequiredView(source, R.id.web_pb, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.web_pb, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind lets later null checks in the fragment, such as the one on
    // mProgressBar, detect that views are gone.
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
    target.mProgressBar = null;
  }
}
