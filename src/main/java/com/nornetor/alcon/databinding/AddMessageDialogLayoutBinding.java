/*
 * Gives the private message dialog typed, non-null references to its recipient, subject and
 * message fields, their labels, the error text and the two buttons. Callers either inflate the
 * layout through one of the overloads, which pass the new root to bind, or call bind on a tree
 * they already have. bind checks the ten children one by one and fails on the first absent id, so
 * a returned binding has every field set.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

/**
 * Binding for add_message_dialog_layout, the private message dialog.
 */
public final class AddMessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView dialogTitle;

  /**
   * errorMsg is a required view like the others, so the layout has to contain it even while no
   * error is shown.
   */
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final EditText messageValue;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView subjectLabel;

  @NonNull
  public final EditText subjectValue;

  @NonNull
  public final TextView toLabel;

  /**
   * The three input fields are EditText, so typed text is read from them while the matching labels
   * stay separate TextViews.
   */
  @NonNull
  public final EditText toValue;

  /**
   * Reached only from bind, after all ten lookups have succeeded.
   */
  private AddMessageDialogLayoutBinding(@NonNull CardView rootView, @NonNull TextView cancelBtn,
      @NonNull TextView dialogTitle, @NonNull TextView errorMsg, @NonNull TextView messageLabel,
      @NonNull EditText messageValue, @NonNull TextView sendBtn, @NonNull TextView subjectLabel,
      @NonNull EditText subjectValue, @NonNull TextView toLabel, @NonNull EditText toValue) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogTitle = dialogTitle;
    this.errorMsg = errorMsg;
    this.messageLabel = messageLabel;
    this.messageValue = messageValue;
    this.sendBtn = sendBtn;
    this.subjectLabel = subjectLabel;
    this.subjectValue = subjectValue;
    this.toLabel = toLabel;
    this.toValue = toValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params in the layout file get no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_message_dialog_layout, parent, false);
    // Attaching is a separate step after inflation, so passing a parent with attachToParent false
    // only sizes the root and leaves the caller to add it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind ignores whether the root is attached; it searches only beneath the view it is given.
    return bind(root);
  }

  @NonNull
  public static AddMessageDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so the break leaves id naming exactly the view that
    // failed.
    missingId: {
      id = R.id.cancel_btn;
      // The error path uses the same id values as the other dialog binding, so both dialogs report
      // a missing cancel_btn with the same resource name.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.message_value;
      EditText messageValue = ViewBindings.findChildViewById(rootView, id);
      if (messageValue == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.subject_label;
      TextView subjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (subjectLabel == null) {
        break missingId;
      }

      id = R.id.subject_value;
      EditText subjectValue = ViewBindings.findChildViewById(rootView, id);
      if (subjectValue == null) {
        break missingId;
      }

      id = R.id.to_label;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.to_value;
      EditText toValue = ViewBindings.findChildViewById(rootView, id);
      if (toValue == null) {
        break missingId;
      }

      // The root cast to CardView comes last, so a layout with the wrong root type passes every
      // child check and only then throws ClassCastException.
      return new AddMessageDialogLayoutBinding((CardView) rootView, cancelBtn, dialogTitle,
          errorMsg, messageLabel, messageValue, sendBtn, subjectLabel, subjectValue, toLabel,
          toValue);
    }
    // Used only when a lookup returned null; the message then carries the package-qualified id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
