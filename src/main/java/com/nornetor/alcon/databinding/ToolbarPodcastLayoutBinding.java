/*
 * Binds the views of the toolbar_podcast_layout resource to typed fields. These are the title and
 * progress views plus three image views, a seek bar and two text views named for duration and
 * position. inflate builds the tree and defers to bind. bind looks up fifteen children in order
 * and throws on the first absent one. The root FrameLayout is stored both as the binding's root
 * and as detailsLayout, so only a complete tree with a FrameLayout root yields an instance.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CurvedImageView;

public final class ToolbarPodcastLayoutBinding implements ViewBinding {
  /**
   * Always the same object as detailsLayout, since bind passes the root cast to FrameLayout for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailsAssignmentTitle;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * Filled from the root view itself rather than from a child lookup, so changing it changes what
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final LinearProgressIndicator detailsProgress;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playButton;

  /**
   * Declared LinearLayout here, unlike the FrameLayout with the same id in the details toolbar
   * binding. A view of another class in this layout makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout podcastControls;

  @NonNull
  public final TextView podcastDuration;

  @NonNull
  public final TextView podcastPosition;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final CurvedImageView toolbarImage;

  /**
   * Reached only from bind after every lookup succeeded, so no parameter is null; the constructor
   * stores each one unchanged.
   */
  private ToolbarPodcastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView detailsAssignmentTitle, @NonNull ConstraintLayout detailsContainer,
      @NonNull FrameLayout detailsLayout, @NonNull LinearProgressIndicator detailsProgress,
      @NonNull TextView detailsTitle, @NonNull Guideline guideline, @NonNull ImageView nextButton,
      @NonNull ImageView playButton, @NonNull LinearLayout podcastControls,
      @NonNull TextView podcastDuration, @NonNull TextView podcastPosition,
      @NonNull ImageView previousButton, @NonNull CircularProgressIndicator progress,
      @NonNull TextView secondTitle, @NonNull AppCompatSeekBar seekBar,
      @NonNull CurvedImageView toolbarImage) {
    this.rootView = rootView;
    this.detailsAssignmentTitle = detailsAssignmentTitle;
    this.detailsContainer = detailsContainer;
    this.detailsLayout = detailsLayout;
    this.detailsProgress = detailsProgress;
    this.detailsTitle = detailsTitle;
    this.guideline = guideline;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.podcastControls = podcastControls;
    this.podcastDuration = podcastDuration;
    this.podcastPosition = podcastPosition;
    this.previousButton = previousButton;
    this.progress = progress;
    this.secondTitle = secondTitle;
    this.seekBar = seekBar;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPodcastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPodcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated view. A given parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.toolbar_podcast_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attachment, so a failed bind leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarPodcastLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Each null result breaks here and skips to the throw. id is updated before every lookup, so
    // it names the first view that was not found. For example, a missing next_button leaves id at
    // R.id.next_button.
    missingId: {
      id = R.id.details_assignment_title;
      // findChildViewById does not test the root itself and returns null for a root that is not a
      // ViewGroup, so such a root fails on this first id.
      TextView detailsAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.details_container;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      // No id check here: the root becomes detailsLayout, and a ViewGroup root of another class
      // throws ClassCastException at this cast.
      FrameLayout detailsLayout = (FrameLayout) rootView;

      id = R.id.details_progress;
      LinearProgressIndicator detailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailsProgress == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.podcast_controls;
      LinearLayout podcastControls = ViewBindings.findChildViewById(rootView, id);
      if (podcastControls == null) {
        break missingId;
      }

      id = R.id.podcast_duration;
      TextView podcastDuration = ViewBindings.findChildViewById(rootView, id);
      if (podcastDuration == null) {
        break missingId;
      }

      id = R.id.podcast_position;
      TextView podcastPosition = ViewBindings.findChildViewById(rootView, id);
      if (podcastPosition == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      CurvedImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the three ImageViews and the
      // TextViews, so their order must match the constructor exactly.
      return new ToolbarPodcastLayoutBinding((FrameLayout) rootView, detailsAssignmentTitle,
          detailsContainer, detailsLayout, detailsProgress, detailsTitle, guideline, nextButton,
          playButton, podcastControls, podcastDuration, podcastPosition, previousButton, progress,
          secondTitle, seekBar, toolbarImage);
    }
    // id still holds the failed lookup's id; getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException carrying the missing entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
