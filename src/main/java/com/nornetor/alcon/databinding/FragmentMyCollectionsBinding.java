/*
 * Binds the collections screen: its list, a progress indicator and an included empty-view layout
 * bound through its own binding. bind finds the list, then the include, then the indicator, and
 * throws naming the first missing id. Callers either inflate the layout through one of the
 * overloads or pass an existing root to bind.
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
 * Binding for fragment_my_collections: the collections list, its empty view (included
 * empty_view_layout) and the progress indicator.
 */
public final class FragmentMyCollectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list is looked up first, so if it and the include are both absent, collections_recycler is
   * the id reported.
   */
  @NonNull
  public final RecyclerView collectionsRecycler;

  /**
   * A nested binding, so the included layout's children need no separate lookup by callers.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyView;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentMyCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView collectionsRecycler, @NonNull EmptyViewLayoutBinding emptyView,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.collectionsRecycler = collectionsRecycler;
    this.emptyView = emptyView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The same label pattern as the other bindings: a failed lookup breaks out with id set, and
    // only a full pass reaches the return.
    missingId: {
      id = R.id.collections_recycler;
      RecyclerView collectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs the included layout's own checks; a child missing there throws from inside this call,
      // so progress is not checked.
      EmptyViewLayoutBinding binding_emptyView = EmptyViewLayoutBinding.bind(emptyView);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The constructor order (list, include, indicator) follows the lookup order, not the order
      // the views appear in the layout.
      return new FragmentMyCollectionsBinding((ConstraintLayout) rootView, collectionsRecycler,
          binding_emptyView, progress);
    }
    // Reached only after a null lookup; the int id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
