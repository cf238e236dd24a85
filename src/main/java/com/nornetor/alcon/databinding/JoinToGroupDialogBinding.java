/*
 * Binds join_to_group_dialog, whose ScrollView root holds an image, two labels, a requirements
 * text, a terms-of-use container and join and cancel text views. Either inflate overload creates
 * the tree and hands it to bind. bind checks the seven children in a fixed order and either
 * returns a binding holding all of them or throws, naming the first ID it could not find.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class JoinToGroupDialogBinding implements ViewBinding {
  /**
   * Typed as ScrollView so that getRoot returns the scrolling container without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The same R.id.cancel_btn constant is also looked up by
   * InappropriateCommentDialogLayoutBinding; each binding searches only below its own root, so the
   * two views do not clash.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView joinBtn;

  @NonNull
  public final ImageView joinImage;

  @NonNull
  public final TextView joinLabel;

  @NonNull
  public final TextView joinMainLabel;

  @NonNull
  public final TextView requirementsView;

  @NonNull
  public final LinearLayout termsOfUseContainer;

  private JoinToGroupDialogBinding(@NonNull ScrollView rootView, @NonNull TextView cancelBtn,
      @NonNull TextView joinBtn, @NonNull ImageView joinImage, @NonNull TextView joinLabel,
      @NonNull TextView joinMainLabel, @NonNull TextView requirementsView,
      @NonNull LinearLayout termsOfUseContainer) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.joinBtn = joinBtn;
    this.joinImage = joinImage;
    this.joinLabel = joinLabel;
    this.joinMainLabel = joinMainLabel;
    this.requirementsView = requirementsView;
    this.termsOfUseContainer = termsOfUseContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinToGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog content is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinToGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ScrollView root itself rather than the parent.
    View root = inflater.inflate(R.layout.join_to_group_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinToGroupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the break carry the failing ID out of the block. For
    // example, with join_label missing, id is R.id.join_label and the later labels and container
    // are never searched.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.join_btn;
      TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.join_image;
      ImageView joinImage = ViewBindings.findChildViewById(rootView, id);
      if (joinImage == null) {
        break missingId;
      }

      id = R.id.join_label;
      TextView joinLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinLabel == null) {
        break missingId;
      }

      id = R.id.join_main_label;
      TextView joinMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinMainLabel == null) {
        break missingId;
      }

      id = R.id.requirements_view;
      TextView requirementsView = ViewBindings.findChildViewById(rootView, id);
      if (requirementsView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_container;
      LinearLayout termsOfUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView, or it throws ClassCastException.
      return new JoinToGroupDialogBinding((ScrollView) rootView, cancelBtn, joinBtn, joinImage,
          joinLabel, joinMainLabel, requirementsView, termsOfUseContainer);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
