/*
 * Inflates the annot_note layout and binds its title and contents edit texts and its add and
 * cancel buttons. Both inflate overloads end in bind, which finds each view by id. If any view is
 * missing, bind throws NullPointerException naming that id. The root LinearLayout is stored both
 * as the root and as annotNoteLayout.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

/**
 * A binding exists only once all four lookups have succeeded, so its views can be used without
 * null checks.
 */
public final class AnnotNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button annotNoteAdd;

  @NonNull
  public final Button annotNoteCancel;

  @NonNull
  public final EditText annotNoteContents;

  /**
   * Never searched for: it is the root view cast to LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout annotNoteLayout;

  @NonNull
  public final EditText annotNoteTitle;

  private AnnotNoteBinding(@NonNull LinearLayout rootView, @NonNull Button annotNoteAdd,
      @NonNull Button annotNoteCancel, @NonNull EditText annotNoteContents,
      @NonNull LinearLayout annotNoteLayout, @NonNull EditText annotNoteTitle) {
    this.rootView = rootView;
    this.annotNoteAdd = annotNoteAdd;
    this.annotNoteCancel = annotNoteCancel;
    this.annotNoteContents = annotNoteContents;
    this.annotNoteLayout = annotNoteLayout;
    this.annotNoteTitle = annotNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always the layout's own root. When attachToParent
    // is true, the next lines add it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.annot_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.annot_note_add;
      Button annotNoteAdd = rootView.findViewById(id);
      if (annotNoteAdd == null) {
        break missingId;
      }

      id = R.id.annot_note_cancel;
      Button annotNoteCancel = rootView.findViewById(id);
      if (annotNoteCancel == null) {
        break missingId;
      }

      id = R.id.annot_note_contents;
      EditText annotNoteContents = rootView.findViewById(id);
      if (annotNoteContents == null) {
        break missingId;
      }

      // This step needs no lookup and cannot fail, so its place among the checks does not change
      // which id an error reports.
      LinearLayout annotNoteLayout = (LinearLayout) rootView;

      id = R.id.annot_note_title;
      EditText annotNoteTitle = rootView.findViewById(id);
      if (annotNoteTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the annot_note root is not a LinearLayout.
      return new AnnotNoteBinding((LinearLayout) rootView, annotNoteAdd, annotNoteCancel,
          annotNoteContents, annotNoteLayout, annotNoteTitle);
    }
    // If both the contents and title views are missing, the message names annot_note_contents,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
