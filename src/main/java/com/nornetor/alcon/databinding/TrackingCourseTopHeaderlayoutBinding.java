/*
 * Gives typed access to the tracking_course_top_headerlayout view tree: a ConstraintLayout root
 * holding the down_iv ImageView and the parent_Title TextView. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent, and then call bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws naming the first
 * one it could not find.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class TrackingCourseTopHeaderlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final TextView parentTitle;

  private TrackingCourseTopHeaderlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downIv, @NonNull TextView parentTitle) {
    this.rootView = rootView;
    this.downIv = downIv;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingCourseTopHeaderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingCourseTopHeaderlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tracking_course_top_headerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingCourseTopHeaderlayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id before searching, and the first child not found breaks out of this
    // labeled block with id still naming it. For example, if down_iv is absent, parent_Title is
    // never searched and down_iv is reported.
    missingId: {
      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.parent_Title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The cast requires the inflated root to be
      // a ConstraintLayout.
      return new TrackingCourseTopHeaderlayoutBinding((ConstraintLayout) rootView, downIv,
          parentTitle);
    }
    // This converts the numeric id to its full resource name so the exception message is readable.
    // It is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
