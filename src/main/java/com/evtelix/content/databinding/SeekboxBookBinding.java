/*
 * Binds seekbox_book, a ConstraintLayout whose only looked-up child is a label text. bind takes
 * the root itself as bodySeekBox, so that field and getRoot share one view. It then finds
 * seekLabel_seekBox and throws a NullPointerException naming it if it is absent.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class SeekboxBookBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout bodySeekBox;

@NonNull
public final TextView seekLabelSeekBox;

private SeekboxBookBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout bodySeekBox, @NonNull TextView seekLabelSeekBox) {
  this.rootView = rootView;
  this.bodySeekBox = bodySeekBox;
  this.seekLabelSeekBox = seekLabelSeekBox;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SeekboxBookBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SeekboxBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent supplies layout params only. The root is attached afterwards, and only when
  // attachToParent is true, which then needs a non-null parent.
  View root = inflater.inflate(R.layout.seekbox_book, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SeekboxBookBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // Runs before the lookup, so a root of another type throws ClassCastException and never
    // reaches the missing-id path.
    ConstraintLayout bodySeekBox = (ConstraintLayout) rootView;

    id = R.id.seekLabel_seekBox;
    TextView seekLabelSeekBox = rootView.findViewById(id);
    if (seekLabelSeekBox == null) {
      break missingId;
    }

    return new SeekboxBookBinding((ConstraintLayout) rootView, bodySeekBox, seekLabelSeekBox);
  }
  // With a single lookup, only seekLabel_seekBox can be named in this message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
