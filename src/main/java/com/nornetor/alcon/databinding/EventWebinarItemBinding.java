/*
 * Binds the event_webinar_item layout: a ConstraintLayout root with a date, an icon, a
 * link-availability view, a link button and a divider. It also has an optional container that may
 * be null. bind looks up container without checking it, then resolves the five required views in a
 * fixed order. The first absent required view aborts with its resource name. inflate only creates
 * the tree and delegates to bind.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class EventWebinarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field that can be null; callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View linkAvailability;

  @NonNull
  public final TextView linkBtn;

  @NonNull
  public final View viewDiv;

  private EventWebinarItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout container, @NonNull TextView date, @NonNull ImageView icon,
      @NonNull View linkAvailability, @NonNull TextView linkBtn, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.icon = icon;
    this.linkAvailability = linkAvailability;
    this.linkBtn = linkBtn;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventWebinarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventWebinarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_webinar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventWebinarItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      // From here on every lookup sets id first, so id is always assigned before any break.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linkAvailability;
      View linkAvailability = ViewBindings.findChildViewById(rootView, id);
      if (linkAvailability == null) {
        break missingId;
      }

      id = R.id.linkBtn;
      TextView linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // container may be null here while every other argument is known to be non-null. The cast
      // assumes the root is a ConstraintLayout.
      return new EventWebinarItemBinding((ConstraintLayout) rootView, container, date, icon,
          linkAvailability, linkBtn, viewDiv);
    }
    // For example, with date and icon present but linkAvailability absent, id is
    // R.id.linkAvailability and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
