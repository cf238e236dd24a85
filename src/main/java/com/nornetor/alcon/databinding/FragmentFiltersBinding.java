/*
 * Gives typed access to the views of the fragment_filters layout. inflate builds the layout's view
 * tree and hands its root to bind. bind looks up each required child by id, wraps each included
 * section in its own binding object, and stores everything in final fields. Because the
 * constructor is private, every instance comes from bind, so all fields of an existing binding are
 * non-null. Lookups run in a fixed order and stop at the first id that is not found, which is then
 * named in a NullPointerException.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Three fields share the SearchCategoriesBinding type. Each wraps a different included view
   * found by its own id: categories_section, filters_section and subcategories_section.
   */
  @NonNull
  public final SearchCategoriesBinding categoriesSection;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView filtersHeader;

  @NonNull
  public final SearchCategoriesBinding filtersSection;

  @NonNull
  public final SearchLanguageOptionsBinding languageSection;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final SearchCategoriesBinding subcategoriesSection;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only values it has
   * already checked for null.
   */
  private FragmentFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull SearchCategoriesBinding categoriesSection, @NonNull TextView continueBtn,
      @NonNull View divider, @NonNull TextView filtersHeader,
      @NonNull SearchCategoriesBinding filtersSection,
      @NonNull SearchLanguageOptionsBinding languageSection,
      @NonNull NestedScrollView nestedScrollView, @NonNull CircularProgressIndicator progress,
      @NonNull SearchCategoriesBinding subcategoriesSection) {
    this.rootView = rootView;
    this.categoriesSection = categoriesSection;
    this.continueBtn = continueBtn;
    this.divider = divider;
    this.filtersHeader = filtersHeader;
    this.filtersSection = filtersSection;
    this.languageSection = languageSection;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.subcategoriesSection = subcategoriesSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, so the
    // caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams that suit
    // parent without adding the view. Attaching happens only in the branch below, so parent must
    // not be null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so after a break id holds the one that was missing.
    // Checks run top to bottom, so if both continueBtn and divider are absent, only continueBtn is
    // reported.
    missingId: {
      id = R.id.categories_section;
      // findChildViewById searches below rootView for the id. A null result means the layout has
      // no view with that id.
      View categoriesSection = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSection == null) {
        break missingId;
      }
      // The included section is bound as soon as it is found, before the remaining lookups run.
      SearchCategoriesBinding binding_categoriesSection = SearchCategoriesBinding.bind(categoriesSection);

      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filters_header;
      TextView filtersHeader = ViewBindings.findChildViewById(rootView, id);
      if (filtersHeader == null) {
        break missingId;
      }

      id = R.id.filters_section;
      View filtersSection = ViewBindings.findChildViewById(rootView, id);
      if (filtersSection == null) {
        break missingId;
      }
      SearchCategoriesBinding binding_filtersSection = SearchCategoriesBinding.bind(filtersSection);

      id = R.id.language_section;
      View languageSection = ViewBindings.findChildViewById(rootView, id);
      if (languageSection == null) {
        break missingId;
      }
      SearchLanguageOptionsBinding binding_languageSection = SearchLanguageOptionsBinding.bind(languageSection);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subcategories_section;
      View subcategoriesSection = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesSection == null) {
        break missingId;
      }
      SearchCategoriesBinding binding_subcategoriesSection = SearchCategoriesBinding.bind(subcategoriesSection);

      // Reached only when all nine lookups succeeded. The cast of the root is the one check not
      // made above.
      return new FragmentFiltersBinding((FrameLayout) rootView, binding_categoriesSection,
          continueBtn, divider, filtersHeader, binding_filtersSection, binding_languageSection,
          nestedScrollView, progress, binding_subcategoriesSection);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing continue button gives a message ending in
    // "com.nornetor.alcon:id/continueBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
