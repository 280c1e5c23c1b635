/*
 * Binds the dialog_find_name_layout view tree, whose root must be a FrameLayout, to typed fields
 * for its close area, close icon, inner layout, timer view and name text. Either inflate overload
 * creates the tree and passes it to bind. bind looks each child up by ID and builds the object
 * only when all five are found, so every public field is non-null after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.devtools.R;
import com.galnera.devtools.view.TimeCountView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFindNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TimeCountView timeCountView;

  @NonNull
  public final AppCompatTextView nameText;

  private DialogFindNameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout closeLayout,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayoutCompat rootLayout,
      @NonNull TimeCountView timeCountView, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.timeCountView = timeCountView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent, when given, only provides
    // layout parameters; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_find_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives one shared exit: id is set before each lookup, so a break leaves id
    // holding the first ID that was not found, and the code after the block turns it into a name
    // for the exception. Lookups run in field order, so if both close_layout and tv_name are
    // absent, close_layout is the one reported.
    missingId: {
      id = R.id.close_layout;
      FrameLayout closeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.root_view;
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.time_count_view;
      TimeCountView timeCountView = (TimeCountView) ViewBindings.findChildViewById(rootView, id);
      if (timeCountView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new DialogFindNameBinding((FrameLayout) rootView, closeLayout, closeIcon, rootLayout,
          timeCountView, nameText);
    }
    // Reached only by a break; getResourceName yields the full package:type/entry name of the
    // absent ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
