package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseCheckBox;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseSwitchCompat;
import com.galnera.widget.base.BaseTextView;

import k0.c_2;
import k0.d_2;

/**
 * A view binding class for the layout `dialog_message_subscribe`.
 */
public final class DialogMessageSubscribeBinding implements c_2 {
  /**
   * This is the bound root. All fifteen children are looked up beneath it, and none may be absent.
   */
  @m0_2
  private final BaseConstraintLayout rootView;

  @m0_2
  public final BaseCheckBox cbCircleChoice;

  @m0_2
  public final BaseCheckBox cbColumnUpdate;

  @m0_2
  public final BaseCheckBox cbNewsChoice;

  @m0_2
  public final BaseCheckBox cbOptionalStocksContent;

  @m0_2
  public final BaseTextView column;

  @m0_2
  public final BaseSwitchCompat scCircleChoice;

  @m0_2
  public final BaseSwitchCompat scColumnUpdate;

  @m0_2
  public final BaseSwitchCompat scNewsChoice;

  @m0_2
  public final BaseSwitchCompat scOptionalStocksContent;

  @m0_2
  public final BaseTextView subscribe;

  @m0_2
  public final BaseTextView turnOnPush;

  @m0_2
  public final BaseTextView tvCircleChoice;

  @m0_2
  public final BaseTextView tvColumnUpdate;

  @m0_2
  public final BaseTextView tvNewsChoice;

  @m0_2
  public final BaseTextView tvOptionalStocksContent;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * built.
   */
  private DialogMessageSubscribeBinding(@m0_2 BaseConstraintLayout rootView,
      @m0_2 BaseCheckBox cbCircleChoice, @m0_2 BaseCheckBox cbColumnUpdate,
      @m0_2 BaseCheckBox cbNewsChoice, @m0_2 BaseCheckBox cbOptionalStocksContent,
      @m0_2 BaseTextView column, @m0_2 BaseSwitchCompat scCircleChoice,
      @m0_2 BaseSwitchCompat scColumnUpdate, @m0_2 BaseSwitchCompat scNewsChoice,
      @m0_2 BaseSwitchCompat scOptionalStocksContent, @m0_2 BaseTextView subscribe,
      @m0_2 BaseTextView turnOnPush, @m0_2 BaseTextView tvCircleChoice,
      @m0_2 BaseTextView tvColumnUpdate, @m0_2 BaseTextView tvNewsChoice,
      @m0_2 BaseTextView tvOptionalStocksContent) {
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
  @m0_2
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogMessageSubscribeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogMessageSubscribeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. The explicit add
    // below keeps bind working on the layout root itself. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_message_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogMessageSubscribeBinding bind(@m0_2 View rootView) {
    // id is reassigned before each lookup. On a break it holds the ID of the first missing view,
    // and the error names that one even if later views are missing too.
    int id;
    missingId: {
      // Lookups run in field order: four check boxes, a label, four switches, then six labels.
      // Reordering them changes which ID is reported when several are missing.
      id = R.id.cb_circle_choice;
      BaseCheckBox cbCircleChoice = d_2.a(rootView, id);
      if (cbCircleChoice == null) {
        break missingId;
      }

      id = R.id.cb_column_update;
      BaseCheckBox cbColumnUpdate = d_2.a(rootView, id);
      if (cbColumnUpdate == null) {
        break missingId;
      }

      id = R.id.cb_news_choice;
      BaseCheckBox cbNewsChoice = d_2.a(rootView, id);
      if (cbNewsChoice == null) {
        break missingId;
      }

      id = R.id.cb_optional_stocks_content;
      BaseCheckBox cbOptionalStocksContent = d_2.a(rootView, id);
      if (cbOptionalStocksContent == null) {
        break missingId;
      }

      id = R.id.column;
      BaseTextView column = d_2.a(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.sc_circle_choice;
      BaseSwitchCompat scCircleChoice = d_2.a(rootView, id);
      if (scCircleChoice == null) {
        break missingId;
      }

      id = R.id.sc_column_update;
      BaseSwitchCompat scColumnUpdate = d_2.a(rootView, id);
      if (scColumnUpdate == null) {
        break missingId;
      }

      id = R.id.sc_news_choice;
      BaseSwitchCompat scNewsChoice = d_2.a(rootView, id);
      if (scNewsChoice == null) {
        break missingId;
      }

      id = R.id.sc_optional_stocks_content;
      BaseSwitchCompat scOptionalStocksContent = d_2.a(rootView, id);
      if (scOptionalStocksContent == null) {
        break missingId;
      }

      id = R.id.subscribe;
      BaseTextView subscribe = d_2.a(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.turn_on_push;
      BaseTextView turnOnPush = d_2.a(rootView, id);
      if (turnOnPush == null) {
        break missingId;
      }

      id = R.id.tv_circle_choice;
      BaseTextView tvCircleChoice = d_2.a(rootView, id);
      if (tvCircleChoice == null) {
        break missingId;
      }

      id = R.id.tv_column_update;
      BaseTextView tvColumnUpdate = d_2.a(rootView, id);
      if (tvColumnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_news_choice;
      BaseTextView tvNewsChoice = d_2.a(rootView, id);
      if (tvNewsChoice == null) {
        break missingId;
      }

      id = R.id.tv_optional_stocks_content;
      BaseTextView tvOptionalStocksContent = d_2.a(rootView, id);
      if (tvOptionalStocksContent == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A root that is not a
      // BaseConstraintLayout then throws ClassCastException instead of the missing-ID error.
      return new DialogMessageSubscribeBinding((BaseConstraintLayout) rootView, cbCircleChoice,
          cbColumnUpdate, cbNewsChoice, cbOptionalStocksContent, column, scCircleChoice,
          scColumnUpdate, scNewsChoice, scOptionalStocksContent, subscribe, turnOnPush,
          tvCircleChoice, tvColumnUpdate, tvNewsChoice, tvOptionalStocksContent);
    }
    // getResourceName yields the package-qualified entry name, so the message shows the ID's name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
