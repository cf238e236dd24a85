/*
 * Binds the design_bottom_navigation_item layout by inflating its views directly into a
 * caller-supplied parent, so that parent, not a new view, becomes the binding's root. bind then
 * finds six navigation bar item views by ids taken from another package's R class and throws
 * naming the first one it cannot find. Unlike the other bindings in this package there is no
 * inflate without a parent, and getRoot returns a plain View because the root is whatever parent
 * was passed in.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.BaselineLayout;
import com.nornetor.alcon.R;

public final class DesignBottomNavigationItemBinding implements ViewBinding {
  /**
   * Typed as View, and bind applies no cast, so any View can serve as root; after inflate it is
   * the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View navigationBarItemActiveIndicatorView;

  @NonNull
  public final FrameLayout navigationBarItemIconContainer;

  @NonNull
  public final ImageView navigationBarItemIconView;

  @NonNull
  public final BaselineLayout navigationBarItemLabelsGroup;

  @NonNull
  public final TextView navigationBarItemLargeLabelView;

  @NonNull
  public final TextView navigationBarItemSmallLabelView;

  private DesignBottomNavigationItemBinding(@NonNull View rootView,
      @NonNull View navigationBarItemActiveIndicatorView,
      @NonNull FrameLayout navigationBarItemIconContainer,
      @NonNull ImageView navigationBarItemIconView,
      @NonNull BaselineLayout navigationBarItemLabelsGroup,
      @NonNull TextView navigationBarItemLargeLabelView,
      @NonNull TextView navigationBarItemSmallLabelView) {
    this.rootView = rootView;
    this.navigationBarItemActiveIndicatorView = navigationBarItemActiveIndicatorView;
    this.navigationBarItemIconContainer = navigationBarItemIconContainer;
    this.navigationBarItemIconView = navigationBarItemIconView;
    this.navigationBarItemLabelsGroup = navigationBarItemLabelsGroup;
    this.navigationBarItemLargeLabelView = navigationBarItemLargeLabelView;
    this.navigationBarItemSmallLabelView = navigationBarItemSmallLabelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit check turns a null parent into an immediate NullPointerException with message
   * "parent", because the views are inflated into parent and parent becomes the root.
   */
  @NonNull
  public static DesignBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. Calling it twice on the
    // same parent adds a second set of children, and bind's lookups then return whichever matching
    // view they reach first.
    inflater.inflate(R.layout.design_bottom_navigation_item, parent);
    // bind receives parent rather than the inflater's return value, so the lookups search
    // everything under parent, including views that were there before inflation.
    return bind(parent);
  }

  /**
   * Each id is stored before its lookup, so the missingId break leaves id naming the view not
   * found. With the icon container present but the icon view absent, the exception names
   * navigation_bar_item_icon_view.
   */
  @NonNull
  public static DesignBottomNavigationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      View navigationBarItemActiveIndicatorView;
      // These ids come from com.evtelix.content.R, not this app's R, so they must exist in
      // that package's resources.
      id = com.evtelix.content.R.id.navigation_bar_item_active_indicator_view;
      navigationBarItemActiveIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarItemActiveIndicatorView == null) {
        break missingId;
      }

      id = com.evtelix.content.R.id.navigation_bar_item_icon_container;
      FrameLayout navigationBarItemIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarItemIconContainer == null) {
        break missingId;
      }

      id = com.evtelix.content.R.id.navigation_bar_item_icon_view;
      ImageView navigationBarItemIconView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarItemIconView == null) {
        break missingId;
      }

      id = com.evtelix.content.R.id.navigation_bar_item_labels_group;
      BaselineLayout navigationBarItemLabelsGroup = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarItemLabelsGroup == null) {
        break missingId;
      }

      id = com.evtelix.content.R.id.navigation_bar_item_large_label_view;
      TextView navigationBarItemLargeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarItemLargeLabelView == null) {
        break missingId;
      }

      id = com.evtelix.content.R.id.navigation_bar_item_small_label_view;
      TextView navigationBarItemSmallLabelView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarItemSmallLabelView == null) {
        break missingId;
      }

      return new DesignBottomNavigationItemBinding(rootView,
          navigationBarItemActiveIndicatorView, navigationBarItemIconContainer,
          navigationBarItemIconView, navigationBarItemLabelsGroup,
          navigationBarItemLargeLabelView, navigationBarItemSmallLabelView);
    }
    // The name is resolved through rootView's resources, which here are those of the parent passed
    // to inflate or the view passed to bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
