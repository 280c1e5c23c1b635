/*
 * Binds LabelEditFragment's status layout, recycler view and label input, and routes the input's
 * editor actions and taps on the left and right title views to the fragment.
 */
package com.galnera.module.favorite;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class LabelEditFragment$$ViewBinder<T extends com.galnera.module.favorite.LabelEditFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecycleView'"), R.id.recycler_view, "field 'mRecycleView'");
    View view;
    // A single lookup serves both the field and the editor listener, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.et_label, "field 'mEtLabel' and method 'onEditorAction'");
    target.mEtLabel = finder.castView(view, R.id.et_label, "field 'mEtLabel'");
    ((TextView)view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
          // The fragment's return value is passed back, so returning false there leaves the event
          // to the default handling.
          return target.onEditorAction(textView, actionId, event);
        }
    });
    // Both tv_right and iv_left go to the same onClick, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() { 
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        } 
      });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() { 
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        } 
      });
  }

  /**
   * Only the three fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target)
  {
    target.mMultiStateLayout = null;
    target.mRecycleView = null;
    target.mEtLabel = null;
  }
}
