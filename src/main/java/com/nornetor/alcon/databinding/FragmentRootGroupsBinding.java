/*
 * Gathers the root groups layout under a ConstraintLayout root: a TabLayout and a ViewPager2, a
 * divider, a single-tab label, a progress bar, and an empty-state container with its text. bind
 * resolves each of the seven children by id and builds the binding only if none is missing, so
 * every public field is non-null. The inflate methods build the tree from
 * R.layout.fragment_root_groups and then call bind, optionally adding the root to a parent in
 * between.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nornetor.alcon.R;

public final class FragmentRootGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyContainer and emptyView are separate lookups, so each of their ids must resolve on its
   * own for bind to succeed.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final View fragmentHomeDivider;

  @NonNull
  public final TabLayout fragmentHomeTabLayout;

  @NonNull
  public final ViewPager2 fragmentHomeViewpager;

  @NonNull
  public final TextView oneTabLabel;

  @NonNull
  public final ProgressBar progress;

  private FragmentRootGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull TextView emptyView,
      @NonNull View fragmentHomeDivider, @NonNull TabLayout fragmentHomeTabLayout,
      @NonNull ViewPager2 fragmentHomeViewpager, @NonNull TextView oneTabLabel,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.fragmentHomeDivider = fragmentHomeDivider;
    this.fragmentHomeTabLayout = fragmentHomeTabLayout;
    this.fragmentHomeViewpager = fragmentHomeViewpager;
    this.oneTabLabel = oneTabLabel;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the addView below is
    // the one place the root joins parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_root_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootGroupsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it pointing at the missing view for
    // the message built after the block.
    int id;
    missingId: {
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

      id = R.id.fragment_home_divider;
      View fragmentHomeDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeDivider == null) {
        break missingId;
      }

      id = R.id.fragment_home_tab_layout;
      TabLayout fragmentHomeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_viewpager;
      ViewPager2 fragmentHomeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeViewpager == null) {
        break missingId;
      }

      id = R.id.one_tab_label;
      TextView oneTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneTabLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      // The type comes from this declaration, so a view with the progress id that is not a
      // ProgressBar throws ClassCastException here instead of breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentRootGroupsBinding((ConstraintLayout) rootView, emptyContainer, emptyView,
          fragmentHomeDivider, fragmentHomeTabLayout, fragmentHomeViewpager, oneTabLabel, progress);
    }
    // Reached only through a break. The exception reports one id, the first missing in lookup
    // order, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
