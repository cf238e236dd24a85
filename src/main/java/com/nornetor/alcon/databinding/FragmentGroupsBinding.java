/*
 * Gives typed access to the fragment_groups layout: an empty-state container and text, a
 * RecyclerView and a progress indicator under a ConstraintLayout root. inflate creates the view
 * tree and passes it to bind. bind finds each of the four views by id in order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;

public final class FragmentGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state container and its text are looked up separately by their own ids, so both must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private FragmentGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull TextView emptyView,
      @NonNull RecyclerView favouritesRecycler, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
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
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it. With
    // false, parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failed id in id. The order is
      // empty_container, empty_view, favourites_recycler, progress.
      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even though all four children were found.
      return new FragmentGroupsBinding((ConstraintLayout) rootView, emptyContainer, emptyView,
          favouritesRecycler, progress);
    }
    // For example, if empty_view is absent, the message ends in
    // "com.nornetor.alcon:id/empty_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
