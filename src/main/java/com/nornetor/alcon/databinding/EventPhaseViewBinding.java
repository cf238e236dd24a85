/*
 * Binds the event_phase_view layout, whose root is a lone TextView exposed both through getRoot
 * and as phaseTitle. inflate creates the view and hands it to bind, which makes no child lookups.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornetor.alcon.R;

public final class EventPhaseViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView phaseTitle;

  private EventPhaseViewBinding(@NonNull TextView rootView, @NonNull TextView phaseTitle) {
    this.rootView = rootView;
    this.phaseTitle = phaseTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPhaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPhaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_phase_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPhaseViewBinding bind(@NonNull View rootView) {
    // The explicit check fails with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView phaseTitle = (TextView) rootView;

    return new EventPhaseViewBinding((TextView) rootView, phaseTitle);
  }
}
