/*
 * Binds the event_curriculum_view layout, a ConstraintLayout root with a TextView and an
 * ImageView, to the fields curriculumTitle and downIv. inflate builds the tree, and bind looks up
 * both children by id before constructing the binding.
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

public final class EventCurriculumViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView curriculumTitle;

  @NonNull
  public final ImageView downIv;

  private EventCurriculumViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView curriculumTitle, @NonNull ImageView downIv) {
    this.rootView = rootView;
    this.curriculumTitle = curriculumTitle;
    this.downIv = downIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCurriculumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflated root; the root is attached only when
   * attachToParent is true, and then parent must be non-null for addView.
   */
  @NonNull
  public static EventCurriculumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_curriculum_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up curriculum_title before down_iv; if both are missing, the break after the first
   * lookup leaves id at R.id.curriculum_title, so the message names only that view.
   */
  @NonNull
  public static EventCurriculumViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.curriculum_title;
      TextView curriculumTitle = ViewBindings.findChildViewById(rootView, id);
      if (curriculumTitle == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even with both children
      // found.
      return new EventCurriculumViewBinding((ConstraintLayout) rootView, curriculumTitle, downIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
