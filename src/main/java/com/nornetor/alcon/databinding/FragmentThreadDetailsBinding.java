/*
 * Gathers the thread details layout under a RelativeLayout root: text views, three plain divider
 * views, an image view, a RecyclerView, a progress indicator, an extended floating action button,
 * a CustomNestedScrollView and two ConstraintLayout containers. bind looks up all eighteen
 * children by id and returns a binding only when every one is found; otherwise it throws, naming
 * the first missing id. The inflate methods create the tree from R.layout.fragment_thread_details
 * and delegate to bind.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CustomNestedScrollView;

public final class FragmentThreadDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; unlike in FragmentMyTranscriptBinding, nestedScrollView here
   * is a separate child, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actions;

  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final ExtendedFloatingActionButton addFab;

  @NonNull
  public final TextView commentsLabel;

  @NonNull
  public final TextView createBy;

  @NonNull
  public final TextView description;

  /**
   * divider, dividerShare and dividerVertical are plain View fields, so any view class under those
   * ids is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerShare;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final TextView like;

  /**
   * Found by id among the root's descendants rather than cast from the root, so it is a separate
   * object from rootView.
   */
  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView threadTitle;

  @NonNull
  public final ConstraintLayout threadsContainer;

  private FragmentThreadDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actions, @NonNull ConstraintLayout actionsContainer,
      @NonNull ExtendedFloatingActionButton addFab, @NonNull TextView commentsLabel,
      @NonNull TextView createBy, @NonNull TextView description, @NonNull View divider,
      @NonNull View dividerShare, @NonNull View dividerVertical, @NonNull TextView emptyView,
      @NonNull RecyclerView homeRecycler, @NonNull TextView like,
      @NonNull CustomNestedScrollView nestedScrollView, @NonNull ImageView profileAvatar,
      @NonNull CircularProgressIndicator progress, @NonNull TextView share,
      @NonNull TextView threadTitle, @NonNull ConstraintLayout threadsContainer) {
    this.rootView = rootView;
    this.actions = actions;
    this.actionsContainer = actionsContainer;
    this.addFab = addFab;
    this.commentsLabel = commentsLabel;
    this.createBy = createBy;
    this.description = description;
    this.divider = divider;
    this.dividerShare = dividerShare;
    this.dividerVertical = dividerVertical;
    this.emptyView = emptyView;
    this.homeRecycler = homeRecycler;
    this.like = like;
    this.nestedScrollView = nestedScrollView;
    this.profileAvatar = profileAvatar;
    this.progress = progress;
    this.share = share;
    this.threadTitle = threadTitle;
    this.threadsContainer = threadsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the root joins it solely
    // through the addView below.
    View root = inflater.inflate(R.layout.fragment_thread_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadDetailsBinding bind(@NonNull View rootView) {
    // Overwritten before each of the eighteen lookups, so after a break it identifies the child
    // that was not found.
    int id;
    missingId: {
      id = R.id.actions;
      TextView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.actions_container;
      ConstraintLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.add_fab;
      // The declared type fixes the cast, so a plain FloatingActionButton under add_fab would
      // throw ClassCastException rather than break out.
      ExtendedFloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.comments_label;
      TextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabel == null) {
        break missingId;
      }

      id = R.id.create_by;
      TextView createBy = ViewBindings.findChildViewById(rootView, id);
      if (createBy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_share;
      View dividerShare = ViewBindings.findChildViewById(rootView, id);
      if (dividerShare == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // The empty_view and progress ids also appear in other bindings in this package with
      // different view classes. Each bind searches only its own tree, so the types do not clash.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      // Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it,
      // leaving that to the caller.
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      CustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.thread_title;
      TextView threadTitle = ViewBindings.findChildViewById(rootView, id);
      if (threadTitle == null) {
        break missingId;
      }

      id = R.id.threads_container;
      ConstraintLayout threadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (threadsContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two of the same type,
      // such as the three divider Views, would still compile but wire the wrong views.
      return new FragmentThreadDetailsBinding((RelativeLayout) rootView, actions, actionsContainer,
          addFab, commentsLabel, createBy, description, divider, dividerShare, dividerVertical,
          emptyView, homeRecycler, like, nestedScrollView, profileAvatar, progress, share,
          threadTitle, threadsContainer);
    }
    // With several children absent, for example like and share, only like is named, because its
    // check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
