/*
 * Binds the navpointcell_book layout, a ConstraintLayout root with one TextView, to a typed field.
 * The inflate overloads inflate the layout detached, add it to the parent only when asked, and
 * pass the root to bind. bind finds the TextView by id or throws a NullPointerException naming
 * that id.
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

public final class NavpointcellBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView navPointTextViewContentsCell;

  private NavpointcellBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView navPointTextViewContentsCell) {
    this.rootView = rootView;
    this.navPointTextViewContentsCell = navPointTextViewContentsCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavpointcellBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavpointcellBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, as addView below is called on it directly.
    View root = inflater.inflate(R.layout.navpointcell_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavpointcellBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.navPointTextView_contentsCell;
      // Searches rootView and its descendants; a view with this id of another type makes the
      // assignment throw ClassCastException.
      TextView navPointTextViewContentsCell = rootView.findViewById(id);
      if (navPointTextViewContentsCell == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new NavpointcellBookBinding((ConstraintLayout) rootView, navPointTextViewContentsCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
