/*
 * Holds typed references to the views of the home_player_widget layout: a ConstraintLayout root
 * with five image views, three text views, a controls LinearLayout and a Material linear progress
 * indicator. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * required child by ID and either builds the binding or throws, and callers that already hold an
 * inflated view can call bind directly. An instance keeps only its final view references, so it is
 * usable for as long as that view tree is.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornetor.alcon.R;

public final class HomePlayerWidgetBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout podcastControls;

  @NonNull
  public final TextView podcastDuration;

  @NonNull
  public final TextView podcastPosition;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HomePlayerWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView image, @NonNull ImageView nextButton,
      @NonNull ImageView playButton, @NonNull LinearLayout podcastControls,
      @NonNull TextView podcastDuration, @NonNull TextView podcastPosition,
      @NonNull ImageView previousButton, @NonNull LinearProgressIndicator progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.podcastControls = podcastControls;
    this.podcastDuration = podcastDuration;
    this.podcastPosition = podcastPosition;
    this.previousButton = previousButton;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlayerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and the view is returned detached, so the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlayerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching, so it returns the layout's own root
    // rather than the parent, which is what bind needs; the parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.home_player_widget, parent, false);
    // When attachToParent is true, parent must be non-null, or this call is made on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlayerWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id naming
    // the first missing view and no later view is searched; the order here decides which absent
    // view gets reported.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all children were already found.
      return new HomePlayerWidgetBinding((ConstraintLayout) rootView, closeButton, image,
          nextButton, playButton, podcastControls, podcastDuration, podcastPosition,
          previousButton, progress, title);
    }
    // Example: if close_button is found but image is absent, id still holds R.id.image,
    // getResourceName returns a name ending in :id/image, and the message is "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
