/*
 * Binds the panel_outline_item layout, a RelativeLayout row with add and remove buttons and page
 * and title texts, into typed public fields. inflate hands the inflated root to bind, which looks
 * up the four children in a fixed order. It stops at the first absent one with a
 * NullPointerException naming it. The constructor is private, so instances exist only through
 * bind, and every field is non-null once a binding is returned.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PanelOutlineItemBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final Button addBtn;

@NonNull
public final TextView page;

@NonNull
public final Button removeBtn;

@NonNull
public final TextView title;

private PanelOutlineItemBinding(@NonNull RelativeLayout rootView, @NonNull Button addBtn,
    @NonNull TextView page, @NonNull Button removeBtn, @NonNull TextView title) {
  this.rootView = rootView;
  this.addBtn = addBtn;
  this.page = page;
  this.removeBtn = removeBtn;
  this.title = title;
}

@NonNull
@Override
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static PanelOutlineItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PanelOutlineItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is passed only for layout params. A true attachToParent with a null parent fails at
  // addView.
  View root = inflater.inflate(R.layout.panel_outline_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PanelOutlineItemBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    id = R.id.add_btn;
    Button addBtn = rootView.findViewById(id);
    if (addBtn == null) {
      break missingId;
    }

    id = R.id.page;
    TextView page = rootView.findViewById(id);
    if (page == null) {
      break missingId;
    }

    id = R.id.remove_btn;
    Button removeBtn = rootView.findViewById(id);
    if (removeBtn == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title == null) {
      break missingId;
    }

    // The RelativeLayout cast happens after all four lookups. A root of another type passes the id
    // checks and then throws ClassCastException.
    return new PanelOutlineItemBinding((RelativeLayout) rootView, addBtn, page, removeBtn, title);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
