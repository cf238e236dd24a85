/*
 * Binds the views of the fragment_events_item layout, whose root is a CardView holding a divider,
 * a CourseInfoBarItem, text views, a Guideline, an ImageView and a LinearLayout. inflate builds
 * the tree and passes it to bind, or bind is called directly on a tree inflated elsewhere. bind
 * fetches each child in turn and throws naming the first one absent; otherwise it casts the root
 * and passes every view to the private constructor, so each field of a returned instance is set.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CourseInfoBarItem;

public final class FragmentEventsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CourseInfoBarItem eventDate;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventRegisterBtn;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView eventType;

  /**
   * A constraint guideline, looked up like any other child, so bind fails if the layout drops it
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemInfoBar;

  private FragmentEventsItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull CourseInfoBarItem eventDate, @NonNull TextView eventDescription,
      @NonNull TextView eventRegisterBtn, @NonNull TextView eventTitle,
      @NonNull TextView eventType, @NonNull Guideline guideline, @NonNull TextView itemDetails,
      @NonNull ImageView itemImage, @NonNull LinearLayout itemInfoBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.eventDate = eventDate;
    this.eventDescription = eventDescription;
    this.eventRegisterBtn = eventRegisterBtn;
    this.eventTitle = eventTitle;
    this.eventType = eventType;
    this.guideline = guideline;
    this.itemDetails = itemDetails;
    this.itemImage = itemImage;
    this.itemInfoBar = itemInfoBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects,
    // not the parent; a non-null parent still provides the root's layout params. With
    // attachToParent true and parent null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_events_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null, so if divider is present but
      // event_title and item_image are both missing, the exception names event_title.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This id is written eventDate while most around it use underscores; the field name comes
      // out as eventDate either way.
      id = R.id.eventDate;
      CourseInfoBarItem eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_register_btn;
      TextView eventRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventRegisterBtn == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_info_bar;
      LinearLayout itemInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoBar == null) {
        break missingId;
      }

      return new FragmentEventsItemBinding((CardView) rootView, divider, eventDate,
          eventDescription, eventRegisterBtn, eventTitle, eventType, guideline, itemDetails,
          itemImage, itemInfoBar);
    }
    // id is the last id tried, which is the missing one. getResourceName gives the full name, e.g.
    // "com.nornetor.alcon:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
