/*
 * Gives typed access to the tracking_event_top_header_layout view tree: a ConstraintLayout root
 * with an additionalInfo ConstraintLayout, the down_iv ImageView and five TextViews for date,
 * location, parent title, schedule title and type. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and hand it to bind. bind resolves all seven children
 * by id before building the binding and throws on the first one that is missing, so a binding
 * never holds a null child.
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

public final class TrackingEventTopHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout additionalInfo;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final TextView typeValue;

  private TrackingEventTopHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additionalInfo, @NonNull TextView date,
      @NonNull ImageView downIv, @NonNull TextView locationName, @NonNull TextView parentTitle,
      @NonNull TextView scheduleTitle, @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.date = date;
    this.downIv = downIv;
    this.locationName = locationName;
    this.parentTitle = parentTitle;
    this.scheduleTitle = scheduleTitle;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingEventTopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingEventTopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tracking_event_top_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingEventTopHeaderLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    // Seven children are checked in fixed order: additionalInfo, date, down_iv, locationName,
    // parent_Title, scheduleTitle, typeValue. The first null ends the block, so if both date and
    // typeValue are missing, only date is reported.
    missingId: {
      id = R.id.additionalInfo;
      ConstraintLayout additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.parent_Title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.typeValue;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      // This runs only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TrackingEventTopHeaderLayoutBinding((ConstraintLayout) rootView, additionalInfo,
          date, downIv, locationName, parentTitle, scheduleTitle, typeValue);
    }
    // id holds the first lookup that failed, because every failure leaves the block immediately
    // after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
