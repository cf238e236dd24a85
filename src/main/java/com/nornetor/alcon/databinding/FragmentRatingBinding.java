/*
 * Gathers the rating form layout under a LinearLayout root: thumbs-up and thumbs-down text views,
 * a comment EditText, and submit and cancel text views. bind finds all five by id and returns a
 * binding only when each is present. The inflate methods create the tree from
 * R.layout.fragment_rating and delegate to it.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class FragmentRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView thumbDown;

  @NonNull
  public final TextView thumbUp;

  private FragmentRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull EditText comment, @NonNull TextView submitBtn, @NonNull TextView thumbDown,
      @NonNull TextView thumbUp) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.comment = comment;
    this.submitBtn = submitBtn;
    this.thumbDown = thumbDown;
    this.thumbUp = thumbUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params, while attaching stays
    // a separate addView step.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, cancel_btn through thumb_up; the first null breaks out
    // with id still holding that view's id.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.thumb_down;
      TextView thumbDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbDown == null) {
        break missingId;
      }

      id = R.id.thumb_up;
      TextView thumbUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbUp == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentRatingBinding((LinearLayout) rootView, cancelBtn, comment, submitBtn,
          thumbDown, thumbUp);
    }
    // For example, a layout missing only submit_btn passes the first two checks and then fails
    // here with a message ending in id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
