/*
 * Binds LargessCoinListHolder's single TextView by id for ButterKnife; findRequiredView fails if
 * text_largesscoin is missing from the layout, and unbind clears the field.
 */
package com.galnera.component.largess;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class LargessCoinListHolder$$ViewBinder<T extends LargessCoinListHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mCoin = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_largesscoin, "field 'mCoin'"), R.id.text_largesscoin, "field 'mCoin'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mCoin = null;
  }
}
