/*
 * Binds the pro_trend_related_company layout, whose DnLinearLayout root doubles as the llCompany
 * field, plus two text views inside it. The inflate methods inflate the layout and call bind. bind
 * looks up the two text views by ID and throws, naming the first one that is absent.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProTrendRelatedCompanyBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root itself rather than from a lookup.
   */
  @NonNull
  public final DnLinearLayout llCompany;

  @NonNull
  public final DnTextView tvCompany;

  @NonNull
  public final BaseTextView tvRiseFall;

  private ProTrendRelatedCompanyBinding(@NonNull DnLinearLayout rootView,
      @NonNull DnLinearLayout llCompany, @NonNull DnTextView tvCompany,
      @NonNull BaseTextView tvRiseFall) {
    this.rootView = rootView;
    this.llCompany = llCompany;
    this.tvCompany = tvCompany;
    this.tvRiseFall = tvRiseFall;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProTrendRelatedCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProTrendRelatedCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The addView below attaches when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pro_trend_related_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProTrendRelatedCompanyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported by ID.
    int id;
    missingId: {
      // No lookup is done for llCompany; the root is cast directly. It can therefore never be
      // reported missing, and a root of another type throws ClassCastException here instead.
      DnLinearLayout llCompany = (DnLinearLayout) rootView;

      id = R.id.tv_company;
      DnTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_rise_fall;
      BaseTextView tvRiseFall = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseFall == null) {
        break missingId;
      }

      return new ProTrendRelatedCompanyBinding((DnLinearLayout) rootView, llCompany, tvCompany,
          tvRiseFall);
    }
    // id is always assigned by the time this runs, since the first possible break comes only after
    // the tv_company lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
