/*
 * Binds the epub_list_bookmarks_rv layout, whose RelativeLayout root holds a RecyclerView, two
 * TextViews, an ImageView and a LinearLayout. inflate builds the tree and passes its root to bind,
 * which resolves the five children in order and throws on the first one missing. The private
 * constructor stores them in final fields, so getRoot() and the fields stay tied to that one tree.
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

public final class EpubListBookmarksRvBinding implements ViewBinding {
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

  private EpubListBookmarksRvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noResults, @NonNull LinearLayout noResultsContainer,
      @NonNull TextView noResultsLabel, @NonNull RecyclerView rv, @NonNull TextView title) {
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
  public static EpubListBookmarksRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubListBookmarksRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, followed by an optional addView. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.epub_list_bookmarks_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubListBookmarksRvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.no_results;
      ImageView noResults = rootView.findViewById(id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_container;
      LinearLayout noResultsContainer = rootView.findViewById(id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.no_results_label;
      TextView noResultsLabel = rootView.findViewById(id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.rv;
      // The assignment casts to RecyclerView, so the rv ID has to name a RecyclerView or a
      // subclass; anything else throws ClassCastException.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      // title is looked up last, so a layout lacking both rv and title reports rv, the earlier of
      // the two.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EpubListBookmarksRvBinding((RelativeLayout) rootView, noResults,
          noResultsContainer, noResultsLabel, rv, title);
    }
    // The message ends in the missing ID's name. For example, it ends in id/no_results_label if
    // only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
