/*
 * Wraps the bookmarkcell_book layout so callers reach its two TextViews, Button and ImageView
 * through typed fields instead of repeated lookups. Callers either inflate the layout, which then
 * hands the new root to bind, or call bind on a view tree they already hold. bind looks up each
 * child once, and the private constructor stores the results in final fields, so any binding that
 * exists holds all four views.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class BookmarkcellBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterTextViewBookmarkCell;

  @NonNull
  public final TextView dateTextViewBookmarkCell;

  @NonNull
  public final Button deleteButtonBookmarkCell;

  @NonNull
  public final ImageView imageView;

  private BookmarkcellBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterTextViewBookmarkCell, @NonNull TextView dateTextViewBookmarkCell,
      @NonNull Button deleteButtonBookmarkCell, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.chapterTextViewBookmarkCell = chapterTextViewBookmarkCell;
    this.dateTextViewBookmarkCell = dateTextViewBookmarkCell;
    this.deleteButtonBookmarkCell = deleteButtonBookmarkCell;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkcellBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkcellBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the parent, if given, only supplies layout
    // params for the root. Attaching is done below so that bind always receives the layout's own
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bookmarkcell_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkcellBookBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.chapterTextView_bookmarkCell;
      // findViewById searches the root and its descendants. The assignment casts the result to
      // TextView, so a view of another type under this ID throws ClassCastException rather than
      // reaching the missing-view path.
      TextView chapterTextViewBookmarkCell = rootView.findViewById(id);
      if (chapterTextViewBookmarkCell == null) {
        break missingId;
      }

      id = R.id.dateTextView_bookmarkCell;
      TextView dateTextViewBookmarkCell = rootView.findViewById(id);
      if (dateTextViewBookmarkCell == null) {
        break missingId;
      }

      id = R.id.deleteButton_bookmarkCell;
      Button deleteButtonBookmarkCell = rootView.findViewById(id);
      if (deleteButtonBookmarkCell == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // All four lookups are non-null here, matching the @NonNull fields; the cast requires the
      // layout's root to be a ConstraintLayout.
      return new BookmarkcellBookBinding((ConstraintLayout) rootView, chapterTextViewBookmarkCell,
          dateTextViewBookmarkCell, deleteButtonBookmarkCell, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
