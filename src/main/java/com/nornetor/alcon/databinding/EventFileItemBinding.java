/*
 * Wraps the event_file_item layout, whose root is a single TextView. That one view is both the
 * root and the fileTitle field. Callers get an instance from inflate, which inflates the layout
 * and passes it to bind, or from bind on a view that is already inflated.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornetor.alcon.R;

public final class EventFileItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView fileTitle;

  private EventFileItemBinding(@NonNull TextView rootView, @NonNull TextView fileTitle) {
    this.rootView = rootView;
    this.fileTitle = fileTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view. The view is added below only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.event_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFileItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; a root that is not a TextView throws ClassCastException at
    // this cast.
    TextView fileTitle = (TextView) rootView;

    return new EventFileItemBinding((TextView) rootView, fileTitle);
  }
}
