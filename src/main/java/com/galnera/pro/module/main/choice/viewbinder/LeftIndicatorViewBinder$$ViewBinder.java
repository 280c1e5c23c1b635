/*
 * Assigns the indicator image and list of a LeftIndicatorViewBinder from a source view by resource
 * id, and clears both again on unbind. bind must run before the target touches either field.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class LeftIndicatorViewBinder$$ViewBinder<T extends LeftIndicatorViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup fails if the id is absent from the source view; the quoted field name
    // identifies which binding failed.
    target.mLeftIndicatorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_indicator, "field 'mLeftIndicatorIv'"), R.id.iv_left_indicator, "field 'mLeftIndicatorIv'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, setTranslationXBySlideOffset returns early because of its null check.
    target.mLeftIndicatorIv = null;
    target.mRecyclerView = null;
  }
}
