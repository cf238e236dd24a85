/*
 * Binds the outline_dialog layout, exposing a checkbox, a tag label and a text field together with
 * the root LinearLayout. The inflate overloads build the tree and delegate to bind. bind checks
 * three children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class OutlineDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes the root itself instead of looking up a child under this
   * name.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final CheckBox outlineDialogChildCheckBox;

  @NonNull
  public final TextView outlineDialogTag;

  @NonNull
  public final EditText outlineDialogTextField;

  private OutlineDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull CheckBox outlineDialogChildCheckBox, @NonNull TextView outlineDialogTag,
      @NonNull EditText outlineDialogTextField) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.outlineDialogChildCheckBox = outlineDialogChildCheckBox;
    this.outlineDialogTag = outlineDialogTag;
    this.outlineDialogTextField = outlineDialogTextField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent or attachment; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.outline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.outline_dialog_child_check_box;
      CheckBox outlineDialogChildCheckBox = rootView.findViewById(id);
      if (outlineDialogChildCheckBox == null) {
        break missingId;
      }

      id = R.id.outline_dialog_tag;
      TextView outlineDialogTag = rootView.findViewById(id);
      if (outlineDialogTag == null) {
        break missingId;
      }

      id = R.id.outline_dialog_text_field;
      EditText outlineDialogTextField = rootView.findViewById(id);
      if (outlineDialogTextField == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new OutlineDialogBinding((LinearLayout) rootView, layoutRoot, outlineDialogChildCheckBox, outlineDialogTag, outlineDialogTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
