/*
 * Gives the add-comment dialog typed, non-null references to its views, so callers do not look
 * them up by id themselves. Both inflate overloads build the view tree from the layout and pass
 * its root to bind, which finds each required child by id in a fixed order and throws on the first
 * one that is absent. bind also works on a tree inflated elsewhere, as long as its root is a
 * CardView. The returned object only holds the references; it adds no state or behaviour of its
 * own.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.alcon.R;

/**
 * Binding for add_comment_dialog_layout: a free comment field, or a dropdown of options when the
 * dialog loads them.
 */
public final class AddCommentDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to CardView, so a root of any other type fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final EditText commentValue;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Both the outline and the field inside it are bound, because hint and error state sit on the
   * TextInputLayout while the typed or chosen text sits in optionsView.
   */
  @NonNull
  public final TextInputLayout options;

  @NonNull
  public final MaterialAutoCompleteTextView optionsView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView sendBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AddCommentDialogLayoutBinding(@NonNull CardView rootView, @NonNull TextView cancelBtn,
      @NonNull LinearLayout commentContainer, @NonNull TextView commentLabel,
      @NonNull EditText commentValue, @NonNull TextView dialogTitle,
      @NonNull TextInputLayout options, @NonNull MaterialAutoCompleteTextView optionsView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commentContainer = commentContainer;
    this.commentLabel = commentLabel;
    this.commentValue = commentValue;
    this.dialogTitle = dialogTitle;
    this.options = options;
    this.optionsView = optionsView;
    this.progress = progress;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_comment_dialog_layout, parent, false);
    // When attachToParent is true and parent is null, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets a failed lookup jump to the error code below with id still set to
    // the missing view. Reaching the return means all nine children were found.
    missingId: {
      id = R.id.cancel_btn;
      // Only the root's own subtree is searched. The lookup order matters only when several views
      // are missing: the first one in this sequence is reported.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_label;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.comment_value;
      EditText commentValue = ViewBindings.findChildViewById(rootView, id);
      if (commentValue == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.options;
      TextInputLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.options_view;
      MaterialAutoCompleteTextView optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a wrong root type.
      return new AddCommentDialogLayoutBinding((CardView) rootView, cancelBtn, commentContainer,
          commentLabel, commentValue, dialogTitle, options, optionsView, progress, sendBtn);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if send_btn is missing, the name ends in id/send_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
