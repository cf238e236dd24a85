/*
 * Keeps direct references to the icon, title and view_div children of the event_location_item
 * layout, so callers need no repeated lookups. inflate builds the view tree and hands it to bind.
 * bind finds each child by id in a fixed order and either builds the binding or throws. The root
 * is kept as a plain View, so no cast is made on it.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class EventLocationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewDiv;

  private EventLocationItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params resolve against it; attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.event_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventLocationItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      return new EventLocationItemBinding(rootView, icon, title, viewDiv);
    }
    // id still holds the last id tried, so the message names the first absent view. For example,
    // if icon is found but title is not, id is R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts the whole bind as a NullPointerException; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
