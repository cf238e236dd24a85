/*
 * Gives typed access to the tracking_additional_header layout, whose root is itself a single
 * TextView. Either inflate overload builds the view and passes it to bind. bind casts that root
 * and stores the same object as both the root and header.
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

public final class TrackingAdditionalHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private TrackingAdditionalHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingAdditionalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingAdditionalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the result is the layout root and not the parent.
    // When attachToParent is true, the root is added below, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tracking_additional_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingAdditionalHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and header are the same view, so a root of any other type fails this cast with
    // ClassCastException.
    TextView header = (TextView) rootView;

    return new TrackingAdditionalHeaderBinding((TextView) rootView, header);
  }
}
