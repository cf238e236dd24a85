/*
 * Inflates the annot_menu layout and exposes its single table through annotMenuTable. Bind throws
 * an error naming annot_menu_table if the table cannot be found.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class AnnotMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout annotMenuTable;

  private AnnotMenuBinding(@NonNull LinearLayout rootView, @NonNull TableLayout annotMenuTable) {
    this.rootView = rootView;
    this.annotMenuTable = annotMenuTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the inflated layout. A null parent with attachToParent
    // true throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.annot_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.annot_menu_table;
      // The table may sit at any depth below the root, because the search covers all descendants.
      TableLayout annotMenuTable = rootView.findViewById(id);
      if (annotMenuTable == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of annot_menu is not a LinearLayout.
      return new AnnotMenuBinding((LinearLayout) rootView, annotMenuTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
