/*
 * Binds the fragment_details_podcast_controls layout: a ConstraintLayout root and eight
 * descendants holding playback buttons, a seek bar, a circular progress indicator, position and
 * duration text, and an inner podcastControls container. The inflate overloads build the layout
 * and pass its root to bind, which finds the eight ids in order and either returns a binding with
 * every field set or throws a NullPointerException naming the first id that was absent. Since the
 * fields are final, every consumer of one binding works on the same view objects.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;

public final class FragmentDetailsPodcastControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playButton;

  /**
   * Found by id among the root's descendants, so it is a separate view from the ConstraintLayout
   * that getRoot returns, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout podcastControls;

  @NonNull
  public final TextView podcastDuration;

  @NonNull
  public final TextView podcastPosition;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Only reachable through bind, which guarantees each argument was found before passing it here.
   */
  private FragmentDetailsPodcastControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextButton, @NonNull ImageView playButton,
      @NonNull ConstraintLayout podcastControls, @NonNull TextView podcastDuration,
      @NonNull TextView podcastPosition, @NonNull ImageView previousButton,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.podcastControls = podcastControls;
    this.podcastDuration = podcastDuration;
    this.podcastPosition = podcastPosition;
    this.previousButton = previousButton;
    this.progress = progress;
    this.seekBar = seekBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsPodcastControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsPodcastControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it, not the parent, reaches bind; if
    // attachToParent is true, addView attaches it and a null parent throws at that point.
    View root = inflater.inflate(R.layout.fragment_details_podcast_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsPodcastControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in a fixed order, so when several views are absent the exception reports
    // the earliest in this sequence.
    missingId: {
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
      ConstraintLayout podcastControls = ViewBindings.findChildViewById(rootView, id);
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
      // The assignment casts to CircularProgressIndicator, so a view with this id but a different
      // class throws ClassCastException instead of taking the missing-id path.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // All eight lookups have passed by this point; the remaining requirement is that the root
      // itself is a ConstraintLayout, or the cast throws.
      return new FragmentDetailsPodcastControlsBinding((ConstraintLayout) rootView, nextButton,
          playButton, podcastControls, podcastDuration, podcastPosition, previousButton, progress,
          seekBar);
    }
    // Converts the failed id into its resource name for the exception text, so the message shows
    // which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
