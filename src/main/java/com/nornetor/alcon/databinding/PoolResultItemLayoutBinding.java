/*
 * Binds pool_result_item_layout, a LinearLayout root holding a poll_title TextView and a result
 * view of the app's TextViewWithPercentage class. inflate builds the tree and passes it to bind,
 * which finds both children by ID in order and either returns the binding or throws, naming the
 * first one missing.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.TextViewWithPercentage;

public final class PoolResultItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pollTitle;

  /**
   * The view found under R.id.result must be a TextViewWithPercentage or a subclass; assigning any
   * other type in bind throws ClassCastException.
   */
  @NonNull
  public final TextViewWithPercentage result;

  private PoolResultItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView pollTitle,
      @NonNull TextViewWithPercentage result) {
    this.rootView = rootView;
    this.pollTitle = pollTitle;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root for bind.
    View root = inflater.inflate(R.layout.pool_result_item_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolResultItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // poll_title is checked before result, so if both are missing the exception names poll_title.
    missingId: {
      id = R.id.poll_title;
      TextView pollTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollTitle == null) {
        break missingId;
      }

      id = R.id.result;
      TextViewWithPercentage result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PoolResultItemLayoutBinding((LinearLayout) rootView, pollTitle, result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
