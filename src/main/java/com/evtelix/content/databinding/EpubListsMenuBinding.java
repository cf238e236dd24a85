/*
 * Gives typed access to the epub_lists_menu layout: a ConstraintLayout root holding a ViewPager
 * and a material TabLayout. inflate creates the tree and passes its root to bind, and bind can
 * also wrap a view inflated elsewhere. A returned instance always has both children found and
 * non-null.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtelix.content.R;
import com.google.android.material.tabs.TabLayout;

public final class EpubListsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager epubListViewPager;

  @NonNull
  public final TabLayout epubListsTabLayout;

  private EpubListsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager epubListViewPager, @NonNull TabLayout epubListsTabLayout) {
    this.rootView = rootView;
    this.epubListViewPager = epubListViewPager;
    this.epubListsTabLayout = epubListsTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubListsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubListsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflated root is what comes back.
    // Attaching is done separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.epub_lists_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubListsMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The pager is checked before the tab layout. If both are missing, the message names
    // epub_list_view_pager.
    missingId: {
      id = R.id.epub_list_view_pager;
      ViewPager epubListViewPager = (ViewPager) rootView.findViewById(id);
      if (epubListViewPager == null) {
        break missingId;
      }

      id = R.id.epub_lists_tab_layout;
      TabLayout epubListsTabLayout = (TabLayout) rootView.findViewById(id);
      if (epubListsTabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new EpubListsMenuBinding((ConstraintLayout) rootView, epubListViewPager,
          epubListsTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
