/*
 * Binds comment_item, a FrameLayout root whose twelve named descendants become public final
 * fields: seven text views, three plain View dividers, an avatar ImageView and an inner
 * ConstraintLayout. The inflate overloads build the tree and hand its root to bind, which looks
 * the children up one by one in alphabetical ID order. The private constructor is called only when
 * all twelve are found, so an instance never holds a null field; otherwise the first missing ID is
 * named in a NullPointerException.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actions;

  @NonNull
  public final TextView commentReactions;

  @NonNull
  public final TextView createBy;

  /**
   * Typed only as View, so any widget with the divider ID satisfies the lookup; the same holds for
   * likeDivider and inappropriateCountDivider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView inappropriateCount;

  @NonNull
  public final View inappropriateCountDivider;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView like;

  @NonNull
  public final View likeDivider;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView topicDescription;

  private CommentItemBinding(@NonNull FrameLayout rootView, @NonNull TextView actions,
      @NonNull TextView commentReactions, @NonNull TextView createBy, @NonNull View divider,
      @NonNull TextView followBtn, @NonNull TextView inappropriateCount,
      @NonNull View inappropriateCountDivider, @NonNull ConstraintLayout infoContainer,
      @NonNull TextView like, @NonNull View likeDivider, @NonNull ImageView profileAvatar,
      @NonNull TextView topicDescription) {
    this.rootView = rootView;
    this.actions = actions;
    this.commentReactions = commentReactions;
    this.createBy = createBy;
    this.divider = divider;
    this.followBtn = followBtn;
    this.inappropriateCount = inappropriateCount;
    this.inappropriateCountDivider = inappropriateCountDivider;
    this.infoContainer = infoContainer;
    this.like = like;
    this.likeDivider = likeDivider;
    this.profileAvatar = profileAvatar;
    this.topicDescription = topicDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the FrameLayout root itself rather
    // than parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.actions;
      // findChildViewById is generic, so assigning its result to TextView inserts a cast. A view
      // with this ID of another class throws ClassCastException here rather than taking the
      // missing-view path.
      TextView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.comment_reactions;
      TextView commentReactions = ViewBindings.findChildViewById(rootView, id);
      if (commentReactions == null) {
        break missingId;
      }

      id = R.id.create_by;
      TextView createBy = ViewBindings.findChildViewById(rootView, id);
      if (createBy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.inappropriate_count;
      TextView inappropriateCount = ViewBindings.findChildViewById(rootView, id);
      if (inappropriateCount == null) {
        break missingId;
      }

      id = R.id.inappropriate_count_divider;
      View inappropriateCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (inappropriateCountDivider == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_divider;
      View likeDivider = ViewBindings.findChildViewById(rootView, id);
      if (likeDivider == null) {
        break missingId;
      }

      // Example: if every earlier ID resolves but profile_avatar is absent, id is
      // R.id.profile_avatar at the break. topic_description is never searched, and the exception
      // names profile_avatar.
      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.topic_description;
      TextView topicDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicDescription == null) {
        break missingId;
      }

      // Casts the root to FrameLayout to match the return type of getRoot; a layout with a
      // different root class throws ClassCastException here.
      return new CommentItemBinding((FrameLayout) rootView, actions, commentReactions, createBy,
          divider, followBtn, inappropriateCount, inappropriateCountDivider, infoContainer, like,
          likeDivider, profileAvatar, topicDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
