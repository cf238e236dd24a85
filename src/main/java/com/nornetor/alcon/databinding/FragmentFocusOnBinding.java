/*
 * Gives typed access to the fragment_focus_on layout: an included empty-state section, a
 * RecyclerView and a progress indicator, all under a ConstraintLayout root. inflate creates the
 * view tree and calls bind. bind finds each view by id in a fixed order and wraps the included
 * section in its own binding. If any view is absent, bind throws a NullPointerException naming the
 * first missing id.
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

public final class FragmentFocusOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout rather than a plain view. bind finds the view with id
   * empty_view and passes it to EmptyViewLayoutBinding.bind.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentFocusOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewLayoutBinding emptyView, @NonNull RecyclerView favouritesRecycler,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.favouritesRecycler = favouritesRecycler;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens on the next lines, where
    // parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_focus_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusOnBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order empty_view, favourites_recycler, progress. The first one found
      // missing ends the search and is the only one named.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewLayoutBinding binding_emptyView = EmptyViewLayoutBinding.bind(emptyView);

      id = R.id.favourites_recycler;
      RecyclerView favouritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentFocusOnBinding((ConstraintLayout) rootView, binding_emptyView,
          favouritesRecycler, progress);
    }
    // Turns the id left by the break into a readable name. For example, a missing progress view
    // gives "Missing required view with ID: com.nornetor.alcon:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
