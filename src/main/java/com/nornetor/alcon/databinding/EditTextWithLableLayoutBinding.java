/*
 * Binds the edit_text_with_lable_layout layout, a ConstraintLayout root holding a TextView, an
 * EditText and an ImageView, to typed fields. inflate builds the tree and hands it to bind, which
 * throws naming the first id it cannot find.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class EditTextWithLableLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ImageView remove;

  private EditTextWithLableLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editTextLabel, @NonNull EditText editTextValue, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.editTextLabel = editTextLabel;
    this.editTextValue = editTextValue;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextWithLableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params and attaches with addView when attachToParent
   * is true, which needs parent to be non-null.
   */
  @NonNull
  public static EditTextWithLableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_with_lable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks edit_text_label, edit_text_value and remove in that order; with only remove missing, id
   * holds R.id.remove when the block is left, and the message names it.
   */
  @NonNull
  public static EditTextWithLableLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edit_text_label;
      TextView editTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel == null) {
        break missingId;
      }

      id = R.id.edit_text_value;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root, even after all
      // three children were found.
      return new EditTextWithLableLayoutBinding((ConstraintLayout) rootView, editTextLabel,
          editTextValue, remove);
    }
    // Only reached via break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
