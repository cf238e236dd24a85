/*
 * Gives typed access to the epub_list_highlights_rv layout: a RelativeLayout root holding a
 * RecyclerView, a title, and an empty-state group made of an image, a label and their container.
 * The constructor is private, so an instance comes only from inflate, which inflates the layout
 * and passes its root to bind, or from calling bind on an already inflated view. Either way, every
 * instance has passed bind's lookups, so all six references are non-null.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class EpubListHighlightsRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noResults;

  @NonNull
  public final LinearLayout noResultsContainer;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private EpubListHighlightsRvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noResults,
      @NonNull LinearLayout noResultsContainer, @NonNull TextView noResultsLabel,
      @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.noResults = noResults;
    this.noResultsContainer = noResultsContainer;
    this.noResultsLabel = noResultsLabel;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubListHighlightsRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubListHighlightsRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it. Attaching is turned
    // off here so the inflated root is returned rather than the parent; addView below attaches it
    // when asked. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.epub_list_highlights_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubListHighlightsRvBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID just tried.
    // For example, if rv is absent, no_results and its container and label are found first, and
    // the error names rv.
    missingId: {
      id = R.id.no_results;
      ImageView noResults = (ImageView) rootView.findViewById(id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_container;
      LinearLayout noResultsContainer = (LinearLayout) rootView.findViewById(id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.no_results_label;
      TextView noResultsLabel = (TextView) rootView.findViewById(id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; otherwise this cast throws ClassCastException
      // after every child has been found.
      return new EpubListHighlightsRvBinding((RelativeLayout) rootView, noResults,
          noResultsContainer, noResultsLabel, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
