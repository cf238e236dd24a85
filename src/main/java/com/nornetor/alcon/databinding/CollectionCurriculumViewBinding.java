/*
 * Binds the collection_curriculum_view layout, exposing its title text and down image next to the
 * ConstraintLayout root. Either inflate path ends in bind, which checks curriculum_title and then
 * down_iv and fails on the first one that is absent.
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

public final class CollectionCurriculumViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView curriculumTitle;

  @NonNull
  public final ImageView downIv;

  private CollectionCurriculumViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView curriculumTitle, @NonNull ImageView downIv) {
    this.rootView = rootView;
    this.curriculumTitle = curriculumTitle;
    this.downIv = downIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionCurriculumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionCurriculumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachToParent alone decides whether the root is
    // added, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.collection_curriculum_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionCurriculumViewBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.curriculum_title;
      TextView curriculumTitle = ViewBindings.findChildViewById(rootView, id);
      if (curriculumTitle == null) {
        break missingId;
      }

      // id is reassigned before each lookup. If the title was found but down_iv is not, the break
      // leaves id equal to R.id.down_iv and the message names down_iv.
      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CollectionCurriculumViewBinding((ConstraintLayout) rootView, curriculumTitle,
          downIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
