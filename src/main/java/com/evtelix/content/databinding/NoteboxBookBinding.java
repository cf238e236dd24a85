/*
 * Wraps the views of the notebox_book layout as typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each child by ID in a fixed order and calls the private constructor only when every
 * lookup succeeds. The first absent view stops the lookup and raises a NullPointerException that
 * names that view's resource. The binding holds nothing but these references, which stay valid as
 * long as the inflated tree does.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class NoteboxBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyHighlightBox;

  @NonNull
  public final ConstraintLayout bodyNoteBox;

  @NonNull
  public final ImageView deleteNote;

  @NonNull
  public final ImageView highlightBlue;

  @NonNull
  public final ImageView highlightGreen;

  @NonNull
  public final ImageView highlightRed;

  @NonNull
  public final ImageView highlightYellow;

  @NonNull
  public final TextView noteCreateDate;

  @NonNull
  public final EditText noteEditTextNoteBox;

  @NonNull
  public final TextView removeNote;

  private NoteboxBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyHighlightBox, @NonNull ConstraintLayout bodyNoteBox,
      @NonNull ImageView deleteNote, @NonNull ImageView highlightBlue,
      @NonNull ImageView highlightGreen, @NonNull ImageView highlightRed,
      @NonNull ImageView highlightYellow, @NonNull TextView noteCreateDate,
      @NonNull EditText noteEditTextNoteBox, @NonNull TextView removeNote) {
    this.rootView = rootView;
    this.bodyHighlightBox = bodyHighlightBox;
    this.bodyNoteBox = bodyNoteBox;
    this.deleteNote = deleteNote;
    this.highlightBlue = highlightBlue;
    this.highlightGreen = highlightGreen;
    this.highlightRed = highlightRed;
    this.highlightYellow = highlightYellow;
    this.noteCreateDate = noteCreateDate;
    this.noteEditTextNoteBox = noteEditTextNoteBox;
    this.removeNote = removeNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteboxBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteboxBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params; attaching is done
    // separately below, and attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.notebox_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static NoteboxBookBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it identifies the view
    // that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor;
    // for example, if delete_note is absent, id still holds R.id.delete_note when the break
    // happens.
    missingId: {
      id = R.id.body_highlightBox;
      ConstraintLayout bodyHighlightBox = rootView.findViewById(id);
      if (bodyHighlightBox == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is taken as the note box, so this step can only
      // fail through the cast.
      ConstraintLayout bodyNoteBox = (ConstraintLayout) rootView;

      id = R.id.delete_note;
      ImageView deleteNote = rootView.findViewById(id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.highlight_blue;
      ImageView highlightBlue = rootView.findViewById(id);
      if (highlightBlue == null) {
        break missingId;
      }

      id = R.id.highlight_green;
      ImageView highlightGreen = rootView.findViewById(id);
      if (highlightGreen == null) {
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

      id = R.id.note_create_date;
      TextView noteCreateDate = rootView.findViewById(id);
      if (noteCreateDate == null) {
        break missingId;
      }

      id = R.id.noteEditText_noteBox;
      EditText noteEditTextNoteBox = rootView.findViewById(id);
      if (noteEditTextNoteBox == null) {
        break missingId;
      }

      id = R.id.remove_note;
      TextView removeNote = rootView.findViewById(id);
      if (removeNote == null) {
        break missingId;
      }

      return new NoteboxBookBinding((ConstraintLayout) rootView, bodyHighlightBox, bodyNoteBox,
          deleteNote, highlightBlue, highlightGreen, highlightRed, highlightYellow,
          noteCreateDate, noteEditTextNoteBox, removeNote);
    }
    // Converts the numeric ID into its resource name, in the package:type/entry form, so the
    // message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
