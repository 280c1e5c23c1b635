/*
 * Keeps typed references to the BaseConstraintLayout root of pro_list_item_question_answer_child
 * and to eight child views that must all be present. The inflate overloads build the layout and
 * pass its root to bind, which resolves every id in a fixed order and fails on the first one that
 * is absent. Children are exposed as final fields, and the root is reachable only through getRoot.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

public final class ProListItemQuestionAnswerChildBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final DnImageView ivAvatarA;

  @NonNull
  public final DnTextView tvContentA;

  @NonNull
  public final BaseTextView tvGuessLove;

  @NonNull
  public final BaseTextView tvLabel;

  @NonNull
  public final DnTextView tvTimeA;

  @NonNull
  public final DnTextView tvTitleQ;

  @NonNull
  public final DnTextView tvUsernameA;

  @NonNull
  public final DnView viewBackground;

  private ProListItemQuestionAnswerChildBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull DnImageView ivAvatarA, @NonNull DnTextView tvContentA,
      @NonNull BaseTextView tvGuessLove, @NonNull BaseTextView tvLabel,
      @NonNull DnTextView tvTimeA, @NonNull DnTextView tvTitleQ, @NonNull DnTextView tvUsernameA,
      @NonNull DnView viewBackground) {
    this.rootView = rootView;
    this.ivAvatarA = ivAvatarA;
    this.tvContentA = tvContentA;
    this.tvGuessLove = tvGuessLove;
    this.tvLabel = tvLabel;
    this.tvTimeA = tvTimeA;
    this.tvTitleQ = tvTitleQ;
    this.tvUsernameA = tvUsernameA;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as BaseConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ProListItemQuestionAnswerChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemQuestionAnswerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; the root stays detached unless
    // attachToParent adds it, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_list_item_question_answer_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemQuestionAnswerChildBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its field name and leaves this labeled block when the view is missing,
    // so exactly one name reaches the exception below.
    missingId: {
      DnImageView ivAvatarA = rootView.findViewById(R.id.iv_avatar_a);
      if (ivAvatarA == null) {
        missingId = "ivAvatarA";
        break missingId;
      }
      DnTextView tvContentA = rootView.findViewById(R.id.tv_content_a);
      if (tvContentA == null) {
        missingId = "tvContentA";
        break missingId;
      }
      BaseTextView tvGuessLove = rootView.findViewById(R.id.tv_guess_love);
      if (tvGuessLove == null) {
        missingId = "tvGuessLove";
        break missingId;
      }
      BaseTextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }
      DnTextView tvTimeA = rootView.findViewById(R.id.tv_time_a);
      if (tvTimeA == null) {
        missingId = "tvTimeA";
        break missingId;
      }
      DnTextView tvTitleQ = rootView.findViewById(R.id.tv_title_q);
      if (tvTitleQ == null) {
        missingId = "tvTitleQ";
        break missingId;
      }
      DnTextView tvUsernameA = rootView.findViewById(R.id.tv_username_a);
      if (tvUsernameA == null) {
        missingId = "tvUsernameA";
        break missingId;
      }
      // Checked last, so its absence is reported only when all seven earlier views were found.
      DnView viewBackground = rootView.findViewById(R.id.view_background);
      if (viewBackground == null) {
        missingId = "viewBackground";
        break missingId;
      }
      // The root must actually be a BaseConstraintLayout; any other type throws ClassCastException
      // here.
      return new ProListItemQuestionAnswerChildBinding((BaseConstraintLayout) rootView, ivAvatarA,
          tvContentA, tvGuessLove, tvLabel, tvTimeA, tvTitleQ, tvUsernameA, viewBackground);
    }
    // A layout lacking tv_label, for instance, fails with "Missing required view with ID:
    // tvLabel", which names the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
