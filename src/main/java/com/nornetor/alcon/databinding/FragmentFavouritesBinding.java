/*
 * Wraps the fragment_favourites layout with typed fields for its included empty-state layout, its
 * recycler and its progress indicator. An instance comes from inflate, which builds the tree and
 * delegates to bind, or from bind on an existing tree. Every child is found before the private
 * constructor runs, and the first one missing raises an exception instead, so no returned instance
 * holds a null field.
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

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyViewLayoutBinding emptyView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, while
    // a non-null parent still gives the root its layout params. Attaching is done by hand below;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookup order fixes the reported id: if favourites_recycler and progress are both absent,
      // the message names favourites_recycler.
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

      return new FragmentFavouritesBinding((ConstraintLayout) rootView, binding_emptyView,
          favouritesRecycler, progress);
    }
    // id is the last id tried, which is the missing one. getResourceName gives the full name, e.g.
    // "com.nornetor.alcon:id/favourites_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
