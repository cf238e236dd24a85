/*
 * Holds typed references to the views of the notification_view_big layout: playback and close
 * buttons, skip controls, duration texts, an image, a title and a progress bar. The inflate
 * overloads build the tree from that layout and hand its root to bind. bind resolves nine children
 * by ID and fails fast on the first one it cannot find. The root must be a LinearLayout, because
 * bind casts it before constructing the binding.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class NotificationViewBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtnNtf;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final TextView fullDuration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playBtnNtf;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView skipBack;

  @NonNull
  public final ImageView skipForward;

  @NonNull
  public final TextView title;

  private NotificationViewBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtnNtf, @NonNull TextView currentDuration,
      @NonNull TextView fullDuration, @NonNull ImageView image, @NonNull ImageView playBtnNtf,
      @NonNull ProgressBar progressBar, @NonNull ImageView skipBack,
      @NonNull ImageView skipForward, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtnNtf = closeBtnNtf;
    this.currentDuration = currentDuration;
    this.fullDuration = fullDuration;
    this.image = image;
    this.playBtnNtf = playBtnNtf;
    this.progressBar = progressBar;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot to a container itself
    // if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next lines when requested,
    // and a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.notification_view_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBigBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below can report the view that stopped binding.
    int id;
    // Breaking out of this block means some required view was not found; reaching the return means
    // all nine were.
    missingId: {
      id = R.id.closeBtnNtf;
      ImageView closeBtnNtf = rootView.findViewById(id);
      if (closeBtnNtf == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = rootView.findViewById(id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.full_duration;
      TextView fullDuration = rootView.findViewById(id);
      if (fullDuration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playBtnNtf;
      ImageView playBtnNtf = rootView.findViewById(id);
      if (playBtnNtf == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child was found.
      return new NotificationViewBigBinding((LinearLayout) rootView, closeBtnNtf, currentDuration,
          fullDuration, image, playBtnNtf, progressBar, skipBack, skipForward, title);
    }
    // For example, if skip_forward is absent, id still equals R.id.skip_forward and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
