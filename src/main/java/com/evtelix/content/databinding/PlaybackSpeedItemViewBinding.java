/*
 * Binds playback_speed_item_view, whose whole layout is one TextView, so the label field and the
 * root are the same view. bind does no id lookup; it only checks for null and casts.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PlaybackSpeedItemViewBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView playbackSpeedItemLabel;

private PlaybackSpeedItemViewBinding(@NonNull TextView rootView,
    @NonNull TextView playbackSpeedItemLabel) {
  this.rootView = rootView;
  this.playbackSpeedItemLabel = playbackSpeedItemLabel;
}

@NonNull
@Override
public TextView getRoot() {
  return rootView;
}

@NonNull
public static PlaybackSpeedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlaybackSpeedItemViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.playback_speed_item_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlaybackSpeedItemViewBinding bind(@NonNull View rootView) {
  // No findViewById call here would fail on a null root, so the null check is explicit, and the
  // message is just the parameter name.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // A root that is not a TextView throws ClassCastException here; this bind has no missing-id
  // path.
  TextView playbackSpeedItemLabel = (TextView) rootView;

  return new PlaybackSpeedItemViewBinding((TextView) rootView, playbackSpeedItemLabel);
}
}
