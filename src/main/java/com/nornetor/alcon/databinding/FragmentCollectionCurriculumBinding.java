/*
 * Binds the fragment_collection_curriculum layout. Its NestedScrollView root holds a title, a
 * divider, an included empty-state layout, a RecyclerView and a circular progress indicator. bind
 * resolves the children in order and wraps the empty_view subtree in its own
 * EmptyViewLayoutBinding. It also exposes the root twice, through getRoot and as nestedScrollView.
 * Any absent required child aborts with its resource name.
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

public final class FragmentCollectionCurriculumBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView curriculumTitle;

  @NonNull
  public final View divider;

  /**
   * A nested binding, not a view; the included layout's children are reached through it.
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

  private FragmentCollectionCurriculumBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView curriculumTitle, @NonNull View divider,
      @NonNull EmptyViewLayoutBinding emptyView, @NonNull RecyclerView homeRecycler,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.curriculumTitle = curriculumTitle;
    this.divider = divider;
    this.emptyView = emptyView;
    this.homeRecycler = homeRecycler;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection_curriculum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionCurriculumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.curriculum_title;
      TextView curriculumTitle = ViewBindings.findChildViewById(rootView, id);
      if (curriculumTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The included root is found first as a plain View, so its absence is reported under
      // empty_view before the nested bind is attempted.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what gets stored in the emptyView field.
      EmptyViewLayoutBinding binding_emptyView = EmptyViewLayoutBinding.bind(emptyView);

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by lookup, so it can never be reported missing.
      // id is not changed here.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All lookups have succeeded at this point. The root is cast a second time for the root
      // field.
      return new FragmentCollectionCurriculumBinding((NestedScrollView) rootView, curriculumTitle,
          divider, binding_emptyView, homeRecycler, nestedScrollView, progress);
    }
    // For example, if home_recycler is absent, id is R.id.home_recycler. The nested empty view has
    // already been bound by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
