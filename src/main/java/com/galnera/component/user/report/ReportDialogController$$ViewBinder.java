/*
 * Connects a ReportDialogController to its inflated layout. bind finds the recycler view and the
 * report text view by id and stores them in the target's fields. It also gives the report and
 * cancel views debouncing click listeners that both call target.onClick. unbind only clears the
 * two fields, and the listeners stay on the views.
 */
package com.galnera.component.user.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ReportDialogController$$ViewBinder<T extends com.galnera.component.user.report.ReportDialogController> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, with the descriptor text, when the id is absent, so the layout
    // must hold all three ids.
    view = finder.findRequiredView(source, R.id.recyclerview_report, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_report, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'mReport' and method 'onClick'");
    target.mReport = finder.castView(view, R.id.tv_report, "field 'mReport'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mReport = null;
  }
}
