/*
 * Holds the four TextViews of the confirmation_dialog layout under a LinearLayout root. inflate
 * creates the view tree and delegates to bind, which resolves each child by ID in a fixed order
 * and either builds the binding or throws on the first absent one.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView removeBtn;

  private ConfirmationDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmLabel, @NonNull TextView confirmText,
      @NonNull TextView removeBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmLabel = confirmLabel;
    this.confirmText = confirmText;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to apply to and
    // the root is left detached; the caller must add getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_label;
      TextView confirmLabel = rootView.findViewById(id);
      if (confirmLabel == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      TextView removeBtn = rootView.findViewById(id);
      if (removeBtn == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all four arguments are non-null, matching the @NonNull
      // fields; the root must be a LinearLayout or the cast throws ClassCastException.
      return new ConfirmationDialogBinding((LinearLayout) rootView, cancelBtn, confirmLabel,
          confirmText, removeBtn);
    }
    // This is reached only through a break, and id still holds the ID that failed. For example, if
    // confirm_text is absent, the lookups stop there and the message names confirm_text, not
    // remove_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
