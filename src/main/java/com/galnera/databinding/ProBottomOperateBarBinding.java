/*
 * Binds the pro_bottom_operate_bar layout, rooted in a BaseFrameLayout, to a background linear
 * layout, a hint text, a divider view and a nested group of operation views. bind finds the
 * group's root by id and hands it to ProBottomBarOperationGroupBinding.bind. The nested holder is
 * built with its own nine lookups before the other three children are checked. A failure anywhere,
 * in the group or in this layout, ends with an exception and no holder.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

public final class ProBottomOperateBarBinding implements ViewBinding {
  @NonNull
  private final BaseFrameLayout rootView;

  /**
   * This is a complete holder for the nested group, not a single view. Its getRoot() is the view
   * found under group_operation.
   */
  @NonNull
  public final ProBottomBarOperationGroupBinding groupOperation;

  @NonNull
  public final BaseLinearLayout llBg;

  @NonNull
  public final BaseTextView tvHint;

  @NonNull
  public final BaseView viewLine;

  private ProBottomOperateBarBinding(@NonNull BaseFrameLayout rootView,
      @NonNull ProBottomBarOperationGroupBinding groupOperation,
      @NonNull BaseLinearLayout llBg, @NonNull BaseTextView tvHint,
      @NonNull BaseView viewLine) {
    this.rootView = rootView;
    this.groupOperation = groupOperation;
    this.llBg = llBg;
    this.tvHint = tvHint;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProBottomOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProBottomOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_bottom_operate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProBottomOperateBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.group_operation;
      // The group root is fetched as a plain View. Its concrete type is checked by the cast inside
      // the nested bind, not here.
      View groupOperation = ViewBindings.findChildViewById(rootView, id);
      if (groupOperation == null) {
        break missingId;
      }
      // If a child inside the group is missing, the nested bind throws with that child's id, not
      // group_operation. The exception leaves this method and skips the lookups below.
      ProBottomBarOperationGroupBinding binding_groupOperation = ProBottomBarOperationGroupBinding.bind(groupOperation);

      id = R.id.ll_bg;
      BaseLinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      BaseTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_line;
      BaseView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ProBottomOperateBarBinding((BaseFrameLayout) rootView, binding_groupOperation,
          llBg, tvHint, viewLine);
    }
    // Only the three direct lookups and group_operation can lead here. A failure inside the group
    // is thrown from the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
