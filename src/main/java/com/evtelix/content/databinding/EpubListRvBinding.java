/*
 * Gives typed access to the epub_list_rv layout: its RelativeLayout root, a RecyclerView, a title
 * and a LinearLayout container. inflate builds the view tree and passes it to bind, and bind is
 * also usable on its own. Since the constructor is private, every instance holds all four
 * references non-null.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class EpubListRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noResultsContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private EpubListRvBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noResultsContainer, @NonNull RecyclerView rv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.noResultsContainer = noResultsContainer;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubListRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so this call returns the inflated root, not the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.epub_list_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubListRvBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order container, rv, title, so when several are missing the error
    // names the earliest one in that order.
    missingId: {
      id = R.id.no_results_container;
      LinearLayout noResultsContainer = (LinearLayout) rootView.findViewById(id);
      if (noResultsContainer == null) {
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

      // If the root is not a RelativeLayout, this cast throws.
      return new EpubListRvBinding((RelativeLayout) rootView, noResultsContainer, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
