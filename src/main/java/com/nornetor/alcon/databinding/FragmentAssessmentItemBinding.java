/*
 * Binds the fragment_assessment_item layout, a CardView item with eight required children. The
 * children mix plain views, a Guideline, a LinearProgressIndicator and the app's
 * CourseInfoBarItem. inflate creates the tree and delegates to bind. bind resolves each child by
 * id in a fixed order, typing each one through the generic lookup. It throws with the first absent
 * view's resource name instead of returning a partial binding.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentAssessmentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a plain View; only View methods apply without a cast.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final CourseInfoBarItem courseDuration;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout helper view; it still has to be present in the tree, or bind fails on its
   * id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearProgressIndicator itemProgress;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView text;

  private FragmentAssessmentItemBinding(@NonNull CardView rootView, @NonNull View clickView,
      @NonNull CourseInfoBarItem courseDuration, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull ImageView itemImage,
      @NonNull LinearProgressIndicator itemProgress, @NonNull TextView itemStatus,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.courseDuration = courseDuration;
    this.divider = divider;
    this.guideline = guideline;
    this.itemImage = itemImage;
    this.itemProgress = itemProgress;
    this.itemStatus = itemStatus;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attaching happens below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assessment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.course_duration;
      // The generic lookup assigns to CourseInfoBarItem without a written cast. A view of another
      // type with this id throws ClassCastException at this assignment.
      CourseInfoBarItem courseDuration = ViewBindings.findChildViewById(rootView, id);
      if (courseDuration == null) {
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

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_progress;
      // Same typing rule: the view with id item_progress must be a LinearProgressIndicator, or
      // this line throws.
      LinearProgressIndicator itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout root is a
      // CardView.
      return new FragmentAssessmentItemBinding((CardView) rootView, clickView, courseDuration,
          divider, guideline, itemImage, itemProgress, itemStatus, text);
    }
    // For example, if click_view and course_duration are found but divider is not, id is
    // R.id.divider. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
