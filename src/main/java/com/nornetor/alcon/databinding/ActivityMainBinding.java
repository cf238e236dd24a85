/*
 * Turns an activity_main view tree into typed references, so callers reach each required child
 * through a final field instead of repeated lookups. The inflate overloads build the tree and pass
 * its root to bind, which looks up seventeen children by id in a fixed order and hands them, with
 * the root cast to CoordinatorLayout, to the private constructor. toolbar_details is wrapped in
 * its own ToolbarDetailsLayoutBinding rather than kept as a bare view. If any child is missing,
 * bind throws a NullPointerException naming the first absent id, so no binding is ever built with
 * a hole in it.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.search.SearchView;
import com.nornetor.alcon.ui.views.AlconBottomNavigationView;
import com.nornetor.alcon.ui.views.DrawView;
import com.nornetor.alcon.ui.views.ExtendedMenu;

/**
 * Binding for activity_main. The extended menu sits directly in the CoordinatorLayout root, and the
 * clear-filters button in the FrameLayout custom_toolbar; toolbar_details is the included
 * toolbar_details_layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomSheetBackgroundLayer;

  @NonNull
  public final TextView clearFiltersBtn;

  @NonNull
  public final FrameLayout customToolbar;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ExtendedMenu extendedMenu;

  @NonNull
  public final TextView leaveGroupBtn;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final AlconBottomNavigationView mainBottomNavigationView;

  @NonNull
  public final FragmentContainerView mainNavHost;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FrameLayout podcastWidget;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final SearchView searchView;

  /**
   * A nested binding rather than a view, so callers reach the included layout's children through
   * it.
   */
  @NonNull
  public final ToolbarDetailsLayoutBinding toolbarDetails;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarSecondTitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that every instance comes from bind, which has already found each argument.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSheetBackgroundLayer, @NonNull TextView clearFiltersBtn,
      @NonNull FrameLayout customToolbar, @NonNull DrawView drawView,
      @NonNull ExtendedMenu extendedMenu, @NonNull TextView leaveGroupBtn,
      @NonNull AppBarLayout mainAppbar, @NonNull AlconBottomNavigationView mainBottomNavigationView,
      @NonNull FragmentContainerView mainNavHost, @NonNull Toolbar mainToolbar,
      @NonNull FrameLayout podcastWidget, @NonNull ImageView profileAvatar,
      @NonNull SearchView searchView, @NonNull ToolbarDetailsLayoutBinding toolbarDetails,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView toolbarSecondTitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomSheetBackgroundLayer = bottomSheetBackgroundLayer;
    this.clearFiltersBtn = clearFiltersBtn;
    this.customToolbar = customToolbar;
    this.drawView = drawView;
    this.extendedMenu = extendedMenu;
    this.leaveGroupBtn = leaveGroupBtn;
    this.mainAppbar = mainAppbar;
    this.mainBottomNavigationView = mainBottomNavigationView;
    this.mainNavHost = mainNavHost;
    this.mainToolbar = mainToolbar;
    this.podcastWidget = podcastWidget;
    this.profileAvatar = profileAvatar;
    this.searchView = searchView;
    this.toolbarDetails = toolbarDetails;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSecondTitle = toolbarSecondTitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the tree detached and without parent layout params; the caller
    // attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree either way, so a layout lacking any required id fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching and breaks out of this block on the first miss,
    // skipping the constructor and landing on the throw below; for example, with custom_toolbar
    // absent, bind stops there and never looks for drawView.
    missingId: {
      id = R.id.bottomSheetBackgroundLayer;
      // The search covers views under rootView at any depth, not rootView itself.
      View bottomSheetBackgroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackgroundLayer == null) {
        break missingId;
      }

      id = R.id.clear_filters_btn;
      // The generic result takes the variable's type, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      TextView clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      FrameLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.drawView;
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.extended_menu;
      ExtendedMenu extendedMenu = ViewBindings.findChildViewById(rootView, id);
      if (extendedMenu == null) {
        break missingId;
      }

      id = R.id.leave_group_btn;
      TextView leaveGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroupBtn == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_bottom_navigation_view;
      // Custom view classes are typed the same way, so the layout must use
      // AlconBottomNavigationView here, not a plain navigation view.
      AlconBottomNavigationView mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_nav_host;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.podcast_widget;
      FrameLayout podcastWidget = ViewBindings.findChildViewById(rootView, id);
      if (podcastWidget == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar_details;
      // Only the included layout's root is found here; ToolbarDetailsLayoutBinding.bind then
      // resolves the views inside it.
      View toolbarDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetails == null) {
        break missingId;
      }
      ToolbarDetailsLayoutBinding binding_toolbarDetails = ToolbarDetailsLayoutBinding.bind(toolbarDetails);

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_second_title;
      TextView toolbarSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSecondTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a
      // CoordinatorLayout fails with ClassCastException at this point.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomSheetBackgroundLayer,
          clearFiltersBtn, customToolbar, drawView, extendedMenu, leaveGroupBtn, mainAppbar,
          mainBottomNavigationView, mainNavHost, mainToolbar, podcastWidget, profileAvatar,
          searchView, binding_toolbarDetails, toolbarLayout, toolbarSecondTitle, toolbarTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
