/*
 * Binds the menubox_book layout, a ConstraintLayout root holding two Buttons, to typed fields.
 * Callers inflate through either overload or call bind on a root they hold. bind casts the root,
 * finds both buttons by id and throws a NullPointerException naming the first missing one.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class MenuboxBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, passed twice by bind.
   */
  @NonNull
  public final ConstraintLayout bodyMenuBox;

  @NonNull
  public final Button highlightButtonMenuBox;

  @NonNull
  public final Button noteButtonMenuBox;

  private MenuboxBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyMenuBox, @NonNull Button highlightButtonMenuBox,
      @NonNull Button noteButtonMenuBox) {
    this.rootView = rootView;
    this.bodyMenuBox = bodyMenuBox;
    this.highlightButtonMenuBox = highlightButtonMenuBox;
    this.noteButtonMenuBox = noteButtonMenuBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuboxBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuboxBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menubox_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuboxBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast precedes the lookups, so a wrong root type throws ClassCastException before any
      // id is checked.
      ConstraintLayout bodyMenuBox = (ConstraintLayout) rootView;

      id = R.id.highlightButton_menuBox;
      Button highlightButtonMenuBox = rootView.findViewById(id);
      if (highlightButtonMenuBox == null) {
        break missingId;
      }

      // Reached only when the highlight button was found; if the note button is absent, id stays
      // at R.id.noteButton_menuBox for the message.
      id = R.id.noteButton_menuBox;
      Button noteButtonMenuBox = rootView.findViewById(id);
      if (noteButtonMenuBox == null) {
        break missingId;
      }

      return new MenuboxBookBinding((ConstraintLayout) rootView, bodyMenuBox,
          highlightButtonMenuBox, noteButtonMenuBox);
    }
    // The message uses the resource name for id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
