/*
 * Binds the fragment_collection_details layout. Its NestedScrollView root holds a description
 * label, an ExpandableTextView value, an included empty-state layout, a RecyclerView, a progress
 * indicator, a remove button and a tab label. bind resolves the children in a fixed order and
 * wraps the empty_view subtree in an EmptyViewLayoutBinding. The root is taken by cast and exposed
 * both through getRoot and as nestedScrollView. The first absent required child aborts the bind
 * with its resource name.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.ExpandableTextView;

public final class FragmentCollectionDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ExpandableTextView descriptionValue;

  /**
   * Nested binding for the included layout; its children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyView;

  @NonNull
  public final RecyclerView homeRecycler;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView tabLabel;

  private FragmentCollectionDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView descriptionLabel, @NonNull ExpandableTextView descriptionValue,
      @NonNull EmptyViewLayoutBinding emptyView, @NonNull RecyclerView homeRecycler,
      @NonNull NestedScrollView nestedScrollView, @NonNull CircularProgressIndicator progress,
      @NonNull TextView removeBtn, @NonNull TextView tabLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.emptyView = emptyView;
    this.homeRecycler = homeRecycler;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.removeBtn = removeBtn;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field-name order, so when several views are absent only the first in that
      // order is reported.
      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      // The generic lookup types the result as ExpandableTextView; a view of another type with
      // this id throws ClassCastException at this assignment.
      ExpandableTextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after empty_view is found; the result replaces the raw view in the emptyView
      // field.
      EmptyViewLayoutBinding binding_emptyView = EmptyViewLayoutBinding.bind(emptyView);

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it is never reported missing and leaves id
      // unchanged.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.tab_label;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      // Every required lookup has succeeded here. The cast assumes the layout root is a
      // NestedScrollView.
      return new FragmentCollectionDetailsBinding((NestedScrollView) rootView, descriptionLabel,
          descriptionValue, binding_emptyView, homeRecycler, nestedScrollView, progress, removeBtn,
          tabLabel);
    }
    // For example, with everything up to progress found but removeBtn absent, id is R.id.removeBtn
    // and that resource's full name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
