/*
 * Binds the LabelAllFragment's status layout and recycler view from the inflated view on bind, and
 * clears both fields on unbind.
 */
package com.galnera.module.favorite;

import butterknife.ButterKnife;

import com.galnera.R;

public class LabelAllFragment$$ViewBinder<T extends com.galnera.module.favorite.LabelAllFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView casts the view to the field's type; both fields are package-private so this class
    // can assign them.
    target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecycleView'"), R.id.recycler_view, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target)
  {
    target.mMultiStateLayout = null;
    target.mRecycleView = null;
  }
}
