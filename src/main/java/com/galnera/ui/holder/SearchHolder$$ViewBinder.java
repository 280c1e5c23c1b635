/*
 * Binds a search result row's title, content, source, time and divider views to the holder. Taps
 * on the content layout are routed to the holder's onClick along with the tapped view. The content
 * layout is looked up only to attach that listener and is not stored.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchHolder$$ViewBinder<T extends SearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_item_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.home_item_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.home_item_content, "field 'mContentTv'");
    target.mContentTv = (TextView) finder.castView(view, R.id.home_item_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.home_item_comefrom, "field 'comefrom'");
    target.comefrom = (TextView) finder.castView(view, R.id.home_item_comefrom, "field 'comefrom'");
    view = finder.findRequiredView(source, R.id.home_item_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.home_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The divider is kept as a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.layout_content, "method 'onClick'");
    // The tapped view is passed through so onClick can switch on its id, and the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mContentTv = null;
    target.comefrom = null;
    target.time = null;
    target.viewLine = null;
  }
}
