/*
 * Wraps the views of the panel_outline layout so callers reach its add toggle, list and remove
 * toggle as typed fields instead of repeated lookups. Both inflate overloads pass the inflated
 * root to bind. The constructor is private, so bind is the only way to build an instance, and
 * every instance holds views that bind found and checked for null. The root must be a
 * LinearLayout, and bind casts it only after all three lookups succeed.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PanelOutlineBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ToggleButton panelOutlineAdd;

@NonNull
public final ListView panelOutlineList;

@NonNull
public final ToggleButton panelOutlineRemove;

private PanelOutlineBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton panelOutlineAdd,
    @NonNull ListView panelOutlineList, @NonNull ToggleButton panelOutlineRemove) {
  this.rootView = rootView;
  this.panelOutlineAdd = panelOutlineAdd;
  this.panelOutlineList = panelOutlineList;
  this.panelOutlineRemove = panelOutlineRemove;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PanelOutlineBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PanelOutlineBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToParent false lets the parent supply layout params while the root is
  // still returned. The root is added by hand afterwards, so parent must be non-null whenever
  // attachToParent is true.
  View root = inflater.inflate(R.layout.panel_outline, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PanelOutlineBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    id = R.id.panel_outline_add;
    ToggleButton panelOutlineAdd = rootView.findViewById(id);
    if (panelOutlineAdd == null) {
      break missingId;
    }

    id = R.id.panel_outline_list;
    ListView panelOutlineList = rootView.findViewById(id);
    if (panelOutlineList == null) {
      break missingId;
    }

    id = R.id.panel_outline_remove;
    ToggleButton panelOutlineRemove = rootView.findViewById(id);
    if (panelOutlineRemove == null) {
      break missingId;
    }

    return new PanelOutlineBinding((LinearLayout) rootView, panelOutlineAdd, panelOutlineList,
        panelOutlineRemove);
  }
  // id still holds the lookup that failed. If panel_outline_list is absent, the add toggle was
  // found, the break leaves id at R.id.panel_outline_list, and the message ends with that
  // resource's name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
