/*
 * Gives typed access to the tracking_item_layout view tree: a ConstraintLayout root with three
 * TextViews for the child title, date and status. The inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and then call bind. bind resolves the three
 * children in order and either builds the binding or throws naming the first id it could not find.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class TrackingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  private TrackingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childTitle, @NonNull TextView date, @NonNull TextView status) {
    this.rootView = rootView;
    this.childTitle = childTitle;
    this.date = date;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root. When attachToParent
    // is true, parent must be non-null because it is added explicitly below.
    View root = inflater.inflate(R.layout.tracking_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order child_Title, date, status, each setting id first. A null result
    // breaks out of the block, so with date missing, status is never searched and date is named in
    // the exception.
    missingId: {
      id = R.id.child_Title;
      TextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // This is reached only when all three children are found. It requires the root to be a
      // ConstraintLayout, or the cast throws.
      return new TrackingItemLayoutBinding((ConstraintLayout) rootView, childTitle, date, status);
    }
    // This is reached only through a break, with id still holding the failed lookup. It is turned
    // into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
