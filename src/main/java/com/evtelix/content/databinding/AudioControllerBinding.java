/*
 * Inflates the audio_controller layout, whose root is a RelativeLayout, and holds typed references
 * to fourteen child views. These are the close, content-type, cover and placeholder images;
 * current and full time texts; a play image button; skip back and skip forward images; a playback
 * container; a playback speed text plus a PlaybackSpeedView; a seek bar; and a title. Both inflate
 * overloads hand the new tree to bind. Bind looks up each child by id and throws on the first
 * missing one, so a returned binding never holds a null view.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.media.video.PlaybackSpeedView;

/**
 * Its fields are final and all required: the constructor is reached only after bind has found
 * every one of the fourteen views.
 */
public final class AudioControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioCloseBtn;

  @NonNull
  public final ImageView contentType;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final TextView fullTimeTv;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final ImageButton playBtn;

  /**
   * Found by id like the other children, so unlike rootView it is whichever RelativeLayout in the
   * tree carries playback_container.
   */
  @NonNull
  public final RelativeLayout playbackContainer;

  /**
   * Two separate required views: this plain TextView and the PlaybackSpeedView below. A layout
   * lacking either one fails to bind.
   */
  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final PlaybackSpeedView playbackSpeedView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView skipBack;

  @NonNull
  public final ImageView skipForward;

  @NonNull
  public final TextView title;

  private AudioControllerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioCloseBtn,
      @NonNull ImageView contentType, @NonNull ImageView coverImage,
      @NonNull TextView currentTimeTv, @NonNull TextView fullTimeTv,
      @NonNull ImageView placeholderImage, @NonNull ImageButton playBtn,
      @NonNull RelativeLayout playbackContainer, @NonNull TextView playbackSpeed,
      @NonNull PlaybackSpeedView playbackSpeedView, @NonNull SeekBar seekBar,
      @NonNull ImageView skipBack, @NonNull ImageView skipForward, @NonNull TextView title) {
    this.rootView = rootView;
    this.audioCloseBtn = audioCloseBtn;
    this.contentType = contentType;
    this.coverImage = coverImage;
    this.currentTimeTv = currentTimeTv;
    this.fullTimeTv = fullTimeTv;
    this.placeholderImage = placeholderImage;
    this.playBtn = playBtn;
    this.playbackContainer = playbackContainer;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeedView = playbackSpeedView;
    this.seekBar = seekBar;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate itself, so root is the layout root. When attachToParent
    // is true, parent must be non-null for the next line.
    View root = inflater.inflate(R.layout.audio_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audio_close_btn;
      ImageView audioCloseBtn = rootView.findViewById(id);
      if (audioCloseBtn == null) {
        break missingId;
      }

      id = R.id.content_type;
      ImageView contentType = rootView.findViewById(id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // Ids here keep the spelling of the layout, such as currentTimeTv and playBtn beside
      // snake_case ones. Renaming an id in the layout changes the R.id name this line must use.
      id = R.id.currentTimeTv;
      TextView currentTimeTv = rootView.findViewById(id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.fullTimeTv;
      TextView fullTimeTv = rootView.findViewById(id);
      if (fullTimeTv == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.playBtn;
      // Declared as ImageButton, unlike the ImageView controls around it. A play view of another
      // class under this id throws ClassCastException on assignment.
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
      // Resolves to the project's own PlaybackSpeedView type. The view under playback_speed_view
      // must be that class or a subclass, or the assignment throws ClassCastException.
      PlaybackSpeedView playbackSpeedView = rootView.findViewById(id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the audio_controller root is not a RelativeLayout.
      return new AudioControllerBinding((RelativeLayout) rootView, audioCloseBtn, contentType,
          coverImage, currentTimeTv, fullTimeTv, placeholderImage, playBtn, playbackContainer,
          playbackSpeed, playbackSpeedView, seekBar, skipBack, skipForward, title);
    }
    // The reported id is the first missing one in lookup order. For example, if both seekBar and
    // title are absent, the message names seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
