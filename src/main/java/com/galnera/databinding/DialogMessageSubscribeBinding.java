/*
 * Wraps the message subscription dialog layout in a holder exposing its root constraint layout and
 * fifteen child views: four check boxes, four switch controls and seven text views. The inflate
 * overloads create the view tree and hand it to bind. bind looks up every child by id and stops at
 * the first one missing, reporting it by resource name; otherwise it passes all of them to the
 * private constructor. Each of the four subscription items (circle choice, column update, news
 * choice, optional stocks content) appears as a check box, a switch and a text view sharing the
 * same suffix.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseCheckBox;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseSwitchCompat;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `dialog_message_subscribe`.
 */
public final class DialogMessageSubscribeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given rather than by an id lookup.
   */
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final BaseCheckBox cbCircleChoice;

  @NonNull
  public final BaseCheckBox cbColumnUpdate;

  @NonNull
  public final BaseCheckBox cbNewsChoice;

  @NonNull
  public final BaseCheckBox cbOptionalStocksContent;

  @NonNull
  public final BaseTextView column;

  @NonNull
  public final BaseSwitchCompat scCircleChoice;

  @NonNull
  public final BaseSwitchCompat scColumnUpdate;

  @NonNull
  public final BaseSwitchCompat scNewsChoice;

  @NonNull
  public final BaseSwitchCompat scOptionalStocksContent;

  @NonNull
  public final BaseTextView subscribe;

  @NonNull
  public final BaseTextView turnOnPush;

  @NonNull
  public final BaseTextView tvCircleChoice;

  @NonNull
  public final BaseTextView tvColumnUpdate;

  @NonNull
  public final BaseTextView tvNewsChoice;

  @NonNull
  public final BaseTextView tvOptionalStocksContent;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null, so every public
   * field is set once and never null.
   */
  private DialogMessageSubscribeBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull BaseCheckBox cbCircleChoice, @NonNull BaseCheckBox cbColumnUpdate,
      @NonNull BaseCheckBox cbNewsChoice, @NonNull BaseCheckBox cbOptionalStocksContent,
      @NonNull BaseTextView column, @NonNull BaseSwitchCompat scCircleChoice,
      @NonNull BaseSwitchCompat scColumnUpdate, @NonNull BaseSwitchCompat scNewsChoice,
      @NonNull BaseSwitchCompat scOptionalStocksContent, @NonNull BaseTextView subscribe,
      @NonNull BaseTextView turnOnPush, @NonNull BaseTextView tvCircleChoice,
      @NonNull BaseTextView tvColumnUpdate, @NonNull BaseTextView tvNewsChoice,
      @NonNull BaseTextView tvOptionalStocksContent) {
    this.rootView = rootView;
    this.cbCircleChoice = cbCircleChoice;
    this.cbColumnUpdate = cbColumnUpdate;
    this.cbNewsChoice = cbNewsChoice;
    this.cbOptionalStocksContent = cbOptionalStocksContent;
    this.column = column;
    this.scCircleChoice = scCircleChoice;
    this.scColumnUpdate = scColumnUpdate;
    this.scNewsChoice = scNewsChoice;
    this.scOptionalStocksContent = scOptionalStocksContent;
    this.subscribe = subscribe;
    this.turnOnPush = turnOnPush;
    this.tvCircleChoice = tvCircleChoice;
    this.tvColumnUpdate = tvColumnUpdate;
    this.tvNewsChoice = tvNewsChoice;
    this.tvOptionalStocksContent = tvOptionalStocksContent;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached view tree, same as calling the three-argument overload with no parent.
   */
  @NonNull
  public static DialogMessageSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually below keeps inflation and attachment
    // separate, while the parent's layout params still apply to the new root.
    View root = inflater.inflate(R.layout.dialog_message_subscribe, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup, so when a null result breaks out of this
    // block it names exactly the view that was missing; for example, if only sc_news_choice is
    // absent, the seven lookups before it succeed and the message reports that id.
    missingId: {
      id = R.id.cb_circle_choice;
      BaseCheckBox cbCircleChoice = ViewBindings.findChildViewById(rootView, id);
      if (cbCircleChoice == null) {
        break missingId;
      }

      id = R.id.cb_column_update;
      BaseCheckBox cbColumnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cbColumnUpdate == null) {
        break missingId;
      }

      id = R.id.cb_news_choice;
      BaseCheckBox cbNewsChoice = ViewBindings.findChildViewById(rootView, id);
      if (cbNewsChoice == null) {
        break missingId;
      }

      id = R.id.cb_optional_stocks_content;
      BaseCheckBox cbOptionalStocksContent = ViewBindings.findChildViewById(rootView, id);
      if (cbOptionalStocksContent == null) {
        break missingId;
      }

      id = R.id.column;
      BaseTextView column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.sc_circle_choice;
      BaseSwitchCompat scCircleChoice = ViewBindings.findChildViewById(rootView, id);
      if (scCircleChoice == null) {
        break missingId;
      }

      id = R.id.sc_column_update;
      BaseSwitchCompat scColumnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (scColumnUpdate == null) {
        break missingId;
      }

      id = R.id.sc_news_choice;
      BaseSwitchCompat scNewsChoice = ViewBindings.findChildViewById(rootView, id);
      if (scNewsChoice == null) {
        break missingId;
      }

      id = R.id.sc_optional_stocks_content;
      BaseSwitchCompat scOptionalStocksContent = ViewBindings.findChildViewById(rootView, id);
      if (scOptionalStocksContent == null) {
        break missingId;
      }

      id = R.id.subscribe;
      BaseTextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.turn_on_push;
      BaseTextView turnOnPush = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPush == null) {
        break missingId;
      }

      id = R.id.tv_circle_choice;
      BaseTextView tvCircleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleChoice == null) {
        break missingId;
      }

      id = R.id.tv_column_update;
      BaseTextView tvColumnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_news_choice;
      BaseTextView tvNewsChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsChoice == null) {
        break missingId;
      }

      id = R.id.tv_optional_stocks_content;
      BaseTextView tvOptionalStocksContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalStocksContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a BaseConstraintLayout; any other root
      // type throws ClassCastException here, after all fifteen lookups have passed.
      return new DialogMessageSubscribeBinding((BaseConstraintLayout) rootView, cbCircleChoice,
          cbColumnUpdate, cbNewsChoice, cbOptionalStocksContent, column, scCircleChoice,
          scColumnUpdate, scNewsChoice, scOptionalStocksContent, subscribe, turnOnPush,
          tvCircleChoice, tvColumnUpdate, tvNewsChoice, tvOptionalStocksContent);
    }
    // Reached only via break; getResourceName turns the numeric id into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
