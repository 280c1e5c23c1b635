/*
 * Binds the include_industry_content layout, a DnLinearLayout root with a stock list and three
 * text views, to typed fields. inflate builds the tree, and bind resolves the children by id
 * before the private constructor stores them. corpusInfoLayout is not looked up: it is the root
 * itself. So it and getRoot() return the same object, and it can never be the missing view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeIndustryContentBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final DnLinearLayout corpusInfoLayout;

  @NonNull
  public final HorizontalRecyclerView recyclerViewStock;

  @NonNull
  public final DnTextView tvCorpusDesc;

  @NonNull
  public final DnTextView tvIndustryLeader;

  @NonNull
  public final DnTextView tvSynopsis;

  private IncludeIndustryContentBinding(@NonNull DnLinearLayout rootView,
      @NonNull DnLinearLayout corpusInfoLayout,
      @NonNull HorizontalRecyclerView recyclerViewStock, @NonNull DnTextView tvCorpusDesc,
      @NonNull DnTextView tvIndustryLeader, @NonNull DnTextView tvSynopsis) {
    this.rootView = rootView;
    this.corpusInfoLayout = corpusInfoLayout;
    this.recyclerViewStock = recyclerViewStock;
    this.tvCorpusDesc = tvCorpusDesc;
    this.tvIndustryLeader = tvIndustryLeader;
    this.tvSynopsis = tvSynopsis;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIndustryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIndustryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. A true attachToParent then
    // calls parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_industry_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIndustryContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Taken from the root rather than found by id, so no null check or break applies. The cast
      // throws ClassCastException if the root is not a DnLinearLayout.
      DnLinearLayout corpusInfoLayout = (DnLinearLayout) rootView;

      // From here each id is stored before its lookup, so after a break id names the first absent
      // view. The order is recycler_view_stock, tv_corpus_desc, tv_industry_leader and
      // tv_synopsis.
      id = R.id.recycler_view_stock;
      HorizontalRecyclerView recyclerViewStock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStock == null) {
        break missingId;
      }

      id = R.id.tv_corpus_desc;
      DnTextView tvCorpusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpusDesc == null) {
        break missingId;
      }

      id = R.id.tv_industry_leader;
      DnTextView tvIndustryLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryLeader == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      DnTextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      return new IncludeIndustryContentBinding((DnLinearLayout) rootView,
          corpusInfoLayout, recyclerViewStock, tvCorpusDesc, tvIndustryLeader, tvSynopsis);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
