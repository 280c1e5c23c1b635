/*
 * Holds the views of one research list item: the content layout, the company name, the exchange
 * label and the title. Either inflate overload inflates the layout and hands its root to bind,
 * which checks the three text children by id and throws on the first missing one. The content
 * layout needs no lookup because it is the root view itself, so getRoot() and constraintContent
 * return the same object.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProItemInvestResearchChildBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnConstraintLayout constraintContent;

  @NonNull
  public final DnTextView tvCompanyName;

  @NonNull
  public final BaseTextView tvExchange;

  @NonNull
  public final DnTextView tvTitle;

  /**
   * Private so every instance passes through bind's checks first.
   */
  private ProItemInvestResearchChildBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnConstraintLayout constraintContent, @NonNull DnTextView tvCompanyName,
      @NonNull BaseTextView tvExchange, @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.tvCompanyName = tvCompanyName;
    this.tvExchange = tvExchange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProItemInvestResearchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProItemInvestResearchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the parent can still shape the root's layout params;
    // with attachToParent true a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.pro_item_invest_research_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProItemInvestResearchChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups run in field order and stop at the first miss. With tv_company_name and tv_exchange
    // present but tv_title absent, id ends as tv_title and that name is reported.
    missingId: {
      // The child search only looks beneath the root, so the root itself is taken by cast. A root
      // of any other type throws ClassCastException before any child is checked.
      DnConstraintLayout constraintContent = (DnConstraintLayout) rootView;

      id = R.id.tv_company_name;
      DnTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      BaseTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintContent, so both fields
      // refer to one view.
      return new ProItemInvestResearchChildBinding((DnConstraintLayout) rootView, constraintContent,
          tvCompanyName, tvExchange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
