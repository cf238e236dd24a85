/*
 * Binds the highlightbox_book layout to typed fields: a divider, one TextView and five ImageViews
 * under a ConstraintLayout root. The inflate overloads create the tree and pass its root to bind.
 * bind casts the root, looks up the seven children by id in alphabetical id order, and builds the
 * binding only when all are present. A missing child stops the lookups and is reported by id in a
 * NullPointerException.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class HighlightboxBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout bodyHighlightBox;

  /**
   * Typed as a plain View, so any view class may carry this id without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView highlightBlue;

  @NonNull
  public final ImageView highlightDelete;

  @NonNull
  public final ImageView highlightGreen;

  @NonNull
  public final TextView highlightNote;

  @NonNull
  public final ImageView highlightRed;

  @NonNull
  public final ImageView highlightYellow;

  private HighlightboxBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyHighlightBox, @NonNull View divider,
      @NonNull ImageView highlightBlue, @NonNull ImageView highlightDelete,
      @NonNull ImageView highlightGreen, @NonNull TextView highlightNote,
      @NonNull ImageView highlightRed, @NonNull ImageView highlightYellow) {
    this.rootView = rootView;
    this.bodyHighlightBox = bodyHighlightBox;
    this.divider = divider;
    this.highlightBlue = highlightBlue;
    this.highlightDelete = highlightDelete;
    this.highlightGreen = highlightGreen;
    this.highlightNote = highlightNote;
    this.highlightRed = highlightRed;
    this.highlightYellow = highlightYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightboxBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightboxBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView below does the attaching, so bind sees
    // the inflated root.
    View root = inflater.inflate(R.layout.highlightbox_book, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightboxBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout bodyHighlightBox = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Ids are checked in this order, so when both blue and red are missing, the message names
      // highlight_blue.
      id = R.id.highlight_blue;
      ImageView highlightBlue = rootView.findViewById(id);
      if (highlightBlue == null) {
        break missingId;
      }

      id = R.id.highlight_delete;
      ImageView highlightDelete = rootView.findViewById(id);
      if (highlightDelete == null) {
        break missingId;
      }

      id = R.id.highlight_green;
      ImageView highlightGreen = rootView.findViewById(id);
      if (highlightGreen == null) {
        break missingId;
      }

      id = R.id.highlight_note;
      TextView highlightNote = rootView.findViewById(id);
      if (highlightNote == null) {
        break missingId;
      }

      id = R.id.highlight_red;
      ImageView highlightRed = rootView.findViewById(id);
      if (highlightRed == null) {
        break missingId;
      }

      id = R.id.highlight_yellow;
      ImageView highlightYellow = rootView.findViewById(id);
      if (highlightYellow == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new HighlightboxBookBinding((ConstraintLayout) rootView, bodyHighlightBox, divider,
          highlightBlue, highlightDelete, highlightGreen, highlightNote, highlightRed,
          highlightYellow);
    }
    // id here is the last one assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
