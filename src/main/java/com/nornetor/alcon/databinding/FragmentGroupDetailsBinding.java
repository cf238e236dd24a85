/*
 * Gives typed access to the ten required views of the fragment_group_details layout under a
 * RelativeLayout root. These include a floating action button, description texts, a topics area
 * and a RecyclerView. inflate creates the view tree and passes its root to bind. bind finds each
 * view by id in a fixed order and casts it to the declared field type. Since the private
 * constructor is reached only after every lookup succeeds, no field of a binding is ever null. A
 * missing view ends bind with a NullPointerException naming its id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.ExpandableTextView;

public final class FragmentGroupDetailsBinding implements ViewBinding {
  /**
   * bind casts the incoming root to RelativeLayout, so a root of another type throws
   * ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addFab;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * Typed as the app's own ExpandableTextView. The lookup result is assigned straight to this
   * type, so the view with id description_value must be of that class.
   */
  @NonNull
  public final ExpandableTextView descriptionValue;

  /**
   * Here empty_view is a plain TextView. Other layouts use the same id for different view types,
   * and each binding types it according to its own layout.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView startNewTopic;

  @NonNull
  public final ConstraintLayout topicsContainer;

  @NonNull
  public final TextView topicsLabel;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private FragmentGroupDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton addFab, @NonNull TextView descriptionLabel,
      @NonNull ExpandableTextView descriptionValue, @NonNull TextView emptyView,
      @NonNull RecyclerView homeRecycler, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView startNewTopic,
      @NonNull ConstraintLayout topicsContainer, @NonNull TextView topicsLabel) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.emptyView = emptyView;
    this.homeRecycler = homeRecycler;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.startNewTopic = startNewTopic;
    this.topicsContainer = topicsContainer;
    this.topicsLabel = topicsLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. When attachToParent is true, parent must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_group_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for error reporting. If several views are missing, the first in this
      // sequence, beginning with add_fab, is the one reported.
      id = R.id.add_fab;
      ExtendedFloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      // findChildViewById searches the views below rootView, so the match must be a descendant of
      // the root.
      ExpandableTextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // progress is an id shared with other layouts. The lookup is scoped to this rootView, so
      // views in other layouts do not interfere.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_new_topic;
      TextView startNewTopic = ViewBindings.findChildViewById(rootView, id);
      if (startNewTopic == null) {
        break missingId;
      }

      id = R.id.topics_container;
      ConstraintLayout topicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicsContainer == null) {
        break missingId;
      }

      id = R.id.topics_label;
      TextView topicsLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicsLabel == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new FragmentGroupDetailsBinding((RelativeLayout) rootView, addFab, descriptionLabel,
          descriptionValue, emptyView, homeRecycler, nestedScrollView, progress, startNewTopic,
          topicsContainer, topicsLabel);
    }
    // id still holds the value from the failed step. getResourceName renders it as
    // package:type/entry, for example "com.nornetor.alcon:id/topics_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
