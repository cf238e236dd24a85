/*
 * Holds typed references to the thirteen views of the fragment_collection_item layout: the
 * CardView root and twelve descendants found by id. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind, and both paths end in bind. bind
 * looks up every id in a fixed order and builds the object only if all twelve are found, so no
 * field is ever null. Once built, the fields are final and point at the same view objects for the
 * life of the binding, so callers read them instead of repeating id lookups.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CourseInfoBarItem;

public final class FragmentCollectionItemBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns the narrower
   * CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final CourseInfoBarItem collectionDuration;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemInfoBar;

  @NonNull
  public final LinearProgressIndicator itemProgress;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final CourseInfoBarItem modules;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView text;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all twelve
   * lookups have succeeded.
   */
  private FragmentCollectionItemBinding(@NonNull CardView rootView, @NonNull View clickView,
      @NonNull CourseInfoBarItem collectionDuration, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull TextView itemDetails, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemInfoBar, @NonNull LinearProgressIndicator itemProgress,
      @NonNull TextView itemStatus, @NonNull CourseInfoBarItem modules,
      @NonNull TextView removeBtn, @NonNull TextView text) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.collectionDuration = collectionDuration;
    this.divider = divider;
    this.guideline = guideline;
    this.itemDetails = itemDetails;
    this.itemImage = itemImage;
    this.itemInfoBar = itemInfoBar;
    this.itemProgress = itemProgress;
    this.itemStatus = itemStatus;
    this.modules = modules;
    this.removeBtn = removeBtn;
    this.text = text;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params from, so the params
   * declared on the layout's root are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which bind needs; the parent still supplies layout params, and attaching
    // happens separately just below.
    View root = inflater.inflate(R.layout.fragment_collection_item, parent, false);
    // A true flag with a null parent fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that was not
    // found, and success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.click_view;
      // The search covers the descendants of rootView, not rootView itself, so the root's own id
      // can never satisfy a lookup.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.collection_duration;
      // The generic return type is cast on assignment, so a view with this id but of another class
      // throws ClassCastException here instead of breaking to the missing-id path.
      CourseInfoBarItem collectionDuration = ViewBindings.findChildViewById(rootView, id);
      if (collectionDuration == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.item_progress;
      LinearProgressIndicator itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.modules;
      CourseInfoBarItem modules = ViewBindings.findChildViewById(rootView, id);
      if (modules == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView and throws ClassCastException otherwise,
      // even after all twelve lookups have passed.
      return new FragmentCollectionItemBinding((CardView) rootView, clickView, collectionDuration,
          divider, guideline, itemDetails, itemImage, itemInfoBar, itemProgress, itemStatus, modules,
          removeBtn, text);
    }
    // Turns the numeric id of the first lookup that failed into its full name in the
    // package:type/entry form, so a failed text lookup gives a message ending in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
