/*
 * Wraps the fragment_filters_item layout, whose root is itself a single TextView. bind checks the
 * root for null, casts it, and stores the same object as both the root and filterTitle. The
 * inflate methods create the view and then delegate to bind.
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

public final class FragmentFiltersItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterTitle;

  private FragmentFiltersItemBinding(@NonNull TextView rootView, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersItemBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is annotated @NonNull, so a null argument fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: filterTitle is the root view itself. A root that is not a TextView
    // throws ClassCastException.
    TextView filterTitle = (TextView) rootView;

    return new FragmentFiltersItemBinding((TextView) rootView, filterTitle);
  }
}
