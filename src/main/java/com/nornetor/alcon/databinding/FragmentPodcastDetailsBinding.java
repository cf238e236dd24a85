/*
 * Gathers the podcast details layout: a NestedScrollView root holding label and value text views
 * for categories, description and franchise, a progress indicator and an included empty-state
 * section. bind looks up each child by id in a fixed order and wraps the empty-state view in its
 * own EmptyViewLayoutBinding. Only after that does it build the instance, so no field is ever
 * null. The inflate methods create the tree from R.layout.fragment_podcast_details and route
 * through bind.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.ExpandableTextView;

public final class FragmentPodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final TextView categoriesValue;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ExpandableTextView descriptionValue;

  /**
   * Unlike the other fields this holds a binding, not a view, so callers reach the included
   * section through it rather than as a plain View.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyView;

  @NonNull
  public final TextView franchiseLabel;

  @NonNull
  public final TextView franchiseValue;

  /**
   * Holds the same object as rootView, since bind fills both from the root cast.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentPodcastDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView categoriesLabel, @NonNull TextView categoriesValue,
      @NonNull TextView descriptionLabel, @NonNull ExpandableTextView descriptionValue,
      @NonNull EmptyViewLayoutBinding emptyView, @NonNull TextView franchiseLabel,
      @NonNull TextView franchiseValue, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.categoriesLabel = categoriesLabel;
    this.categoriesValue = categoriesValue;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.emptyView = emptyView;
    this.franchiseLabel = franchiseLabel;
    this.franchiseValue = franchiseValue;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the exception after the labeled block can name whichever id
    // failed.
    int id;
    missingId: {
      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_value;
      TextView categoriesValue = ViewBindings.findChildViewById(rootView, id);
      if (categoriesValue == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      // findChildViewById is generic, so the result is cast to ExpandableTextView at this
      // assignment. A view of another class under this id throws ClassCastException rather than
      // reaching the missing-view path.
      ExpandableTextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included view is first found by id, so a missing include is reported like any other
      // view; the nested binding's bind then runs on it.
      EmptyViewLayoutBinding binding_emptyView = EmptyViewLayoutBinding.bind(emptyView);

      id = R.id.franchise_label;
      TextView franchiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (franchiseLabel == null) {
        break missingId;
      }

      id = R.id.franchise_value;
      TextView franchiseValue = ViewBindings.findChildViewById(rootView, id);
      if (franchiseValue == null) {
        break missingId;
      }

      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentPodcastDetailsBinding((NestedScrollView) rootView, categoriesLabel,
          categoriesValue, descriptionLabel, descriptionValue, binding_emptyView, franchiseLabel,
          franchiseValue, nestedScrollView, progress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent progress
    // view yields a message ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
