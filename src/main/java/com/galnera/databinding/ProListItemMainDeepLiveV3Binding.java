/*
 * Binds the live list item: a DnConstraintLayout root holding a SignalAnimationView loading
 * indicator, a DnLinearLayout status container, a status text and a title text. inflate builds the
 * tree from the layout resource and passes its root to bind. bind can also wrap a tree inflated
 * elsewhere. bind finds the four children by id in declaration order and either returns a binding
 * with all of them or throws. The exception carries the resource name of the first id it could not
 * find.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMainDeepLiveV3Binding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.DnConstraintLayout rootView;

  /**
   * Typed as SignalAnimationView, so bind's cast fails with ClassCastException if the view with
   * this id is of another class.
   */
  @androidx.annotation.NonNull
  public final com.galnera.widget.SignalAnimationView liveLoadingView;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnLinearLayout llLiveStatus;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.BaseTextView tvLiveStatus;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after all four lookups succeed.
   */
  private ProListItemMainDeepLiveV3Binding(@androidx.annotation.NonNull com.galnera.widget.base.DnConstraintLayout rootView,
      @androidx.annotation.NonNull com.galnera.widget.SignalAnimationView liveLoadingView,
      @androidx.annotation.NonNull com.galnera.widget.base.DnLinearLayout llLiveStatus,
      @androidx.annotation.NonNull com.galnera.widget.base.BaseTextView tvLiveStatus,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView tvTitle) {
    this.rootView = rootView;
    this.liveLoadingView = liveLoadingView;
    this.llLiveStatus = llLiveStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.DnConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepLiveV3Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepLiveV3Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the item's own view as root. If attachToParent is true it
    // is added to parent afterwards, so parent must not be null then.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_main_deep_live_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepLiveV3Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.live_loading_view;
      com.galnera.widget.SignalAnimationView liveLoadingView = (com.galnera.widget.SignalAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingView == null) {
        break missingId;
      }

      // The status container and the status text are separate lookups, so each must carry its own
      // id in the layout.
      id = R.id.ll_live_status;
      com.galnera.widget.base.DnLinearLayout llLiveStatus = (com.galnera.widget.base.DnLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      com.galnera.widget.base.BaseTextView tvLiveStatus = (com.galnera.widget.base.BaseTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      // The title is typed DnTextView while the status text is BaseTextView. Each cast must match
      // the class the layout actually declares.
      id = R.id.tv_title;
      com.galnera.widget.base.DnTextView tvTitle = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to DnConstraintLayout and throws ClassCastException for any other
      // root type.
      return new ProListItemMainDeepLiveV3Binding((com.galnera.widget.base.DnConstraintLayout) rootView,
          liveLoadingView, llLiveStatus, tvLiveStatus, tvTitle);
    }
    // id is the last value assigned before the break. For example, if live_loading_view and
    // ll_live_status are found but tv_live_status is not, the message names tv_live_status and
    // tv_title is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
