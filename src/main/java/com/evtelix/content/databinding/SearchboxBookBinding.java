/*
 * Binds the searchbox_book layout into typed fields: a ConstraintLayout holding a search field, a
 * progress bar, a scrolling result list, labels, a no-results image and two dividers. bind takes
 * the root itself as bodySearchBox. It then finds the nine remaining views by id in a fixed order
 * and throws at the first absent one, naming its resource. Both inflate overloads end in bind, and
 * the private constructor leaves bind as the only way to create an instance, so every field is
 * non-null once a binding exists.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class SearchboxBookBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Not a child: bind stores the root here, so bodySearchBox and getRoot return the same
 * ConstraintLayout.
 */
@NonNull
public final ConstraintLayout bodySearchBox;

@NonNull
public final View bottomDivider;

@NonNull
public final ImageView noResults;

@NonNull
public final TextView noResultsLabel;

@NonNull
public final EditText searchEditTextSearchBox;

@NonNull
public final ProgressBar searchProgress;

@NonNull
public final LinearLayout searchResultLinearLayoutSearchBox;

@NonNull
public final TextView searchResultsLabel;

@NonNull
public final ScrollView searchScrollViewSearchBox;

@NonNull
public final View topDivider;

private SearchboxBookBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout bodySearchBox, @NonNull View bottomDivider,
    @NonNull ImageView noResults, @NonNull TextView noResultsLabel,
    @NonNull EditText searchEditTextSearchBox, @NonNull ProgressBar searchProgress,
    @NonNull LinearLayout searchResultLinearLayoutSearchBox, @NonNull TextView searchResultsLabel,
    @NonNull ScrollView searchScrollViewSearchBox, @NonNull View topDivider) {
  this.rootView = rootView;
  this.bodySearchBox = bodySearchBox;
  this.bottomDivider = bottomDivider;
  this.noResults = noResults;
  this.noResultsLabel = noResultsLabel;
  this.searchEditTextSearchBox = searchEditTextSearchBox;
  this.searchProgress = searchProgress;
  this.searchResultLinearLayoutSearchBox = searchResultLinearLayoutSearchBox;
  this.searchResultsLabel = searchResultsLabel;
  this.searchScrollViewSearchBox = searchScrollViewSearchBox;
  this.topDivider = topDivider;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SearchboxBookBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SearchboxBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The layout is inflated detached, so parent only supplies layout params. A true attachToParent
  // needs a non-null parent for the addView that follows.
  View root = inflater.inflate(R.layout.searchbox_book, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SearchboxBookBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // This cast runs before any lookup and before id is assigned. A root that is not a
    // ConstraintLayout therefore throws ClassCastException at once and never reaches the
    // missing-view message.
    ConstraintLayout bodySearchBox = (ConstraintLayout) rootView;

    // The order of these checks decides which id is reported. If both bottom_divider and
    // top_divider are absent, the break happens here and only bottom_divider is named.
    id = R.id.bottom_divider;
    View bottomDivider = rootView.findViewById(id);
    if (bottomDivider == null) {
      break missingId;
    }

    id = R.id.no_results;
    ImageView noResults = rootView.findViewById(id);
    if (noResults == null) {
      break missingId;
    }

    id = R.id.no_results_label;
    TextView noResultsLabel = rootView.findViewById(id);
    if (noResultsLabel == null) {
      break missingId;
    }

    id = R.id.searchEditText_searchBox;
    // findViewById searches the root and its descendants. If two views share this id, the one it
    // reaches first is bound.
    EditText searchEditTextSearchBox = rootView.findViewById(id);
    if (searchEditTextSearchBox == null) {
      break missingId;
    }

    id = R.id.search_progress;
    ProgressBar searchProgress = rootView.findViewById(id);
    if (searchProgress == null) {
      break missingId;
    }

    id = R.id.searchResultLinearLayout_searchBox;
    LinearLayout searchResultLinearLayoutSearchBox = rootView.findViewById(id);
    if (searchResultLinearLayoutSearchBox == null) {
      break missingId;
    }

    id = R.id.search_results_label;
    TextView searchResultsLabel = rootView.findViewById(id);
    if (searchResultsLabel == null) {
      break missingId;
    }

    id = R.id.searchScrollView_searchBox;
    ScrollView searchScrollViewSearchBox = rootView.findViewById(id);
    if (searchScrollViewSearchBox == null) {
      break missingId;
    }

    id = R.id.top_divider;
    View topDivider = rootView.findViewById(id);
    if (topDivider == null) {
      break missingId;
    }

    return new SearchboxBookBinding((ConstraintLayout) rootView, bodySearchBox, bottomDivider,
        noResults, noResultsLabel, searchEditTextSearchBox, searchProgress,
        searchResultLinearLayoutSearchBox, searchResultsLabel, searchScrollViewSearchBox,
        topDivider);
  }
  // id holds the last id tried, for example R.id.search_progress when the edit text was found but
  // the progress bar was not. getResourceName turns that id into the full resource name for the
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
