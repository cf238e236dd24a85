/*
 * Gives typed access to the unfollowed_topic_dialog layout: a LinearLayout root holding four
 * TextViews, for cancel, confirmation text, create and title. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent, and hand it to bind. bind finds the four
 * children by id and either returns a binding with all of them set or throws a
 * NullPointerException naming the first missing id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class UnfollowedTopicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final TextView dialogTitle;

  private UnfollowedTopicDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmText, @NonNull TextView createBtn,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmText = confirmText;
    this.createBtn = createBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnfollowedTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnfollowedTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the dialog root. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.unfollowed_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnfollowedTopicDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    // The children are checked in the order cancel_btn, confirm_text, create_btn, dialog_title,
    // and id is updated before each search. The first null exits this labeled block, so only that
    // one is reported even if later ones are also missing.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This runs only when all four lookups return a view. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new UnfollowedTopicDialogBinding((LinearLayout) rootView, cancelBtn, confirmText,
          createBtn, dialogTitle);
    }
    // id still names the failed lookup here, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
