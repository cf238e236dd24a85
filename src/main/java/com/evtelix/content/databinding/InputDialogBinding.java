/*
 * Binds the input_dialog layout, a LinearLayout root with one TextView and one EditText, to typed
 * fields. The inflate overloads inflate the layout detached, add it to a parent when asked, and
 * pass the root to bind. bind finds both children by id and throws a NullPointerException naming
 * the first one absent.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputDialogTag;

  @NonNull
  public final EditText inputDialogTextField;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private InputDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView inputDialogTag,
      @NonNull EditText inputDialogTextField, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.inputDialogTag = inputDialogTag;
    this.inputDialogTextField = inputDialogTextField;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The tag is looked up first, so if both children are missing, the message names
      // input_dialog_tag.
      id = R.id.input_dialog_tag;
      TextView inputDialogTag = rootView.findViewById(id);
      if (inputDialogTag == null) {
        break missingId;
      }

      id = R.id.input_dialog_text_field;
      EditText inputDialogTextField = rootView.findViewById(id);
      if (inputDialogTextField == null) {
        break missingId;
      }

      // Cast after both lookups, so a root of another type passes the id checks and then throws
      // ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new InputDialogBinding((LinearLayout) rootView, inputDialogTag, inputDialogTextField,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
