/*
 * Binds the highlightcell_book layout to typed fields for five TextViews and one Button under a
 * ConstraintLayout root. Unlike FontboxBookBinding, the root gets no separate field beyond
 * rootView. Each inflate overload inflates the layout without attaching and hands the root to
 * bind. bind looks up the six children by id, stops at the first absent one and throws a
 * NullPointerException naming it. The fields are final, so a binding always refers to the views of
 * the tree it was bound to.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class HighlightcellBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterTextViewHighlightCell;

  @NonNull
  public final TextView dateTextViewHighlightCell;

  @NonNull
  public final Button deleteButtonHighlightCell;

  @NonNull
  public final TextView noteTextViewHighlightCell;

  @NonNull
  public final TextView positionTextViewHighlightCell;

  @NonNull
  public final TextView textTextViewHighlightCell;

  /**
   * Private; bind is the only caller, and it passes only views it has already null-checked.
   */
  private HighlightcellBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterTextViewHighlightCell, @NonNull TextView dateTextViewHighlightCell,
      @NonNull Button deleteButtonHighlightCell, @NonNull TextView noteTextViewHighlightCell,
      @NonNull TextView positionTextViewHighlightCell,
      @NonNull TextView textTextViewHighlightCell) {
    this.rootView = rootView;
    this.chapterTextViewHighlightCell = chapterTextViewHighlightCell;
    this.dateTextViewHighlightCell = dateTextViewHighlightCell;
    this.deleteButtonHighlightCell = deleteButtonHighlightCell;
    this.noteTextViewHighlightCell = noteTextViewHighlightCell;
    this.positionTextViewHighlightCell = positionTextViewHighlightCell;
    this.textTextViewHighlightCell = textTextViewHighlightCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightcellBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightcellBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so bind gets the cell root; the addView
    // below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.highlightcell_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightcellBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is set before its lookup; if dateTextView_highlightCell is missing, the break
      // leaves id at that value and the four lookups after it are skipped.
      id = R.id.chapterTextView_highlightCell;
      TextView chapterTextViewHighlightCell = rootView.findViewById(id);
      if (chapterTextViewHighlightCell == null) {
        break missingId;
      }

      id = R.id.dateTextView_highlightCell;
      TextView dateTextViewHighlightCell = rootView.findViewById(id);
      if (dateTextViewHighlightCell == null) {
        break missingId;
      }

      id = R.id.deleteButton_highlightCell;
      Button deleteButtonHighlightCell = rootView.findViewById(id);
      if (deleteButtonHighlightCell == null) {
        break missingId;
      }

      id = R.id.noteTextView_highlightCell;
      TextView noteTextViewHighlightCell = rootView.findViewById(id);
      if (noteTextViewHighlightCell == null) {
        break missingId;
      }

      id = R.id.positionTextView_highlightCell;
      TextView positionTextViewHighlightCell = rootView.findViewById(id);
      if (positionTextViewHighlightCell == null) {
        break missingId;
      }

      id = R.id.textTextView_highlightCell;
      TextView textTextViewHighlightCell = rootView.findViewById(id);
      if (textTextViewHighlightCell == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found.
      return new HighlightcellBookBinding((ConstraintLayout) rootView, chapterTextViewHighlightCell,
          dateTextViewHighlightCell, deleteButtonHighlightCell, noteTextViewHighlightCell,
          positionTextViewHighlightCell, textTextViewHighlightCell);
    }
    // getResourceName gives the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
