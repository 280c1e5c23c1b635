/*
 * Wraps the fragment_document_support layout, whose root is a DnMultiStateLayout with no child
 * views bound here. Both inflate overloads inflate the layout and hand its root to bind, which
 * checks for null and casts; getRoot returns that same view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentDocumentSupportBinding implements ViewBinding {
  @NonNull
  private final DnMultiStateLayout rootView;

  private FragmentDocumentSupportBinding(@NonNull DnMultiStateLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentSupportBinding bind(@NonNull View rootView) {
    // This check enforces the @NonNull contract at runtime and names the parameter in the
    // exception. A non-null view of another type instead fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDocumentSupportBinding((DnMultiStateLayout) rootView);
  }
}
