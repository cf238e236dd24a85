/*
 * Binds pool_item_layout, a LinearLayout root with a single poll_title TextView. inflate creates
 * the tree, and bind either wraps it or throws if poll_title is absent.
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

public final class PoolItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pollTitle;

  private PoolItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView pollTitle) {
    this.rootView = rootView;
    this.pollTitle = pollTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the LinearLayout root; attaching, when requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.pool_item_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure here reports poll_title.
    missingId: {
      id = R.id.poll_title;
      TextView pollTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PoolItemLayoutBinding((LinearLayout) rootView, pollTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
