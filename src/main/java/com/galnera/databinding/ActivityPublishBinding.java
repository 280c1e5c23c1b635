/*
 * Gives typed access to the activity_publish layout under a DnLinearLayout root: a DnEditText for
 * content, two DnView lines, two BaseRecyclerViews, a TitleBar, several text views and a BaseView.
 * inflate creates the tree and optionally attaches it, then bind resolves all eleven children by
 * id in a fixed order and exits at the first missing one. The holder is constructed only after
 * every lookup succeeds, so each public field is non-null for the life of the object. A missing
 * child ends in a NullPointerException naming its resource, and a root of another type fails the
 * cast.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnEditText;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPublishBinding implements ViewBinding {

  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final DnEditText etContent;

  @NonNull
  public final DnView line1;

  @NonNull
  public final DnView line2;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final BaseRecyclerView rvRelatedCompanies;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DnTextView tvChooseCircle;

  @NonNull
  public final DnTextView tvChooseCompany;

  @NonNull
  public final DnTextView tvContentWarning;

  @NonNull
  public final BaseTextView tvRelatedCircle;

  @NonNull
  public final BaseView viewChooseCircle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPublishBinding(@NonNull DnLinearLayout rootView, @NonNull DnEditText etContent,
      @NonNull DnView line1, @NonNull DnView line2, @NonNull BaseRecyclerView recyclerView,
      @NonNull BaseRecyclerView rvRelatedCompanies, @NonNull TitleBar titleBar,
      @NonNull DnTextView tvChooseCircle, @NonNull DnTextView tvChooseCompany,
      @NonNull DnTextView tvContentWarning, @NonNull BaseTextView tvRelatedCircle,
      @NonNull BaseView viewChooseCircle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.rvRelatedCompanies = rvRelatedCompanies;
    this.titleBar = titleBar;
    this.tvChooseCircle = tvChooseCircle;
    this.tvChooseCompany = tvChooseCompany;
    this.tvContentWarning = tvContentWarning;
    this.tvRelatedCircle = tvRelatedCircle;
    this.viewChooseCircle = viewChooseCircle;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root built without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call; when attachToParent is true the addView below
    // adds the root, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookups follow the order of the constructor parameters; the first null result breaks
      // out with id still set, so later children are not searched.
      id = R.id.et_content;
      DnEditText etContent = (DnEditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.line1;
      DnView line1 = (DnView) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      DnView line2 = (DnView) ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // recyclerView and rvRelatedCompanies share the BaseRecyclerView type, so only the id tells
      // them apart; swapping the two ids would bind without error but wire the wrong lists.
      id = R.id.recyclerView;
      BaseRecyclerView recyclerView = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_related_companies;
      BaseRecyclerView rvRelatedCompanies = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedCompanies == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_circle;
      DnTextView tvChooseCircle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCircle == null) {
        break missingId;
      }

      id = R.id.tv_choose_company;
      DnTextView tvChooseCompany = (DnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_content_warning;
      DnTextView tvContentWarning = (DnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentWarning == null) {
        break missingId;
      }

      // tvRelatedCircle is a BaseTextView while the other tv fields are DnTextView; each cast must
      // match the element type in the layout, or bind throws ClassCastException.
      id = R.id.tv_related_circle;
      BaseTextView tvRelatedCircle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedCircle == null) {
        break missingId;
      }

      id = R.id.view_choose_circle;
      BaseView viewChooseCircle = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (viewChooseCircle == null) {
        break missingId;
      }

      // All eleven children were found, so the holder is complete; the root cast requires a
      // DnLinearLayout.
      return new ActivityPublishBinding((DnLinearLayout) rootView, etContent, line1, line2,
          recyclerView, rvRelatedCompanies, titleBar, tvChooseCircle, tvChooseCompany,
          tvContentWarning, tvRelatedCircle, viewChooseCircle);
    }
    // For example, if only tv_content_warning is absent, id equals R.id.tv_content_warning here
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
