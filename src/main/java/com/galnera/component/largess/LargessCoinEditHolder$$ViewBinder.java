/*
 * Binds the two views of LargessCoinEditHolder by id for ButterKnife and sends clicks on both of
 * them to the holder's onClick; unbind clears the fields again. bind has to run before the holder
 * touches mCustomCoin or mTvCustomCoin.
 */
package com.galnera.component.largess;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class LargessCoinEditHolder$$ViewBinder<T extends LargessCoinEditHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // naming the field and the method that needed the view.
    View customCoinView = (View)finder.findRequiredView(source, R.id.edit_custom_coin_num, "field 'mCustomCoin' and method 'onClick'");
    target.mCustomCoin = ((EditText)finder.castView(customCoinView, R.id.edit_custom_coin_num, "field 'mCustomCoin'"));
    // Both listeners forward to the same onClick, which tells the two views apart by their ids.
    customCoinView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View tvCustomCoinView = (View)finder.findRequiredView(source, R.id.tv_custom_coin_num, "field 'mTvCustomCoin' and method 'onClick'");
    target.mTvCustomCoin = ((TextView)finder.castView(tvCustomCoinView, R.id.tv_custom_coin_num, "field 'mTvCustomCoin'"));
    tvCustomCoinView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // unbind only nulls the fields; the click listeners stay attached to the views.
    target.mCustomCoin = null;
    target.mTvCustomCoin = null;
  }
}
