/*
 * Binds search_categories, a ConstraintLayout root holding a divider, a label and a RecyclerView.
 * Either inflate overload creates the tree and passes it to bind, which resolves the three
 * children by ID and returns the binding or throws, naming the first missing ID.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class SearchCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View. The same categories_divider and categories_label IDs are also bound by
   * SearchLanguageOptionsBinding, and each binding searches only below its own root.
   */
  @NonNull
  public final View categoriesDivider;

  @NonNull
  public final TextView categoriesLabel;

  /**
   * Returned as found, so the caller still has to set up the list before it shows anything.
   */
  @NonNull
  public final RecyclerView categoriesRecycle;

  private SearchCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View categoriesDivider, @NonNull TextView categoriesLabel,
      @NonNull RecyclerView categoriesRecycle) {
    this.rootView = rootView;
    this.categoriesDivider = categoriesDivider;
    this.categoriesLabel = categoriesLabel;
    this.categoriesRecycle = categoriesRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the returned view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.search_categories, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup, so a null result breaks out with the failing ID. For
    // example, with categories_label missing, categories_recycle is never searched.
    missingId: {
      id = R.id.categories_divider;
      View categoriesDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoriesDivider == null) {
        break missingId;
      }

      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_recycle;
      RecyclerView categoriesRecycle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SearchCategoriesBinding((ConstraintLayout) rootView, categoriesDivider,
          categoriesLabel, categoriesRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
