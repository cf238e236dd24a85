/*
 * Binds the home courses screen: a RecyclerView, a progress indicator and an included empty-view
 * layout that gets a binding of its own. bind resolves the include first, then the list and the
 * indicator, and throws naming the first id it cannot find. The inflate overloads exist so callers
 * can create the tree and its binding in one call.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;

/**
 * Binding for fragment_home_courses: the list, its empty view (included empty_view_layout) and the
 * progress indicator.
 */
public final class FragmentHomeCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a View, so callers reach the included layout's children
   * through it without further lookups.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyView;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentHomeCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewLayoutBinding emptyView, @NonNull RecyclerView homeRecycler,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.homeRecycler = homeRecycler;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCoursesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The three lookups run in field order, so a layout with both empty_view and home_recycler
    // absent reports empty_view.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Binding the include runs that layout's own checks here, so a child missing inside
      // empty_view throws from this call, not through the missingId path of this method.
      EmptyViewLayoutBinding binding_emptyView = EmptyViewLayoutBinding.bind(emptyView);

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is taken as the ConstraintLayout root only after the include and both direct
      // children have been bound.
      return new FragmentHomeCoursesBinding((ConstraintLayout) rootView, binding_emptyView,
          homeRecycler, progress);
    }
    // Builds the message from the id left set by the failed step, for example the name ending in
    // id/progress when only the indicator is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
