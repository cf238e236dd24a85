/*
 * Binds comment_actions_layout, a ConstraintLayout holding two text views and two CardViews for
 * the delete and inappropriate actions. inflate creates the view tree, and bind resolves the four
 * children in a fixed order, building the instance only when every one is found. A missing child
 * stops the lookup at once and is reported by resource name through a NullPointerException.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class CommentActionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteComment;

  @NonNull
  public final CardView deleteCommentContainer;

  @NonNull
  public final TextView inappropriate;

  @NonNull
  public final CardView inappropriateContainer;

  private CommentActionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteComment, @NonNull CardView deleteCommentContainer,
      @NonNull TextView inappropriate, @NonNull CardView inappropriateContainer) {
    this.rootView = rootView;
    this.deleteComment = deleteComment;
    this.deleteCommentContainer = deleteCommentContainer;
    this.inappropriate = inappropriate;
    this.inappropriateContainer = inappropriateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentActionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout root rather than parent,
    // which bind relies on when casting it.
    View root = inflater.inflate(R.layout.comment_actions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentActionsLayoutBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.delete_comment;
      TextView deleteComment = ViewBindings.findChildViewById(rootView, id);
      if (deleteComment == null) {
        break missingId;
      }

      id = R.id.delete_comment_container;
      CardView deleteCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentContainer == null) {
        break missingId;
      }

      // Example: if delete_comment and delete_comment_container are found but inappropriate is
      // missing, id is R.id.inappropriate at the break. inappropriate_container is then never
      // looked up, and only inappropriate is named.
      id = R.id.inappropriate;
      TextView inappropriate = ViewBindings.findChildViewById(rootView, id);
      if (inappropriate == null) {
        break missingId;
      }

      id = R.id.inappropriate_container;
      CardView inappropriateContainer = ViewBindings.findChildViewById(rootView, id);
      if (inappropriateContainer == null) {
        break missingId;
      }

      return new CommentActionsLayoutBinding((ConstraintLayout) rootView, deleteComment,
          deleteCommentContainer, inappropriate, inappropriateContainer);
    }
    // getResourceName gives the package:id/entry form, so the message names the view rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
