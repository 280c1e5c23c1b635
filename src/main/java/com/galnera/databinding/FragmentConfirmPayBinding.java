/*
 * Wraps an inflated fragment_confirm_pay layout and holds typed references to its children so
 * callers need not look them up again. Callers get an instance from bind, either directly on an
 * existing view or through one of the inflate overloads, which inflate the layout and pass its
 * root to bind. bind finds each required child by ID and hands the top_binding subtree to
 * ProMemberHeaderInverseBinding. Only after all of that succeeds does it call the private
 * constructor, so every field of a returned instance is set. The root doubles as multiStateLayout,
 * and getRoot returns it typed as DnMultiStateLayout.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConfirmPayBinding implements ViewBinding {
  @NonNull
  private final DnMultiStateLayout rootView;

  @NonNull
  public final BaseImageView ivSelectAlipay;

  @NonNull
  public final BaseImageView ivSelectWechat;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final DnView payWayDivider;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds a nested binding object rather than a view; the root of that binding is the view found
   * under R.id.top_binding.
   */
  @NonNull
  public final ProMemberHeaderInverseBinding topBinding;

  @NonNull
  public final DnTextView tvAlipay;

  @NonNull
  public final DnTextView tvPayWay;

  @NonNull
  public final DnTextView tvWechat;

  @NonNull
  public final BaseImageView viewAlipay;

  @NonNull
  public final BaseImageView viewWechat;

  private FragmentConfirmPayBinding(@NonNull DnMultiStateLayout rootView,
      @NonNull BaseImageView ivSelectAlipay, @NonNull BaseImageView ivSelectWechat,
      @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnView payWayDivider,
      @NonNull TitleBar titleBar, @NonNull ProMemberHeaderInverseBinding topBinding,
      @NonNull DnTextView tvAlipay, @NonNull DnTextView tvPayWay, @NonNull DnTextView tvWechat,
      @NonNull BaseImageView viewAlipay, @NonNull BaseImageView viewWechat) {
    this.rootView = rootView;
    this.ivSelectAlipay = ivSelectAlipay;
    this.ivSelectWechat = ivSelectWechat;
    this.multiStateLayout = multiStateLayout;
    this.payWayDivider = payWayDivider;
    this.titleBar = titleBar;
    this.topBinding = topBinding;
    this.tvAlipay = tvAlipay;
    this.tvPayWay = tvPayWay;
    this.tvWechat = tvWechat;
    this.viewAlipay = viewAlipay;
    this.viewWechat = viewWechat;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build LayoutParams
    // from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build LayoutParams for the
    // root, and attaching by hand afterwards keeps the returned root identical to the view bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_confirm_pay, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the ID to report.
    int id;
    missingId: {
      id = R.id.iv_select_alipay;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The order of these lookups decides which ID is reported: if both select icons are missing,
      // the message names iv_select_alipay.
      BaseImageView ivSelectAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAlipay == null) {
        break missingId;
      }

      id = R.id.iv_select_wechat;
      BaseImageView ivSelectWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectWechat == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups. If either of those children is absent,
      // the missing-ID error comes first, before any ClassCastException from a root of the wrong
      // type.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      id = R.id.pay_way_divider;
      DnView payWayDivider = ViewBindings.findChildViewById(rootView, id);
      if (payWayDivider == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_binding;
      View topBinding = ViewBindings.findChildViewById(rootView, id);
      if (topBinding == null) {
        break missingId;
      }
      // The found view is passed to the header's own binding class, and the constructor receives
      // the resulting object, not the raw view.
      ProMemberHeaderInverseBinding binding_topBinding = ProMemberHeaderInverseBinding.bind(topBinding);

      id = R.id.tv_alipay;
      DnTextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      DnTextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      DnTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.view_alipay;
      BaseImageView viewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (viewAlipay == null) {
        break missingId;
      }

      id = R.id.view_wechat;
      BaseImageView viewWechat = ViewBindings.findChildViewById(rootView, id);
      if (viewWechat == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view; the root is passed twice, as rootView
      // and as multiStateLayout.
      return new FragmentConfirmPayBinding((DnMultiStateLayout) rootView, ivSelectAlipay,
          ivSelectWechat, multiStateLayout, payWayDivider, titleBar, binding_topBinding, tvAlipay,
          tvPayWay, tvWechat, viewAlipay, viewWechat);
    }
    // Reached only through break, with id set to the first ID that had no view, and
    // getResourceName expands it to the full package:type/entry name. This local shares its name
    // with the label above, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
