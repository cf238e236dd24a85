/*
 * Wraps an inflated collection_course_item layout so callers reach its one child, course_item, as
 * a nested FragmentHomeItemBinding instead of a raw view. Both inflate overloads end in bind,
 * which finds the child, builds the instance and throws a NullPointerException naming the ID if
 * the child is absent.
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

public final class CollectionCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentHomeItemBinding courseItem;

  private CollectionCourseItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CollectionCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens on the next line, and passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.collection_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionCourseItemBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.course_item;
      View courseItem = ViewBindings.findChildViewById(rootView, id);
      if (courseItem == null) {
        break missingId;
      }
      // The found view is handed to FragmentHomeItemBinding.bind, and only the binding it returns
      // is kept in the courseItem field.
      FragmentHomeItemBinding binding_courseItem = FragmentHomeItemBinding.bind(courseItem);

      return new CollectionCourseItemBinding((ConstraintLayout) rootView, binding_courseItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
