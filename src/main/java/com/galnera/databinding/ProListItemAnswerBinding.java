package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Views of pro_list_item_answer. Instances come only from bind, which throws before construction
 * if any child is absent.
 */
public final class ProListItemAnswerBinding implements c_2 {
  @m0_2
  private final ConstraintLayout rootView;

  @m0_2
  public final DnTextView tvLabel;

  @m0_2
  public final DnTextView tvRelatedCompanies;

  @m0_2
  public final DnTextView tvTitle;

  private ProListItemAnswerBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 DnTextView tvLabel, @m0_2 DnTextView tvRelatedCompanies,
      @m0_2 DnTextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvRelatedCompanies = tvRelatedCompanies;
    this.tvTitle = tvTitle;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemAnswerBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemAnswerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, yet the parent still shapes the layout params;
    // attaching happens once below.
    View root = inflater.inflate(R.layout.pro_list_item_answer, parent, false);
    // Callers passing true must pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemAnswerBinding bind(@m0_2 View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it names the first child that came back
    // null.
    missingId: {
      id = R.id.tv_label;
      DnTextView tvLabel = d_2.a(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_related_companies;
      DnTextView tvRelatedCompanies = d_2.a(rootView, id);
      if (tvRelatedCompanies == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProListItemAnswerBinding((ConstraintLayout) rootView, tvLabel,
          tvRelatedCompanies, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
