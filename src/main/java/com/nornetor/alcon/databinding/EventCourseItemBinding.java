/*
 * Binds the event_course_item layout, whose ConstraintLayout root contains a view with id
 * course_item that is bound in turn with FragmentHomeItemBinding. inflate builds the tree, and
 * bind finds course_item, wraps it in that nested binding and stores the result, so callers reach
 * the inner widgets through courseItem.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class EventCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentHomeItemBinding courseItem;

  private EventCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentHomeItemBinding courseItem) {
    this.rootView = rootView;
    this.courseItem = courseItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCourseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.course_item;
      // Looked up as a plain View; this block checks only that it is present.
      View courseItem = ViewBindings.findChildViewById(rootView, id);
      if (courseItem == null) {
        break missingId;
      }
      // Called after the null check and outside the missingId path, so anything
      // FragmentHomeItemBinding.bind throws propagates as is rather than through the message
      // below.
      FragmentHomeItemBinding binding_courseItem = FragmentHomeItemBinding.bind(courseItem);

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new EventCourseItemBinding((ConstraintLayout) rootView, binding_courseItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
