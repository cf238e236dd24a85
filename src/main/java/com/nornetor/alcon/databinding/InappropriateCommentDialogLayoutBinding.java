/*
 * Binds the inappropriate_comment_dialog_layout layout, whose CardView root holds a title, a
 * details label, an editable details field and cancel and send text views. Either inflate overload
 * creates the tree and passes it to bind, which resolves the five children by ID in a fixed order
 * and throws on the first one it cannot find.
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

public final class InappropriateCommentDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as CardView so that getRoot hands callers the card without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView detailsLabel;

  /**
   * The only editable child, so it is typed EditText rather than TextView and its text can be read
   * from the binding directly.
   */
  @NonNull
  public final EditText detailsValue;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView sendBtn;

  private InappropriateCommentDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView cancelBtn, @NonNull TextView detailsLabel, @NonNull EditText detailsValue,
      @NonNull TextView dialogTitle, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.detailsLabel = detailsLabel;
    this.detailsValue = detailsValue;
    this.dialogTitle = dialogTitle;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InappropriateCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned card is detached and must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappropriateCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself for bind; attaching, if
    // requested, is done separately.
    View root = inflater.inflate(R.layout.inappropriate_comment_dialog_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappropriateCommentDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a null result breaks out with id naming that view, and
    // only this first gap reaches the throw below.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.details_label;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.details_value;
      EditText detailsValue = ViewBindings.findChildViewById(rootView, id);
      if (detailsValue == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; binding a view of any other type
      // throws ClassCastException.
      return new InappropriateCommentDialogLayoutBinding((CardView) rootView, cancelBtn,
          detailsLabel, detailsValue, dialogTitle, sendBtn);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
