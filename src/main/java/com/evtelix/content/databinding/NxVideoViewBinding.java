/*
 * Exposes the views of the nx_video_view layout: a PlayerView, play and skip controls, a seek bar,
 * time labels, two progress indicators, a speed label and PlaybackSpeedView, plus the containers
 * that group them. Callers inflate or bind once and then use the public fields directly. bind
 * looks up each child in the order the fields are declared and returns only if every one is
 * present. The first missing child raises a NullPointerException carrying its resource name, and a
 * root that is not a RelativeLayout raises a ClassCastException.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.media.video.PlaybackSpeedView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class NxVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView exoplayerView;

  @NonNull
  public final ImageView fullScreenBtn;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  /**
   * Typed only as View, so a view of any class with the overlay ID satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  /**
   * Same object as rootView, assigned in bind without any lookup, so changes made through it
   * affect the whole bound tree.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final RelativeLayout playbackContainer;

  @NonNull
  public final TextView playbackSpeed;

  /**
   * Custom speed control from the app's player package; the view with this ID must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlaybackSpeedView playbackSpeedView;

  /**
   * One of two ProgressBar fields: this one is found by the progressBar ID, the other,
   * videoViewProgress, by video_view_progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView skipBack;

  @NonNull
  public final ImageView skipForward;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoCloseBtn;

  @NonNull
  public final ConstraintLayout videoInfoContainer;

  @NonNull
  public final ProgressBar videoViewProgress;

  private NxVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView exoplayerView,
      @NonNull ImageView fullScreenBtn, @NonNull RelativeLayout mainContainer,
      @NonNull SeekBar mediacontrollerProgress, @NonNull View overlay,
      @NonNull RelativeLayout parent, @NonNull ImageButton playBtn,
      @NonNull RelativeLayout playbackContainer, @NonNull TextView playbackSpeed,
      @NonNull PlaybackSpeedView playbackSpeedView, @NonNull ProgressBar progressBar,
      @NonNull ImageView skipBack, @NonNull ImageView skipForward, @NonNull TextView time,
      @NonNull TextView timeCurrent, @NonNull TextView title, @NonNull ImageView videoCloseBtn,
      @NonNull ConstraintLayout videoInfoContainer, @NonNull ProgressBar videoViewProgress) {
    this.rootView = rootView;
    this.exoplayerView = exoplayerView;
    this.fullScreenBtn = fullScreenBtn;
    this.mainContainer = mainContainer;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.overlay = overlay;
    this.parent = parent;
    this.playBtn = playBtn;
    this.playbackContainer = playbackContainer;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeedView = playbackSpeedView;
    this.progressBar = progressBar;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.title = title;
    this.videoCloseBtn = videoCloseBtn;
    this.videoInfoContainer = videoInfoContainer;
    this.videoViewProgress = videoViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NxVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NxVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.nx_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static NxVideoViewBinding bind(@NonNull View rootView) {
    // Tracks the ID of each lookup so the exception below names the first missing view.
    int id;
    // A break from any failed check skips straight to the throw; for example, a layout without
    // time_current leaves id at R.id.time_current.
    missingId: {
      id = R.id.exoplayerView;
      PlayerView exoplayerView = rootView.findViewById(id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.fullScreenBtn;
      ImageView fullScreenBtn = rootView.findViewById(id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar mediacontrollerProgress = rootView.findViewById(id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // The root itself serves as parent; this step has no null check because the cast either
      // succeeds or throws ClassCastException.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.playBtn;
      ImageButton playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playback_container;
      RelativeLayout playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = rootView.findViewById(id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playback_speed_view;
      PlaybackSpeedView playbackSpeedView = rootView.findViewById(id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip_back;
      ImageView skipBack = rootView.findViewById(id);
      if (skipBack == null) {
        break missingId;
      }

      id = R.id.skip_forward;
      ImageView skipForward = rootView.findViewById(id);
      if (skipForward == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = rootView.findViewById(id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_close_btn;
      ImageView videoCloseBtn = rootView.findViewById(id);
      if (videoCloseBtn == null) {
        break missingId;
      }

      id = R.id.video_info_container;
      ConstraintLayout videoInfoContainer = rootView.findViewById(id);
      if (videoInfoContainer == null) {
        break missingId;
      }

      id = R.id.video_view_progress;
      ProgressBar videoViewProgress = rootView.findViewById(id);
      if (videoViewProgress == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new NxVideoViewBinding((RelativeLayout) rootView, exoplayerView, fullScreenBtn,
          mainContainer, mediacontrollerProgress, overlay, parent, playBtn, playbackContainer,
          playbackSpeed, playbackSpeedView, progressBar, skipBack, skipForward, time, timeCurrent,
          title, videoCloseBtn, videoInfoContainer, videoViewProgress);
    }
    // getResourceName turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
