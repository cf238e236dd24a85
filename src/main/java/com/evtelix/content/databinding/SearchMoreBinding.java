/*
 * Binds the search_more layout, a ConstraintLayout with a searchMore text and a plain View found
 * by the id view. bind looks them up in that order and throws a NullPointerException naming the
 * first one missing. The inflate overloads inflate the layout and pass its root to bind.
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

public final class SearchMoreBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView searchMore;

/**
 * Typed as View, so any widget with this id satisfies the lookup.
 */
@NonNull
public final View view;

private SearchMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchMore,
    @NonNull View view) {
  this.rootView = rootView;
  this.searchMore = searchMore;
  this.view = view;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.search_more, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SearchMoreBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    id = R.id.searchMore;
    TextView searchMore = rootView.findViewById(id);
    if (searchMore == null) {
      break missingId;
    }

    id = R.id.view;
    View view = rootView.findViewById(id);
    if (view == null) {
      break missingId;
    }

    // The ConstraintLayout cast comes only after both lookups. A root of another type throws
    // ClassCastException.
    return new SearchMoreBinding((ConstraintLayout) rootView, searchMore, view);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
