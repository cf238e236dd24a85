/*
 * Gives typed access to the eighteen required child views of the fragment_topic_details layout,
 * whose root is a RelativeLayout. They include the title, description and author texts, the action
 * texts, an avatar, a WebView, a tab layout with a ViewPager2, a custom nested scroll view, a
 * progress indicator, several dividers and a floating action button. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be given an inflated root
 * directly. bind resolves every child before it builds the binding, and any absent id aborts the
 * whole bind with a NullPointerException that names it.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CustomNestedScrollView;

public final class FragmentTopicDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actions;

  @NonNull
  public final ExtendedFloatingActionButton addFab;

  @NonNull
  public final TextView createBy;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView like;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final View secondDividerHorizontal;

  @NonNull
  public final TextView share;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ConstraintLayout threadsContainer;

  @NonNull
  public final ViewPager2 topicDetailsViewpager;

  @NonNull
  public final TabLayout topicTabLayout;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final WebView webView;

  /**
   * This constructor is private and is reached only from bind after all eighteen lookups succeed,
   * so no field of a returned binding is null.
   */
  private FragmentTopicDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView actions,
      @NonNull ExtendedFloatingActionButton addFab, @NonNull TextView createBy,
      @NonNull TextView description, @NonNull View divider, @NonNull View dividerHorizontal,
      @NonNull TextView like, @NonNull CustomNestedScrollView nestedScrollView,
      @NonNull ImageView profileAvatar, @NonNull CircularProgressIndicator progress,
      @NonNull View secondDividerHorizontal, @NonNull TextView share, @NonNull View tabDivider,
      @NonNull ConstraintLayout threadsContainer, @NonNull ViewPager2 topicDetailsViewpager,
      @NonNull TabLayout topicTabLayout, @NonNull TextView topicTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actions = actions;
    this.addFab = addFab;
    this.createBy = createBy;
    this.description = description;
    this.divider = divider;
    this.dividerHorizontal = dividerHorizontal;
    this.like = like;
    this.nestedScrollView = nestedScrollView;
    this.profileAvatar = profileAvatar;
    this.progress = progress;
    this.secondDividerHorizontal = secondDividerHorizontal;
    this.share = share;
    this.tabDivider = tabDivider;
    this.threadsContainer = threadsContainer;
    this.topicDetailsViewpager = topicDetailsViewpager;
    this.topicTabLayout = topicTabLayout;
    this.topicTitle = topicTitle;
    this.webView = webView;
  }

  /**
   * The root is kept private and exposed only through this accessor. It is typed as RelativeLayout
   * to match the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create layout params, because attachToParent is applied
    // afterwards by addView. Keeping this split ensures that bind receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_topic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break, id holds the id of the first child that was
      // missing in this declaration order. For example, if add_fab and share are both absent, only
      // add_fab is reported.
      id = R.id.actions;
      // findChildViewById returns a generic type that is cast on assignment. A view of an
      // unexpected class under this id therefore throws ClassCastException here rather than going
      // on as null.
      TextView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.add_fab;
      ExtendedFloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.create_by;
      TextView createBy = ViewBindings.findChildViewById(rootView, id);
      if (createBy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // The three dividers and the tab divider are typed as plain View, so any widget under these
      // ids satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The scroll view must be the app's CustomNestedScrollView class; a stock nested scroll view
      // under this id would fail the assignment cast.
      CustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.second_divider_horizontal;
      View secondDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.threads_container;
      // This container is a ConstraintLayout nested inside the RelativeLayout root and is bound
      // like any other child.
      ConstraintLayout threadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (threadsContainer == null) {
        break missingId;
      }

      id = R.id.topic_details_viewpager;
      ViewPager2 topicDetailsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailsViewpager == null) {
        break missingId;
      }

      id = R.id.topic_tab_layout;
      TabLayout topicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTabLayout == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast ties the binding to that root type. The argument order must match
      // the constructor's parameter list exactly, because several parameters share the types
      // TextView and View and a swap would still compile.
      return new FragmentTopicDetailsBinding((RelativeLayout) rootView, actions, addFab, createBy,
          description, divider, dividerHorizontal, like, nestedScrollView, profileAvatar, progress,
          secondDividerHorizontal, share, tabDivider, threadsContainer, topicDetailsViewpager,
          topicTabLayout, topicTitle, webView);
    }
    // The resource name of the missing id, in package:type/entry form, goes into the exception
    // message, which helps locate the layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
