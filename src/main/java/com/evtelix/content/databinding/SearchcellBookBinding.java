/*
 * Binds searchcell_book, a ConstraintLayout row with chapter, page and text labels and a plain
 * View, into typed fields. bind stores the root itself as bodySearchResult. It then looks up
 * searchChapter, searchPage, searchText and view in that order, throwing a NullPointerException
 * that names the first one absent. inflate builds the tree from the layout and passes its root to
 * bind.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class SearchcellBookBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Same object as rootView, not a looked-up child.
 */
@NonNull
public final ConstraintLayout bodySearchResult;

@NonNull
public final TextView searchChapter;

@NonNull
public final TextView searchPage;

@NonNull
public final TextView searchText;

@NonNull
public final View view;

private SearchcellBookBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout bodySearchResult, @NonNull TextView searchChapter,
    @NonNull TextView searchPage, @NonNull TextView searchText, @NonNull View view) {
  this.rootView = rootView;
  this.bodySearchResult = bodySearchResult;
  this.searchChapter = searchChapter;
  this.searchPage = searchPage;
  this.searchText = searchText;
  this.view = view;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SearchcellBookBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SearchcellBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.searchcell_book, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SearchcellBookBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-view message.
    ConstraintLayout bodySearchResult = (ConstraintLayout) rootView;

    id = R.id.searchChapter;
    TextView searchChapter = rootView.findViewById(id);
    if (searchChapter == null) {
      break missingId;
    }

    id = R.id.searchPage;
    TextView searchPage = rootView.findViewById(id);
    if (searchPage == null) {
      break missingId;
    }

    id = R.id.searchText;
    TextView searchText = rootView.findViewById(id);
    if (searchText == null) {
      break missingId;
    }

    // Typed as plain View, so any widget carrying this id is accepted.
    id = R.id.view;
    View view = rootView.findViewById(id);
    if (view == null) {
      break missingId;
    }

    return new SearchcellBookBinding((ConstraintLayout) rootView, bodySearchResult, searchChapter,
        searchPage, searchText, view);
  }
  // For example, if searchPage is absent, searchChapter was already found, id is R.id.searchPage
  // at the break, and the message names that id.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
