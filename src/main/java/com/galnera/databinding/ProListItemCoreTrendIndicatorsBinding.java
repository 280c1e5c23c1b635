/*
 * Holds typed references to the views of the pro_list_item_core_trend_indicators layout so callers
 * need no lookups of their own. Both inflate overloads lead into bind. The layout is inflated,
 * optionally added to a parent, and then bind resolves each of the thirteen child views by ID and
 * passes them to the private constructor. bind either returns a binding that carries every view or
 * throws on the first ID it cannot find, so a half-filled binding never exists. An instance holds
 * only these final references, so it stays tied to the view tree it was built from.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemCoreTrendIndicatorsBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot. It is the same object bind received, cast to
   * DnConstraintLayout.
   */
  @NonNull
  private final DnConstraintLayout rootView;

  /**
   * barrier1 and barrier2 are ConstraintLayout helpers that other views are positioned against.
   * They are looked up like any other child, so a layout without them also fails bind.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final DnTextView tvClose;

  @NonNull
  public final DnTextView tvDateTime;

  @NonNull
  public final DnTextView tvProductCount;

  @NonNull
  public final DnTextView tvProductProperty;

  @NonNull
  public final BaseTextView tvRatio1;

  @NonNull
  public final BaseTextView tvRatio2;

  @NonNull
  public final DnTextView tvSummary;

  @NonNull
  public final BaseTextView tvTrend;

  @NonNull
  public final DnTextView tvUpdateFrequency;

  @NonNull
  public final DnView viewLine;

  /**
   * The constructor is private, so bind is the only way to build a binding, and it checks every
   * argument for null first.
   */
  private ProListItemCoreTrendIndicatorsBinding(@NonNull DnConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull LineChart lineChart,
      @NonNull DnTextView tvClose, @NonNull DnTextView tvDateTime, @NonNull DnTextView tvProductCount,
      @NonNull DnTextView tvProductProperty, @NonNull BaseTextView tvRatio1,
      @NonNull BaseTextView tvRatio2, @NonNull DnTextView tvSummary, @NonNull BaseTextView tvTrend,
      @NonNull DnTextView tvUpdateFrequency, @NonNull DnView viewLine) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.lineChart = lineChart;
    this.tvClose = tvClose;
    this.tvDateTime = tvDateTime;
    this.tvProductCount = tvProductCount;
    this.tvProductProperty = tvProductProperty;
    this.tvRatio1 = tvRatio1;
    this.tvRatio2 = tvRatio2;
    this.tvSummary = tvSummary;
    this.tvTrend = tvTrend;
    this.tvUpdateFrequency = tvUpdateFrequency;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemCoreTrendIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no container to build params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemCoreTrendIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while keeping it detached. Attaching is done separately below, so bind always
    // receives the layout's own root and not parent, which inflate would return if attachToRoot
    // were true.
    View root = inflater.inflate(R.layout.pro_list_item_core_trend_indicators, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemCoreTrendIndicatorsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its ID in id.
    int id;
    missingId: {
      id = R.id.barrier1;
      // Lookups run in this fixed order, so if several views are missing, the exception names only
      // the earliest one.
      Barrier barrier1 = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.<LineChart>findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_close;
      DnTextView tvClose = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      DnTextView tvDateTime = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      DnTextView tvProductCount = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_product_property;
      DnTextView tvProductProperty = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvProductProperty == null) {
        break missingId;
      }

      id = R.id.tv_ratio1;
      BaseTextView tvRatio1 = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvRatio1 == null) {
        break missingId;
      }

      id = R.id.tv_ratio2;
      BaseTextView tvRatio2 = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvRatio2 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      DnTextView tvSummary = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      BaseTextView tvTrend = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvTrend == null) {
        break missingId;
      }

      id = R.id.tv_update_frequency;
      DnTextView tvUpdateFrequency = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvUpdateFrequency == null) {
        break missingId;
      }

      id = R.id.view_line;
      DnView viewLine = ViewBindings.<DnView>findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a DnConstraintLayout. A root of another type fails
      // here with a ClassCastException, and only after all thirteen lookups have succeeded.
      return new ProListItemCoreTrendIndicatorsBinding((DnConstraintLayout) rootView, barrier1,
          barrier2, lineChart, tvClose, tvDateTime, tvProductCount, tvProductProperty, tvRatio1,
          tvRatio2, tvSummary, tvTrend, tvUpdateFrequency, viewLine);
    }
    // For example, if tv_close is missing, id still holds R.id.tv_close at the break, so the
    // message ends with a name of the form "<package>:id/tv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
