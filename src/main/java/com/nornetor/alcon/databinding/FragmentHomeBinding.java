/*
 * Gives typed access to the fragment_home layout: a divider, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. inflate creates the view tree and hands its root to bind. bind finds the
 * three views by id in order and builds the binding only if all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nornetor.alcon.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the view with id fragment_home_divider may be of any class.
   */
  @NonNull
  public final View fragmentHomeDivider;

  @NonNull
  public final TabLayout fragmentHomeTabLayout;

  /**
   * Held alongside the TabLayout. This binding only stores both views and does not connect them.
   */
  @NonNull
  public final ViewPager2 fragmentHomeViewpager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentHomeDivider, @NonNull TabLayout fragmentHomeTabLayout,
      @NonNull ViewPager2 fragmentHomeViewpager) {
    this.rootView = rootView;
    this.fragmentHomeDivider = fragmentHomeDivider;
    this.fragmentHomeTabLayout = fragmentHomeTabLayout;
    this.fragmentHomeViewpager = fragmentHomeViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it next.
    // Otherwise parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that was not found.
      // The order is divider, tab layout, view pager.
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

      // Reached only when all three views were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, fragmentHomeDivider,
          fragmentHomeTabLayout, fragmentHomeViewpager);
    }
    // For example, a missing view pager yields a message ending in
    // "com.nornetor.alcon:id/fragment_home_viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
